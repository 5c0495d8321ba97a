package org.ec.tentec.esubmission.ui.form.model.table;

import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Parent class for a tableModel showing a list of objects, one row an object. The list is the
 * model's own: rows follow it as it changes, after fireTableDataChanged.
 */
public abstract class AbstractObjectListTableModel<T> extends AbstractTableModel {

    protected List<T> objectList;
    private String[] columnNames;

    protected AbstractObjectListTableModel(List<T> objectList, String[] columnNames) {
        super();
        this.objectList = objectList;
        this.columnNames = columnNames;
    }

    public T getObjectAtLine(int row) {
        return objectList.get(row);
    }

    @Override
    public int getRowCount() {
        return objectList.size();
    }

    @Override
    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public String getColumnName(int col) {
        return columnNames[col];
    }
}
