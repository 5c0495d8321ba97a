package org.ec.tentec.esubmission.ui.form.model.table;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.ec.tentec.esubmission.dto.GISDTO;

/**
 * TableModel of the geographical coordinates of the action, read-only.
 */
public class GeoCoordinateTableModel extends AbstractTableModel {

    private static final String[] COLUMN_NAMES = {"Point", "Long (X)", "Lat (Y)"};

    private List<GISDTO> coordinates;

    public GeoCoordinateTableModel(List<GISDTO> coordinates) {
        super();
        this.coordinates = coordinates;
    }

    public GISDTO getObjectAtLine(int row) {
        return coordinates.get(row);
    }

    @Override
    public int getRowCount() {
        return coordinates.size();
    }

    @Override
    public int getColumnCount() {
        return COLUMN_NAMES.length;
    }

    @Override
    public String getColumnName(int col) {
        return COLUMN_NAMES[col];
    }

    @Override
    public Object getValueAt(int row, int col) {
        GISDTO coordinate = coordinates.get(row);
        switch (col) {
        case 0:
            return "Point " + (row + 1);
        case 1:
            return coordinate.getLongitude();
        default:
            return coordinate.getLatitude();
        }
    }
}
