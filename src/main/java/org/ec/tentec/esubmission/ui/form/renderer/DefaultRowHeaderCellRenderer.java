package org.ec.tentec.esubmission.ui.form.renderer;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;

/**
 * Renders the entries of a row header list like the column headers of the table the list sits
 * beside, one table row high.
 */
public class DefaultRowHeaderCellRenderer extends JLabel implements ListCellRenderer<Object> {

    private JTable table;

    public DefaultRowHeaderCellRenderer(JTable table) {
        super();
        this.table = table;
        setOpaque(true);
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index,
            boolean isSelected, boolean cellHasFocus) {
        JTableHeader header = table.getTableHeader();
        setForeground(header.getForeground());
        setBackground(header.getBackground());
        setFont(header.getFont());
        setText((value == null) ? "" : value.toString());
        return this;
    }

    /**
     * Keeps each header entry as high as a row of the table.
     */
    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        size.height = table.getRowHeight();
        return size;
    }
}
