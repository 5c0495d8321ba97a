package org.ec.tentec.esubmission.ui.form.model.list;

import javax.swing.AbstractListModel;

import org.ec.tentec.esubmission.dto.type.SourceOfFinancingCode;
import org.ec.tentec.esubmission.dto.util.SourceOfFinancingUtils;

/**
 * ListModel which manages the content (row headers) of the total financing plan table.
 * <br>In that case:
 * <ul>
 *   <li>There is only 1 row header per row for the table</li>
 *   <li>The rows displays each global source of financing type with a last row displaying aggregated total amounts.</li>
 * </ul>
 * 
 */
public class GlobalSOFRowHeaderListModel extends AbstractListModel  {

    @Override
    public Object getElementAt(int row) {
        // Rows follow the code declaration order; the last row is the total. With 3 codes, size 4,
        // row 3 "Total".
        if (row < this.getSize() - 1) {
            return SourceOfFinancingUtils.getGlobalSofDescription(SourceOfFinancingCode.values()[row]);
        } else {
            return "Total";
        }
    }

    @Override
    public int getSize() {
        // One row per source-of-financing code plus the total row.
        return SourceOfFinancingCode.values().length + 1;
    }
}
