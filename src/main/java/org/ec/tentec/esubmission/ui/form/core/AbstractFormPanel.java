/*
 * Base Swing panel for a data-entry form bound to a command object of type T. Subclasses fill the
 * fields from an object, copy the fields back into an object, and supply a validator and the
 * components tied to validation message keys. saveForm copies the view into a fresh instance and
 * validates it with the lazily loaded validator. Only when that passes does it copy the view into
 * the command object and set the state to SAVED. Modification listeners attached across the field
 * tree move the state to MODIFIED, and every state change is published as a bound property so
 * containers can react to it.
 */
package org.ec.tentec.esubmission.ui.form.core;

import com.jgoodies.validation.ValidationResultModel;
import com.jgoodies.validation.Validator;
import com.jgoodies.validation.util.DefaultValidationResultModel;
import com.jgoodies.validation.util.ValidationUtils;
import com.jgoodies.validation.view.ValidationComponentUtils;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.EventListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.text.JTextComponent;

import org.jdesktop.swingx.JXDatePicker;

public abstract class AbstractFormPanel<T> extends JPanel implements FormPanel {

	/**
	 * Property name passed to firePropertyChange by setFormState; listeners subscribe under this
	 * name through FormPanel's addPropertyChangeListener.
	 */
	public static final String PROPERTY_FORMSTATE = "abstractFormPanel.propertyState";
	
	/** Model for handling validation results */
	protected ValidationResultModel resultModel;
	
	/** Validator for validating the form */
	private Validator validator;
	
	/** Validation components in the form*/
	private Vector<FormValidationComponent> validationComponents;
	
	/** Command bean of the validatior */
	private T commandObject;
	
	/** State of the form */
	private FormState formState;
	
	/** List of registered listeners for field modification (to set the formstate as modified) */ 
	private Vector<EventListener> fieldModificationListeners;
	
	/** Is the form in readonly */
	private boolean readonly = false;
	
	
	/**
	 * A subclass can attach this to a JTable model so that any change to the table marks the form
	 * MODIFIED; tables are not in isModifiableComponent, so they get no key or item listener of
	 * their own.
	 */
	public class ModificationTableModelListener implements TableModelListener {

		@Override
		public void tableChanged(TableModelEvent e) {
			setFormState(FormState.MODIFIED);
		}
		
	}
	
	
	/**
	 * Every form starts READY with an empty result model; the validator stays null until the first
	 * getValidator call.
	 */
	protected AbstractFormPanel() {
		super();
		resultModel = new DefaultValidationResultModel();
		validationComponents = new Vector<FormValidationComponent>();
		formState = FormState.READY;
		fieldModificationListeners = new Vector<EventListener>(); 
	}
	
	/**
	 * Replaces the component list with the subclass's and tags each component with its message key
	 * so jgoodies can link validation messages to it; entries whose key is null or empty are left
	 * untagged.
	 */
	protected void registerValidatorMessageKeys() {
		validationComponents = loadFormComponents();
		for (FormValidationComponent comp : validationComponents) {
			if (ValidationUtils.isNotEmpty(comp.getValidationKey())) {
				ValidationComponentUtils.setMessageKey(comp.getComponent(), comp.getValidationKey());
			}
		}
	}
	
	protected void unRegisterModificationListenersOnField(Container container) {
	}
	
	/**
	 * True once at least one listener has been attached; a form with no text, combo, toggle or
	 * date field stays false even after registration.
	 */
	protected boolean isModificationListenersOnFieldRegistered() {
		return fieldModificationListeners.size()>0;
	}
	
