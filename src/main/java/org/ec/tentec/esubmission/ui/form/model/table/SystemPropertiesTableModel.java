/*
 * Lists the JVM system properties as rows of name and value. The names are taken and sorted once
 * in the constructor, while each value is read live on every call.
 */
package org.ec.tentec.esubmission.ui.form.model.table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * TableModel of the system properties, read-only, sorted by name.
 */
public class SystemPropertiesTableModel extends AbstractTableModel {

    private static final String[] COLUMN_NAMES = {"Property", "Value"};

    private List<String> names;

    public SystemPropertiesTableModel() {
        super();
        // stringPropertyNames gives only the properties whose key and value are both strings. The
        // names are fixed here, so a property added later gets no row.
        names = new ArrayList<String>(System.getProperties().stringPropertyNames());
        Collections.sort(names);
    }

    @Override
    public int getRowCount() {
        return names.size();
    }

    @Override
    public int getColumnCount() {
        return COLUMN_NAMES.length;
    }

    @Override
    public String getColumnName(int col) {
        return COLUMN_NAMES[col];
    }

    @Override
    public Object getValueAt(int row, int col) {
        String name = names.get(row);
        return (col == 0) ? name : System.getProperty(name);
    }
}
