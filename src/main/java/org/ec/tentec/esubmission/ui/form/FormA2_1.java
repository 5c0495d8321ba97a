/*
 * Shows an applicant's legal entity in a Swing form and writes edits back into it: the legal name,
 * a postal address with country, one of five legal-status choices, and the coordinating-applicant
 * flag. The constructor builds the widget tree in initComponents, installs the country combo model
 * in customizeComponents, and then calls registerValidatorMessageKeys. modelToView copies an
 * ApplicantDTO's legal entity and address into the widgets. viewToModel copies the widget values
 * back into that same DTO graph and returns it. Validation goes through FormA2_1Validator, and
 * loadFormComponents ties only the legal-name field to a message key.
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
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

import org.ec.tentec.esubmission.dto.AddressDTO;
import org.ec.tentec.esubmission.dto.ApplicantDTO;
import org.ec.tentec.esubmission.dto.LegalEntityDTO;
import org.ec.tentec.esubmission.dto.type.LegalStatus;
import org.ec.tentec.esubmission.ui.component.FormHeader;
import org.ec.tentec.esubmission.ui.component.JSTextArea;
import org.ec.tentec.esubmission.ui.component.JSTextField;
import org.ec.tentec.esubmission.ui.form.core.AbstractFormPanel;
import org.ec.tentec.esubmission.ui.form.core.FormValidationComponent;
import org.ec.tentec.esubmission.ui.form.model.combo.CountryComboModel;
import org.ec.tentec.esubmission.ui.form.validator.FormA2_1Validator;
import org.ec.tentec.esubmission.util.Pair;

/**
 * Binds an ApplicantDTO to this panel through the modelToView and viewToModel overrides; the
 * generic parameter fixes the DTO type both methods receive.
 */
public class FormA2_1 extends AbstractFormPanel<ApplicantDTO> {

	/**
	 * Created in customizeComponents and shared by cb_country, which displays it, and modelToView,
	 * which searches its object list to turn a stored country code into a combo index; it stays
	 * null until customizeComponents runs.
	 */
	private CountryComboModel countryComboModel;

	/**
	 * The order matters: customizeComponents calls setModel on cb_country, which exists only after
	 * initComponents has created it.
	 */
	public FormA2_1() {
		initComponents();
		customizeComponents();
		registerValidatorMessageKeys();
	}

	@Override
	protected Vector<FormValidationComponent> loadFormComponents() {
		// Only tf_legalName is registered, under the key path
		// "application.applicant.legalEntity.legalName"; the address, status and coordinator
		// widgets get no entry here.
		Vector<FormValidationComponent> comps = new Vector<FormValidationComponent>();
		comps.add(new FormValidationComponent(tf_legalName,
				"application.applicant.legalEntity.legalName"));
		return comps;
	}

	@Override
	protected Validator loadValidator() {
		return new FormA2_1Validator();
	}

	@Override
	protected void modelToView(ApplicantDTO obj) {
		// Expects a non-null legal entity and a non-null address, because both are dereferenced
		// without checks.
		LegalEntityDTO le =  obj.getLegalEntity();
				
		tf_legalName.setText(le.getLegalName());
		tf_streetName.setText(le.getAddress().getStreetName());
		
		tf_streetNumber.setText(le.getAddress().getStreetNumber());
		tf_town.setText(le.getAddress().getTown());
		tf_postalCode.setText(le.getAddress().getPostalCode());
		
		int index ;
		// indexOf depends on Pair.equals to match the list entry that carries this country code;
		// the empty second value is only a placeholder for the probe. When no entry is equal,
		// indexOf returns -1, and setSelectedIndex(-1) leaves the combo with no selection.
		index= countryComboModel.getObjectList().indexOf(new Pair<String>(le.getAddress().getCountryCode(),""));
		cb_country.setSelectedIndex(index);

		
		LegalStatus legalStatus = le.getLegalStatus(); 
		// With a null status no branch runs, so the radio buttons keep their current state: rd_MS
		// on a fresh form, or whatever was selected last. Because the buttons share grp_legaltype,
		// selecting one deselects the previous choice.
		if (legalStatus != null) {
			if (LegalStatus.MS.equals(legalStatus)) {
				rd_MS.setSelected(true); ;
			} else if (LegalStatus.PUBLIC_UB.equals(legalStatus)) {
				rd_publicUB.setSelected(true); ;
			} else if (LegalStatus.PRIVATE_UB.equals(legalStatus)) {
				rd_privateUB.setSelected(true); ;
			} else if (LegalStatus.IO.equals(legalStatus)) {
				rd_IO.setSelected(true); ;
			} else if (LegalStatus.JU.equals(legalStatus)) {
				rd_JU.setSelected(true); ;
			}
		}
		// The checkbox mirrors the DTO flag directly, so a false flag also clears a tick left from
		// an earlier load.
		cbx_coordinatingApplicant.setSelected(obj.isCoordinatingApplicant());
	}