	/**
	 * Listeners go on the visible components and on everything inside tab panes, enabled or not,
	 * since fields disabled or hidden now (address locks, tabs chosen by legal status, programme
	 * type) are opened to edits later. Calling it again adds more listeners.
	 */
	private void applyModificationListeners(Container rootContainer) {
		int componentCount = rootContainer.getComponentCount();
		for (int i=0; i<componentCount; i++) {
			Component child = rootContainer.getComponent(i);
			// A hidden component is skipped along with its whole subtree, but a tab page is
			// reached through its tabbed pane even when it is not the selected tab.
			if (child.isVisible() || child instanceof JTabbedPane) {
				if (child instanceof JTabbedPane) {
					JTabbedPane tabbedPane = (JTabbedPane)child;
					for (int x=0; x<tabbedPane.getTabCount(); x++) {
						Component innerChild = tabbedPane.getComponentAt(x);
						if (innerChild instanceof Container) {
							applyModificationListeners((Container) innerChild);
						}
					}
				}
				// A field gets a listener and is not descended into; any other container is
				// searched recursively.
				if (isModifiableComponent(child)) {
					EventListener listener = applySuitableModificationListener(child);
					if (listener!=null) {
						fieldModificationListeners.add(listener);					
					}
				}
				else if (child instanceof Container) {
					applyModificationListeners((Container) child);
				}
			}
		}
	}
	
