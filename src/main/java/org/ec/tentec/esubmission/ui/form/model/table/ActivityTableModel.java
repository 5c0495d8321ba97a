/*
 * Maps each ActivityDTO in the shared list to one table row and reads its fields straight from the
 * DTO on every getValueAt call. The milestones list is held by reference, so the last column shows
 * later changes to either list once the table is told to refresh.
 */
package org.ec.tentec.esubmission.ui.form.model.table;

import java.util.Date;
import java.util.List;

import org.ec.tentec.esubmission.dto.ActivityDTO;
import org.ec.tentec.esubmission.dto.MilestoneDTO;

/**
 * TableModel of the activities of the action, read-only. The verifying milestones are shown by
 * their numbers in the application's milestone list.
 */
public class ActivityTableModel extends AbstractObjectListTableModel<ActivityDTO> {

    private static final String[] COLUMN_NAMES = {"Activity number", "ISIC code", "Activity name",
            "Start date", "End date", "Verifying milestones"};

    private List<MilestoneDTO> milestones;

    public ActivityTableModel(List<ActivityDTO> activities, List<MilestoneDTO> milestones) {
        super(activities, COLUMN_NAMES);
        this.milestones = milestones;
    }

    @Override
    public Class<?> getColumnClass(int col) {
        // Column 0 is Integer because getValueAt returns the boxed row + 1, and columns 3 and 4
        // are Date so that JTable can pick its date renderer.
        if (col == 0) {
            return Integer.class;
        } else if (col == 3 || col == 4) {
            return Date.class;
        }
        return String.class;
    }

    @Override
    public Object getValueAt(int row, int col) {
        ActivityDTO activity = objectList.get(row);
        switch (col) {
        // The number is the row position, so it changes when activities are reordered or removed.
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
                // indexOf matches by MilestoneDTO equality, that is name and expected date. A
                // milestone missing from the list gives -1 + 1 = 0 and is skipped. Example:
                // milestones at indices 0 and 2 show as "1, 3".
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
