package org.ec.tentec.esubmission.ui.form.model.combo;

import java.util.List;

import javax.swing.ComboBoxModel;

import org.ec.tentec.esubmission.ui.form.model.list.AbstractObjectListListModel;

/**
 * Combo model over a fixed object list; with allowNullValue a null entry comes first.
 */
public class AbstractObjectListComboModel <T> extends AbstractObjectListListModel<T> implements ComboBoxModel {

	private T selectedItem;
	
	public AbstractObjectListComboModel(List<T> objectList) {
		super(objectList);
	}
	
	public AbstractObjectListComboModel(List<T> objectList, boolean allowNullValue) {
		super(objectList, allowNullValue);
	}
	
	public T getSelectedItem() {
		return selectedItem;
	}

	public void setSelectedItem(Object anItem) {
		// Any object is accepted and stored as is; it is not checked against the list. As in
		// DefaultComboBoxModel, the combo learns of the new selection by a contents-changed event.
		selectedItem = (T)anItem;
		fireContentsChanged(this, -1, -1);
	}
}
