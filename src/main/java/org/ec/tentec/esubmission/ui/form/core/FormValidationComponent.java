/*
 * Pairs a Swing component with the validation message key it reports under; AbstractFormPanel
 * reads these pairs from loadFormComponents and tags each component, skipping null or empty keys.
 */
package org.ec.tentec.esubmission.ui.form.core;

import javax.swing.JComponent;

public class FormValidationComponent {

	/** Validation message key of the component */
	private String validationKey;
	
	private JComponent component;
	
	
	public FormValidationComponent(JComponent component, String validationKey) {
		super();
		this.component = component;
		this.validationKey = validationKey;
	}
	
	public String getValidationKey() {
		return validationKey;
	}
	
	public void setValidationKey(String validationKey) {
		this.validationKey = validationKey;
	}
	
	public JComponent getComponent() {
		return component;
	}
	
	public void setComponent(JComponent component) {
		this.component = component;
	}
	
	
}
