/*
 * Edits a single member-state code held by a MemberStateCommand through one combo box under a bold
 * heading. The constructor builds the widgets, then installs a MemberStateComboModel on the combo,
 * then registers the validator message keys, so each step finds the fields the one before it
 * created. modelToView selects the combo entry whose key matches the command's code. viewToModel
 * writes the selected entry's key back into the same command object. The combo is the only
 * component paired with a validation message key, a mandatory-field one.
 */
package org.ec.tentec.esubmission.ui.form.dialog;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;
import com.jgoodies.validation.Validator;

import java.awt.Font;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.ec.tentec.esubmission.ui.form.core.AbstractFormPanel;
import org.ec.tentec.esubmission.ui.form.core.FormValidationComponent;
import org.ec.tentec.esubmission.ui.form.dialog.command.MemberStateCommand;
import org.ec.tentec.esubmission.ui.form.dialog.validator.MemberStateDialogValidator;
import org.ec.tentec.esubmission.ui.form.model.combo.MemberStateComboModel;
import org.ec.tentec.esubmission.util.Pair;

public class MemberStatePanel extends AbstractFormPanel<MemberStateCommand> {

	/**
	 * Created in customizeComponents rather than in initComponents. modelToView searches its
	 * object list to turn a code into a combo index.
	 */
	private MemberStateComboModel memberStateComboModel;
	private JLabel label3;
	private JLabel label1;
	private JComboBox cb_memberStateCode;

	public MemberStatePanel() {
		initComponents();
		customizeComponents();
		registerValidatorMessageKeys();
	}

	@Override
	protected Vector<FormValidationComponent> loadFormComponents() {
		Vector<FormValidationComponent> comps = new Vector<FormValidationComponent>();
		comps.add(new FormValidationComponent(cb_memberStateCode,
				"MemberStateRegionInputDialogValidator.mandatory"));
		return comps;
	}

	@Override
	protected Validator loadValidator() {
		return new MemberStateDialogValidator();
	}

	@Override
	protected void modelToView(MemberStateCommand obj) {
		// The search uses a probe Pair holding the code and an empty label. When nothing in the
		// list equals it, indexOf gives -1, and setSelectedIndex(-1) leaves the combo with no
		// selection.
		int index = memberStateComboModel.getObjectList().indexOf(
				new Pair<String>(obj.getMemberStateCode(), ""));
		cb_memberStateCode.setSelectedIndex(index);
	}

	@Override
	protected MemberStateCommand viewToModel(MemberStateCommand obj) {
		try {
			// With no selection, getSelectedItem returns null and the call to getKey throws. The
			// catch below then leaves the command's previous code unchanged.
			obj.setMemberStateCode(((Pair<String>) cb_memberStateCode
					.getSelectedItem()).getKey());
		} catch (NullPointerException npe) {
			//nothing has been selected
		}
		return obj;

	}

	@Override
	protected void customizeComponents() {
		memberStateComboModel = new MemberStateComboModel();
		// This must follow initComponents, which creates the combo that the model is set on.
		cb_memberStateCode.setModel(memberStateComboModel);
	}

	private void initComponents() {
		ResourceBundle bundle = ResourceBundle
				.getBundle("org.ec.tentec.esubmission.uistring");

		label3 = new JLabel();
		label1 = new JLabel();
		cb_memberStateCode = new JComboBox();
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(64)),
				FormFactory.UNRELATED_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.FILL, Sizes.dluX(217),
						1.0),
				FormFactory.UNRELATED_GAP_COLSPEC }, new RowSpec[] {
				FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
				FormFactory.UNRELATED_GAP_ROWSPEC,
				new RowSpec(RowSpec.FILL, Sizes.DEFAULT,
						0.0),
				FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC }));

		// ---- label3 ----
		label3.setText(bundle.getString("MStateRegioPanel.label3.text"));
		label3.setFont(label3.getFont().deriveFont(
				label3.getFont().getStyle() | Font.BOLD));
		// Spans columns 2 to 4, so the heading runs over the label column, the gap and the combo
		// column.
		add(label3, cc.xywh(2, 2, 3, 1));

		// ---- label1 ----
		label1.setText(bundle.getString("MStateRegioPanel.label1.text"));
		add(label1, cc.xy(2, 4));

		// Column 4 has a grow weight of 1.0, so any extra panel width goes to the combo rather
		// than to the label.
		add(cb_memberStateCode, cc.xy(4, 4));
	}
}
