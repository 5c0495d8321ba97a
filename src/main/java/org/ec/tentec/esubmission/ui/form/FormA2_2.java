/*
 * A Swing form panel that shows and edits two people of an ApplicantDTO: the contact person and
 * the signature person, each with name, function, address, phone, fax and email, plus a signature
 * date for the second. modelToView copies the DTO into the widgets and viewToModel writes the
 * widgets back into the same DTO objects. Each person has a pair of radio buttons that decides
 * whether their address comes from the legal entity. When it does, the handlers copy the legal
 * entity address into the fields and disable them. Validation is delegated to FormA2_2Validator.
 */
package org.ec.tentec.esubmission.ui.form;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;
import com.jgoodies.uif_lite.panel.SimpleInternalFrame;
import com.jgoodies.validation.Validator;

import java.awt.Container;
import java.awt.Font;
import java.awt.Insets;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.ec.tentec.esubmission.dto.AddressDTO;
import org.ec.tentec.esubmission.dto.ApplicantDTO;
import org.ec.tentec.esubmission.dto.ContactPersonDTO;
import org.ec.tentec.esubmission.dto.SignaturePersonDTO;
import org.ec.tentec.esubmission.ui.component.FormHeader;
import org.ec.tentec.esubmission.ui.component.JSTextArea;
import org.ec.tentec.esubmission.ui.component.JSTextField;
import org.ec.tentec.esubmission.ui.form.core.AbstractFormPanel;
import org.ec.tentec.esubmission.ui.form.core.FormValidationComponent;
import org.ec.tentec.esubmission.ui.form.model.combo.CountryComboModel;
import org.ec.tentec.esubmission.ui.form.validator.FormA2_2Validator;
import org.ec.tentec.esubmission.util.Pair;
import org.jdesktop.swingx.JXDatePicker;

public class FormA2_2 extends AbstractFormPanel<ApplicantDTO> {
	/**
	 * The order matters: customizeComponents calls setModel on the two country combo boxes, which
	 * only exist after initComponents has created them. The country models must be installed
	 * before modelToView runs, because it casts each combo model to CountryComboModel to look up
	 * the selected index.
	 */
	public FormA2_2() {
		initComponents();
		customizeComponents();
		registerValidatorMessageKeys();
	}

