/*
 * Shows each implementing body as one row: its legal name in the first column, then five fields of
 * its address, all read from the DTO on every call. getRowIndexOfObject lets callers map a DTO
 * back to its model row.
 */
package org.ec.tentec.esubmission.ui.form.model.table;

import java.util.List;

import org.ec.tentec.esubmission.dto.AddressDTO;
import org.ec.tentec.esubmission.dto.PPUBImplementationDTO;

/**
 * TableModel of the public or private undertakings or bodies implementing the action, read-only.
 */
public class PPUBImplementationTableModel extends AbstractObjectListTableModel<PPUBImplementationDTO> {

    private static final String[] COLUMN_NAMES = {"Organisation legal name", "Street name",
            "Number", "Town / city", "Postal code / cedex", "Country"};

    public PPUBImplementationTableModel(List<PPUBImplementationDTO> implementations) {
        super(implementations, COLUMN_NAMES);
    }

    /**
     * @return the row of the object, or -1 when it is not in the list
     */
    public int getRowIndexOfObject(PPUBImplementationDTO implementation) {
        // indexOf compares with equals. If equal entries repeat, the row of the first one is
        // returned.
        return objectList.indexOf(implementation);
    }

    @Override
    public Object getValueAt(int row, int col) {
        PPUBImplementationDTO implementation = objectList.get(row);
        // Columns 1 to 5 all read from this single address object.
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
