/*
 * Shows and edits one BankAccountDTO as form A2.3, with sections for the account holder and
 * address, the contact person, and the bank branch address with account number, IBAN and remark.
 * The constructor builds and lays out every widget, then installs a country list model in each of
 * the two combo boxes. modelToView copies the DTO and its two nested AddressDTOs into the widgets,
 * and viewToModel writes the widgets back into that same DTO. Among the input widgets, only the
 * IBAN field is paired with a validator message key.
 */
package org.ec.tentec.esubmission.ui.form;

import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;
import com.jgoodies.uif_lite.panel.SimpleInternalFrame;
import com.jgoodies.validation.Validator;

import java.awt.Container;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;

import org.ec.tentec.esubmission.dto.AddressDTO;
import org.ec.tentec.esubmission.dto.BankAccountDTO;
import org.ec.tentec.esubmission.ui.component.FormHeader;
import org.ec.tentec.esubmission.ui.component.JSTextArea;
import org.ec.tentec.esubmission.ui.component.JSTextField;
import org.ec.tentec.esubmission.ui.form.core.AbstractFormPanel;
import org.ec.tentec.esubmission.ui.form.core.FormValidationComponent;
import org.ec.tentec.esubmission.ui.form.model.combo.CountryComboModel;
import org.ec.tentec.esubmission.ui.form.validator.FormA2_3Validator;
import org.ec.tentec.esubmission.util.Pair;

/**
 * Interface class to display form A2_3.<br>
 * Non trivial validation is performed on the iban component.
 * 
 */
