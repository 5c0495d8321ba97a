/*
 * Hosts an AbstractFormPanel inside a ValidationPanel with an Ok/Cancel bar below it, and reports
 * the outcome to registered DialogActionListeners. Ok hides the dialog and fires OK_ACTION only
 * when the form's saveForm returns true, so listeners see a form that has already been saved.
 * Cancel hides and fires CANCEL_ACTION. Closing through the window frame also fires CANCEL_ACTION
 * and then disposes the dialog; callers read results back through getForm.
 */
package org.ec.tentec.esubmission.ui.form.dialog;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.event.EventListenerList;

import org.ec.tentec.esubmission.ui.component.ValidationPanel;
import org.ec.tentec.esubmission.ui.form.core.AbstractFormPanel;
import org.ec.tentec.esubmission.ui.form.dialog.event.DialogActionEvent;
import org.ec.tentec.esubmission.ui.form.dialog.event.DialogActionInputSource;
import org.ec.tentec.esubmission.ui.form.dialog.event.DialogActionListener;

/**
 * 
 * @param <T>
 *            The object manipulated by this dialog
 */
public class EsubmissionFormDialog<T> extends JDialog implements
		DialogActionInputSource, WindowListener {

	/**
	 * Must be set before initComponents runs, since that method wraps it and reads its preferred
	 * size; each constructor assigns it first.
	 */
	private AbstractFormPanel<T> form;

	protected EventListenerList listenerList;

	public EsubmissionFormDialog(Dialog dialog, AbstractFormPanel<T> formPanel) {
		super(dialog);
		this.form = formPanel;
		this.listenerList = new EventListenerList();
		initComponents();
	}

	public EsubmissionFormDialog(Frame frame, AbstractFormPanel<T> formPanel) {
		super(frame);
		this.form = formPanel;
		this.listenerList = new EventListenerList();
		initComponents();
	}

	public EsubmissionFormDialog(AbstractFormPanel<T> formPanel) {
		this.form = formPanel;
		this.listenerList = new EventListenerList();
		initComponents();
	}

	@Override
	public void addDialogActionListener(DialogActionListener listener) {
		listenerList.add(DialogActionListener.class, listener);
	}

	@Override
	public void removeDialogActionListener(DialogActionListener listener) {
		listenerList.remove(DialogActionListener.class, listener);
	}

	@Override
	public void fireDialogActionListener(DialogActionEvent evt) {
		// getListeners returns a new array, so listeners added or removed while an event is
		// handled do not change the current loop. Codes other than OK_ACTION and CANCEL_ACTION
		// reach no listener.
		for (DialogActionListener listener : listenerList
				.getListeners(DialogActionListener.class)) {
			switch (evt.getDialogAction()) {
			// 0 = ok, 1 = cancel
			case DialogActionEvent.OK_ACTION:
				listener.onOkAction(evt);
				break;
			case DialogActionEvent.CANCEL_ACTION:
				listener.onCancelAction(evt);
				break;
			default:
			}
		}
	}

	private void initComponents() {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		addWindowListener(this);
		getContentPane().setLayout(new BorderLayout());
		JPanel actionBar = new JPanel();
		actionBar.setPreferredSize(new Dimension(100, 40));
		actionBar.setLayout(new FlowLayout(FlowLayout.RIGHT));
		JButton okButton = new JButton("Ok");
		JButton cancelButton = new JButton("Cancel");
		actionBar.add(okButton);
		actionBar.add(cancelButton);
		okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				okButtonClicked(e);
			}
		});
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				cancelButtonClicked(e);
			}
		});
		getContentPane().add(actionBar, BorderLayout.SOUTH);
		getContentPane().add(new ValidationPanel(form), BorderLayout.CENTER);
		// Initial size is the form's preferred width by the form height plus the 40-pixel action
		// bar: a 400 by 250 form gives a 400 by 290 dialog. Callers may replace it, as
		// ActivityPanel does with 450 by 300.
		Dimension actionBarDimension = actionBar.getPreferredSize();
		Dimension formDimension = form.getPreferredSize();
		setSize(formDimension.width, actionBarDimension.height
				+ formDimension.height);
	}

	private void okButtonClicked(ActionEvent e) {
		// When saveForm returns false, the dialog stays open and no event is fired, so the user
		// can correct the input.
		if (form.saveForm()) {
			setVisible(false);
			fireDialogActionListener(new DialogActionEvent(this, DialogActionEvent.OK_ACTION));
		}
	}

	private void cancelButtonClicked(ActionEvent e) {
		setVisible(false);
		fireDialogActionListener(new DialogActionEvent(this, DialogActionEvent.CANCEL_ACTION));
	}

	@Override
	public void windowActivated(WindowEvent e) {
	}

	@Override
	public void windowClosed(WindowEvent e) {
	}

	/**
	 * Runs when the user closes the window through its frame. DISPOSE_ON_CLOSE then disposes the
	 * dialog, whereas the Cancel button only hides it.
	 */
	@Override
	public void windowClosing(WindowEvent e) {
		System.out.println("Window closing");
		fireDialogActionListener(new DialogActionEvent(this, DialogActionEvent.CANCEL_ACTION));
	}

	@Override
	public void windowDeactivated(WindowEvent e) {
	}

	@Override
	public void windowDeiconified(WindowEvent e) {
	}

	@Override
	public void windowIconified(WindowEvent e) {
	}

	@Override
	public void windowOpened(WindowEvent e) {
	}

	public AbstractFormPanel<T> getForm() {
		return form;
	}

	/**
	 * Only replaces the reference used by getForm and okButtonClicked; the content pane and size
	 * set up at construction are not rebuilt.
	 */
	public void setForm(AbstractFormPanel<T> form) {
		this.form = form;
	}
}