	@Override
	protected void customizeComponents() {
		// Builds a new model on each call and replaces any model set before, so modelToView always
		// searches the list that cb_country is showing.
		countryComboModel = new CountryComboModel();
		cb_country.setModel(countryComboModel);
	}

	@Override
	protected ApplicantDTO viewToModel(ApplicantDTO obj) {
		// Changes the passed DTO and its nested legal entity and address in place, with no
		// copying, and returns the same reference.
		LegalEntityDTO le =  obj.getLegalEntity();
		
		le.setLegalName(tf_legalName.getText());
		
		AddressDTO address = le.getAddress();
		address.setStreetName(tf_streetName.getText());
		address.setStreetNumber(tf_streetNumber.getText());
		address.setTown(tf_town.getText());
		address.setPostalCode(tf_postalCode.getText());
		// If nothing is selected, getSelectedItem returns null, and the exception from calling
		// getKey on it is caught. The address then keeps its earlier country code rather than
		// getting null.
		try {
			address.setCountryCode(((Pair<String>) cb_country
					.getSelectedItem()).getKey());
		} catch (Exception ex) {
		}
		
		// The buttons are checked in a fixed order and the first selected one wins. Since
		// grp_legaltype allows at most one selection, order only matters if none is selected, in
		// which case the legal status is left unchanged.
		if (rd_MS.isSelected()){
			le.setLegalStatus(LegalStatus.MS);
		}
		else if (rd_publicUB.isSelected()){
			le.setLegalStatus(LegalStatus.PUBLIC_UB);
		}	
		else if (rd_privateUB.isSelected()){
			le.setLegalStatus(LegalStatus.PRIVATE_UB);
		}
		else if (rd_IO.isSelected()){
			le.setLegalStatus(LegalStatus.IO);
		}
		else if (rd_JU.isSelected()){
			le.setLegalStatus(LegalStatus.JU);
		}
		
		obj.setCoordinatingApplicant(cbx_coordinatingApplicant.isSelected());
		return obj;
	}

	/**
	 * Builds all widgets and lays them out in one outer FormLayout. Only column 3 holds content,
	 * in rows 1, 3, 5, 7 and 9: a header, then four titled frames whose fixed heights are 47, 137,
	 * 131 and 55 dlu. The texts come from the uistring resource bundle.
	 */
	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY
		// //GEN-BEGIN:initComponents
		ResourceBundle bundle = ResourceBundle
				.getBundle("org.ec.tentec.esubmission.uistring");
		formHeader1 = new FormHeader();
		simpleInternalFrame1 = new SimpleInternalFrame();
		label2 = new JLabel();
		tf_legalName = new JSTextField();
		simpleInternalFrame2 = new SimpleInternalFrame();
		label4 = new JLabel();
		scrollPane1 = new JScrollPane();
		tf_streetName = new JSTextArea();
		label8 = new JLabel();
		tf_streetNumber = new JSTextField();
		label5 = new JLabel();
		tf_town = new JSTextField();
		label6 = new JLabel();
		tf_postalCode = new JSTextField();
		label7 = new JLabel();
		cb_country = new JComboBox<Pair<String>>();
		simpleInternalFrame3 = new SimpleInternalFrame();
		label9 = new JLabel();
		label10 = new JLabel();
		rd_MS = new JRadioButton();
		label11 = new JLabel();
		rd_publicUB = new JRadioButton();
		label12 = new JLabel();
		rd_privateUB = new JRadioButton();
		label13 = new JLabel();
		rd_IO = new JRadioButton();
		label14 = new JLabel();
		rd_JU = new JRadioButton();
		label15 = new JLabel();
		simpleInternalFrame4 = new SimpleInternalFrame();
		label1 = new JLabel();
		coordinatingApplicant = new JLabel();
		cbx_coordinatingApplicant = new JCheckBox();
		grp_legaltype = new ButtonGroup();
		// One CellConstraints object is reused for every add; each xy or xywh call resets its cell
		// before that add.
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setLayout(new FormLayout(
				new ColumnSpec[] { FormFactory.DEFAULT_COLSPEC,
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						FormFactory.DEFAULT_COLSPEC,
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						FormFactory.DEFAULT_COLSPEC }, new RowSpec[] {
						FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC,
						new RowSpec(RowSpec.FILL, Sizes.dluY(47), 0.0),
						FormFactory.LINE_GAP_ROWSPEC,
						new RowSpec(RowSpec.FILL, Sizes.dluY(137), 0.0),
						FormFactory.LINE_GAP_ROWSPEC,
						new RowSpec(RowSpec.FILL, Sizes.dluY(131), 0.0),
						FormFactory.LINE_GAP_ROWSPEC,
						new RowSpec(RowSpec.FILL, Sizes.dluY(55), 0.0), }));

