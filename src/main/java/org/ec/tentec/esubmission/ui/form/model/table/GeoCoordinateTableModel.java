/*
 * Shows each GIS coordinate in the list as a table row, with longitude and latitude read from the
 * DTO on each call.
 */
package org.ec.tentec.esubmission.ui.form.model.table;

import java.util.List;

import org.ec.tentec.esubmission.dto.GISDTO;

/**
 * TableModel of the geographical coordinates of the action, read-only.
 */
public class GeoCoordinateTableModel extends AbstractObjectListTableModel<GISDTO> {

    private static final String[] COLUMN_NAMES = {"Point", "Long (X)", "Lat (Y)"};

    public GeoCoordinateTableModel(List<GISDTO> coordinates) {
        super(coordinates, COLUMN_NAMES);
    }

    @Override
    public Object getValueAt(int row, int col) {
        GISDTO coordinate = objectList.get(row);
        switch (col) {
        case 0:
            // The label comes from the row position and is not stored, so row 0 shows "Point 1"
            // and labels follow the list order.
            return "Point " + (row + 1);
        case 1:
            return coordinate.getLongitude();
        default:
            return coordinate.getLatitude();
        }
    }
}