public class FormA2_3 extends
		AbstractFormPanel<BankAccountDTO> {

	/**
	 * Constructs a new FormA2_3 instance.
	 */
	public FormA2_3() {
		super();
		// Has to run before customizeComponents, because the combo boxes that customizeComponents
		// gives models to are created here and are null until then.
		initComponents();
		customizeComponents();
		// Comes last, once every component exists; loadFormComponents hands out tf_bank_iban,
		// which is still null before initComponents has run.
		registerValidatorMessageKeys();
	}


	/**
	 * Pairs each validated component with its message key; the returned Vector holds a single
	 * entry, the IBAN field.
	 */
	@Override
	protected Vector<FormValidationComponent> loadFormComponents() {
		Vector<FormValidationComponent> comps = new Vector<FormValidationComponent>();
		// No other text field or combo box of this form is listed here, so the key
		// "FormA2_3Validator.iban" is tied to tf_bank_iban alone.
		comps.add(new FormValidationComponent(tf_bank_iban, "FormA2_3Validator.iban"));
		
		return comps;
	}

	/**
	 * Returns a fresh FormA2_3Validator on each call; this class keeps no reference to it.
	 */
	@Override
	protected Validator loadValidator() {
		return new FormA2_3Validator();
	}
	
	/**
	 * Fills every input widget from obj; obj, getHolderAdress() and getBranchAddress() must all be
	 * non-null, or the first getter call on the null value throws a NullPointerException and the
	 * widgets after that point keep their old contents.
	 */
	@Override
	protected void modelToView(BankAccountDTO obj) {
		tf_ah_familyName.setText(obj.getHolderName());
		tf_ah_firstName.setText(obj.getHolderFirstName());
		
		AddressDTO ahAddress = obj.getHolderAdress();
		tf_ah_streetName.setText(ahAddress.getStreetName());
		tf_ah_streetNumber.setText(ahAddress.getStreetNumber());
		tf_ah_town.setText(ahAddress.getTown());
		tf_ah_postCode.setText(ahAddress.getPostalCode());
		// Casting the model works only because customizeComponents installed a CountryComboModel.
		// The probe Pair carries the country code and an empty second value, so indexOf finds an
		// entry only if Pair.equals treats that probe as equal to a stored entry. If it finds
		// none, the index is -1, and setSelectedIndex(-1) clears the selection instead of
		// throwing; for example, a code absent from the list leaves the combo box blank.
		int index = ((CountryComboModel)cb_ah_country.getModel()).getObjectList().indexOf(new Pair<String>(ahAddress.getCountryCode(), ""));
		cb_ah_country.setSelectedIndex(index);
		
		tf_cp_familyName.setText(obj.getContactName());
		tf_cp_firstName.setText(obj.getContactFirstName());
		tf_cp_phone.setText(obj.getContactPhone());
		tf_cp_fax.setText(obj.getContactFax());
		tf_cp_email.setText(obj.getContactEmail());
		
		tf_bank_bankName.setText(obj.getBankName());
		AddressDTO bAddress = obj.getBranchAddress();
		tf_bank_streetName.setText(bAddress.getStreetName());
		tf_bank_streetNumber.setText(bAddress.getStreetNumber());
		tf_bank_town.setText(bAddress.getTown());
		tf_bank_postCode.setText(bAddress.getPostalCode());
		// Same lookup as for the holder country; a -1 result leaves the bank country combo box
		// with no selection.
		int bankCountryIndex = ((CountryComboModel)cb_bank_country.getModel()).getObjectList().indexOf(new Pair<String>(bAddress.getCountryCode(), ""));
		cb_bank_country.setSelectedIndex(bankCountryIndex);
		
		tf_bank_accountNumber.setText(obj.getAccountNumber());
		tf_bank_iban.setText(obj.getIban());
		
		ta_remark.setText(obj.getRemark());
	}

	
	/**
	 * Writes the widget contents into the obj passed in and returns that same instance; no new DTO
	 * is built. Both nested addresses are updated in place through their getters, so they must
	 * already exist. Text is copied exactly as typed, including empty strings.
	 */
	@Override
	protected BankAccountDTO viewToModel(BankAccountDTO obj) {
		obj.setHolderName(tf_ah_familyName.getText());
		obj.setHolderFirstName(tf_ah_firstName.getText());

		AddressDTO ahAddress = obj.getHolderAdress();
		ahAddress.setStreetName(tf_ah_streetName.getText());
		ahAddress.setStreetNumber(tf_ah_streetNumber.getText());
		ahAddress.setTown(tf_ah_town.getText());
		ahAddress.setPostalCode(tf_ah_postCode.getText());
		// When no country is selected, getSelectedItem() returns null and getKey() throws; the
		// caught NullPointerException leaves the holder's country code at its previous value. For
		// example, a code that modelToView could not find stays in the DTO unchanged. A selected
		// item that is not a Pair would raise a ClassCastException, which is not caught.
		try {
			ahAddress.setCountryCode(((Pair<String>)cb_ah_country.getSelectedItem()).getKey());
		} catch (NullPointerException npe) {}

		obj.setContactName(tf_cp_familyName.getText());
		obj.setContactFirstName(tf_cp_firstName.getText());
		obj.setContactPhone(tf_cp_phone.getText());
		obj.setContactFax(tf_cp_fax.getText());
		obj.setContactEmail(tf_cp_email.getText());

		obj.setBankName(tf_bank_bankName.getText());
		AddressDTO bAddress = obj.getBranchAddress();
		bAddress.setStreetName(tf_bank_streetName.getText());
		bAddress.setStreetNumber(tf_bank_streetNumber.getText());
		bAddress.setTown(tf_bank_town.getText());
		bAddress.setPostalCode(tf_bank_postCode.getText());
		// Same guard for the branch country: with no selection the existing code is kept rather
		// than cleared.
		try {
			bAddress.setCountryCode(((Pair<String>)cb_bank_country.getSelectedItem()).getKey());
		} catch (NullPointerException npe) {}

		obj.setAccountNumber(tf_bank_accountNumber.getText());
		obj.setIban(tf_bank_iban.getText());
		
		obj.setRemark(ta_remark.getText());
		
		return obj;
	}
	
	/**
	 * Each combo box gets its own CountryComboModel, because a ComboBoxModel stores the selected
	 * item; two combo boxes sharing one model would always show the same country.
	 */
	@Override
	protected void customizeComponents() {
		cb_ah_country.setModel(new CountryComboModel());
		cb_bank_country.setModel(new CountryComboModel());
	}
	
	
	/**
	 * Creates every widget, sets label texts from the resource bundle, and arranges the widgets
	 * with nested FormLayouts. The outer grid places content in column 3: the header in row 1, the
	 * three framed sections in rows 3, 5 and 7 at fixed heights of 129, 103 and 251 dlu, and two
	 * labels in rows 9 and 11. The even rows are line gaps.
	 */
	private void initComponents() {
		// getBundle and getString throw a MissingResourceException if the bundle or any key used
		// below is absent, so the constructor fails rather than showing a blank label.
		ResourceBundle bundle = ResourceBundle.getBundle("org.ec.tentec.esubmission.uistring");
		DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
		formHeader1 = new FormHeader();
		simpleInternalFrame1 = new SimpleInternalFrame();
		ah_familyName = new JLabel();
		tf_ah_familyName = new JSTextField();
		ah_firstName = new JLabel();
		tf_ah_firstName = new JSTextField();
		ah_streetName = new JLabel();
		scrollPane1 = new JScrollPane();
		tf_ah_streetName = new JSTextArea();
		ah_streetNumber = new JLabel();
		tf_ah_streetNumber = new JSTextField();
		ah_town = new JLabel();
		tf_ah_town = new JSTextField();
		ah_postalCode = new JLabel();
		tf_ah_postCode = new JSTextField();
		ah_country = new JLabel();
		cb_ah_country = new JComboBox<Object>();
		simpleInternalFrame2 = new SimpleInternalFrame();
		cp_familyName = new JLabel();
		tf_cp_familyName = new JSTextField();
		cp_firstName = new JLabel();
		tf_cp_firstName = new JSTextField();
		cp_phone = new JLabel();
		tf_cp_phone = new JSTextField();
		cp_fax = new JLabel();
		tf_cp_fax = new JSTextField();
		cp_email = new JLabel();
		tf_cp_email = new JSTextField();
		simpleInternalFrame3 = new SimpleInternalFrame();
		bank_bankName = new JLabel();
		tf_bank_bankName = new JSTextField();
		// Built by the factory as a titled separator, so it is held in a JComponent field and not
		// a JSeparator like separator2 and separator3.
		separator1 = compFactory.createSeparator(bundle.getString("FormA2_3.separator1.text"));
		bank_streetName = new JLabel();
		scrollPane2 = new JScrollPane();
		tf_bank_streetName = new JSTextArea();
		bank_streetNumber = new JLabel();
		tf_bank_streetNumber = new JSTextField();
		bank_town = new JLabel();
		tf_bank_town = new JSTextField();
		bank_postalCode = new JLabel();
		tf_bank_postCode = new JSTextField();
		bank_country = new JLabel();
		cb_bank_country = new JComboBox<Object>();
		separator2 = new JSeparator();
		bank_accountNumber = new JLabel();
		tf_bank_accountNumber = new JSTextField();
		bank_iban = new JLabel();
		tf_bank_iban = new JSTextField();
		separator3 = new JSeparator();
		label1 = new JLabel();
		scrollPane3 = new JScrollPane();
		ta_remark = new JSTextArea();
		label21 = new JLabel();
		label22 = new JLabel();
		// CellConstraints indexes are 1-based and count the gap columns and rows, so in each inner
		// grid the content sits at even indexes: labels in column 2, fields in column 4, second
		// labels in column 6 and second fields in column 8.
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
				new RowSpec(RowSpec.FILL, Sizes.dluY(129), 0),
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(RowSpec.FILL, Sizes.dluY(103), 0),
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(RowSpec.FILL, Sizes.dluY(251), 0),
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC
			}));

		//---- formHeader1 ----
		formHeader1.setFormName("A2.3");
		// The header sits in column 3, the same column as every section below it.
		add(formHeader1, cc.xy(3, 1));

		//======== simpleInternalFrame1 ========
		{
			simpleInternalFrame1.setTitle(bundle.getString("FormA2_3.simpleInternalFrame1.title"));

			//======== simpleInternalFrame1.getContentPane() ========
			{
				Container simpleInternalFrame1ContentPane = simpleInternalFrame1.getContentPane();
				// The holder section's grid: two label and field pairs per row, with field widths
				// of 152 and 72 dlu. Row 4 is fixed at 25 dlu to give the multi-line street name
				// area its height.
				simpleInternalFrame1ContentPane.setLayout(new FormLayout(
					new ColumnSpec[] {
						FormFactory.UNRELATED_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(76)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(152)),
						FormFactory.UNRELATED_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(56)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(72)),
						new ColumnSpec(Sizes.dluX(13))
					},
					new RowSpec[] {
						FormFactory.UNRELATED_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						new RowSpec(Sizes.dluY(25)),
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC
					}));

				//---- ah_familyName ----
				ah_familyName.setText(bundle.getString("FormA2_3.ah_familyName.text"));
				simpleInternalFrame1ContentPane.add(ah_familyName, cc.xy(2, 2));

				//---- tf_ah_familyName ----
				tf_ah_familyName.setMaximumLenght(100);
				simpleInternalFrame1ContentPane.add(tf_ah_familyName, cc.xy(4, 2));

				//---- ah_firstName ----
				ah_firstName.setText(bundle.getString("FormA2_3.ah_firstName.text"));
				simpleInternalFrame1ContentPane.add(ah_firstName, cc.xy(6, 2));

				//---- tf_ah_firstName ----
				tf_ah_firstName.setMaximumLenght(100);
				simpleInternalFrame1ContentPane.add(tf_ah_firstName, cc.xy(8, 2));

				//---- ah_streetName ----
				ah_streetName.setText(bundle.getString("FormA2_3.ah_streetName.text"));
				// Aligned to TOP so the label lines up with the first line of the taller scroll
				// pane beside it, rather than its vertical centre.
				simpleInternalFrame1ContentPane.add(ah_streetName, cc.xywh(2, 4, 1, 1, CellConstraints.DEFAULT, CellConstraints.TOP));

				//======== scrollPane1 ========
				{

					//---- tf_ah_streetName ----
					tf_ah_streetName.setMaximumLenght(100);
					// Lines wrap at the area's width, so the scroll pane only needs to scroll
					// vertically inside the 25 dlu row.
					tf_ah_streetName.setLineWrap(true);
					tf_ah_streetName.setNl2br(true);
					scrollPane1.setViewportView(tf_ah_streetName);
				}
				// FILL makes the scroll pane take the full 25 dlu height of row 4.
				simpleInternalFrame1ContentPane.add(scrollPane1, cc.xywh(4, 4, 1, 1, CellConstraints.DEFAULT, CellConstraints.FILL));

				//---- ah_streetNumber ----
				ah_streetNumber.setText(bundle.getString("FormA2_3.ah_streetNumber.text"));
				simpleInternalFrame1ContentPane.add(ah_streetNumber, cc.xy(6, 4));

				//---- tf_ah_streetNumber ----
				tf_ah_streetNumber.setMaximumLenght(20);
				simpleInternalFrame1ContentPane.add(tf_ah_streetNumber, cc.xy(8, 4));

				//---- ah_town ----
				ah_town.setText(bundle.getString("FormA2_3.ah_town.text"));
				simpleInternalFrame1ContentPane.add(ah_town, cc.xy(2, 6));

				//---- tf_ah_town ----
				tf_ah_town.setMaximumLenght(100);
				simpleInternalFrame1ContentPane.add(tf_ah_town, cc.xy(4, 6));

				//---- ah_postalCode ----
				ah_postalCode.setText(bundle.getString("FormA2_3.ah_postalCode.text"));
				simpleInternalFrame1ContentPane.add(ah_postalCode, cc.xy(2, 8));

				//---- tf_ah_postCode ----
				tf_ah_postCode.setMaximumLenght(100);
				simpleInternalFrame1ContentPane.add(tf_ah_postCode, cc.xy(4, 8));

				//---- ah_country ----
				ah_country.setText(bundle.getString("FormA2_3.ah_country.text"));
				simpleInternalFrame1ContentPane.add(ah_country, cc.xy(2, 10));
				simpleInternalFrame1ContentPane.add(cb_ah_country, cc.xy(4, 10));
			}
			add(simpleInternalFrame1, cc.xy(3, 3));
		}

		//======== simpleInternalFrame2 ========
		{
			// The contact section has no address, so its grid uses only default-height rows.
			simpleInternalFrame2.setTitle(bundle.getString("FormA2_3.simpleInternalFrame2.title"));

			//======== simpleInternalFrame2.getContentPane() ========
			{
				Container simpleInternalFrame2ContentPane = simpleInternalFrame2.getContentPane();
				simpleInternalFrame2ContentPane.setLayout(new FormLayout(
					new ColumnSpec[] {
						FormFactory.UNRELATED_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(76)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(153)),
						FormFactory.UNRELATED_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(53)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(71)),
						FormFactory.DEFAULT_COLSPEC
					},
					new RowSpec[] {
						FormFactory.UNRELATED_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC
					}));

				//---- cp_familyName ----
				cp_familyName.setText(bundle.getString("FormA2_3.cp_familyName.text"));
				simpleInternalFrame2ContentPane.add(cp_familyName, cc.xy(2, 2));

				//---- tf_cp_familyName ----
				tf_cp_familyName.setMaximumLenght(100);
				simpleInternalFrame2ContentPane.add(tf_cp_familyName, cc.xy(4, 2));

				//---- cp_firstName ----
				cp_firstName.setText(bundle.getString("FormA2_3.cp_firstName.text"));
				simpleInternalFrame2ContentPane.add(cp_firstName, cc.xy(6, 2));

				//---- tf_cp_firstName ----
				tf_cp_firstName.setMaximumLenght(100);
				simpleInternalFrame2ContentPane.add(tf_cp_firstName, cc.xy(8, 2));

				//---- cp_phone ----
				cp_phone.setText(bundle.getString("FormA2_3.cp_phone.text"));
				simpleInternalFrame2ContentPane.add(cp_phone, cc.xy(2, 4));

				//---- tf_cp_phone ----
				tf_cp_phone.setMaximumLenght(100);
				simpleInternalFrame2ContentPane.add(tf_cp_phone, cc.xy(4, 4));

				//---- cp_fax ----
				cp_fax.setText(bundle.getString("FormA2_3.cp_fax.text"));
				simpleInternalFrame2ContentPane.add(cp_fax, cc.xy(2, 6));

				//---- tf_cp_fax ----
				tf_cp_fax.setMaximumLenght(100);
				simpleInternalFrame2ContentPane.add(tf_cp_fax, cc.xy(4, 6));

				//---- cp_email ----
				cp_email.setText(bundle.getString("FormA2_3.cp_email.text"));
				simpleInternalFrame2ContentPane.add(cp_email, cc.xy(2, 8));

				//---- tf_cp_email ----
				tf_cp_email.setMaximumLenght(100);
				// The email field spans columns 4 to 8, covering the right-hand label and field
				// columns, because that row has no second pair.
				simpleInternalFrame2ContentPane.add(tf_cp_email, cc.xywh(4, 8, 5, 1));
			}
			add(simpleInternalFrame2, cc.xy(3, 5));
		}

		//======== simpleInternalFrame3 ========
		{
			simpleInternalFrame3.setTitle(bundle.getString("FormA2_3.simpleInternalFrame3.title"));

			//======== simpleInternalFrame3.getContentPane() ========
			{
				Container simpleInternalFrame3ContentPane = simpleInternalFrame3.getContentPane();
				// The bank section needs 22 rows for its 11 content rows. Row 6 is fixed at 25 dlu
				// for the street name area, and the last row fills 41 dlu for the remark.
				simpleInternalFrame3ContentPane.setLayout(new FormLayout(
					new ColumnSpec[] {
						FormFactory.UNRELATED_GAP_COLSPEC,
						FormFactory.DEFAULT_COLSPEC,
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(234)),
						FormFactory.UNRELATED_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(31)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(25)),
						FormFactory.DEFAULT_COLSPEC
					},
					new RowSpec[] {
						FormFactory.UNRELATED_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						new RowSpec(Sizes.dluY(25)),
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
						new RowSpec(RowSpec.FILL, Sizes.dluY(41), 0)
					}));

				//---- bank_bankName ----
				bank_bankName.setText(bundle.getString("FormA2_3.bank_bankName.text"));
				simpleInternalFrame3ContentPane.add(bank_bankName, cc.xy(2, 2));

				//---- tf_bank_bankName ----
				tf_bank_bankName.setMaximumLenght(200);
				simpleInternalFrame3ContentPane.add(tf_bank_bankName, cc.xy(4, 2));

				//---- separator1 ----
				simpleInternalFrame3ContentPane.add(separator1, cc.xywh(2, 4, 7, 1));

				//---- bank_streetName ----
				bank_streetName.setText(bundle.getString("FormA2_3.bank_streetName.text"));
				// TOP alignment for the same reason as the holder's street label.
				simpleInternalFrame3ContentPane.add(bank_streetName, cc.xywh(2, 6, 1, 1, CellConstraints.DEFAULT, CellConstraints.TOP));

				//======== scrollPane2 ========
				{

					//---- tf_bank_streetName ----
					tf_bank_streetName.setMaximumLenght(100);
					tf_bank_streetName.setLineWrap(true);
					tf_bank_streetName.setNl2br(true);
					scrollPane2.setViewportView(tf_bank_streetName);
				}
				simpleInternalFrame3ContentPane.add(scrollPane2, cc.xywh(4, 6, 1, 1, CellConstraints.DEFAULT, CellConstraints.FILL));

				//---- bank_streetNumber ----
				bank_streetNumber.setText(bundle.getString("FormA2_3.bank_streetNumber.text"));
				simpleInternalFrame3ContentPane.add(bank_streetNumber, cc.xy(6, 6));

				//---- tf_bank_streetNumber ----
				tf_bank_streetNumber.setMaximumLenght(20);
				simpleInternalFrame3ContentPane.add(tf_bank_streetNumber, cc.xy(8, 6));

				//---- bank_town ----
				bank_town.setText(bundle.getString("FormA2_3.bank_town.text"));
				simpleInternalFrame3ContentPane.add(bank_town, cc.xy(2, 8));

				//---- tf_bank_town ----
				tf_bank_town.setMaximumLenght(100);
				simpleInternalFrame3ContentPane.add(tf_bank_town, cc.xy(4, 8));

				//---- bank_postalCode ----
				bank_postalCode.setText(bundle.getString("FormA2_3.bank_postalCode.text"));
				simpleInternalFrame3ContentPane.add(bank_postalCode, cc.xy(2, 10));

				//---- tf_bank_postCode ----
				tf_bank_postCode.setMaximumLenght(100);
				simpleInternalFrame3ContentPane.add(tf_bank_postCode, cc.xy(4, 10));

				//---- bank_country ----
				bank_country.setText(bundle.getString("FormA2_3.bank_country.text"));
				simpleInternalFrame3ContentPane.add(bank_country, cc.xy(2, 12));
				simpleInternalFrame3ContentPane.add(cb_bank_country, cc.xy(4, 12));
				// Separates the branch address from the account number and IBAN rows, again across
				// all seven content columns.
				simpleInternalFrame3ContentPane.add(separator2, cc.xywh(2, 14, 7, 1));

				//---- bank_accountNumber ----
				bank_accountNumber.setText(bundle.getString("FormA2_3.bank_accountNumber.text"));
				simpleInternalFrame3ContentPane.add(bank_accountNumber, cc.xy(2, 16));

				//---- tf_bank_accountNumber ----
				tf_bank_accountNumber.setMaximumLenght(100);
				simpleInternalFrame3ContentPane.add(tf_bank_accountNumber, cc.xy(4, 16));

				//---- bank_iban ----
				bank_iban.setText(bundle.getString("FormA2_3.bank_iban.text"));
				simpleInternalFrame3ContentPane.add(bank_iban, cc.xy(2, 18));
				// The only text field added here without a setMaximumLenght call; it is also the
				// one component registered for validation in loadFormComponents.
				simpleInternalFrame3ContentPane.add(tf_bank_iban, cc.xy(4, 18));
				simpleInternalFrame3ContentPane.add(separator3, cc.xywh(2, 20, 7, 1));

				//---- label1 ----
				label1.setText(bundle.getString("FormA2_3.label1.text"));
				simpleInternalFrame3ContentPane.add(label1, cc.xywh(2, 22, 1, 1, CellConstraints.DEFAULT, CellConstraints.TOP));

				//======== scrollPane3 ========
				{

					//---- ta_remark ----
					ta_remark.setNl2br(true);
					ta_remark.setMaximumLenght(500);
					scrollPane3.setViewportView(ta_remark);
				}
				// No alignment is given here; row 22's own FILL row spec stretches the remark
				// scroll pane over its 41 dlu.
				simpleInternalFrame3ContentPane.add(scrollPane3, cc.xy(4, 22));
			}
			// Vertical FILL stretches the bank section to the outer grid's 251 dlu row.
			add(simpleInternalFrame3, cc.xywh(3, 7, 1, 1, CellConstraints.DEFAULT, CellConstraints.FILL));

			//---- label21 ----
			label21.setText(bundle.getString("FormA2_3.label21.text"));
			// Placed below the three sections, in the outer grid's last two default-height rows.
			add(label21, cc.xy(3, 9));

			//---- label22 ----
			label22.setText(bundle.getString("FormA2_3.label22.text"));
			add(label22, cc.xy(3, 11));
		}
	}

	
	
	/**
	 * All these fields are assigned only in initComponents. The tf_, ta_ and cb_ widgets are the
	 * ones modelToView and viewToModel read and write; the labels, scroll panes, separators and
	 * frames only build the layout.
	 */
	private FormHeader formHeader1;
	private SimpleInternalFrame simpleInternalFrame1;
	private JLabel ah_familyName;
	private JSTextField tf_ah_familyName;
	private JLabel ah_firstName;
	private JSTextField tf_ah_firstName;
	private JLabel ah_streetName;
	private JScrollPane scrollPane1;
	private JSTextArea tf_ah_streetName;
	private JLabel ah_streetNumber;
	private JSTextField tf_ah_streetNumber;
	private JLabel ah_town;
	private JSTextField tf_ah_town;
	private JLabel ah_postalCode;
	private JSTextField tf_ah_postCode;
	private JLabel ah_country;
	/**
	 * Declared raw while created as JComboBox<Object>, so getSelectedItem() yields an Object that
	 * viewToModel has to cast to Pair<String>.
	 */
	private JComboBox cb_ah_country;
	private SimpleInternalFrame simpleInternalFrame2;
	private JLabel cp_familyName;
	private JSTextField tf_cp_familyName;
	private JLabel cp_firstName;
	private JSTextField tf_cp_firstName;
	private JLabel cp_phone;
	private JSTextField tf_cp_phone;
	private JLabel cp_fax;
	private JSTextField tf_cp_fax;
	private JLabel cp_email;
	private JSTextField tf_cp_email;
	private SimpleInternalFrame simpleInternalFrame3;
	private JLabel bank_bankName;
	private JSTextField tf_bank_bankName;
	private JComponent separator1;
	private JLabel bank_streetName;
	private JScrollPane scrollPane2;
	private JSTextArea tf_bank_streetName;
	private JLabel bank_streetNumber;
	private JSTextField tf_bank_streetNumber;
	private JLabel bank_town;
	private JSTextField tf_bank_town;
	private JLabel bank_postalCode;
	private JSTextField tf_bank_postCode;
	private JLabel bank_country;
	private JComboBox cb_bank_country;
	private JSeparator separator2;
	private JLabel bank_accountNumber;
	private JSTextField tf_bank_accountNumber;
	private JLabel bank_iban;
	private JSTextField tf_bank_iban;
	private JSeparator separator3;
	private JLabel label1;
	private JScrollPane scrollPane3;
	private JSTextArea ta_remark;
	
	
	private JLabel label21;
	private JLabel label22;}
