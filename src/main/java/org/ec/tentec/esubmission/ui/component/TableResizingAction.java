/*
 * A Swing action that toggles a JXTable between two modes: auto-resize off with columns packed to
 * their content, and subsequent-columns auto-resize. The static helpers bind it to a key, Ctrl+R
 * by default, which fires while the table or a component inside it has focus.
 */
package org.ec.tentec.esubmission.ui.component;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;

import org.jdesktop.swingx.JXTable;

public class TableResizingAction extends AbstractAction {

    private JXTable table;
    
    public TableResizingAction(JXTable table) {
        super();
        this.table = table;
    }

    public TableResizingAction(String name, JXTable table) {
        super(name);
        this.table = table;
    }

    public TableResizingAction(String name, Icon icon, JXTable table) {
        super(name, icon);
        this.table = table;
    }

    public void actionPerformed(ActionEvent e) {
        // Any mode other than OFF, not only SUBSEQUENT_COLUMNS, switches to OFF and packs; the
        // next call then restores SUBSEQUENT_COLUMNS.
        if( JTable.AUTO_RESIZE_OFF!=table.getAutoResizeMode() ) {
            table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            table.packAll();
        } else
        {
            table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
            table.revalidate();
        }
    }
    
    public static void applyResizingActionToTable(JXTable table) {
        KeyStroke kStroke = KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_DOWN_MASK);
        applyResizingActionToTable(kStroke, table);
    }
    
    public static void applyResizingActionToTable(KeyStroke kStroke, JXTable table) {
        InputMap im = table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        // The action map key matches this input map entry, and binding again on the same table
        // replaces the earlier action.
        im.put(kStroke, "resizeCol");
        table.getActionMap().put("resizeCol", new TableResizingAction(table));
    }
}
