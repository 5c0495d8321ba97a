/*
 * Edits an applicant's approval-member-state data and its list of PPUB implementation entries in a
 * Swing form laid out with JGoodies FormLayout. setCommandObject binds an ApplicantDTO, listens on
 * its legal entity so that a legalStatus change re-runs configurePanelFromLegalStatus, and
 * rebuilds the entries table. modelToView copies the approval member state into the fields, and
 * viewToModel writes them back into the same DTOs. The legal status decides which of the two tabs
 * can be used, or hides both behind a red not-applicable label. Entries are added, edited or
 * removed through one modal dialog, and the implPPUBDialogAction field carries the add-or-edit
 * choice from the button handler to that dialog's OK callback.
 */
package org.ec.tentec.esubmission.ui.form;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;
import com.jgoodies.uif_lite.panel.SimpleInternalFrame;
import com.jgoodies.validation.Validator;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.ec.tentec.esubmission.dto.AddressDTO;
import org.ec.tentec.esubmission.dto.ApplicantDTO;
import org.ec.tentec.esubmission.dto.ApprovalMemberStateDTO;
import org.ec.tentec.esubmission.dto.LegalEntityDTO;
import org.ec.tentec.esubmission.dto.PPUBImplementationDTO;
import org.ec.tentec.esubmission.dto.SignaturePersonDTO;
import org.ec.tentec.esubmission.dto.type.LegalStatus;
import org.ec.tentec.esubmission.ui.EsubmissionUIManager;
import org.ec.tentec.esubmission.ui.component.FormHeader;
import org.ec.tentec.esubmission.ui.component.JSTextArea;
import org.ec.tentec.esubmission.ui.component.JSTextField;
import org.ec.tentec.esubmission.ui.form.core.AbstractFormPanel;
import org.ec.tentec.esubmission.ui.form.core.FormValidationComponent;
import org.ec.tentec.esubmission.ui.form.dialog.EsubmissionFormDialog;
import org.ec.tentec.esubmission.ui.form.dialog.PPUBImplementationPanel;
import org.ec.tentec.esubmission.ui.form.dialog.event.DialogActionEvent;
import org.ec.tentec.esubmission.ui.form.dialog.event.DialogActionListener;
import org.ec.tentec.esubmission.ui.form.model.combo.CountryComboModel;
import org.ec.tentec.esubmission.ui.form.model.table.PPUBImplementationTableModel;
import org.ec.tentec.esubmission.ui.form.validator.FormA2_4Validator;
import org.ec.tentec.esubmission.util.Pair;
import org.ec.tentec.esubmission.util.WindowDimensionUtil;
import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.JXTable;

public class FormA2_4 extends AbstractFormPanel<ApplicantDTO> {
	/**
	 * Tab indices into tPane_applicantImplementation. They hold only because initComponents adds
	 * the approval tab first (index 0) and the implementation tab second (index 1); reordering the
	 * addTab calls would break configurePanelFromLegalStatus.
	 */
	private static final int 	PANE_APPROUVAL_MS = 0;
	private static final int	PANE_IMPLEMENTED_PPUB		= 1;
	
	/**
	 * Created on first use by createImplPPUBDialogBox and reused afterwards, so its single
	 * OK/cancel listener is registered only once.
	 */
	private EsubmissionFormDialog<PPUBImplementationDTO> ppubImplementationDialog;
	/**
	 * Codes for implPPUBDialogAction. Only ADD changes the applicant's list on OK; EDIT and
	 * NO_ACTION just refresh and reselect.
	 */
	private static final int 	NO_ACTION					= 0;
	private static final int 	ADD_IMPLPPUB_ACTION		= 1;
	private static final int 	EDIT_IMPLPPUB_ACTION	    = 2;
	/**
	 * Set by the add and edit handlers just before the modal dialog opens, read in onOkAction, and
	 * reset to NO_ACTION on OK or cancel.
	 */
	private int 				implPPUBDialogAction = NO_ACTION;
	
	/**
	 * Held as a single instance so that setCommandObject can detach exactly this listener from the
	 * previous legal entity before attaching it to the next one.
	 */
	private LegalStatusChangeListener legalStatusChangeListener = new LegalStatusChangeListener();
	
	/**
	 * The order matters: initComponents creates every field, customizeComponents then replaces the
	 * combo models on combos that must already exist, and the validator message keys are
	 * registered last.
	 */
	public FormA2_4() {
		super();
		initComponents();
		customizeComponents();
		registerValidatorMessageKeys();
	}
	
	/**
	 * Returns an empty, newly built Vector on each call, so this form lists no
	 * FormValidationComponent entries to the base class.
	 */
	@Override
	protected Vector<FormValidationComponent> loadFormComponents() {
		Vector<FormValidationComponent> comps = new Vector<FormValidationComponent> ();
		return comps;
	}

	@Override
	protected Validator loadValidator() {
		return new FormA2_4Validator();
	}
	
