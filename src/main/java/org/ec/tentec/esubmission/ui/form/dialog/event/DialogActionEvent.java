/*
 * Describes which action closed a dialog, OK_ACTION or CANCEL_ACTION, together with the dialog
 * that fired it.
 */
package org.ec.tentec.esubmission.ui.form.dialog.event;

import java.awt.Dialog;

/**
 * An event that occur as a dialog action occur
 */
public class DialogActionEvent {
	public static final int OK_ACTION = 0;
	public static final int CANCEL_ACTION = 1;
	
	/**
	 * Holds OK_ACTION or CANCEL_ACTION; neither the constructor nor the setter checks the value.
	 */
	private int dialogAction;
	private Dialog source;
	public DialogActionEvent(Dialog source, int dialogAction){
		this.source = source;
		this.dialogAction = dialogAction;
	}
	public int getDialogAction() {
		return dialogAction;
	}
	public void setDialogAction(int dialogAction) {
		this.dialogAction = dialogAction;
	}
	public Dialog getSource() {
		return source;
	}
	public void setSource(Dialog source) {
		this.source = source;
	}
}