	/* (非 Javadoc)
	 * @see org.ec.tentec.esubmission.ui.form.core.AbstractFormPanel#loadFormComponents()
	 */
	@Override
	protected Vector<FormValidationComponent> loadFormComponents() {
		// Returns a new empty vector on each call, so this form hands no widgets to the superclass
		// through this hook.
		Vector<FormValidationComponent> comps = new Vector<FormValidationComponent>();
		return comps;
	}
	@Override
	protected Validator loadValidator() {
		// A fresh FormA2_2Validator is created on every call; no validator instance is cached in
		// this panel.
		return new FormA2_2Validator();
	}
	/**
	 * Needs obj, its contact person, its signature person and both of their address or flag values
	 * to be non-null. The legal entity is only read when a person's button ends up unselected. A
	 * person's own address may be null in that case too, because it is replaced before it is
	 * dereferenced. Calling setSelected on the radio buttons fires their change listeners when the
	 * state actually changes, so the StateChanged handlers below also run during loading.
	 */
	@Override
	protected void modelToView(ApplicantDTO obj) {
		ContactPersonDTO contactPerson = obj.getContactPerson();
		this.tf_pic_familyName.setText(contactPerson.getFamilyName());
		this.tf_pic_firstName.setText(contactPerson.getFirstName());
		this.tf_pic_function.setText(contactPerson.getFunction());
		// legal address identical checker
		this.rd_pic_differentFromLeAddr
				.setSelected(contactPerson.isAddressDifferentFromLegalEntity());
		AddressDTO picAddress = contactPerson.getAddress();
		// The branch tests the button's state after it has been set, not the DTO flag directly.
		// When the button is unselected, the fields show the legal entity address instead of the
		// person's stored one. A later viewToModel then writes those displayed values into the
		// person's own address.
		if (!this.rd_pic_differentFromLeAddr.isSelected()) {
			picAddress = obj.getLegalEntity().getAddress();
		}
		this.tf_pic_streetName.setText(picAddress.getStreetName());
		this.tf_pic_streetNumber.setText(picAddress.getStreetNumber());
		this.tf_pic_town.setText(picAddress.getTown());
		this.tf_pic_postalCode.setText(picAddress.getPostalCode());
		// The country is found by building a Pair from the stored code and an empty second value,
		// so the match depends on how Pair defines equality. If nothing matches, indexOf gives -1,
		// and setSelectedIndex(-1) leaves the combo with no selection. viewToModel then keeps the
		// DTO's existing country code.
		int index = ((CountryComboModel) this.cb_pic_country.getModel())
				.getObjectList().indexOf(
						new Pair<String>(picAddress.getCountryCode(),
								""));
		this.cb_pic_country.setSelectedIndex(index);
		this.tf_pic_phone.setText(contactPerson.getPhone());
		this.tf_pic_fax.setText(contactPerson.getFax());
		this.tf_pic_email.setText(contactPerson.getEmail());

		// signature person
		SignaturePersonDTO signaturePerson = obj.getSignaturePerson();
		this.tf_ar_familyName.setText(signaturePerson.getFamilyName());
		this.tf_ar_firstName.setText(signaturePerson.getFirstName());
		this.tf_ar_function.setText(signaturePerson.getFunction());

		// legal address identical checker
		this.rd_ar_differentFromLeAddr
				.setSelected(signaturePerson.isAddressDifferentFromLegalEntity());
		// This follows the same pattern as the contact person above: the legal entity address
		// replaces the signature person's own address only when rd_ar_differentFromLeAddr is
		// unselected.
		AddressDTO arAddress = signaturePerson.getAddress();
		if (!this.rd_ar_differentFromLeAddr.isSelected()) {
			arAddress = obj.getLegalEntity().getAddress();
		}
		this.tf_ar_streetName.setText(arAddress.getStreetName());
		this.tf_ar_streetNumber.setText(arAddress.getStreetNumber());
		this.tf_ar_town.setText(arAddress.getTown());
		this.tf_ar_postalCode.setText(arAddress.getPostalCode());
		// The lookup works the same way as for the contact person. An unknown or null code yields
		// -1 and clears the selection.
		int index2 = ((CountryComboModel) this.cb_ar_country.getModel())
				.getObjectList().indexOf(
						new Pair<String>(arAddress.getCountryCode(),
								""));
		this.cb_ar_country.setSelectedIndex(index2);

		this.tf_ar_phone.setText(signaturePerson.getPhone());
		this.tf_ar_fax.setText(signaturePerson.getFax());
		this.tf_ar_email.setText(signaturePerson.getEmail());

		// signature date
		this.dtp_ar_signatureDate.setDate(signaturePerson.getSignatureDate());
	}
	/**
	 * Mutates the DTOs reachable from obj in place and returns that same obj, not a copy. Both
	 * persons' address objects must already exist, because they are written to directly. Address
	 * fields are always written into the person's own address, even when the address is not marked
	 * as different. In that case the person's address receives the legal entity values that
	 * modelToView or the handler put on screen.
	 */
	@Override
	protected ApplicantDTO viewToModel(ApplicantDTO obj) {
		ContactPersonDTO contactPerson = obj.getContactPerson();
		contactPerson.setFamilyName(this.tf_pic_familyName.getText());
		contactPerson.setFirstName(this.tf_pic_firstName.getText());
		contactPerson.setFunction(this.tf_pic_function.getText());
		// legal address identical checker
		contactPerson
				.setAddressDifferentFromLegalEntity(this.rd_pic_differentFromLeAddr
						.isSelected());
		AddressDTO picAddress = contactPerson.getAddress();

		picAddress.setStreetName(this.tf_pic_streetName.getText());
		picAddress.setStreetNumber(this.tf_pic_streetNumber.getText());
		picAddress.setTown(this.tf_pic_town.getText());
		picAddress.setPostalCode(this.tf_pic_postalCode.getText());
		// With no country selected, getSelectedItem returns null and getKey throws
		// NullPointerException. The catch swallows it, so the address keeps whatever country code
		// it already had. For example, a code with no match in the list stays unchanged through a
		// load and save.
		try {
			picAddress
					.setCountryCode((((Pair<String>) this.cb_pic_country
							.getSelectedItem()).getKey()));
		} catch (NullPointerException npe) {
			// default value
		}

		contactPerson.setPhone(this.tf_pic_phone.getText());
		contactPerson.setFax(this.tf_pic_fax.getText());
		contactPerson.setEmail(this.tf_pic_email.getText());

		// signature person
		SignaturePersonDTO signaturePerson = obj.getSignaturePerson();

		signaturePerson.setFamilyName(this.tf_ar_familyName.getText());
		signaturePerson.setFirstName(this.tf_ar_firstName.getText());
		signaturePerson.setFunction(this.tf_ar_function.getText());
		// The flag is taken from the button alone; the other button in its group is never read.
		signaturePerson
				.setAddressDifferentFromLegalEntity(this.rd_ar_differentFromLeAddr
						.isSelected());
		AddressDTO arAddress = signaturePerson.getAddress();

		arAddress.setStreetName(this.tf_ar_streetName.getText());
		arAddress.setStreetNumber(this.tf_ar_streetNumber.getText());
		arAddress.setTown(this.tf_ar_town.getText());
		arAddress.setPostalCode(this.tf_ar_postalCode.getText());
		// This is the same no-selection case as for the contact person: an empty combo leaves the
		// signature person's country code untouched.
		try {
			arAddress
					.setCountryCode(((Pair<String>) this.cb_ar_country
							.getSelectedItem()).getKey());
		} catch (NullPointerException npe) {
			// default value
		}
		signaturePerson.setPhone(this.tf_ar_phone.getText());
		signaturePerson.setFax(this.tf_ar_fax.getText());
		signaturePerson.setEmail(this.tf_ar_email.getText());

		// Stores whatever the date picker returns, including no date if the picker is empty.
		signaturePerson.setSignatureDate(dtp_ar_signatureDate.getDate());

		return obj;
	}
	@Override
	protected void customizeComponents() {
		// Each combo gets its own model instance. A Swing ComboBoxModel holds the selected item,
		// so sharing one model would make the two country selections move together.
		this.cb_pic_country.setModel(new CountryComboModel());
		this.cb_ar_country.setModel(new CountryComboModel());
	}

