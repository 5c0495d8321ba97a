/*
 * Fills the amount tables of FormA3_2 and FormA3_3 and a technical information table through each
 * table's own cell editor, then reads the DTOs and the totals back. loadForm sets the command
 * object and runs modelToView, then collects every JTable in depth-first order; each test picks
 * its tables by position in that order. type starts an edit, replaces the editor text and stops
 * the edit, so each value passes through the editor's parsing as typed input would. Amounts are
 * compared with compareTo, so 700 and 700.00 count as equal.
 */
package org.ec.tentec.esubmission.ui.form.model.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.ec.tentec.esubmission.dto.ActivityDTO;
import org.ec.tentec.esubmission.dto.ApplicantDTO;
import org.ec.tentec.esubmission.dto.ApplicationDTO;
import org.ec.tentec.esubmission.dto.TechnicalInformationDTO;
import org.ec.tentec.esubmission.dto.type.SourceOfFinancingCode;
import org.ec.tentec.esubmission.dto.type.TechnicalInformationSourceType;
import org.ec.tentec.esubmission.ui.form.FormA3_2;
import org.ec.tentec.esubmission.ui.form.FormA3_3;
import org.ec.tentec.esubmission.ui.form.core.AbstractFormPanel;
import org.ec.tentec.esubmission.ui.form.core.FormState;
import org.ec.tentec.esubmission.ui.form.editor.FormattedBigDecimalEditor;
import org.ec.tentec.esubmission.ui.form.editor.YearComboCellEditor;
import org.jdesktop.swingx.JXTable;
import org.junit.jupiter.api.Test;

/**
 * The amount tables of forms A3.2 and A3.3, a technical information table of A3.4 and the amount
 * cell editor, edited through their tables' own cell editors.
 */
class FormTablesTest {

    @Test
    void financingPlanTablesTakeAmountsIntoTheDtosAndTotals() {
        ApplicationDTO application = ApplicationDTO.buildDefautInstance();
        ApplicantDTO applicant = new ApplicantDTO();
        application.addApplicant(applicant);
        FormA3_2 form = new FormA3_2();
        // Index 0 is the global sources table and index 1 the per-applicant table, in the order
        // collectTables finds them.
        List<JTable> tables = loadForm(form, application);
        JTable globalSof = tables.get(0);
        JTable sof = tables.get(1);

        // Row 2 of the global table is the third source; the last row is the total.
        type(globalSof, 2, 0, "700");
        assertAmount("700", application.getGlobalSourcesOfFinancing().get(2).getCost());
        // With only one source filled, the total row at the last index equals that single 700.
        assertAmount("700", globalSof.getValueAt(globalSof.getRowCount() - 1, 0));
        // The total row is computed, so its cell refuses an edit.
        assertFalse(globalSof.editCellAt(globalSof.getRowCount() - 1, 0));

        // Row 1 is the applicant under the first source, column 1 the first program year.
        type(sof, 1, 1, "1500");
        // Row 1, column 1 maps to the first financing of the applicant's SOF_1 source.
        assertAmount("1500", applicant.getSOFDTOByCode(SourceOfFinancingCode.SOF_1).getFinancings().get(0).getCost());
        int total = sof.getRowCount() - 1;
        assertAmount("1500", sof.getValueAt(total, 1));
        // Column 0 of the total row also reads 1500, as the only amount entered is the one in
        // column 1.
        assertAmount("1500", sof.getValueAt(total, 0));
        assertFalse(sof.editCellAt(total, 1));
        // An edit made through the table marks the form MODIFIED.
        assertEquals(FormState.MODIFIED, form.getFormState());
    }

    @Test
    void costTableTakesAnActivityDirectCostIntoTheDtoAndTotals() {
        ApplicationDTO application = ApplicationDTO.buildDefautInstance();
        ActivityDTO activity = new ActivityDTO();
        application.addActivity(activity);
        JTable costs = loadForm(new FormA3_3(), application).get(0);

        // Row 1 is the activity, column 0 the first program year.
        type(costs, 1, 0, "1000");
        assertAmount("1000", activity.getDirectCosts().get(0).getCost());
        int total = costs.getRowCount() - 1;
        assertAmount("1000", costs.getValueAt(total, 0));
        // The last column of the total row also reads 1000, since this cost is the only amount
        // entered.
        assertAmount("1000", costs.getValueAt(total, costs.getColumnCount() - 1));
        assertFalse(costs.editCellAt(total, 0));
    }

    @Test
    void technicalInformationTableStoresAValueAndAYearFromTheYearEditor() {
        ApplicationDTO application = ApplicationDTO.buildDefautInstance();
        List<TechnicalInformationDTO> railways = application
                .loadTechnicalInformationSource(TechnicalInformationSourceType.RAILWAYS).getTechnicalInformations();
        // As FormA3_4 wires each of its tables.
        JXTable table = new JXTable();
        // The model wraps the railways list, so committed edits reach the DTOs in that list.
        table.setModel(new TechnicalInformationTableModel(railways));
        // Column 0 edits through a year combo, so its value is set by selection rather than by
        // typing.
        table.getColumnModel().getColumn(0).setCellEditor(new YearComboCellEditor(2000, 20));

        assertTrue(table.editCellAt(0, 0));
        ((JComboBox) table.getEditorComponent()).setSelectedItem("2005");
        // No explicit stop is needed for the year: editCellAt on column 1 inside type first stops
        // the running combo edit, which commits 2005.
        type(table, 0, 1, "120 km");

        assertEquals("2005", railways.get(0).getCurrentYear());
        assertEquals("120 km", railways.get(0).getCurrentValue());
    }

    @Test
    void amountEditorStoresTheTypedDecimalExactly() {
        // A one-cell table holding zero, with the amount editor using UK symbols so that "." is
        // the decimal separator.
        JTable table = new JTable(new Object[][] {{BigDecimal.ZERO}}, new Object[] {"Amount"});
        table.getColumnModel().getColumn(0).setCellEditor(
                new FormattedBigDecimalEditor(new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.UK))));

        type(table, 0, 0, "0.1");
        // equals also compares scale, so the stored value must be exactly 0.1 with scale 1; a
        // value that went through a double would not match.
        assertEquals(new BigDecimal("0.1"), table.getValueAt(0, 0));
    }

    private static List<JTable> loadForm(AbstractFormPanel<ApplicationDTO> form, ApplicationDTO application) {
        form.setCommandObject(application);
        form.modelToView();
        List<JTable> tables = new ArrayList<JTable>();
        collectTables(form, tables);
        return tables;
    }

    private static void collectTables(Container container, List<JTable> tables) {
        for (Component component : container.getComponents()) {
            if (component instanceof JTable) {
                tables.add((JTable) component);
            } else if (component instanceof Container) {
                collectTables((Container) component, tables);
            }
        }
    }

    /**
     * Types text into a cell and ends the edit, as a user does.
     */
    private static void type(JTable table, int row, int col, String text) {
        // A refused edit, such as on a total row, fails the test here instead of silently skipping
        // the value.
        assertTrue(table.editCellAt(row, col));
        ((JTextComponent) table.getEditorComponent()).setText(text);
        // stopCellEditing returns false when the editor rejects the text, which fails the test
        // rather than leaving the cell in edit mode.
        assertTrue(table.getCellEditor().stopCellEditing());
    }

    private static void assertAmount(String expected, Object actual) {
        // The cast requires the cell or DTO value to be a BigDecimal; the message shows the value
        // actually found.
        assertEquals(0, new BigDecimal(expected).compareTo((BigDecimal) actual), "got " + actual);
    }
}
