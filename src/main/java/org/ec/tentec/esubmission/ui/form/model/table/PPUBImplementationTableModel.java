package org.ec.tentec.esubmission.ui.form.model.table;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.ec.tentec.esubmission.dto.AddressDTO;
import org.ec.tentec.esubmission.dto.PPUBImplementationDTO;

/**
 * TableModel of the public or private undertakings or bodies implementing the action, read-only.
 */
public class PPUBImplementationTableModel extends AbstractTableModel {

    private static final String[] COLUMN_NAMES = {"Organisation legal name", "Street name",
            "Number", "Town / city", "Postal code / cedex", "Country"};

    private List<PPUBImplementationDTO> implementations;

    public PPUBImplementationTableModel(List<PPUBImplementationDTO> implementations) {
        super();
        this.implementations = implementations;
    }

    public PPUBImplementationDTO getObjectAtLine(int row) {
        return implementations.get(row);
    }

    /**
     * @return the row of the object, or -1 when it is not in the list
     */
    public int getRowIndexOfObject(PPUBImplementationDTO implementation) {
        return implementations.indexOf(implementation);
    }

    @Override
    public int getRowCount() {
        return implementations.size();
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
        PPUBImplementationDTO implementation = implementations.get(row);
        AddressDTO address = implementation.getAddress();
        switch (col) {
        case 0:
            return implementation.getMinistryLegalName();
        case 1:
            return address.getStreetName();
        case 2:
            return address.getStreetNumber();
        case 3:
            return address.getTown();
        case 4:
            return address.getPostalCode();
        default:
            return address.getCountryCode();
        }
    }
}
