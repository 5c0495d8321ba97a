package org.ec.tentec.esubmission.ui.form.model.table;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.ec.tentec.esubmission.dto.PreviousDecisionDTO;

/**
 * TableModel of the previous decisions, read-only.
 */
public class PreviousDecisionTableModel extends AbstractTableModel {

    private static final String[] COLUMN_NAMES = {"Decision number", "Title"};

    private List<PreviousDecisionDTO> decisions;

    public PreviousDecisionTableModel(List<PreviousDecisionDTO> decisions) {
        super();
        this.decisions = decisions;
    }

    public PreviousDecisionDTO getObjectAtLine(int row) {
        return decisions.get(row);
    }

    @Override
    public int getRowCount() {
        return decisions.size();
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
        PreviousDecisionDTO decision = decisions.get(row);
        return (col == 0) ? decision.getNumber() : decision.getTitle();
    }
}
