/*
 * Edits a PPUBImplementationDTO: the ministry legal name plus a postal address held in a nested
 * AddressDTO. The outer layout stacks a bold heading, the legal-name field, a titled separator and
 * an inner panel, panel9, which holds the five address rows. The constructor builds the widgets,
 * then installs a CountryComboModel on the country combo, then registers validator message keys.
 * modelToView and viewToModel read and write the DTO's existing AddressDTO in place, and the
 * country is matched by its code against the combo model's object list.
 */
package org.ec.tentec.esubmission.ui.form.dialog;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;
import com.jgoodies.validation.Validator;

import java.awt.Color;
import java.awt.Font;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.ec.tentec.esubmission.dto.AddressDTO;
import org.ec.tentec.esubmission.dto.PPUBImplementationDTO;
import org.ec.tentec.esubmission.ui.component.JSTextArea;
import org.ec.tentec.esubmission.ui.form.core.AbstractFormPanel;
import org.ec.tentec.esubmission.ui.form.core.FormValidationComponent;
import org.ec.tentec.esubmission.ui.form.model.combo.CountryComboModel;
import org.ec.tentec.esubmission.ui.form.validator.PPUBImplementationDialogValidator;
import org.ec.tentec.esubmission.util.Pair;

public class PPUBImplementationPanel extends
		AbstractFormPanel<PPUBImplementationDTO> {

	private JLabel label23;
	private JTextField tf_legalName;
	private JComponent separator4;
	private JPanel panel9;
	private JLabel label25;
	private JScrollPane scrollPane4;
	private JSTextArea tf_streetName;
	private JLabel label26;
	private JTextField tf_streetNumber;
	private JLabel label27;
	private JTextField tf_town;
	private JLabel label28;
	private JTextField tf_postalCode;
	private JLabel label29;
	private JComboBox cb_country;

	public PPUBImplementationPanel() {
		initComponents();
		customizeComponents();
		registerValidatorMessageKeys();
	}

	@Override
	protected Vector<FormValidationComponent> loadFormComponents() {
		Vector<FormValidationComponent> comps = new Vector<FormValidationComponent>();
		// Only the legal name is paired with a validation message key; none of the address fields
		// are.
		comps.add(new FormValidationComponent(tf_legalName,
				"application.applicant.implPPUB.legalName"));
		return comps;
	}

	@Override
	protected Validator loadValidator() {
		return new PPUBImplementationDialogValidator();
	}

	@Override
	protected void modelToView(PPUBImplementationDTO obj) {
		tf_legalName.setText(obj.getMinistryLegalName());
		// The DTO must already hold an AddressDTO. If the address is null, the next line throws a
		// NullPointerException.
		AddressDTO address = obj.getAddress();
		tf_streetName.setText(address.getStreetName());
		tf_streetNumber.setText(address.getStreetNumber());
		tf_town.setText(address.getTown());
		tf_postalCode.setText(address.getPostalCode());
		// The cast relies on customizeComponents having set a CountryComboModel. A country code
		// that is not found gives index -1, and setSelectedIndex(-1) clears the selection.
		int index = ((CountryComboModel) cb_country.getModel()).getObjectList()
				.indexOf(new Pair<String>(address.getCountryCode(), ""));
		cb_country.setSelectedIndex(index);
	}

	@Override
	protected PPUBImplementationDTO viewToModel(PPUBImplementationDTO obj) {
		obj.setMinistryLegalName(tf_legalName.getText());
		// Fields are written into the address object the DTO already holds, so every holder of
		// that address sees the changes; no new address is created.
		AddressDTO address = obj.getAddress();
		address.setStreetName(tf_streetName.getText());
		address.setStreetNumber(tf_streetNumber.getText());
		address.setTown(tf_town.getText());
		address.setPostalCode(tf_postalCode.getText());
		try {
			// With no country selected, getSelectedItem returns null and getKey throws. The catch
			// then keeps the address's previous country code.
			address.setCountryCode(((Pair<String>) cb_country
					.getSelectedItem()).getKey());
		} catch (NullPointerException npe) {
			// nothing was selected;
		}
		return obj;
	}

	@Override
	protected void customizeComponents() {
		// Runs after initComponents, which creates cb_country. Both modelToView and viewToModel
		// depend on this model being in place.
		cb_country.setModel(new CountryComboModel());
	}

	private void initComponents() {
		ResourceBundle bundle = ResourceBundle
				.getBundle("org.ec.tentec.esubmission.uistring");
		DefaultComponentFactory compFactory = DefaultComponentFactory
				.getInstance();
		label23 = new JLabel();
		tf_legalName = new JTextField();
		// The separator carries its own title from the bundle and heads the address block below
		// it.
		separator4 = compFactory.createSeparator(bundle
				.getString("PPUBImplementationPanel.separator4.text"));
		panel9 = new JPanel();
		label25 = new JLabel();
		scrollPane4 = new JScrollPane();
		tf_streetName = new JSTextArea();
		label26 = new JLabel();
		tf_streetNumber = new JTextField();
		label27 = new JLabel();
		tf_town = new JTextField();
		label28 = new JLabel();
		tf_postalCode = new JTextField();
		label29 = new JLabel();
		cb_country = new JComboBox();
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.UNRELATED_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(253)),
				FormFactory.UNRELATED_GAP_COLSPEC, }, new RowSpec[] {
				FormFactory.UNRELATED_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC, }));

		// ---- label23 ----
		label23.setText(bundle
				.getString("PPUBImplementationPanel.label23.text"));
		label23.setFont(label23.getFont().deriveFont(
				label23.getFont().getStyle() | Font.BOLD));
		add(label23, cc.xy(2, 2));

		// The legal-name field gets a fixed yellow background, the only input in this panel styled
		// this way.
		tf_legalName.setBackground(new Color(255, 255, 102));
		add(tf_legalName, cc.xy(2, 4));

		add(separator4, cc.xy(2, 6));

		// ======== panel9 ========
		{
			// A 5 dlu left inset indents the address rows relative to the heading and the
			// legal-name field above them.
			panel9.setBorder(Borders.createEmptyBorder("0dlu, 5dlu, 0dlu, 0dlu"));
			// panel9 has its own FormLayout with a label column sized to its widest label, a gap,
			// and a 178 dlu field column. Odd rows hold content and even rows are line gaps.
			panel9.setLayout(new FormLayout(new ColumnSpec[] {
					FormFactory.DEFAULT_COLSPEC,
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(Sizes.dluX(178)), }, new RowSpec[] {
					new RowSpec(Sizes.dluY(23)), FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC, }));

			// ---- label25 ----
			label25.setText(bundle
					.getString("PPUBImplementationPanel.label25.text"));
			// Row 1 is fixed at 23 dlu to fit the multi-line street name. Its label is top-aligned
			// to line up with the first line of text.
			panel9.add(label25, cc.xywh(1, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.TOP));

			// ======== scrollPane4 ========
			{

				// ---- tf_streetName ----
				tf_streetName.setLineWrap(true);
				tf_streetName.setNl2br(true);
				scrollPane4.setViewportView(tf_streetName);
			}
			// FILL stretches the scroll pane to the full 23 dlu height of the row.
			panel9.add(scrollPane4, cc.xywh(3, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.FILL));

			// ---- label26 ----
			label26.setText(bundle
					.getString("PPUBImplementationPanel.label26.text"));
			panel9.add(label26, cc.xywh(1, 3, 1, 1, CellConstraints.DEFAULT, CellConstraints.TOP));
			panel9.add(tf_streetNumber, cc.xywh(3, 3, 1, 1, CellConstraints.DEFAULT, CellConstraints.TOP));

			// ---- label27 ----
			label27.setText(bundle
					.getString("PPUBImplementationPanel.label27.text"));
			panel9.add(label27, cc.xy(1, 5));
			panel9.add(tf_town, cc.xy(3, 5));

			// ---- label28 ----
			label28.setText(bundle
					.getString("PPUBImplementationPanel.label28.text"));
			panel9.add(label28, cc.xy(1, 7));
			panel9.add(tf_postalCode, cc.xy(3, 7));

			// ---- label29 ----
			label29.setText(bundle
					.getString("PPUBImplementationPanel.label29.text"));
			panel9.add(label29, cc.xy(1, 9));
			// The combo's model is not set here; customizeComponents installs it after this method
			// returns.
			panel9.add(cb_country, cc.xy(3, 9));
		}
		// The whole address panel takes row 8 of the outer layout's single 253 dlu column.
		add(panel9, cc.xy(2, 8));
	}
}
