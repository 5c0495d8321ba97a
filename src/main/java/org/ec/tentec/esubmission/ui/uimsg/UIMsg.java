package org.ec.tentec.esubmission.ui.uimsg;

import java.awt.Component;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.logging.Level;

import org.jdesktop.swingx.JXErrorPane;
import org.jdesktop.swingx.error.ErrorInfo;

/**
 * @category This class implement Windows system messages
 */
public class UIMsg {

	/**
	 * This method show a detailed Error message with Exception Stack trace of
	 * the given Throwable parameter.
	 * 
	 * @param owner
	 * @param title
	 * @param message
	 * @param ex
	 */
	public static void showDetailedErrorMsg(Component owner, String title, String message, Throwable ex) {

		StringWriter stackTrace = new StringWriter();

		// Writes the trace to standard error as well as into the dialog text.
		ex.printStackTrace();

		ex.printStackTrace(new PrintWriter(stackTrace));

		// When message is null, the exception's own message is shown, which may itself be null; ex
		// must not be null.
		JXErrorPane.showDialog(owner, new ErrorInfo(title, (message != null ? message : ex.getMessage()),

		stackTrace.toString(), "Error", ex, Level.SEVERE, new HashMap()));

		try {
			// StringWriter.close has no effect; the catch exists only because close declares
			// IOException.
			stackTrace.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * This method show a detailed Error message with Exception Stack trace of
	 * the given Throwable parameter.
	 * 
	 * @param owner
	 * @param ex
	 */
	public static void showDetailedErrorMsg(Component owner, Throwable ex) {
		showDetailedErrorMsg(owner, "Error", null, ex);
	}
}
