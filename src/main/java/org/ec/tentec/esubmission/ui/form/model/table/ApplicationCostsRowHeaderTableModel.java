package org.ec.tentec.esubmission.ui.form.model.table;

import java.util.List;

import javax.swing.AbstractListModel;

import org.ec.tentec.esubmission.dto.ActivityDTO;

/**
 * ListModel which manages the content (row headers) of the costs table, row by row with
 * ApplicationCostsTableModel: the direct cost heading, one row per activity, the direct cost
 * subtotal, the indirect cost and the total eligible cost.
 */
public class ApplicationCostsRowHeaderTableModel extends AbstractListModel {

    private List<ActivityDTO> activities;

    public ApplicationCostsRowHeaderTableModel(List<ActivityDTO> activities) {
        super();
        this.activities = activities;
    }

    @Override
    public Object getElementAt(int row) {
        if (row == 0) {
            return "1. Direct cost";
        } else if (row <= activities.size()) {
            return "    Activity " + row;
        } else if (row == activities.size() + 1) {
            return "Direct cost subtotal";
        } else if (row == activities.size() + 2) {
            return "2. Indirect cost";
        } else {
            return "Total eligible cost";
        }
    }

    @Override
    public int getSize() {
        return activities.size() + 4;
    }
}