		// ---- formHeader1 ----
		formHeader1.setFormName("A2.1");
		// The header sits in row 1, the only outer row with a default height rather than a fixed
		// dlu height.
		add(formHeader1, cc.xy(3, 1));

		// ======== simpleInternalFrame1 ========
		simpleInternalFrame1.setTitle(bundle
				.getString("FormA2_1.simpleInternalFrame1.title"));
		{
			Container simpleInternalFrame1ContentPane = simpleInternalFrame1
					.getContentPane();
			// The field column of 187 dlu and the trailing column of 87 dlu are both spanned by
			// the legal-name field, which gets 274 dlu of width.
			simpleInternalFrame1ContentPane
					.setLayout(new FormLayout(
							new ColumnSpec[] { FormFactory.UNRELATED_GAP_COLSPEC,
									new ColumnSpec(Sizes.dluX(98)),
									new ColumnSpec(Sizes.dluX(187)),
									new ColumnSpec(Sizes.dluX(87)),
									FormFactory.DEFAULT_COLSPEC },
							new RowSpec[] { FormFactory.UNRELATED_GAP_ROWSPEC,
									FormFactory.DEFAULT_ROWSPEC,
									FormFactory.LINE_GAP_ROWSPEC,
									FormFactory.DEFAULT_ROWSPEC }));

			// ---- label2 ----
			label2.setText(bundle.getString("FormA2_1.label2.text"));
			simpleInternalFrame1ContentPane.add(label2, cc.xy(2, 2));

			// ---- tf_legalName ----
			tf_legalName.setMaximumLenght(200);
			// setMaximumLenght(200) caps the legal name; the other text fields get 100 or 20
			// below.
			simpleInternalFrame1ContentPane.add(tf_legalName, cc.xywh(3, 2, 2, 1));
		}
		add(simpleInternalFrame1, cc.xy(3, 3));

		// ======== simpleInternalFrame2 ========
		simpleInternalFrame2.setTitle(bundle
				.getString("FormA2_1.simpleInternalFrame2.title"));
		{
			Container simpleInternalFrame2ContentPane = simpleInternalFrame2
					.getContentPane();
			simpleInternalFrame2ContentPane
					.setLayout(new FormLayout(
							new ColumnSpec[] { FormFactory.UNRELATED_GAP_COLSPEC,
									new ColumnSpec(Sizes.dluX(97)),
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									new ColumnSpec(Sizes.dluX(31)),
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									new ColumnSpec(Sizes.dluX(167)),
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									new ColumnSpec(Sizes.dluX(49)),
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									new ColumnSpec(Sizes.dluX(13)) },
							new RowSpec[] { FormFactory.PARAGRAPH_GAP_ROWSPEC,
									new RowSpec(Sizes.dluY(30)),
									FormFactory.LINE_GAP_ROWSPEC,
									FormFactory.DEFAULT_ROWSPEC,
									FormFactory.LINE_GAP_ROWSPEC,
									FormFactory.DEFAULT_ROWSPEC,
									FormFactory.LINE_GAP_ROWSPEC,
									FormFactory.DEFAULT_ROWSPEC,
									FormFactory.LINE_GAP_ROWSPEC,
									FormFactory.DEFAULT_ROWSPEC,
									FormFactory.PARAGRAPH_GAP_ROWSPEC }));

			// ---- label4 ----
			label4.setText(bundle.getString("FormA2_1.label4.text"));
			// Aligned to TOP because its row is a fixed 30 dlu tall to fit the multi-line street
			// area beside it.
			simpleInternalFrame2ContentPane.add(label4, cc.xywh(2, 2, 1, 1,
					CellConstraints.DEFAULT, CellConstraints.TOP));

			// ======== scrollPane1 ========
			{

				// ---- tf_streetName ----
				tf_streetName.setMaximumLenght(100);
				// Wraps long street text onto further lines inside the 30 dlu viewport.
				tf_streetName.setLineWrap(true);
				scrollPane1.setViewportView(tf_streetName);
			}
			// Spans columns 4 to 6 (31 dlu, a gap, 167 dlu) and fills the row vertically, so the
			// scroll pane takes the full 30 dlu height.
			simpleInternalFrame2ContentPane.add(scrollPane1, cc.xywh(4, 2, 3, 1,
					CellConstraints.DEFAULT, CellConstraints.FILL));

			// ---- label8 ----
			label8.setText(bundle.getString("FormA2_1.label8.text"));
			simpleInternalFrame2ContentPane.add(label8, cc.xy(2, 4));

			// ---- tf_streetNumber ----
			tf_streetNumber.setMaximumLenght(20);
			// Placed in column 4 alone, so the street number gets only the 31 dlu column, narrower
			// than town or postal code.
			simpleInternalFrame2ContentPane.add(tf_streetNumber, cc.xy(4, 4));

			// ---- label5 ----
			label5.setText(bundle.getString("FormA2_1.label5.text"));
			simpleInternalFrame2ContentPane.add(label5, cc.xy(2, 6));

			// ---- tf_town ----
			tf_town.setMaximumLenght(100);
			simpleInternalFrame2ContentPane.add(tf_town, cc.xywh(4, 6, 3, 1));

			// ---- label6 ----
			label6.setText(bundle.getString("FormA2_1.label6.text"));
			simpleInternalFrame2ContentPane.add(label6, cc.xy(2, 8));

			// ---- tf_postalCode ----
			tf_postalCode.setMaximumLenght(100);
			simpleInternalFrame2ContentPane.add(tf_postalCode, cc.xywh(4, 8, 3, 1));

			// ---- label7 ----
			label7.setText(bundle.getString("FormA2_1.label7.text"));
			simpleInternalFrame2ContentPane.add(label7, cc.xy(2, 10));

			// ---- cb_country ----
			simpleInternalFrame2ContentPane.add(cb_country, cc.xywh(4, 10, 3, 1));
		}
		// FILL lets the address frame stretch to the full 137 dlu row height set in the outer
		// layout.
		add(simpleInternalFrame2, cc.xywh(3, 5, 1, 1, CellConstraints.DEFAULT,
				CellConstraints.FILL));