	/**
	 * Runs for every change event of the button, not just selection changes, because a button's
	 * ChangeListener also reports rollover, press and arm changes. Repeating it is harmless, since
	 * each branch only copies the same values and sets the same enabled state. When the button is
	 * unselected, getCommandObject() must return an applicant with a legal entity address. The
	 * fields are refreshed from it and locked. When the button is selected, the fields are only
	 * unlocked and keep their current text, so the user starts from the legal entity values.
	 */
	private void rd_pic_differentFromLeAddrStateChanged(ChangeEvent e) {
		if (!this.rd_pic_differentFromLeAddr.isSelected()) {
			ApplicantDTO applicant = this.getCommandObject();
			AddressDTO picAddress = applicant.getLegalEntity().getAddress();
			this.tf_pic_streetName.setText(picAddress.getStreetName());
			this.tf_pic_streetNumber.setText(picAddress.getStreetNumber());
			this.tf_pic_town.setText(picAddress.getTown());
			this.tf_pic_postalCode.setText(picAddress.getPostalCode());
			// Uses the same Pair lookup as modelToView. An unknown legal entity country code
			// clears the combo selection.
			int index = ((CountryComboModel) this.cb_pic_country.getModel())
					.getObjectList().indexOf(
							new Pair<String>(picAddress
									.getCountryCode(), ""));
			this.cb_pic_country.setSelectedIndex(index);
			// lock
			this.setPicAddressFieldsEnabled(false);

		} else {
			// unlock
			this.setPicAddressFieldsEnabled(true);
		}
	}

	/**
	 * Covers only the address widgets, the street area and the country combo included. Phone, fax,
	 * email and the name fields stay editable whatever the radio choice is.
	 */
	private void setPicAddressFieldsEnabled(boolean b) {
		this.tf_pic_streetName.setEnabled(b);
		this.tf_pic_streetNumber.setEnabled(b);
		this.tf_pic_town.setEnabled(b);
		this.tf_pic_postalCode.setEnabled(b);
		this.cb_pic_country.setEnabled(b);
	}

	/**
	 * This is the signature person's counterpart of setPicAddressFieldsEnabled, with the same set
	 * of widgets.
	 */
	private void setArAddressFieldsEnabled(boolean b) {
		this.tf_ar_streetName.setEnabled(b);
		this.tf_ar_streetNumber.setEnabled(b);
		this.tf_ar_town.setEnabled(b);
		this.tf_ar_postalCode.setEnabled(b);
		this.cb_ar_country.setEnabled(b);
	}
	/**
	 * This mirrors the contact person handler. Unselecting copies the legal entity address from
	 * the command object and locks the fields. Selecting only unlocks them.
	 */
	private void rd_ar_differentFromLeAddrStateChanged(ChangeEvent e) {
		if (!this.rd_ar_differentFromLeAddr.isSelected()) {
			ApplicantDTO applicant = this.getCommandObject();
			AddressDTO arAddress = applicant.getLegalEntity().getAddress();
			this.tf_ar_streetName.setText(arAddress.getStreetName());
			this.tf_ar_streetNumber.setText(arAddress.getStreetNumber());
			this.tf_ar_town.setText(arAddress.getTown());
			this.tf_ar_postalCode.setText(arAddress.getPostalCode());
			int index = ((CountryComboModel) this.cb_ar_country.getModel())
					.getObjectList().indexOf(
							new Pair<String>(arAddress
									.getCountryCode(), ""));
			this.cb_ar_country.setSelectedIndex(index);
			// lock
			this.setArAddressFieldsEnabled(false);
		} else {
			// unlock
			this.setArAddressFieldsEnabled(true);
		}
	}

