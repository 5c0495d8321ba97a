/*
 * Adds a selection to the reference-data list model; only an element equal to one in the loaded
 * list can be selected, and the list's own instance is stored.
 */
package org.ec.tentec.esubmission.ui.form.model.combo;

import javax.swing.ComboBoxModel;

import org.ec.tentec.esubmission.ui.form.model.list.WrappedReferenceDataListModel;

public abstract class WrappedReferenceDataComboModel<T> extends WrappedReferenceDataListModel<T> implements ComboBoxModel {

	private T selectedItem;

	protected WrappedReferenceDataComboModel() {
		super();
	}

	public T getSelectedItem() {
		return selectedItem;
	}

	public void setSelectedItem(Object obj) {
		int i = getObjectList().indexOf(obj);
		if (i >= 0) {
			selectedItem = getObjectList().get(i);
		} else {
			// Anything not found in the list, including null, clears the selection.
			selectedItem = null;
		}
		fireDataChangeListeners();
	}

}