	/**
	 * Requires a bound command object whose approval member state, its address and its signature
	 * person are all non-null, since each is dereferenced without a check.
	 */
	@Override
	protected void modelToView(ApplicantDTO obj) {
		//--- Hide Not applicable Label if want to show MS------
		configurePanelFromLegalStatus();
		
		//--- APPROVAL MEMBER STATE ---------------------------
		ApprovalMemberStateDTO appMs = obj.getApprovalMemberState();
		tf_apMs_legalName.setText(appMs.getOrganisationLegalName());
		
		AddressDTO appMsAddress = appMs.getAddress();
		tf_apMs_le_streetName.setText(appMsAddress.getStreetName());
		tf_apMs_le_streetNumber.setText(appMsAddress.getStreetNumber());
		tf_apMs_le_town.setText(appMsAddress.getTown());
		tf_apMs_le_postalCode.setText(appMsAddress.getPostalCode());
		// Finds the combo entry equal to a Pair built from the stored country code. When nothing
		// matches, indexOf returns -1 and setSelectedIndex(-1) leaves the combo with no selection.
		@SuppressWarnings("unchecked")
		int index = ((CountryComboModel)cb_apMs_le_country.getModel()).getObjectList().indexOf(new Pair<>(appMsAddress.getCountryCode(), ""));
		cb_apMs_le_country.setSelectedIndex(index);
		
		// Declaration from the Authorised Representative person
		SignaturePersonDTO arPerson = appMs.getSignaturePerson();
		tf_apMs_ar_familyName.setText(arPerson.getFamilyName());
		tf_apMs_ar_firstName.setText(arPerson.getFirstName());
		tf_apMs_ar_function.setText(arPerson.getFunction());
		// A grouped radio button is deselected only by selecting the other one of its group. The
		// change fires the change listener of the 'different' button, which rewrites the AR address
		// fields from the legal-entity address and toggles their enablement. The address fill below
		// must come after this line so that it sets what is finally shown.
		(arPerson.isAddressDifferentFromLegalEntity() ? rd_apMs_ar_differentFromLegalAdress : radioButton2).setSelected(true);
		
		//Address the AR person
		AddressDTO arAddress =null;
		// When the AR address is the same as the legal entity's, the legal-entity address is shown
		// in the AR fields. The radio change above has already disabled those fields, so the user
		// sees a read-only copy.
		if (arPerson.isAddressDifferentFromLegalEntity()) {
			arAddress = arPerson.getAddress();
		
		} else {
			arAddress =  appMsAddress;
		}
		modelToViewAuthSignatureAddress(arAddress);	
		
		tf_apMs_ar_phone.setText(arPerson.getPhone());
		tf_apMs_ar_fax.setText(arPerson.getFax());
		tf_apMs_ar_email.setText(arPerson.getEmail());
		// A null signature date leaves the picker empty.
		dtp_apMs_ar_date.setDate(arPerson.getSignatureDate());		
	}
	
	/**
	 * Fills only the five AR address widgets. It is shared by modelToView and by the radio-button
	 * handler, which passes the stored legal-entity address. The country lookup works as in
	 * modelToView: no match gives index -1 and no selection.
	 */
	private  void modelToViewAuthSignatureAddress(AddressDTO arAddress) {
		tf_apMs_ar_streetName.setText(arAddress.getStreetName());
		tf_apMs_ar_streetNumber.setText(arAddress.getStreetNumber());
		tf_apMs_ar_town.setText(arAddress.getTown());
		tf_apMs_ar_postalCode.setText(arAddress.getPostalCode());
		@SuppressWarnings("unchecked")
		int index2 = ((CountryComboModel)cb_apMs_ar_country.getModel()).getObjectList().indexOf(new Pair<>(arAddress.getCountryCode(), ""));
		cb_apMs_ar_country.setSelectedIndex(index2);
	}
	
	/**
	 * The LegalStatus constant is always the receiver of equals, so a null legal status falls
	 * through to the final branch: label shown, tabs hidden. For PRIVATE_UB or PUBLIC_UB, tab 0 is
	 * selected and only it is enabled; for MS, tab 1 is selected and only it is enabled.
	 */
	private void  configurePanelFromLegalStatus() {
		LegalEntityDTO legalEntity = getCommandObject().getLegalEntity();
		if (LegalStatus.PRIVATE_UB.equals(legalEntity.getLegalStatus()) || LegalStatus.PUBLIC_UB.equals(legalEntity.getLegalStatus())) {
			lbl_statusNotApplicable.setVisible(false);
			tPane_applicantImplementation.setVisible(true);
			// The tab that stays enabled is selected before the other is disabled, so the visible
			// tab is never a disabled one.
			tPane_applicantImplementation.setSelectedIndex(PANE_APPROUVAL_MS);
			tPane_applicantImplementation.setEnabledAt(PANE_APPROUVAL_MS, true);
			tPane_applicantImplementation.setEnabledAt(PANE_IMPLEMENTED_PPUB, false);			
		} else if(LegalStatus.MS.equals(legalEntity.getLegalStatus())) {
			//If want to hide Not appleable
			lbl_statusNotApplicable.setVisible(false);
			tPane_applicantImplementation.setVisible(true);
			tPane_applicantImplementation.setSelectedIndex(PANE_IMPLEMENTED_PPUB);	
			tPane_applicantImplementation.setEnabledAt(PANE_APPROUVAL_MS, false);
			tPane_applicantImplementation.setEnabledAt(PANE_IMPLEMENTED_PPUB,true);
		} else {
			// With any other status, including null, the whole tabbed pane is hidden and only the
			// warning label remains.
			lbl_statusNotApplicable.setVisible(true);
			tPane_applicantImplementation.setVisible(false);
		}	
	}
	
	/**
	 * Only add and remove are disabled here. Edit still opens the dialog, but onOkAction returns
	 * at once in read-only mode, so nothing changes.
	 */
	@Override
	public void makesFieldsReadOnly() {
		super.makesFieldsReadOnly();
		bt_implPPUB_addImplementedPPUB.setEnabled(false);
		bt_implPPUB_removeImplementedPPUB.setEnabled(false);
	}
	
	/**
	 * Each country combo gets its own CountryComboModel instance, so a selection in one never
	 * moves the other.
	 */
	@Override
	protected void customizeComponents() {
		//Country Combo models
		cb_apMs_le_country.setModel(new CountryComboModel());
		cb_apMs_ar_country.setModel(new CountryComboModel());
	}
	
	/**
	 * Reacts only to events named legalStatus; other property changes on the legal entity are
	 * ignored.
	 */
	private class LegalStatusChangeListener implements PropertyChangeListener {
		public void propertyChange(PropertyChangeEvent evt) {
			if ("legalStatus".equals(evt.getPropertyName())) {
				configurePanelFromLegalStatus();
			}
		}
	}
	
