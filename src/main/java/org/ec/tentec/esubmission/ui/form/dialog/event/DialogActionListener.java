/*
 * Receives DialogActionEvents, with one callback for confirming a dialog and one for cancelling
 * it.
 */
package org.ec.tentec.esubmission.ui.form.dialog.event;

import java.util.EventListener;

public interface DialogActionListener extends EventListener {
	public void onOkAction(DialogActionEvent event);
	
	public void onCancelAction(DialogActionEvent event);
}
