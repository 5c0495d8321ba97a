package org.ec.tentec.esubmission.ui.form.dialog.event;

/**
 * The interface for the class willing to fire DialogActionEvents
 * 
 */
public interface DialogActionInputSource {
	public void addDialogActionListener(DialogActionListener dialogActionListener);
	public void removeDialogActionListener(DialogActionListener dialogActionListener);
	/**
	 * Implementations pass the event to listeners registered through addDialogActionListener.
	 */
	public void fireDialogActionListener(DialogActionEvent dialActionEvent);
}