	/**
	 * Writes into the DTOs already held by obj and returns that same object. The approval member
	 * state, its address, the signature person and its address must all be non-null.
	 */
	@Override
	protected ApplicantDTO viewToModel(ApplicantDTO obj) {
		//--- APPROVAL MEMBER STATE ---------------------------
		ApprovalMemberStateDTO appsMs = obj.getApprovalMemberState();
		appsMs.setOrganisationLegalName(tf_apMs_legalName.getText());
		
		AddressDTO appsMsAddress = appsMs.getAddress();
		appsMsAddress.setStreetName(tf_apMs_le_streetName.getText());
		appsMsAddress.setStreetNumber(tf_apMs_le_streetNumber.getText());
		appsMsAddress.setTown(tf_apMs_le_town.getText());
		appsMsAddress.setPostalCode(tf_apMs_le_postalCode.getText());
		// With no country selected, getSelectedItem returns null and getKey throws. The catch then
		// leaves the stored country code unchanged instead of clearing it.
		try {
			appsMsAddress.setCountryCode(((Pair)cb_apMs_le_country.getSelectedItem()).getKey());
		} catch (NullPointerException npe) {
			// no country selected
		}
		
		//person from the Authorised Representative person
		SignaturePersonDTO arPerson = appsMs.getSignaturePerson();
		arPerson.setFamilyName(tf_apMs_ar_familyName.getText());
		arPerson.setFirstName(tf_apMs_ar_firstName.getText());
		arPerson.setFunction(tf_apMs_ar_function.getText());
		
		//Address of the AR person
		AddressDTO arAddress = arPerson.getAddress();
		arAddress.setStreetName(tf_apMs_ar_streetName.getText());
		arAddress.setStreetNumber(tf_apMs_ar_streetNumber.getText());
		arAddress.setTown(tf_apMs_ar_town.getText());
		arAddress.setPostalCode(tf_apMs_ar_postalCode.getText());
		// Same no-selection handling as for the legal-entity country: the previous AR country code
		// is kept.
		try {
			arAddress.setCountryCode(((Pair)cb_apMs_ar_country.getSelectedItem()).getKey());
		} catch (NullPointerException npe) {
			// no country selected
		}
		
		arPerson.setPhone(tf_apMs_ar_phone.getText());
		arPerson.setFax(tf_apMs_ar_fax.getText());
		arPerson.setEmail(tf_apMs_ar_email.getText());
		arPerson.setSignatureDate(dtp_apMs_ar_date.getDate());	
		// The flag is read from the 'different' button alone; because both buttons share a
		// ButtonGroup, the 'same' case is simply this button being unselected.
		arPerson.setAddressDifferentFromLegalEntity(rd_apMs_ar_differentFromLegalAdress.isSelected());
		return obj;
	}

	/**
	 * super runs first so that getCommandObject below returns the new object. The legal-status
	 * listener moves from the previous legal entity to the current one.
	 */
	@Override
	public void setCommandObject(ApplicantDTO commandObject) {
		// On the first binding there is no previous object, so no listener is removed. Every later
		// call expects the previous applicant's legal entity to be non-null.
		if (getCommandObject() != null) {
			getCommandObject().getLegalEntity().removePropertyChangelistener(legalStatusChangeListener);
		}
		super.setCommandObject(commandObject);
		// The new applicant and its legal entity must be non-null, since the listener is added
		// without a check.
		getCommandObject().getLegalEntity().addPropertyChangeListener(legalStatusChangeListener);
		
		//#################--IMPLEMENTED PPUB----###################################
				//set the Implemented PPUB list
				tbl_implPPUB_ImplPPUBList.setModel(new PPUBImplementationTableModel(getCommandObject().getImplementionPPUB()));
				// Preselects the first row when there is one, so edit and remove have a target
				// right away. With an empty list nothing is selected and both handlers return
				// early.
				if(tbl_implPPUB_ImplPPUBList.getRowCount()>0) {
					tbl_implPPUB_ImplPPUBList.setRowSelectionInterval(0,0);
				}
				
	}
		
	//--- rB ADDRESS RULES ----------------------
	private void rd_apMs_ar_differentFromLegalAdressStateChanged(ChangeEvent e) {
		if(rd_apMs_ar_differentFromLegalAdress.isSelected()) {
			// Choosing 'different' only enables the fields. Their current text, often the copied
			// legal-entity address, stays as a starting point.
			arAddressFieldEnabled(true);
		} else {
			modelToViewAuthSignatureAddress(getCommandObject().getApprovalMemberState().getAddress());
			arAddressFieldEnabled(false);
		}
	}
	
	/**
	 * Covers the four AR text fields and the AR country combo. Phone, fax, email and date stay
	 * editable in both modes.
	 */
	private void 	arAddressFieldEnabled(boolean enabled) {
		tf_apMs_ar_streetName.setEnabled(enabled);
		tf_apMs_ar_streetNumber.setEnabled(enabled);
		tf_apMs_ar_town.setEnabled(enabled);
		tf_apMs_ar_postalCode.setEnabled(enabled);
		cb_apMs_ar_country.setEnabled(enabled);
	}
	
	//----------------------PPUB IMPLEMENTED-----------------------------------------
	private EsubmissionFormDialog<PPUBImplementationDTO> createImplPPUBDialogBox() {
		if (ppubImplementationDialog == null) {
			PPUBImplementationPanel form = new PPUBImplementationPanel();
			EsubmissionFormDialog<PPUBImplementationDTO> dialog = new EsubmissionFormDialog<PPUBImplementationDTO>(EsubmissionUIManager.getInstance().getMainFrameInstance(), form); 
			// Because the dialog is modal, setVisible(true) in the handlers blocks until it
			// closes, and the OK or cancel callback runs before that call returns.
			dialog.setModal(true);
			// Passing null centres the dialog on the screen instead of on a parent component.
			dialog.setLocationRelativeTo(null);			

			// The size comes from the named window-dimension setting, not from the panel's
			// preferred size.
			dialog.setSize(WindowDimensionUtil.getWindowDimension("dialog.implementedPPUB.dimension"));
			dialog.setResizable(true);
			dialog.setTitle("Private or Public or Body Implementation");
			dialog.addDialogActionListener(new PPUBImplDialogActionListener());
			ppubImplementationDialog = dialog;
			return dialog;
		} else {
			return ppubImplementationDialog;
		}
	}
	/**
	 * Turns the dialog's outcome into changes on the applicant, using implPPUBDialogAction to tell
	 * an add from an edit.
	 */
	private class PPUBImplDialogActionListener implements DialogActionListener {

		@Override
		public void onCancelAction(DialogActionEvent evt) {
			implPPUBDialogAction = NO_ACTION;
		}

