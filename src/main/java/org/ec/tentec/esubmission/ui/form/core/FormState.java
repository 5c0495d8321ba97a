/*
 * States a form moves through: READY when built, MODIFIED after a field edit, SAVED after a save
 * that passes validation.
 */
package org.ec.tentec.esubmission.ui.form.core;

public enum FormState {
	READY, MODIFIED, SAVED;
}
