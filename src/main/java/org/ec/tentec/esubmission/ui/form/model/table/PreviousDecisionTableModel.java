/*
 * Shows each previous decision as a row of number and title, read from the DTO on each call.
 */
package org.ec.tentec.esubmission.ui.form.model.table;

import java.util.List;

import org.ec.tentec.esubmission.dto.PreviousDecisionDTO;

/**
 * TableModel of the previous decisions, read-only.
 */
public class PreviousDecisionTableModel extends AbstractObjectListTableModel<PreviousDecisionDTO> {

    private static final String[] COLUMN_NAMES = {"Decision number", "Title"};

    public PreviousDecisionTableModel(List<PreviousDecisionDTO> decisions) {
        super(decisions, COLUMN_NAMES);
    }

    @Override
    public Object getValueAt(int row, int col) {
        PreviousDecisionDTO decision = objectList.get(row);
        // There are only two columns, so any column other than 0 shows the title.
        return (col == 0) ? decision.getNumber() : decision.getTitle();
    }
}