		@Override
		public void onOkAction(DialogActionEvent evt) {
			// In read-only mode OK makes no change, so an entry opened through the still-enabled
			// edit button is never added, refreshed or marked modified.
			if (isReadonly()) {
				return;
			}
			EsubmissionFormDialog<PPUBImplementationDTO> dialog = (EsubmissionFormDialog<PPUBImplementationDTO>) evt.getSource();
			// This is the DTO the dialog form was bound to by the add or edit handler: a new
			// object for add, the existing list entry for edit.
			PPUBImplementationDTO ppubImpl = dialog.getForm().getCommandObject();
			if (implPPUBDialogAction == ADD_IMPLPPUB_ACTION) {
				// Only an add puts the object into the applicant's list. For an edit the object is
				// already in the list, so the refresh below shows whatever the dialog left on it.
				getCommandObject().addPPUBImplementation(ppubImpl);
			}
			((PPUBImplementationTableModel)tbl_implPPUB_ImplPPUBList.getModel()).fireTableDataChanged();
			
			PPUBImplementationTableModel model = ((PPUBImplementationTableModel)tbl_implPPUB_ImplPPUBList.getModel());
	
			// Select the selected/added PPUBImpl in the PPUBImplTable
			int  rowIndexSelection = model.getRowIndexOfObject(ppubImpl);
			int viewRow = tbl_implPPUB_ImplPPUBList.convertRowIndexToView(rowIndexSelection);
			tbl_implPPUB_ImplPPUBList.setRowSelectionInterval(viewRow, viewRow);
	
			implPPUBDialogAction = NO_ACTION;
			// Tells the base form that the data changed, after the list and the table are updated.
			markFormAsModified();
		}
	}
	
	/**
	 * Binds a new empty PPUBImplementationDTO to the shared dialog form and loads it into the
	 * fields. The action is set to ADD before the blocking setVisible, so the OK callback adds the
	 * object.
	 */
	private void bt_implPPUB_addImplementedPPUBActionPerformed(ActionEvent e) {
		EsubmissionFormDialog<PPUBImplementationDTO> dialog = createImplPPUBDialogBox();
		 
		//Create a new Implemented PPUB DTO
		PPUBImplementationDTO ppubImplementation = new PPUBImplementationDTO();
		dialog.getForm().setCommandObject(ppubImplementation);		
		dialog.getForm().modelToView();
		
		implPPUBDialogAction = ADD_IMPLPPUB_ACTION;
		dialog.setVisible(true);
	}
	
	/**
	 * Returns when the table is empty or no row is selected. Otherwise the selected view row is
	 * converted to a model row, because sorting can reorder rows, and that list entry is opened in
	 * the dialog.
	 */
	private void bt_implPPUB_editImplementedPPUBActionPerformed(ActionEvent e) {
		if (tbl_implPPUB_ImplPPUBList.getRowCount() == 0 || tbl_implPPUB_ImplPPUBList.getSelectedRow() < 0) {
			return;
		}
		PPUBImplementationTableModel tableModel = (PPUBImplementationTableModel) tbl_implPPUB_ImplPPUBList.getModel();
		//get the initially selected row index if selection not avalibale then use first index
		int   selectedRow =tbl_implPPUB_ImplPPUBList.convertRowIndexToModel(tbl_implPPUB_ImplPPUBList.getSelectedRow());
		PPUBImplementationDTO ppubImplObj =  tableModel.getObjectAtLine(selectedRow >= 0 ? selectedRow : 0);
		
		if (ppubImplObj != null) {
			EsubmissionFormDialog<PPUBImplementationDTO> dialog = createImplPPUBDialogBox();
			dialog.getForm().setCommandObject(ppubImplObj);
			// The edit dialog is loaded from the existing object.
			dialog.getForm().modelToView();
			
			// Set to EDIT before the modal dialog opens, so OK only refreshes and reselects the
			// entry and does not add it a second time.
			implPPUBDialogAction = EDIT_IMPLPPUB_ACTION;
			dialog.setVisible(true);
		}
	}
	
