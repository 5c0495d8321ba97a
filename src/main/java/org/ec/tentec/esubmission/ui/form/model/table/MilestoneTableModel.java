/*
 * Shows each milestone in the given list as one row of name, expected date and means of
 * verification, read from the DTO on every call. The superclass holds the list and the column
 * names.
 */
package org.ec.tentec.esubmission.ui.form.model.table;

import java.util.Date;
import java.util.List;

import org.ec.tentec.esubmission.dto.MilestoneDTO;

/**
 * TableModel of a milestone list, read-only: the milestones of the action, or the verifying
 * milestones of an activity.
 */
public class MilestoneTableModel extends AbstractObjectListTableModel<MilestoneDTO> {

    private static final String[] COLUMN_NAMES = {"Milestone name", "Expected date",
            "Means of verification"};

    public MilestoneTableModel(List<MilestoneDTO> milestones) {
        super(milestones, COLUMN_NAMES);
    }

    @Override
    public Class<?> getColumnClass(int col) {
        // Reporting Date for the date column lets the table use its date renderer and compare
        // dates when sorting. Every other column is text.
        return (col == 1) ? Date.class : String.class;
    }

    @Override
    public Object getValueAt(int row, int col) {
        MilestoneDTO milestone = objectList.get(row);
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