	/**
	 * Builds every widget, places it on a JGoodies FormLayout grid and wires the listeners and
	 * button groups. All visible texts come from the resource bundle. ResourceBundle.getString
	 * throws MissingResourceException if a key is absent, so each key used here must exist in that
	 * bundle.
	 */
	private void initComponents() {
		ResourceBundle bundle = ResourceBundle
				.getBundle("org.ec.tentec.esubmission.uistring");

		formHeader1 = new FormHeader();
		simpleInternalFrame1 = new SimpleInternalFrame();
		label2 = new JLabel();
		pic_familyName = new JLabel();
		tf_pic_familyName = new JSTextField();
		pic_firstName = new JLabel();
		tf_pic_firstName = new JSTextField();
		pic_function = new JLabel();
		tf_pic_function = new JSTextField();
		label6 = new JLabel();
		rd_pic_differentFromLeAddr = new JRadioButton();
		radioButton2 = new JRadioButton();
		pic_streetName = new JLabel();
		scrollPane1 = new JScrollPane();
		tf_pic_streetName = new JSTextArea();
		pic_streetNumber = new JLabel();
		tf_pic_streetNumber = new JSTextField();
		pic_town = new JLabel();
		tf_pic_town = new JSTextField();
		pic_postalCode = new JLabel();
		tf_pic_postalCode = new JSTextField();
		pic_country = new JLabel();
		cb_pic_country = new JComboBox();
		pic_phone = new JLabel();
		tf_pic_phone = new JSTextField();
		pic_fax = new JLabel();
		tf_pic_fax = new JSTextField();
		pic_email = new JLabel();
		tf_pic_email = new JSTextField();
		simpleInternalFrame2 = new SimpleInternalFrame();
		ar_familyName = new JLabel();
		tf_ar_familyName = new JSTextField();
		ar_firstName = new JLabel();
		tf_ar_firstName = new JSTextField();
		ar_function = new JLabel();
		tf_ar_function = new JSTextField();
		label17 = new JLabel();
		rd_ar_differentFromLeAddr = new JRadioButton();
		radioButton4 = new JRadioButton();
		ar_streetName = new JLabel();
		scrollPane2 = new JScrollPane();
		tf_ar_streetName = new JSTextArea();
		ar_streetNumber = new JLabel();
		tf_ar_streetNumber = new JSTextField();
		ar_town = new JLabel();
		tf_ar_town = new JSTextField();
		ar_postalCode = new JLabel();
		tf_ar_postalCode = new JSTextField();
		ar_country = new JLabel();
		cb_ar_country = new JComboBox();
		ar_phone = new JLabel();
		tf_ar_phone = new JSTextField();
		ar_fax = new JLabel();
		tf_ar_fax = new JSTextField();
		ar_email = new JLabel();
		tf_ar_email = new JSTextField();
		ar_signature = new JLabel();
		dtp_ar_signatureDate = new JXDatePicker();

		// ======== this ========
		CellConstraints cc = new CellConstraints();
		// The outer grid places everything in column 3, with columns 2 and 4 as gaps. Row 1 holds
		// the header, row 3 the first frame at a fixed 255 dlu height, and row 5 the second frame
		// at 250 dlu. Rows 2 and 4 are line gaps.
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
				new RowSpec(RowSpec.FILL, Sizes.dluY(255), 0),
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(Sizes.dluY(250))
			}));

		// ---- formHeader1 ----
		formHeader1.setFormName("A2.2");
		add(formHeader1, cc.xy(3, 1));

		// ======== simpleInternalFrame1 ========
		simpleInternalFrame1.setTitle(bundle
				.getString("FormA2_2.simpleInternalFrame1.title"));
		Container simpleInternalFrame1ContentPane = simpleInternalFrame1
				.getContentPane();
		// In this inner grid, odd columns are gaps. Column 2 holds labels, column 4 the main
		// fields, columns 6 and 8 two narrow 29 dlu cells used by the radio buttons and the first
		// name label, and column 10 the first name field. Even rows carry content. Row 2 is a
		// fixed 19 dlu heading row, and row 10 is 23 dlu tall for the street text area.
		simpleInternalFrame1ContentPane.setLayout(new FormLayout(
			new ColumnSpec[] {
				FormFactory.UNRELATED_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(109)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(101)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(29)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(29)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(89)),
				FormFactory.DEFAULT_COLSPEC
			},
			new RowSpec[] {
				FormFactory.PARAGRAPH_GAP_ROWSPEC,
				new RowSpec(RowSpec.TOP, Sizes.dluY(19), 0),
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(Sizes.dluY(23)),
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

		// ---- label2 ----
		label2.setText(bundle.getString("FormA2_2.label2.text"));
		label2.setFont(label2.getFont().deriveFont(Font.BOLD | Font.ITALIC));
		// The heading spans nine columns, from 2 to 10, so it runs across the whole width of the
		// frame.
		simpleInternalFrame1ContentPane.add(label2, cc.xywh(2, 2, 9, 1));

		// ---- pic_familyName ----
		pic_familyName.setText(bundle.getString("FormA2_2.pic_familyName.text"));
		simpleInternalFrame1ContentPane.add(pic_familyName, cc.xy(2, 4));

		// ---- tf_pic_familyName ----
		tf_pic_familyName.setMaximumLenght(100);
		simpleInternalFrame1ContentPane.add(tf_pic_familyName, cc.xy(4, 4));

		// ---- pic_firstName ----
		pic_firstName.setText(bundle.getString("FormA2_2.pic_firstName.text"));
		// The first name label spans columns 6 to 8, across both narrow cells and the gap between
		// them. A 3 pixel left inset separates it from the family name field.
		simpleInternalFrame1ContentPane.add(pic_firstName, new CellConstraints(
				6, 4, 3, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT,
				new Insets(0, 3, 0, 0)));

		// ---- tf_pic_firstName ----
		tf_pic_firstName.setMaximumLenght(100);
		simpleInternalFrame1ContentPane.add(tf_pic_firstName, cc.xy(10, 4));

		// ---- pic_function ----
		pic_function.setText(bundle.getString("FormA2_2.pic_function.text"));
		simpleInternalFrame1ContentPane.add(pic_function, cc.xy(2, 6));

		// ---- tf_pic_function ----
		tf_pic_function.setMaximumLenght(100);
		simpleInternalFrame1ContentPane.add(tf_pic_function, cc.xy(4, 6));

		// ---- label6 ----
		label6.setText(bundle.getString("FormA2_2.label6.text"));
		label6.setFont(label6.getFont().deriveFont(
				label6.getFont().getStyle() | Font.BOLD));
		simpleInternalFrame1ContentPane.add(label6, cc.xywh(2, 8, 3, 1));

		// ---- rd_pic_differentFromLeAddr ----
		rd_pic_differentFromLeAddr.setText(bundle
				.getString("FormA2_2.rd_pic_differentFromLeAddr.text"));
		// The anonymous listener only forwards to the private handler, so the address lock logic
		// lives in one method shared by user clicks and by modelToView.
		rd_pic_differentFromLeAddr.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				rd_pic_differentFromLeAddrStateChanged(e);
			}
		});
		simpleInternalFrame1ContentPane.add(rd_pic_differentFromLeAddr, cc.xy(
				6, 8));

		// ---- radioButton2 ----
		radioButton2.setText(bundle.getString("FormA2_2.radioButton2.text"));
		// radioButton2 starts selected and rd_pic_differentFromLeAddr does not. This matches the
		// disabled address fields below, which are the locked state the handler sets when
		// rd_pic_differentFromLeAddr is unselected.
		radioButton2.setSelected(true);
		simpleInternalFrame1ContentPane.add(radioButton2, cc.xy(8, 8));

		// ---- pic_streetName ----
		pic_streetName.setText(bundle.getString("FormA2_2.pic_streetName.text"));
		simpleInternalFrame1ContentPane.add(pic_streetName, cc.xywh(2, 10, 1,
				1, CellConstraints.DEFAULT, CellConstraints.TOP));

		// ---- tf_pic_streetName ----
		tf_pic_streetName.setEnabled(false);
		tf_pic_streetName.setMaximumLenght(100);
		tf_pic_streetName.setLineWrap(true);
		tf_pic_streetName.setNl2br(true);
		scrollPane1.setViewportView(tf_pic_streetName);
		// The street area sits in a scroll pane that spans columns 4 to 8 and fills the 23 dlu row
		// vertically, so wrapped lines can scroll inside the fixed height.
		simpleInternalFrame1ContentPane.add(scrollPane1, cc.xywh(4, 10, 5, 1,
				CellConstraints.DEFAULT, CellConstraints.FILL));

		// ---- pic_streetNumber ----
		pic_streetNumber.setText(bundle
				.getString("FormA2_2.pic_streetNumber.text"));
		simpleInternalFrame1ContentPane.add(pic_streetNumber, cc.xy(2, 12));

		// ---- tf_pic_streetNumber ----
		tf_pic_streetNumber.setEnabled(false);
		// The street number gets 25 as its maximum length value, while the other text fields in
		// this form get 100.
		tf_pic_streetNumber.setMaximumLenght(25);
		simpleInternalFrame1ContentPane.add(tf_pic_streetNumber, cc.xy(4, 12));

		// ---- pic_town ----
		pic_town.setText(bundle.getString("FormA2_2.pic_town.text"));
		simpleInternalFrame1ContentPane.add(pic_town, cc.xy(2, 14));

		// ---- tf_pic_town ----
		tf_pic_town.setEnabled(false);
		tf_pic_town.setMaximumLenght(100);
		simpleInternalFrame1ContentPane.add(tf_pic_town, cc.xy(4, 14));

		// ---- pic_postalCode ----
		pic_postalCode.setText(bundle.getString("FormA2_2.pic_postalCode.text"));
		simpleInternalFrame1ContentPane.add(pic_postalCode, cc.xy(2, 16));

		// ---- tf_pic_postalCode ----
		tf_pic_postalCode.setEnabled(false);
		tf_pic_postalCode.setMaximumLenght(100);
		simpleInternalFrame1ContentPane.add(tf_pic_postalCode, cc.xy(4, 16));

		// ---- pic_country ----
		pic_country.setText(bundle.getString("FormA2_2.pic_country.text"));
		simpleInternalFrame1ContentPane.add(pic_country, cc.xy(2, 18));

		// ---- cb_pic_country ----
		cb_pic_country.setEnabled(false);
		simpleInternalFrame1ContentPane.add(cb_pic_country, cc.xy(4, 18));

		// ---- pic_phone ----
		pic_phone.setText(bundle.getString("FormA2_2.pic_phone.text"));
		simpleInternalFrame1ContentPane.add(pic_phone, cc.xy(2, 20));

		// ---- tf_pic_phone ----
		tf_pic_phone.setMaximumLenght(100);
		simpleInternalFrame1ContentPane.add(tf_pic_phone, cc.xy(4, 20));

		// ---- pic_fax ----
		pic_fax.setText(bundle.getString("FormA2_2.pic_fax.text"));
		simpleInternalFrame1ContentPane.add(pic_fax, cc.xy(2, 22));

		// ---- tf_pic_fax ----
		tf_pic_fax.setMaximumLenght(100);
		simpleInternalFrame1ContentPane.add(tf_pic_fax, cc.xy(4, 22));

		// ---- pic_email ----
		pic_email.setText(bundle.getString("FormA2_2.pic_email.text"));
		simpleInternalFrame1ContentPane.add(pic_email, cc.xy(2, 24));

		// ---- tf_pic_email ----
		tf_pic_email.setMaximumLenght(100);
		simpleInternalFrame1ContentPane.add(tf_pic_email, cc.xywh(4, 24, 5, 1));
		// The first frame goes into outer row 3 and fills that fixed-height row vertically.
		add(simpleInternalFrame1, cc.xywh(3, 3, 1, 1,
				CellConstraints.DEFAULT, CellConstraints.FILL));

		// ======== simpleInternalFrame2 ========
		simpleInternalFrame2.setTitle(bundle
				.getString("FormA2_2.simpleInternalFrame2.title"));
		Container simpleInternalFrame2ContentPane = simpleInternalFrame2
				.getContentPane();
		// The columns match the first frame so both frames align. The rows lack the 19 dlu heading
		// row, so every element sits two rows higher: the family name is in row 2 and the street
		// area in the 23 dlu row 8.
		simpleInternalFrame2ContentPane.setLayout(new FormLayout(
			new ColumnSpec[] {
				FormFactory.UNRELATED_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(109)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(101)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(29)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(29)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(89)),
				FormFactory.DEFAULT_COLSPEC
			},
			new RowSpec[] {
				FormFactory.PARAGRAPH_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(Sizes.dluY(23)),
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
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC
			}));

		// ---- ar_familyName ----
		ar_familyName.setText(bundle.getString("FormA2_2.ar_familyName.text"));
		simpleInternalFrame2ContentPane.add(ar_familyName, cc.xy(2, 2));

		// ---- tf_ar_familyName ----
		tf_ar_familyName.setMaximumLenght(100);
		simpleInternalFrame2ContentPane.add(tf_ar_familyName, cc.xy(4, 2));

		// ---- ar_firstName ----
		ar_firstName.setText(bundle.getString("FormA2_2.ar_firstName.text"));
		simpleInternalFrame2ContentPane.add(ar_firstName, new CellConstraints(
				6, 2, 3, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT,
				new Insets(0, 3, 0, 0)));

		// ---- tf_ar_firstName ----
		tf_ar_firstName.setMaximumLenght(100);
		simpleInternalFrame2ContentPane.add(tf_ar_firstName, cc.xy(10, 2));

		// ---- ar_function ----
		ar_function.setText(bundle.getString("FormA2_2.ar_function.text"));
		simpleInternalFrame2ContentPane.add(ar_function, cc.xy(2, 4));

		// ---- tf_ar_function ----
		tf_ar_function.setMaximumLenght(100);
		simpleInternalFrame2ContentPane.add(tf_ar_function, cc.xy(4, 4));

		// ---- label17 ----
		label17.setText(bundle.getString("FormA2_2.label17.text"));
		label17.setFont(label17.getFont().deriveFont(
				label17.getFont().getStyle() | Font.BOLD));
		simpleInternalFrame2ContentPane.add(label17, cc.xywh(2, 6, 3, 1));

		// ---- rd_ar_differentFromLeAddr ----
		rd_ar_differentFromLeAddr.setText(bundle
				.getString("FormA2_2.rd_ar_differentFromLeAddr.text"));
		// As with the contact person, this listener routes all change events of the button to the
		// signature person handler.
		rd_ar_differentFromLeAddr.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				rd_ar_differentFromLeAddrStateChanged(e);
			}
		});
		simpleInternalFrame2ContentPane.add(rd_ar_differentFromLeAddr, cc.xy(
				6, 6));

		// ---- radioButton4 ----
		radioButton4.setText(bundle.getString("FormA2_2.radioButton4.text"));
		// As in the first frame, the other button starts selected, which agrees with the disabled
		// address widgets that follow.
		radioButton4.setSelected(true);
		simpleInternalFrame2ContentPane.add(radioButton4, cc.xy(8, 6));

		// ---- ar_streetName ----
		ar_streetName.setText(bundle.getString("FormA2_2.ar_streetName.text"));
		simpleInternalFrame2ContentPane.add(ar_streetName, cc.xywh(2, 8, 1, 1,
				CellConstraints.DEFAULT, CellConstraints.TOP));

		// ---- tf_ar_streetName ----
		tf_ar_streetName.setEnabled(false);
		tf_ar_streetName.setMaximumLenght(100);
		tf_ar_streetName.setLineWrap(true);
		tf_ar_streetName.setNl2br(true);
		scrollPane2.setViewportView(tf_ar_streetName);
		simpleInternalFrame2ContentPane.add(scrollPane2, cc
				.xywh(4, 8, 5, 1, CellConstraints.DEFAULT, CellConstraints.FILL));

		// ---- ar_streetNumber ----
		ar_streetNumber.setText(bundle
				.getString("FormA2_2.ar_streetNumber.text"));
		simpleInternalFrame2ContentPane.add(ar_streetNumber, cc.xy(2, 10));

		// ---- tf_ar_streetNumber ----
		tf_ar_streetNumber.setEnabled(false);
		tf_ar_streetNumber.setMaximumLenght(25);
		simpleInternalFrame2ContentPane.add(tf_ar_streetNumber, cc.xy(4, 10));

		// ---- ar_town ----
		ar_town.setText(bundle.getString("FormA2_2.ar_town.text"));
		simpleInternalFrame2ContentPane.add(ar_town, cc.xy(2, 12));

		// ---- tf_ar_town ----
		tf_ar_town.setEnabled(false);
		tf_ar_town.setMaximumLenght(100);
		simpleInternalFrame2ContentPane.add(tf_ar_town, cc.xy(4, 12));

		// ---- ar_postalCode ----
		ar_postalCode.setText(bundle.getString("FormA2_2.ar_postalCode.text"));
		simpleInternalFrame2ContentPane.add(ar_postalCode, cc.xy(2, 14));

		// ---- tf_ar_postalCode ----
		tf_ar_postalCode.setEnabled(false);
		tf_ar_postalCode.setMaximumLenght(100);
		simpleInternalFrame2ContentPane.add(tf_ar_postalCode, cc.xy(4, 14));

		// ---- ar_country ----
		ar_country.setText(bundle.getString("FormA2_2.ar_country.text"));
		simpleInternalFrame2ContentPane.add(ar_country, cc.xy(2, 16));

		// ---- cb_ar_country ----
		cb_ar_country.setEnabled(false);
		simpleInternalFrame2ContentPane.add(cb_ar_country, cc.xy(4, 16));

		// ---- ar_phone ----
		ar_phone.setText(bundle.getString("FormA2_2.ar_phone.text"));
		simpleInternalFrame2ContentPane.add(ar_phone, cc.xy(2, 18));

		// ---- tf_ar_phone ----
		tf_ar_phone.setMaximumLenght(100);
		simpleInternalFrame2ContentPane.add(tf_ar_phone, cc.xy(4, 18));

		// ---- ar_fax ----
		ar_fax.setText(bundle.getString("FormA2_2.ar_fax.text"));
		simpleInternalFrame2ContentPane.add(ar_fax, cc.xy(2, 20));

		// ---- tf_ar_fax ----
		tf_ar_fax.setMaximumLenght(100);
		simpleInternalFrame2ContentPane.add(tf_ar_fax, cc.xy(4, 20));

		// ---- ar_email ----
		ar_email.setText(bundle.getString("FormA2_2.ar_email.text"));
		simpleInternalFrame2ContentPane.add(ar_email, cc.xy(2, 22));

		// ---- tf_ar_email ----
		tf_ar_email.setMaximumLenght(100);
		simpleInternalFrame2ContentPane.add(tf_ar_email, cc.xywh(4, 22, 5, 1));

		// ---- ar_signature ----
		ar_signature.setText(bundle.getString("FormA2_2.ar_signature.text"));
		simpleInternalFrame2ContentPane.add(ar_signature, cc.xy(2, 24));
		// The date picker takes the last content row, 24, beside its label, and has no enabled
		// toggle, unlike the address widgets.
		simpleInternalFrame2ContentPane.add(dtp_ar_signatureDate, cc
				.xy(4, 24));
		add(simpleInternalFrame2, cc.xywh(3, 5, 1, 1,
				CellConstraints.DEFAULT, CellConstraints.FILL));
		// ---- grp_pic_legalAddress ----
		ButtonGroup grp_pic_legalAddress = new ButtonGroup();
		// Grouping makes each pair mutually exclusive, so selecting one button deselects its
		// partner and fires the partner's change listener. The group is a local variable, but the
		// buttons' models keep a reference to it through ButtonGroup.add, so it stays in effect
		// after this method returns.
		grp_pic_legalAddress.add(rd_pic_differentFromLeAddr);
		grp_pic_legalAddress.add(radioButton2);
		// ---- grp_ar_legalAddress ----
		ButtonGroup grp_ar_legalAddress = new ButtonGroup();
		grp_ar_legalAddress.add(rd_ar_differentFromLeAddr);
		grp_ar_legalAddress.add(radioButton4);
	}

	/**
	 * Every widget field is assigned only in initComponents. modelToView, viewToModel and the
	 * handlers assume the constructor has run first.
	 */
	private FormHeader formHeader1;
	private SimpleInternalFrame simpleInternalFrame1;
	private JLabel label2;
	private JLabel pic_familyName;
	private JSTextField tf_pic_familyName;
	private JLabel pic_firstName;
	private JSTextField tf_pic_firstName;
	private JLabel pic_function;
	private JSTextField tf_pic_function;
	private JLabel label6;
	/**
	 * This button's selected state is what viewToModel stores as the contact person's
	 * address-different flag. Its partner in the same group is radioButton2.
	 */
	private JRadioButton rd_pic_differentFromLeAddr;
	private JRadioButton radioButton2;
	private JLabel pic_streetName;
	private JScrollPane scrollPane1;
	/**
	 * A text area rather than a text field, so it is placed inside scrollPane1 instead of directly
	 * on the grid.
	 */
	private JSTextArea tf_pic_streetName;
	private JLabel pic_streetNumber;
	private JSTextField tf_pic_streetNumber;
	private JLabel pic_town;
	private JSTextField tf_pic_town;
	private JLabel pic_postalCode;
	private JSTextField tf_pic_postalCode;
	private JLabel pic_country;
	/**
	 * Holds a CountryComboModel only after customizeComponents has run. Until then, the cast in
	 * modelToView and in the handler would fail.
	 */
	private JComboBox cb_pic_country;
	private JLabel pic_phone;
	private JSTextField tf_pic_phone;
	private JLabel pic_fax;
	private JSTextField tf_pic_fax;
	private JLabel pic_email;
	private JSTextField tf_pic_email;
	private SimpleInternalFrame simpleInternalFrame2;
	private JLabel ar_familyName;
	private JSTextField tf_ar_familyName;
	private JLabel ar_firstName;
	private JSTextField tf_ar_firstName;
	private JLabel ar_function;
	private JSTextField tf_ar_function;
	private JLabel label17;
	/**
	 * This button's selected state is stored as the signature person's address-different flag. Its
	 * partner in the same group is radioButton4.
	 */
	private JRadioButton rd_ar_differentFromLeAddr;
	private JRadioButton radioButton4;
	private JLabel ar_streetName;
	private JScrollPane scrollPane2;
	private JSTextArea tf_ar_streetName;
	private JLabel ar_streetNumber;
	private JSTextField tf_ar_streetNumber;
	private JLabel ar_town;
	private JSTextField tf_ar_town;
	private JLabel ar_postalCode;
	private JSTextField tf_ar_postalCode;
	private JLabel ar_country;
	/**
	 * Like cb_pic_country, this combo gets its own CountryComboModel in customizeComponents, and
	 * its items are read back as Pair values in viewToModel.
	 */
	private JComboBox cb_ar_country;
	private JLabel ar_phone;
	private JSTextField tf_ar_phone;
	private JLabel ar_fax;
	private JSTextField tf_ar_fax;
	private JLabel ar_email;
	private JSTextField tf_ar_email;
	private JLabel ar_signature;
	/**
	 * The only date widget in the form; it maps straight to the signature person's signature date
	 * in both directions.
	 */
	private JXDatePicker dtp_ar_signatureDate;
}