	/**
	 * Same guard and view-to-model row conversion as edit. Deletion happens only when the user
	 * answers YES; closing the box or answering NO leaves the list, the table and the modified
	 * flag untouched.
	 */
	private void bt_implPPUB_removeImplementedPPUBActionPerformed(ActionEvent e) {
		if (tbl_implPPUB_ImplPPUBList.getRowCount() == 0 || tbl_implPPUB_ImplPPUBList.getSelectedRow() < 0) {
			return;
		}
		PPUBImplementationTableModel tableModel = (PPUBImplementationTableModel) tbl_implPPUB_ImplPPUBList.getModel();
		PPUBImplementationDTO ppubImplObj = tableModel.getObjectAtLine(tbl_implPPUB_ImplPPUBList.convertRowIndexToModel(tbl_implPPUB_ImplPPUBList.getSelectedRow()));
		if (ppubImplObj != null) {
			int resp = JOptionPane.showConfirmDialog(this, "Are you sure to delete this PPUB Implementation?", "Warning!", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
			if (JOptionPane.YES_OPTION == resp ) {
				getCommandObject().removePPUBImplementation(ppubImplObj);
				// The model is notified after the entry leaves the applicant's list, so the table
				// re-reads its rows. After a full refresh no row is selected.
				tableModel.fireTableDataChanged();
				markFormAsModified();
			}
		}
	}

	/**
	 * Builds every widget and its layout. Label texts come from the uistring resource bundle,
	 * while the two tab titles are literal strings. In each FormLayout, components sit in the odd
	 * columns and rows, and the even ones are gap specs.
	 */
	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		ResourceBundle bundle = ResourceBundle.getBundle("org.ec.tentec.esubmission.uistring");
		DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
		formHeader1 = new FormHeader();
		lbl_statusNotApplicable = new JLabel();
		tPane_applicantImplementation = new JTabbedPane();
		pnl_ppub = new SimpleInternalFrame();
		label2 = new JLabel();
		panel5 = new JPanel();
		label22 = new JLabel();
		tf_apMs_legalName = new JSTextField();
		separator3 = compFactory.createSeparator(bundle.getString("FormA2_4.separator3.text"));
		panel3 = new JPanel();
		label4 = new JLabel();
		scrollPane2 = new JScrollPane();
		tf_apMs_le_streetName = new JSTextArea();
		label5 = new JLabel();
		tf_apMs_le_streetNumber = new JSTextField();
		label6 = new JLabel();
		tf_apMs_le_town = new JSTextField();
		label7 = new JLabel();
		tf_apMs_le_postalCode = new JSTextField();
		label8 = new JLabel();
		cb_apMs_le_country = new JComboBox<>();
		separator2 = compFactory.createSeparator(bundle.getString("FormA2_4.separator2.text"));
		panel4 = new JPanel();
		label10 = new JLabel();
		tf_apMs_ar_familyName = new JSTextField();
		label11 = new JLabel();
		tf_apMs_ar_firstName = new JSTextField();
		label12 = new JLabel();
		tf_apMs_ar_function = new JSTextField();
		separator1 = new JSeparator();
		label9 = new JLabel();
		rd_apMs_ar_differentFromLegalAdress = new JRadioButton();
		radioButton2 = new JRadioButton();
		label13 = new JLabel();
		scrollPane3 = new JScrollPane();
		tf_apMs_ar_streetName = new JSTextArea();
		label14 = new JLabel();
		tf_apMs_ar_streetNumber = new JSTextField();
		label15 = new JLabel();
		tf_apMs_ar_town = new JSTextField();
		label16 = new JLabel();
		tf_apMs_ar_postalCode = new JSTextField();
		label21 = new JLabel();
		cb_apMs_ar_country = new JComboBox<>();
		label17 = new JLabel();
		tf_apMs_ar_phone = new JSTextField();
		label18 = new JLabel();
		tf_apMs_ar_fax = new JSTextField();
		label19 = new JLabel();
		tf_apMs_ar_email = new JSTextField();
		label20 = new JLabel();
		dtp_apMs_ar_date = new JXDatePicker();
		pnl_ms = new SimpleInternalFrame();
		label1 = new JLabel();
		scrollPane1 = new JScrollPane();
		tbl_implPPUB_ImplPPUBList = new JXTable();
		panel1 = new JPanel();
		bt_implPPUB_addImplementedPPUB = new JButton();
		bt_implPPUB_editImplementedPPUB = new JButton();
		bt_implPPUB_removeImplementedPPUB = new JButton();
		panel6 = new JPanel();
		// One CellConstraints object is reused for every add call. cc.xy(col,row) and
		// cc.xywh(col,row,width,height) return the same object reconfigured, which works because
		// each add consumes it right away.
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setLayout(new FormLayout(
			new ColumnSpec[] {
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC
			},
			new RowSpec[] {
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 0.0)
			}));

		//---- formHeader1 ----
		formHeader1.setFormName("A2.4");
		// The outer layout uses only column 3 for content; columns 1 and 5 are empty default
		// columns on either side.
		add(formHeader1, cc.xy(3, 1));

		//---- lbl_statusNotApplicable ----
		lbl_statusNotApplicable.setText(bundle.getString("FormA2_4.lbl_statusNotApplicable.text"));
		// ORing Font.BOLD into the current style adds bold and keeps any italic the font already
		// has.
		lbl_statusNotApplicable.setFont(lbl_statusNotApplicable.getFont().deriveFont(lbl_statusNotApplicable.getFont().getStyle() | Font.BOLD));
		lbl_statusNotApplicable.setForeground(Color.red);
		// A fixed preferred size of 500 by 28 pixels keeps the red label from collapsing when its
		// row is otherwise empty.
		lbl_statusNotApplicable.setPreferredSize(new Dimension(500, 28));
		lbl_statusNotApplicable.setHorizontalTextPosition(SwingConstants.CENTER);
		add(lbl_statusNotApplicable, cc.xy(3, 3));

