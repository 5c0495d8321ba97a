package org.ec.tentec.esubmission.ui.form.model.list;

import java.util.List;

import javax.swing.AbstractListModel;

/**
 * Parent class for a listModel.
 * 
 */
public class AbstractObjectListListModel<T> extends AbstractListModel {

	protected List<T> objectList;
	/**
	 * When true, a null row is shown first and every list index moves down by one.
	 */
	protected boolean allowNullValue;
		
	protected AbstractObjectListListModel(List<T> objectList) {
		this(objectList, false);
	}
	
	protected AbstractObjectListListModel(List<T> objectList, boolean allowNullValue) {
		super();
		this.objectList = objectList;
		this.allowNullValue = allowNullValue;
	}

	@Override
	public Object getElementAt(int row) {
		int inc = allowNullValue ? 1 : 0;
		// With two objects and allowNullValue: row 0 is null, row 1 is element 0, row 2 element 1.
		if (allowNullValue && row == 0) {
			return null;
		} else {		
			return objectList.get(row - inc);
		}
	}

	@Override
	public int getSize() {
		int inc = allowNullValue ? 1 : 0;
		// A null list counts as empty, leaving only the optional null row.
		if (objectList != null) {
			return objectList.size() + inc;
		} else {
			return 0 + inc;
		}
	}
	
	/** 
	 * Fires content changed event.
	 * Have to be called each time the objectList value changes, to ensure the JList content is properly updated.
	 */
	public void fireContentChanged() {
		// Needs a non-null list.
		fireContentsChanged(objectList, 0, objectList.size());
	}

	public List<T> getObjectList() {
		return objectList;
	}

	/**
	 * Fires no event itself; call fireContentChanged afterwards.
	 */
	public void setObjectList(List<T> objectList) {
		this.objectList = objectList;
	}

}
