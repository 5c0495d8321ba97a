package org.ec.tentec.esubmission.ui.form.model.table;

import java.util.Date;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.ec.tentec.esubmission.dto.ActivityDTO;
import org.ec.tentec.esubmission.dto.MilestoneDTO;

/**
 * TableModel of the activities of the action, read-only. The verifying milestones are shown by
 * their numbers in the application's milestone list.
 */
public class ActivityTableModel extends AbstractTableModel {

    private static final String[] COLUMN_NAMES = {"Activity number", "ISIC code", "Activity name",
            "Start date", "End date", "Verifying milestones"};

    private List<ActivityDTO> activities;
    private List<MilestoneDTO> milestones;

    public ActivityTableModel(List<ActivityDTO> activities, List<MilestoneDTO> milestones) {
        super();
        this.activities = activities;
        this.milestones = milestones;
    }

    public ActivityDTO getObjectAtLine(int row) {
        return activities.get(row);
    }

    @Override
    public int getRowCount() {
        return activities.size();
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
        if (col == 0) {
            return Integer.class;
        } else if (col == 3 || col == 4) {
            return Date.class;
        }
        return String.class;
    }

    @Override
    public Object getValueAt(int row, int col) {
        ActivityDTO activity = activities.get(row);
        switch (col) {
        case 0:
            return row + 1;
        case 1:
            return activity.getIsicCode();
        case 2:
            return activity.getName();
        case 3:
            return activity.getStartDate();
        case 4:
            return activity.getEndDate();
        default:
            // Numbers from 1 in the milestone list, joined with ", ".
            StringBuilder numbers = new StringBuilder();
            for (MilestoneDTO milestone : activity.getVerifyingMilestones()) {
                int number = milestones.indexOf(milestone) + 1;
                if (number > 0) {
                    if (numbers.length() > 0) {
                        numbers.append(", ");
                    }
                    numbers.append(number);
                }
            }
            return numbers.toString();
        }
    }
}