		//======== tPane_applicantImplementation ========
		{
			tPane_applicantImplementation.setName(bundle.getString("FormA2_4.tPane_applicantImplementation.name"));

			//======== pnl_ppub ========
			{
				pnl_ppub.setTitle(bundle.getString("FormA2_4.pnl_ppub.title"));
				Container pnl_ppubContentPane = pnl_ppub.getContentPane();
				pnl_ppubContentPane.setLayout(new FormLayout(
					new ColumnSpec[] {
						FormFactory.UNRELATED_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(86)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(139)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(164)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						FormFactory.DEFAULT_COLSPEC
					},
					new RowSpec[] {
						FormFactory.UNRELATED_GAP_ROWSPEC,
						new RowSpec(RowSpec.FILL, Sizes.dluY(23), 0.0),
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						new RowSpec(Sizes.dluY(79)),
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						new RowSpec(Sizes.dluY(222))
					}));

				//---- label2 ----
				label2.setText(bundle.getString("FormA2_4.label2.text"));
				// Spans grid columns 2 to 6 (width 5) so the heading runs across all three content
				// columns of the tab, with a 5-pixel left inset.
				pnl_ppubContentPane.add(label2, new CellConstraints(2, 2, 5, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 5, 0, 0)));

				//======== panel5 ========
				{
					// The 5dlu left padding lines up the nested panels with the heading's 5-pixel
					// inset.
					panel5.setBorder(Borders.createEmptyBorder("0dlu, 5dlu, 0dlu, 0dlu"));
					panel5.setLayout(new FormLayout(
						new ColumnSpec[] {
							new ColumnSpec(Sizes.dluX(65)),
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							new ColumnSpec(Sizes.dluX(310))
						},
						new RowSpec[] {
							FormFactory.DEFAULT_ROWSPEC,
							FormFactory.LINE_GAP_ROWSPEC,
							FormFactory.DEFAULT_ROWSPEC
						}));

					//---- label22 ----
					label22.setText(bundle.getString("FormA2_4.label22.text"));
					label22.setFont(label22.getFont().deriveFont(label22.getFont().getStyle() | Font.BOLD));
					panel5.add(label22, cc.xywh(1, 1, 3, 1));

					//---- tf_apMs_legalName ----
					tf_apMs_legalName.setBackground(new Color(255, 255, 102));
					tf_apMs_legalName.setMaximumLenght(200);
					panel5.add(tf_apMs_legalName, cc.xywh(1, 3, 3, 1));
				}
				pnl_ppubContentPane.add(panel5, cc.xywh(2, 4, 5, 1));
				pnl_ppubContentPane.add(separator3, cc.xywh(2, 6, 5, 1));

				//======== panel3 ========
				{
					panel3.setBorder(Borders.createEmptyBorder("0dlu, 5dlu, 0dlu, 0dlu"));
					panel3.setLayout(new FormLayout(
						new ColumnSpec[] {
							FormFactory.DEFAULT_COLSPEC,
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							new ColumnSpec(Sizes.dluX(181)),
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							new ColumnSpec(Sizes.dluX(39)),
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							new ColumnSpec(Sizes.dluX(85))
						},
						new RowSpec[] {
							new RowSpec(Sizes.dluY(23)),
							FormFactory.LINE_GAP_ROWSPEC,
							FormFactory.DEFAULT_ROWSPEC,
							FormFactory.LINE_GAP_ROWSPEC,
							FormFactory.DEFAULT_ROWSPEC,
							FormFactory.LINE_GAP_ROWSPEC,
							FormFactory.DEFAULT_ROWSPEC,
							FormFactory.UNRELATED_GAP_ROWSPEC
						}));

					//---- label4 ----
					label4.setText(bundle.getString("FormA2_4.label4.text"));
					// Aligned to the top because the street-name text area next to it is 23dlu
					// tall and taller than one text line.
					panel3.add(label4, cc.xywh(1, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.TOP));

					//---- tf_apMs_le_streetName ----
					tf_apMs_le_streetName.setMaximumLenght(100);
					tf_apMs_le_streetName.setLineWrap(true);
					tf_apMs_le_streetName.setNl2br(true);
					scrollPane2.setViewportView(tf_apMs_le_streetName);
					// The street area sits in a scroll pane that fills the fixed 23dlu row
					// vertically, so long wrapped text scrolls instead of growing the layout.
					panel3.add(scrollPane2, cc.xywh(3, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.FILL));

					//---- label5 ----
					label5.setText(bundle.getString("FormA2_4.label5.text"));
					panel3.add(label5, cc.xywh(5, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.TOP));

					//---- tf_apMs_le_streetNumber ----
					tf_apMs_le_streetNumber.setMaximumLenght(20);
					panel3.add(tf_apMs_le_streetNumber, cc.xywh(7, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.TOP));

					//---- label6 ----
					label6.setText(bundle.getString("FormA2_4.label6.text"));
					panel3.add(label6, cc.xy(1, 3));

					//---- tf_apMs_le_town ----
					tf_apMs_le_town.setMaximumLenght(100);
					panel3.add(tf_apMs_le_town, cc.xy(3, 3));

					//---- label7 ----
					label7.setText(bundle.getString("FormA2_4.label7.text"));
					panel3.add(label7, cc.xy(1, 5));

					//---- tf_apMs_le_postalCode ----
					tf_apMs_le_postalCode.setMaximumLenght(100);
					panel3.add(tf_apMs_le_postalCode, cc.xy(3, 5));

					//---- label8 ----
					label8.setText(bundle.getString("FormA2_4.label8.text"));
					panel3.add(label8, cc.xy(1, 7));
					panel3.add(cb_apMs_le_country, cc.xy(3, 7));
				}
				pnl_ppubContentPane.add(panel3, cc.xywh(2, 8, 5, 1));
				pnl_ppubContentPane.add(separator2, cc.xywh(2, 10, 5, 1));

				//======== panel4 ========
				{
					panel4.setBorder(Borders.createEmptyBorder("0dlu, 5dlu, 0dlu, 0dlu"));
					panel4.setLayout(new FormLayout(
						new ColumnSpec[] {
							FormFactory.DEFAULT_COLSPEC,
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							new ColumnSpec(Sizes.dluX(129)),
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							FormFactory.DEFAULT_COLSPEC,
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							new ColumnSpec(Sizes.dluX(31)),
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							new ColumnSpec(Sizes.dluX(93))
						},
						new RowSpec[] {
							FormFactory.DEFAULT_ROWSPEC,
							FormFactory.LINE_GAP_ROWSPEC,
							FormFactory.DEFAULT_ROWSPEC,
							FormFactory.LINE_GAP_ROWSPEC,
							FormFactory.DEFAULT_ROWSPEC,
							FormFactory.LINE_GAP_ROWSPEC,
							FormFactory.DEFAULT_ROWSPEC,
							FormFactory.LINE_GAP_ROWSPEC,
							new RowSpec(Sizes.dluY(27)),
							FormFactory.LINE_GAP_ROWSPEC,
							FormFactory.DEFAULT_ROWSPEC,
							FormFactory.LINE_GAP_ROWSPEC,
							FormFactory.DEFAULT_ROWSPEC,
							FormFactory.LINE_GAP_ROWSPEC,
							FormFactory.DEFAULT_ROWSPEC,
							FormFactory.LINE_GAP_ROWSPEC,
							FormFactory.DEFAULT_ROWSPEC,
							FormFactory.LINE_GAP_ROWSPEC,
							FormFactory.DEFAULT_ROWSPEC,
							FormFactory.LINE_GAP_ROWSPEC,
							FormFactory.DEFAULT_ROWSPEC,
							FormFactory.LINE_GAP_ROWSPEC,
							FormFactory.DEFAULT_ROWSPEC
						}));

					//---- label10 ----
					label10.setText(bundle.getString("FormA2_4.label10.text"));
					panel4.add(label10, cc.xy(1, 1));
					panel4.add(tf_apMs_ar_familyName, cc.xy(3, 1));

					//---- label11 ----
					label11.setText(bundle.getString("FormA2_4.label11.text"));
					panel4.add(label11, cc.xy(5, 1));
					panel4.add(tf_apMs_ar_firstName, cc.xywh(7, 1, 3, 1));

					//---- label12 ----
					label12.setText(bundle.getString("FormA2_4.label12.text"));
					panel4.add(label12, cc.xy(1, 3));
					panel4.add(tf_apMs_ar_function, cc.xywh(3, 3, 7, 1));
					panel4.add(separator1, cc.xywh(1, 5, 9, 1));

					//---- label9 ----
					label9.setText(bundle.getString("FormA2_4.label9.text"));
					label9.setFont(label9.getFont().deriveFont(label9.getFont().getStyle() | Font.BOLD));
					panel4.add(label9, cc.xywh(1, 7, 5, 1));

					//---- rd_apMs_ar_differentFromLegalAdress ----
					rd_apMs_ar_differentFromLegalAdress.setText(bundle.getString("FormA2_4.rd_apMs_ar_differentFromLegalAdress.text"));
					// This listener drives the AR address fields. Only this button has one;
					// selecting radioButton2 still reaches it, because the group then deselects
					// this button.
					rd_apMs_ar_differentFromLegalAdress.addChangeListener(new ChangeListener() {
						@Override
						public void stateChanged(ChangeEvent e) {
							rd_apMs_ar_differentFromLegalAdressStateChanged(e);
						}
					});
					panel4.add(rd_apMs_ar_differentFromLegalAdress, cc.xy(7, 7));

					//---- radioButton2 ----
					radioButton2.setText(bundle.getString("FormA2_4.radioButton2.text"));
					// 'Same as legal entity' is the starting choice. That matches the AR address
					// fields below being created disabled, before any command object is loaded.
					radioButton2.setSelected(true);
					panel4.add(radioButton2, cc.xy(9, 7));

					//---- label13 ----
					label13.setText(bundle.getString("FormA2_4.label13.text"));
					panel4.add(label13, cc.xywh(1, 9, 1, 1, CellConstraints.DEFAULT, CellConstraints.TOP));

					//---- tf_apMs_ar_streetName ----
					tf_apMs_ar_streetName.setEnabled(false);
					tf_apMs_ar_streetName.setMaximumLenght(100);
					tf_apMs_ar_streetName.setLineWrap(true);
					tf_apMs_ar_streetName.setNl2br(true);
					scrollPane3.setViewportView(tf_apMs_ar_streetName);
					// The AR street area spans grid columns 3 to 5 and fills the 27dlu row, in the
					// same way as the legal-entity street area.
					panel4.add(scrollPane3, cc.xywh(3, 9, 3, 1, CellConstraints.DEFAULT, CellConstraints.FILL));

					//---- label14 ----
					label14.setText(bundle.getString("FormA2_4.label14.text"));
					panel4.add(label14, cc.xywh(7, 9, 1, 1, CellConstraints.DEFAULT, CellConstraints.TOP));

					//---- tf_apMs_ar_streetNumber ----
					tf_apMs_ar_streetNumber.setEnabled(false);
					tf_apMs_ar_streetNumber.setMaximumLenght(20);
					panel4.add(tf_apMs_ar_streetNumber, cc.xywh(9, 9, 1, 1, CellConstraints.DEFAULT, CellConstraints.TOP));

					//---- label15 ----
					label15.setText(bundle.getString("FormA2_4.label15.text"));
					panel4.add(label15, cc.xy(1, 11));

					//---- tf_apMs_ar_town ----
					tf_apMs_ar_town.setEnabled(false);
					tf_apMs_ar_town.setMaximumLenght(100);
					panel4.add(tf_apMs_ar_town, cc.xywh(3, 11, 3, 1));

					//---- label16 ----
					label16.setText(bundle.getString("FormA2_4.label16.text"));
					panel4.add(label16, cc.xy(1, 13));

					//---- tf_apMs_ar_postalCode ----
					tf_apMs_ar_postalCode.setEnabled(false);
					tf_apMs_ar_postalCode.setMaximumLenght(100);
					panel4.add(tf_apMs_ar_postalCode, cc.xy(3, 13));

					//---- label21 ----
					label21.setText(bundle.getString("FormA2_4.label21.text"));
					panel4.add(label21, cc.xy(1, 15));

					//---- cb_apMs_ar_country ----
					cb_apMs_ar_country.setEnabled(false);
					panel4.add(cb_apMs_ar_country, cc.xywh(3, 15, 3, 1));

					//---- label17 ----
					label17.setText(bundle.getString("FormA2_4.label17.text"));
					panel4.add(label17, cc.xy(1, 17));

					//---- tf_apMs_ar_phone ----
					tf_apMs_ar_phone.setMaximumLenght(100);
					panel4.add(tf_apMs_ar_phone, cc.xy(3, 17));

					//---- label18 ----
					label18.setText(bundle.getString("FormA2_4.label18.text"));
					panel4.add(label18, cc.xy(1, 19));

					//---- tf_apMs_ar_fax ----
					tf_apMs_ar_fax.setMaximumLenght(100);
					panel4.add(tf_apMs_ar_fax, cc.xy(3, 19));

					//---- label19 ----
					label19.setText(bundle.getString("FormA2_4.label19.text"));
					panel4.add(label19, cc.xy(1, 21));

					//---- tf_apMs_ar_email ----
					tf_apMs_ar_email.setMaximumLenght(100);
					panel4.add(tf_apMs_ar_email, cc.xywh(3, 21, 5, 1));

					//---- label20 ----
					label20.setText(bundle.getString("FormA2_4.label20.text"));
					panel4.add(label20, cc.xy(1, 23));
					panel4.add(dtp_apMs_ar_date, cc.xy(3, 23));
				}
				// Top-aligned so the AR block stays at the top of the tall 222dlu row instead of
				// being centred in it.
				pnl_ppubContentPane.add(panel4, cc.xywh(2, 12, 5, 1, CellConstraints.DEFAULT, CellConstraints.TOP));
			}
			// Added first, so this panel is tab index 0, which PANE_APPROUVAL_MS refers to.
			tPane_applicantImplementation.addTab("APPROVAL MEMBER STATE", pnl_ppub);

