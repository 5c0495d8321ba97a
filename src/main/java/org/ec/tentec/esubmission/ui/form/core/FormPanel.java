/*
 * Contract a form container works against: get the Swing component to display, save the form, read
 * its state and subscribe to its bound properties such as the form state.
 */
package org.ec.tentec.esubmission.ui.form.core;

import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

public interface FormPanel {

	public JComponent getJComponentInstance();
	
	public boolean saveForm();
	
	public FormState getFormState();

	public void addPropertyChangeListener(String propertyName,
			PropertyChangeListener listener);
	public void removePropertyChangeListener(String propertyName,
			PropertyChangeListener listener);
	public void removePropertyChangeListener(PropertyChangeListener listener);
	
	
}
