package org.ec.tentec.esubmission.ui.form.editor;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

import org.ec.tentec.esubmission.ui.form.model.combo.TechnicalYearComboModel;

/**
 * CellEditor choosing a year, as a String, from a combo box. The combo starts with an empty entry,
 * which clears the cell.
 */
public class YearComboCellEditor extends DefaultCellEditor {

    /**
     * Creates the YearComboCellEditor instance.
     * @param startYear the first year
     * @param yearNumberToAppear the number of years to appear in the combo
     */
    public YearComboCellEditor(int startYear, int yearNumberToAppear) {
        super(new JComboBox(new TechnicalYearComboModel(startYear, yearNumberToAppear)));
    }
}
