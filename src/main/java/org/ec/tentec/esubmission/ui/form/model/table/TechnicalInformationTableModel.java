package org.ec.tentec.esubmission.ui.form.model.table;

import java.util.List;

import org.ec.tentec.esubmission.dto.TechnicalInformationDTO;

/**
 * TableModel of the technical information of one source, one row per item in list order (the
 * TechnicalInfoRowHeaderListModel rows): current year, current value, target year, target value.
 * Every cell is editable; edits go straight into the DTOs.
 */
public class TechnicalInformationTableModel extends AbstractObjectListTableModel<TechnicalInformationDTO> {

    private static final String[] COLUMN_NAMES = {"Current year", "Current value", "Target year",
            "Target value"};

    public TechnicalInformationTableModel(List<TechnicalInformationDTO> technicalInformations) {
        super(technicalInformations, COLUMN_NAMES);
    }

    @Override
    public Class<?> getColumnClass(int col) {
        return String.class;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return true;
    }

    @Override
    public Object getValueAt(int row, int col) {
        TechnicalInformationDTO info = objectList.get(row);
        switch (col) {
        case 0:
            return info.getCurrentYear();
        case 1:
            return info.getCurrentValue();
        case 2:
            return info.getTargetYear();
        default:
            return info.getTargetValue();
        }
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        TechnicalInformationDTO info = objectList.get(row);
        switch (col) {
        case 0:
            info.setCurrentYear((String) value);
            break;
        case 1:
            info.setCurrentValue((String) value);
            break;
        case 2:
            info.setTargetYear((String) value);
            break;
        default:
            info.setTargetValue((String) value);
        }
        fireTableCellUpdated(row, col);
    }
}