	/**
	 * Attaches one listener chosen by type and returns it, or returns null for any other type;
	 * JCheckBox and JRadioButton fall into the JToggleButton branch.
	 */
	private EventListener applySuitableModificationListener(Component comp) {
		EventListener listener = null;
		if (comp instanceof JTextComponent) {
			// A text component counts as modified on a key press, before the key has changed the
			// text.
			listener = new KeyListener() {
				public void keyPressed(KeyEvent e) {
					markFormAsModified();
				}
				public void keyReleased(KeyEvent e) {
				}
				public void keyTyped(KeyEvent e) {
				}
			};
			((JTextComponent)comp).addKeyListener((KeyListener)listener);			
		}
		else if (comp instanceof JComboBox) {
			// A combo change fires a deselect and a select event, so markFormAsModified runs
			// twice; its guard makes the second call do nothing.
			listener = new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					markFormAsModified();
				}
			};
			((JComboBox)comp).addItemListener((ItemListener)listener);
		}
		else if (comp instanceof JToggleButton) {
			listener = new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					markFormAsModified();
				}
			};
			((JToggleButton)comp).addItemListener((ItemListener)listener);
		}
		else if (comp instanceof JXDatePicker) {
			listener = new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					markFormAsModified();
				}
			};
			((JXDatePicker)comp).addActionListener((ActionListener)listener);
		}
		return listener;
		
	}
	
	private boolean isModifiableComponent(Component comp) {
		return (comp instanceof JTextComponent || comp instanceof JComboBox || comp instanceof JToggleButton || comp instanceof JXDatePicker);
	}
	
	/**
	 * Moves to MODIFIED only from another state, so repeated edits make no further setFormState
	 * calls.
	 */
	public void markFormAsModified() {
		if (!FormState.MODIFIED.equals(formState)) {
			setFormState(FormState.MODIFIED);
		}
	}
	
	/**
	 * This checks only visibility, so disabled components are still made read-only.
	 */
	private void makeFormComponentReadOnlyInContainer(Container rootContainer) {
		int componentCount = rootContainer.getComponentCount();
		for (int i=0; i<componentCount; i++) {
			Component child = rootContainer.getComponent(i);
			if (child.isVisible()) {
				if (child instanceof JTabbedPane) {
					JTabbedPane tabbedPane = (JTabbedPane)child;
					for (int x=0; x<tabbedPane.getTabCount(); x++) {
						Component innerChild = tabbedPane.getComponentAt(x);
						if (innerChild instanceof Container) {
							makeFormComponentReadOnlyInContainer((Container) innerChild);
						}
					}
				}
				// A field is locked directly; any other container, tabbed panes included, is
				// searched.
				if (isFormComponent(child)) {
					makeFormComponentReadOnly(child);
				}
				else if (child instanceof Container) {
					makeFormComponentReadOnlyInContainer((Container) child);
				}
			}
		}	
	}
	
	/**
	 * Text fields and date pickers stay enabled but refuse edits; buttons and the other listed
	 * types, such as combos, tables, check boxes and radio buttons, are disabled.
	 */
	private void makeFormComponentReadOnly(Component comp) {
		if (comp instanceof JTextField) {
			((JTextField)comp).setEditable(false);
		}
		else if (comp instanceof JTextPane) {
			((JTextPane)comp).setEditable(false);
		}
		else if (comp instanceof JTextArea) {
			((JTextArea)comp).setEditable(false);
		}
		else if (comp instanceof JButton) {
			((JButton)comp).setEnabled(false);
		}
		else if (comp instanceof JXDatePicker) {
			((JXDatePicker) comp).setEditable(false);
		}
		else {
			comp.setEnabled(false);
		}
	}
	
	/**
	 * A wider set than isModifiableComponent: buttons and tables are also locked, though they
	 * carry no modification listener.
	 */
	private boolean isFormComponent(Component comp) {
		return (comp instanceof JTextField || comp instanceof JTextPane || comp instanceof JTextArea || comp instanceof JComboBox || comp instanceof JButton || comp instanceof JTable || comp instanceof JXDatePicker || comp instanceof JRadioButton || comp instanceof JCheckBox);
	}
	
	
	/**
	 * Customize the components in the form, e.g. add actionslisteners to buttons
	 */
	protected abstract void customizeComponents();
	
	/**
	 * Load all the components involved in the validation of the form
	 */
	protected abstract Vector<FormValidationComponent> loadFormComponents();

	/**
	 * Loads and return the validator used by this form
	 * @return Validator
	 */
	protected abstract Validator loadValidator();
	
	/**
	 * Load data from model to view
	 */
	protected abstract void modelToView(T model);
	
	/**
	 * Load data from view to model
	 * @param model
	 */
	protected abstract T viewToModel(T model);
	
	/**
	 * Fills the fields from the current command object, so setCommandObject must be called first.
	 */
	public void modelToView() {
		modelToView(commandObject);
	}
	
	@Override
	public boolean saveForm() {
		try {
			// The view goes into a throwaway instance made through T's no-argument constructor, so
			// a failed validation leaves the command object untouched.
			T tmpObj = (T) commandObject.getClass().newInstance();
			viewToModel(tmpObj);
			// The result is stored in resultModel, so views bound to it show the errors of the
			// latest save attempt.
			resultModel.setResult(getValidator().validate(tmpObj));
			boolean canSave = !resultModel.hasErrors();
			if (canSave) {
				// The same field values are written into the real command object only after
				// validation has passed.
				viewToModel(commandObject);
				setFormState(FormState.SAVED);
			}
			return canSave;
		} catch (InstantiationException e) {
			e.printStackTrace();
			return false;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public JComponent getJComponentInstance() {
		return this;
	}
	

	/**
	 * Call this after modelToView; combo and toggle setters fire item events, so registering first
	 * would mark a freshly loaded form MODIFIED.
	 */
	public void registerModificationListenersOnField() {
		applyModificationListeners(this);
	}

	public ValidationResultModel getResultModel() {
		return resultModel;
	}

	/**
	 * The readonly flag is set after the walk and never cleared here, and nothing in this class
	 * makes the fields editable again.
	 */
	public void makesFieldsReadOnly() {
		makeFormComponentReadOnlyInContainer(this);
		readonly = true;
	}

	public FormState getFormState() {
		return formState;
	}

	/**
	 * Fires before assigning, with the current state as the old value; PropertyChangeSupport sends
	 * nothing when the old and new states are equal.
	 */
	public void setFormState(FormState formState) {
		firePropertyChange(PROPERTY_FORMSTATE, this.formState, formState);
		this.formState = formState;
	}

	/**
	 * Created on first use and reused for every later save.
	 */
	public Validator getValidator() {
		if (validator==null) {
			validator = loadValidator();
		}
		return validator;
	}

	public T getCommandObject() {
		return commandObject;
	}

	public void setCommandObject(T commandObject) {
		this.commandObject = commandObject;
	}

	public boolean isReadonly() {
		return readonly;
	}
	
	
	
}
