package org.ec.tentec.esubmission.ui.form.editor;

import java.awt.Component;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.AbstractCellEditor;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * CellEditor for {@link BigDecimal}.
 * 
 */
public class FormattedBigDecimalEditor extends AbstractCellEditor implements TableCellEditor {
	
	/**
	 * Edits are held as Double, so a BigDecimal cell is limited to double precision while it is
	 * being edited.
	 */
	private JFormattedTextField formattedTextField;
	
	/**
	 * Creates the FormattedBigDecimalEditor instance.
	 * @param format the format to use for displaying Double values
	 */
	public FormattedBigDecimalEditor(DecimalFormat format) {
		super();
		formattedTextField = new JFormattedTextField(format);
		// Starts with a Double so the field has a value before the first edit.
		formattedTextField.setValue(new Double(0));
	}
	
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		BigDecimal bigD = (BigDecimal)value;
		// The BigDecimal is converted to double for display; digits beyond double precision are
		// dropped.
		formattedTextField.setValue(new Double(bigD.doubleValue()));
		return formattedTextField;
	}
	
	@Override
	public boolean stopCellEditing() {
		// Only Enter commits the typed text; a Tab or a click on another cell stops the edit
		// without it. Text that does not parse keeps the old value.
		try {
			formattedTextField.commitEdit();
		} catch (ParseException e) {
		}
		return super.stopCellEditing();
	}
	
	@Override
	public Object getCellEditorValue() {
		Object obj = formattedTextField.getValue();
		// DecimalFormat parsing may yield Long for whole numbers, so each numeric type is
		// converted back.
		if (obj instanceof Double) {
			// BigDecimal.valueOf takes the double's shortest decimal form, so 0.1 stays 0.1.
			return BigDecimal.valueOf(((Double)formattedTextField.getValue()).doubleValue());
		} else if (obj instanceof Long) {
			return new BigDecimal(((Long)formattedTextField.getValue()).longValue());
		} else if (obj instanceof Integer) {
			return new BigDecimal(((Integer)formattedTextField.getValue()).intValue());
		} else {
			return ((BigDecimal)formattedTextField.getValue());
		}
	}

}
