/*
 * Renders BigDecimal table cells right-aligned, using an optional DecimalFormat, and repeats the
 * text as a bold tooltip. When a table model is given, cells it reports as not editable are drawn
 * opaque and bold over a background colour, light grey by default, unless they are selected.
 * Editable cells that are not selected are drawn transparent in a plain font. Without a model,
 * every cell is drawn opaque.
 */
package org.ec.tentec.esubmission.ui.form.renderer.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 *
 * An implementation of a TableCellRenderer to
 * render a number using a decimal formatting
 *
 */
public class BigDecimalTableCellRenderer extends DefaultTableCellRenderer
implements TableCellRenderer
{

	private DecimalFormat formatter;

	private TableModel tableModel;

	private Color notEditableFieldColor;

	private Color editableFieldColor;

	public BigDecimalTableCellRenderer(DecimalFormat formatter)
	{
	    this(formatter, null);
	}

	public BigDecimalTableCellRenderer(DecimalFormat formatter, TableModel tableModel)
	{
		this(formatter, tableModel, Color.LIGHT_GRAY);
	}

	public BigDecimalTableCellRenderer(DecimalFormat formatter, TableModel tableModel,
	        Color notEditableFieldColor)
	{
		this.formatter = formatter;

		this.tableModel = tableModel;

		this.notEditableFieldColor = notEditableFieldColor;

		// This is read before the grey is applied, so it holds the renderer's starting background.
		this.editableFieldColor = this.getBackground();

		// DefaultTableCellRenderer keeps this as its unselected background, so it shows wherever
		// the label is opaque and not selected.
		this.setBackground(this.notEditableFieldColor);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
	        boolean isSelected, boolean hasFocus, int row, int col)
	{
		BigDecimal bigD = (BigDecimal) value;

		// The previous text is passed instead of the value, because every branch below replaces
		// the text; only the colours, font and border set by the superclass matter here.
		JLabel label = (JLabel) super.getTableCellRendererComponent(table,
		        this.getText(), isSelected, hasFocus, row, col);

		label.setHorizontalAlignment(SwingConstants.RIGHT);

		// With the pattern "#,##0.00" in an English locale, 1234.5 shows as 1,234.50. Without a
		// formatter the value's toString is used, and null gives an empty cell.
		if ((formatter != null) && (bigD != null))
		{
			label.setText(formatter.format(bigD));
		}
		else
		{
			if (bigD != null)
			{
				label.setText(bigD.toString());
			}
			else
			{
				label.setText("");
			}
		}

		label.setToolTipText("<html><body><b>" + label.getText() + "</body></html>");

		if (tableModel != null && !tableModel.isCellEditable(row, col) && !isSelected )
		{
	        label.setOpaque(true);

			label.setFont(this.getFont().deriveFont(Font.BOLD));
		}
		else
		{
		    // Editable cells that are not selected turn transparent, so the table's own background
		    // shows instead of the grey.
		    if (tableModel != null && !isSelected)
		    {
		        label.setOpaque(false);

		        label.setFont(this.getFont().deriveFont(Font.PLAIN));
		    }
		    else
		    {
		        // Selected cells, and every cell when no model is set, stay opaque so the
		        // selection or grey background is painted.
		        label.setOpaque(true);
		    }
		}

		label.repaint();

		label.revalidate();

		return label;
	}
}