		// ======== simpleInternalFrame3 ========
		simpleInternalFrame3.setTitle(bundle
				.getString("FormA2_1.simpleInternalFrame3.title"));
		{
			Container simpleInternalFrame3ContentPane = simpleInternalFrame3
					.getContentPane();
			simpleInternalFrame3ContentPane
					.setLayout(new FormLayout(
							new ColumnSpec[] { FormFactory.UNRELATED_GAP_COLSPEC,
									new ColumnSpec(Sizes.dluX(309)),
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									FormFactory.DEFAULT_COLSPEC,
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									new ColumnSpec(Sizes.dluX(41)) },
							new RowSpec[] { FormFactory.PARAGRAPH_GAP_ROWSPEC,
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
									FormFactory.DEFAULT_ROWSPEC }));

			// ---- label9 ----
			label9.setText(bundle.getString("FormA2_1.label9.text"));
			// OR-ing Font.BOLD into the current style keeps any existing italic bit while making
			// the heading bold.
			label9.setFont(label9.getFont().deriveFont(
					label9.getFont().getStyle() | Font.BOLD));
			simpleInternalFrame3ContentPane.add(label9, cc.xy(2, 2));

			// ---- label10 ----
			label10.setText(bundle.getString("FormA2_1.label10.text"));
			simpleInternalFrame3ContentPane.add(label10, cc.xy(2, 4));

			// ---- rd_MS ----
			rd_MS.setSelected(true);
			// rd_MS starts selected, so a form that never gets a status from modelToView writes MS
			// back in viewToModel.
			simpleInternalFrame3ContentPane.add(rd_MS, cc.xy(4, 4));

			// ---- label11 ----
			label11.setText(bundle.getString("FormA2_1.label11.text"));
			simpleInternalFrame3ContentPane.add(label11, cc.xy(2, 6));
			simpleInternalFrame3ContentPane.add(rd_publicUB, cc.xy(4, 6));

			// ---- label12 ----
			label12.setText(bundle.getString("FormA2_1.label12.text"));
			simpleInternalFrame3ContentPane.add(label12, cc.xy(2, 8));
			simpleInternalFrame3ContentPane.add(rd_privateUB, cc.xy(4, 8));

			// ---- label13 ----
			label13.setText(bundle.getString("FormA2_1.label13.text"));
			simpleInternalFrame3ContentPane.add(label13, cc.xy(2, 10));
			simpleInternalFrame3ContentPane.add(rd_IO, cc.xy(4, 10));

			// ---- label14 ----
			label14.setText(bundle.getString("FormA2_1.label14.text"));
			simpleInternalFrame3ContentPane.add(label14, cc.xy(2, 12));
			simpleInternalFrame3ContentPane.add(rd_JU, cc.xy(4, 12));

			// ---- label15 ----
			label15.setText(bundle.getString("FormA2_1.label15.text"));
			label15.setFont(label15.getFont().deriveFont(
					label15.getFont().getStyle() | Font.BOLD));
			// Spans columns 2 to 6, crossing the 309 dlu label column, the button column and the
			// 41 dlu column, so the closing note is not cut to the label width.
			simpleInternalFrame3ContentPane.add(label15, cc.xywh(2, 14, 5, 1));
		}
		add(simpleInternalFrame3, cc.xy(3, 7));

