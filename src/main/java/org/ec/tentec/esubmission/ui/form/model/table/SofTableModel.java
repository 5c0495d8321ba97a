package org.ec.tentec.esubmission.ui.form.model.table;

import java.math.BigDecimal;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.ec.tentec.esubmission.dto.ApplicantDTO;
import org.ec.tentec.esubmission.dto.FinancingDTO;
import org.ec.tentec.esubmission.dto.SourceOfFinancingDTO;
import org.ec.tentec.esubmission.dto.type.SourceOfFinancingCode;
import org.ec.tentec.esubmission.dto.util.CostUtils;

/**
 * TableModel of the proposed action's financing plan, with the rows of SOFRowHeaderListModel:
 * the first code, each applicant's share of it, the second code, each applicant's share of it, the
 * other codes, then the total. The first column holds each row's total over the years, the
 * others one program year each. The two code rows that head the applicants show nothing; totals
 * are read-only. Amounts typed in go straight into the DTOs.
 */
public class SofTableModel extends AbstractTableModel {

    private List<SourceOfFinancingDTO> sofs;
    private List<ApplicantDTO> applicants;

    public SofTableModel(List<SourceOfFinancingDTO> sofs, List<ApplicantDTO> applicants) {
        super();
        this.sofs = sofs;
        this.applicants = applicants;
    }

    /**
     * @return the source of financing shown on the row, null on the code rows heading the
     *         applicants and on the total row
     */
    private SourceOfFinancingDTO getSofAtLine(int row) {
        int n = applicants.size();
        if (row >= 1 && row <= n) {
            return applicants.get(row - 1).getSOFDTOByCode(SourceOfFinancingCode.SOF_1);
        } else if (row >= n + 2 && row <= 2 * n + 1) {
            return applicants.get(row - n - 2).getSOFDTOByCode(SourceOfFinancingCode.SOF_2);
        } else if (row >= 2 * n + 2 && row < getRowCount() - 1) {
            // The application's list holds one source per code, in code order.
            return sofs.get(row - 2 * n);
        }
        return null;
    }

    private boolean isTotalLine(int row) {
        return row == getRowCount() - 1;
    }

    @Override
    public int getRowCount() {
        return SourceOfFinancingCode.values().length + (applicants.size() * 2) + 1;
    }

    @Override
    public int getColumnCount() {
        return 1 + sofs.get(0).getFinancings().size();
    }

    @Override
    public String getColumnName(int col) {
        if (col == 0) {
            return "Total (euros)";
        }
        return sofs.get(0).getFinancings().get(col - 1).getProgramYear();
    }

    @Override
    public Class<?> getColumnClass(int col) {
        return BigDecimal.class;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return col > 0 && getSofAtLine(row) != null;
    }

    @Override
    public Object getValueAt(int row, int col) {
        if (isTotalLine(row)) {
            if (col == 0) {
                return CostUtils.calculateAllSourceOfFinancingTotal(sofs, applicants);
            }
            return CostUtils.calculateSourceOfFinancingTotalByYear(sofs, applicants, col - 1);
        }
        SourceOfFinancingDTO sof = getSofAtLine(row);
        if (sof == null) {
            return null;
        }
        if (col == 0) {
            return CostUtils.calculateSourceOfFinancingTotal(sof);
        }
        return sof.getFinancings().get(col - 1).getCost();
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        FinancingDTO financing = getSofAtLine(row).getFinancings().get(col - 1);
        financing.setCost(toAmount(value));
        fireTableRowsUpdated(row, row);
        fireTableRowsUpdated(getRowCount() - 1, getRowCount() - 1);
    }

    /**
     * The table's number editor gives a Long or a Double, or null for an emptied cell, which
     * counts as zero so the totals can still be added up. The other amount tables use it too.
     */
    static BigDecimal toAmount(Object value) {
        return (value == null) ? new BigDecimal(0) : new BigDecimal(value.toString());
    }
}
