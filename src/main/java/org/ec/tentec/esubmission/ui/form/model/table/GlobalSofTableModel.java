package org.ec.tentec.esubmission.ui.form.model.table;

import java.math.BigDecimal;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.ec.tentec.esubmission.dto.GlobalSourceOfFinancingDTO;
import org.ec.tentec.esubmission.dto.util.CostUtils;

/**
 * TableModel of the global project's sources of financing, one row per source in list order (the
 * GlobalSOFRowHeaderListModel rows) and a last, read-only row with their total. Amounts typed in
 * go straight into the DTOs.
 */
public class GlobalSofTableModel extends AbstractTableModel {

    private List<GlobalSourceOfFinancingDTO> globalSofs;

    public GlobalSofTableModel(List<GlobalSourceOfFinancingDTO> globalSofs) {
        super();
        this.globalSofs = globalSofs;
    }

    @Override
    public int getRowCount() {
        return globalSofs.size() + 1;
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public String getColumnName(int col) {
        return "Contribution (euros)";
    }

    @Override
    public Class<?> getColumnClass(int col) {
        return BigDecimal.class;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return row < globalSofs.size();
    }

    @Override
    public Object getValueAt(int row, int col) {
        if (row < globalSofs.size()) {
            return globalSofs.get(row).getCost();
        }
        return CostUtils.calculateGlobalSourceOfFinancingTotal(globalSofs);
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        globalSofs.get(row).setCost(SofTableModel.toAmount(value));
        fireTableCellUpdated(row, col);
        fireTableCellUpdated(globalSofs.size(), col);
    }
}