		// ======== simpleInternalFrame4 ========
		simpleInternalFrame4.setTitle(bundle
				.getString("FormA2_1.simpleInternalFrame4.title"));
		{
			Container simpleInternalFrame4ContentPane = simpleInternalFrame4
					.getContentPane();
			simpleInternalFrame4ContentPane
					.setLayout(new FormLayout(
							new ColumnSpec[] { FormFactory.DEFAULT_COLSPEC,
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									FormFactory.DEFAULT_COLSPEC,
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									FormFactory.DEFAULT_COLSPEC },
							new RowSpec[] { FormFactory.UNRELATED_GAP_ROWSPEC,
									FormFactory.DEFAULT_ROWSPEC,
									FormFactory.LINE_GAP_ROWSPEC,
									FormFactory.DEFAULT_ROWSPEC,
									FormFactory.LINE_GAP_ROWSPEC,
									FormFactory.DEFAULT_ROWSPEC }));

			// ---- label1 ----
			label1.setText(bundle.getString("FormA2_1.label1.text"));
			label1.setFont(label1.getFont().deriveFont(
					label1.getFont().getStyle() | Font.BOLD));
			simpleInternalFrame4ContentPane.add(label1, cc.xy(3, 2));

			// ---- coordinatingApplicant ----
			coordinatingApplicant.setText(bundle
					.getString("FormA2_1.coordinatingApplicant.text"));
			// The label and its checkbox share row 4, in columns 3 and 5, with a label-component
			// gap between them.
			simpleInternalFrame4ContentPane.add(coordinatingApplicant, cc.xy(3, 4));

			// ---- cbx_coordinatingApplicant ----
			simpleInternalFrame4ContentPane
					.add(cbx_coordinatingApplicant, cc.xy(5, 4));
		}
		add(simpleInternalFrame4, cc.xy(3, 9));
		// JFormDesigner - End of component initialization
		// //GEN-END:initComponents
		grp_legaltype = new ButtonGroup();
		// grp_legaltype was already set to a new group during setup and is replaced again just
		// above; the radio buttons join only this last group. Membership makes the five statuses
		// mutually exclusive, which modelToView and viewToModel both rely on.
		grp_legaltype.add(rd_MS);
		grp_legaltype.add(rd_publicUB);
		grp_legaltype.add(rd_privateUB);
		grp_legaltype.add(rd_IO);
		grp_legaltype.add(rd_JU);

	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY //GEN-BEGIN:variables
	private FormHeader formHeader1;
	private SimpleInternalFrame simpleInternalFrame1;
	private JLabel label2;
	private JSTextField tf_legalName;
	private SimpleInternalFrame simpleInternalFrame2;
	private JLabel label4;
	private JScrollPane scrollPane1;
	private JSTextArea tf_streetName;
	private JLabel label8;
	private JSTextField tf_streetNumber;
	private JLabel label5;
	private JSTextField tf_town;
	private JLabel label6;
	private JSTextField tf_postalCode;
	private JLabel label7;
	/**
	 * Holds the Pair<String> entries of countryComboModel; viewToModel reads getKey of the
	 * selected entry as the country code.
	 */
	private JComboBox cb_country;
	private SimpleInternalFrame simpleInternalFrame3;
	private JLabel label9;
	private JLabel label10;
	private JRadioButton rd_MS;
	private JLabel label11;
	private JRadioButton rd_publicUB;
	private JLabel label12;
	private JRadioButton rd_privateUB;
	private JLabel label13;
	private JRadioButton rd_IO;
	private JLabel label14;
	private JRadioButton rd_JU;
	private JLabel label15;
	private SimpleInternalFrame simpleInternalFrame4;
	private JLabel label1;
	private JLabel coordinatingApplicant;
	private JCheckBox cbx_coordinatingApplicant;
	/**
	 * Owns the mutual exclusion of the five legal-status radio buttons; it is the group assigned
	 * after generated setup, not the one created alongside the widgets.
	 */
	private ButtonGroup grp_legaltype;
}
