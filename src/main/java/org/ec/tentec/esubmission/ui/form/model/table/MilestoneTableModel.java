package org.ec.tentec.esubmission.ui.form.model.table;

import java.util.Date;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.ec.tentec.esubmission.dto.MilestoneDTO;

/**
 * TableModel of a milestone list, read-only: the milestones of the action, or the verifying
 * milestones of an activity.
 */
public class MilestoneTableModel extends AbstractTableModel {

    private static final String[] COLUMN_NAMES = {"Milestone name", "Expected date",
            "Means of verification"};

    private List<MilestoneDTO> milestones;

    public MilestoneTableModel(List<MilestoneDTO> milestones) {
        super();
        this.milestones = milestones;
    }

    public MilestoneDTO getObjectAtLine(int row) {
        return milestones.get(row);
    }

    @Override
    public int getRowCount() {
        return milestones.size();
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
    public Class<?> getColumnClass(int col) {
        return (col == 1) ? Date.class : String.class;
    }

    @Override
    public Object getValueAt(int row, int col) {
        MilestoneDTO milestone = milestones.get(row);
        switch (col) {
        case 0:
            return milestone.getName();
        case 1:
            return milestone.getExpectedDate();
        default:
            return milestone.getVerificationMeans();
        }
    }
}
