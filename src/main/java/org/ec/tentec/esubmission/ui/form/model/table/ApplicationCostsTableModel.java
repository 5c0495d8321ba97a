package org.ec.tentec.esubmission.ui.form.model.table;

import java.math.BigDecimal;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.ec.tentec.esubmission.dto.ActivityDTO;
import org.ec.tentec.esubmission.dto.IndirectCostDTO;
import org.ec.tentec.esubmission.dto.util.CostUtils;

/**
 * TableModel of the eligible costs, with the rows of ApplicationCostsRowHeaderTableModel: the
 * direct cost heading (empty), each activity's direct costs, their subtotal, the indirect costs
 * and the total eligible cost. One column per program year, then the total over the years. Only
 * the activities' and the indirect costs' yearly amounts are editable; they go straight into the
 * DTOs.
 */
public class ApplicationCostsTableModel extends AbstractTableModel {

    private List<ActivityDTO> activities;
    private List<IndirectCostDTO> indirectCosts;

    public ApplicationCostsTableModel(List<ActivityDTO> activities, List<IndirectCostDTO> indirectCosts) {
        super();
        this.activities = activities;
        this.indirectCosts = indirectCosts;
    }

    private boolean isActivityLine(int row) {
        return row >= 1 && row <= activities.size();
    }

    private boolean isIndirectCostLine(int row) {
        return row == activities.size() + 2;
    }

    private boolean isTotalColumn(int col) {
        return col == indirectCosts.size();
    }

    @Override
    public int getRowCount() {
        return activities.size() + 4;
    }

    @Override
    public int getColumnCount() {
        return indirectCosts.size() + 1;
    }

    @Override
    public String getColumnName(int col) {
        if (isTotalColumn(col)) {
            return "Total eligible cost (euros)";
        }
        return indirectCosts.get(col).getProgramYear();
    }

    @Override
    public Class<?> getColumnClass(int col) {
        return BigDecimal.class;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return !isTotalColumn(col) && (isActivityLine(row) || isIndirectCostLine(row));
    }

    @Override
    public Object getValueAt(int row, int col) {
        if (row == 0) {
            return null;
        } else if (isActivityLine(row)) {
            ActivityDTO activity = activities.get(row - 1);
            if (isTotalColumn(col)) {
                return activity.calculateDirectCostSum();
            }
            return activity.getDirectCosts().get(col).getCost();
        } else if (row == activities.size() + 1) {
            if (isTotalColumn(col)) {
                // The total over the years needs at least one activity.
                return activities.isEmpty() ? new BigDecimal(0)
                        : CostUtils.calculateActivitiesDirectCostSubTotalTotal(activities);
            }
            return CostUtils.calculateActivitiesDirectCostSubTotals(activities, col);
        } else if (isIndirectCostLine(row)) {
            if (isTotalColumn(col)) {
                return CostUtils.calculateIndirectCostTotal(indirectCosts);
            }
            return indirectCosts.get(col).getCost();
        } else {
            if (isTotalColumn(col)) {
                return CostUtils.calculateEligibleCostTotal(activities, indirectCosts);
            }
            return CostUtils.calculateEligibleCost(activities, indirectCosts).get(col);
        }
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        if (isActivityLine(row)) {
            activities.get(row - 1).getDirectCosts().get(col).setCost(SofTableModel.toAmount(value));
        } else {
            indirectCosts.get(col).setCost(SofTableModel.toAmount(value));
        }
        // The row's total and the subtotal and total rows change with it.
        fireTableRowsUpdated(row, getRowCount() - 1);
    }
}