			//======== pnl_ms ========
			{
				pnl_ms.setTitle(bundle.getString("FormA2_4.pnl_ms.title"));
				Container pnl_msContentPane = pnl_ms.getContentPane();
				pnl_msContentPane.setLayout(new FormLayout(
					new ColumnSpec[] {
						FormFactory.UNRELATED_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(381)),
						FormFactory.UNRELATED_GAP_COLSPEC,
						FormFactory.DEFAULT_COLSPEC
					},
					new RowSpec[] {
						FormFactory.UNRELATED_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						new RowSpec(Sizes.dluY(173)),
						FormFactory.UNRELATED_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.UNRELATED_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						new RowSpec(Sizes.dluY(31)),
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC
					}));

				//---- label1 ----
				label1.setText(bundle.getString("FormA2_4.label1.text"));
				pnl_msContentPane.add(label1, new CellConstraints(2, 2, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 5, 0, 0)));

				//======== scrollPane1 ========
				{
					scrollPane1.setViewportView(tbl_implPPUB_ImplPPUBList);
				}
				// The table's scroll pane sits in the fixed 173dlu row, so longer lists scroll
				// inside it.
				pnl_msContentPane.add(scrollPane1, cc.xy(2, 4));

				//======== panel1 ========
				{
					panel1.setLayout(new FormLayout(
						new ColumnSpec[] {
							FormFactory.DEFAULT_COLSPEC,
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							FormFactory.DEFAULT_COLSPEC,
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							FormFactory.DEFAULT_COLSPEC
						},
						RowSpec.decodeSpecs("fill:18dlu")));

					//---- bt_implPPUB_addImplementedPPUB ----
					bt_implPPUB_addImplementedPPUB.setText(bundle.getString("FormA2_4.bt_implPPUB_addImplementedPPUB.text"));
					bt_implPPUB_addImplementedPPUB.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent e) {
							bt_implPPUB_addImplementedPPUBActionPerformed(e);
						}
					});
					panel1.add(bt_implPPUB_addImplementedPPUB, cc.xy(1, 1));

					//---- bt_implPPUB_editImplementedPPUB ----
					bt_implPPUB_editImplementedPPUB.setText(bundle.getString("FormA2_4.bt_implPPUB_editImplementedPPUB.text"));
					bt_implPPUB_editImplementedPPUB.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent e) {
							bt_implPPUB_editImplementedPPUBActionPerformed(e);
						}
					});
					panel1.add(bt_implPPUB_editImplementedPPUB, cc.xy(3, 1));

					//---- bt_implPPUB_removeImplementedPPUB ----
					bt_implPPUB_removeImplementedPPUB.setText(bundle.getString("FormA2_4.bt_implPPUB_removeImplementedPPUB.text"));
					bt_implPPUB_removeImplementedPPUB.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent e) {
							bt_implPPUB_removeImplementedPPUBActionPerformed(e);
						}
					});
					panel1.add(bt_implPPUB_removeImplementedPPUB, cc.xy(5, 1));
				}
				pnl_msContentPane.add(panel1, cc.xy(2, 6));

				//======== panel6 ========
				{
					// This panel holds no components here; it sits in the fixed 31dlu row of the
					// tab below the buttons.
					panel6.setLayout(new FormLayout(
						new ColumnSpec[] {
							FormFactory.DEFAULT_COLSPEC,
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							new ColumnSpec(Sizes.dluX(364))
						},
						RowSpec.decodeSpecs("default, default, default")));
				}
				pnl_msContentPane.add(panel6, cc.xy(2, 9));
			}
			// Added second, so this panel is tab index 1, which PANE_IMPLEMENTED_PPUB refers to.
			tPane_applicantImplementation.addTab("PUBLIC OR PRIVATE UNDERTAKING OR BODY IMPLEMENTATION", pnl_ms);
		}
		add(tPane_applicantImplementation, cc.xy(3, 5));

		//---- buttonGroup1 ----
		ButtonGroup buttonGroup1 = new ButtonGroup();
		buttonGroup1.add(rd_apMs_ar_differentFromLegalAdress);
		buttonGroup1.add(radioButton2);
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	private FormHeader formHeader1;
	private JLabel lbl_statusNotApplicable;
	private JTabbedPane tPane_applicantImplementation;
	private SimpleInternalFrame pnl_ppub;
	private JLabel label2;
	private JPanel panel5;
	private JLabel label22;
	private JSTextField tf_apMs_legalName;
	private JComponent separator3;
	private JPanel panel3;
	private JLabel label4;
	private JScrollPane scrollPane2;
	private JSTextArea tf_apMs_le_streetName;
	private JLabel label5;
	private JSTextField tf_apMs_le_streetNumber;
	private JLabel label6;
	private JSTextField tf_apMs_le_town;
	private JLabel label7;
	private JSTextField tf_apMs_le_postalCode;
	private JLabel label8;
	private JComboBox cb_apMs_le_country;
	private JComponent separator2;
	private JPanel panel4;
	private JLabel label10;
	private JSTextField tf_apMs_ar_familyName;
	private JLabel label11;
	private JSTextField tf_apMs_ar_firstName;
	private JLabel label12;
	private JSTextField tf_apMs_ar_function;
	private JSeparator separator1;
	private JLabel label9;
	private JRadioButton rd_apMs_ar_differentFromLegalAdress;
	private JRadioButton radioButton2;
	private JLabel label13;
	private JScrollPane scrollPane3;
	private JSTextArea tf_apMs_ar_streetName;
	private JLabel label14;
	private JSTextField tf_apMs_ar_streetNumber;
	private JLabel label15;
	private JSTextField tf_apMs_ar_town;
	private JLabel label16;
	private JSTextField tf_apMs_ar_postalCode;
	private JLabel label21;
	private JComboBox cb_apMs_ar_country;
	private JLabel label17;
	private JSTextField tf_apMs_ar_phone;
	private JLabel label18;
	private JSTextField tf_apMs_ar_fax;
	private JLabel label19;
	private JSTextField tf_apMs_ar_email;
	private JLabel label20;
	private JXDatePicker dtp_apMs_ar_date;
	private SimpleInternalFrame pnl_ms;
	private JLabel label1;
	private JScrollPane scrollPane1;
	private JXTable tbl_implPPUB_ImplPPUBList;
	private JPanel panel1;
	private JButton bt_implPPUB_addImplementedPPUB;
	private JButton bt_implPPUB_editImplementedPPUB;
	private JButton bt_implPPUB_removeImplementedPPUB;
	private JPanel panel6;
	// JFormDesigner - End of variables declaration  //GEN-END:variables
}
