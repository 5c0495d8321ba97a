/*
 * Edits a PreviousDecisionDTO's decision number and title through two labelled text fields. The
 * constructor builds the widgets, runs customizeComponents, which does nothing, then registers
 * validator message keys. modelToView copies the number and title into the fields, and viewToModel
 * writes them back into the same DTO and returns it. Both fields are paired with message keys for
 * PreviousDecisionDialogValidator, each under its own key.
 */
package org.ec.tentec.esubmission.ui.form.dialog;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;
import com.jgoodies.validation.Validator;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JLabel;

import org.ec.tentec.esubmission.dto.PreviousDecisionDTO;
import org.ec.tentec.esubmission.ui.component.JSTextField;
import org.ec.tentec.esubmission.ui.form.core.AbstractFormPanel;
import org.ec.tentec.esubmission.ui.form.core.FormValidationComponent;
import org.ec.tentec.esubmission.ui.form.dialog.validator.PreviousDecisionDialogValidator;

/**
 * This panel represents the PreviousDecision UI panel.
 * 
 */
public class PreviousDecisionPanel extends AbstractFormPanel<PreviousDecisionDTO>{

	private JLabel decisionNumber;
	private JSTextField tf_decisionNumber;
	private JLabel title;
	private JSTextField tf_title;

	public PreviousDecisionPanel() {

		initComponents();
		customizeComponents();
		registerValidatorMessageKeys();

	}

	/**
	 * Customizes additional components.
	 */
	@Override
	protected void customizeComponents() {
		//nothing yet
	}

	@Override
	protected Vector<FormValidationComponent> loadFormComponents() {
		Vector<FormValidationComponent> comps = new Vector<FormValidationComponent>();
		comps.add(new FormValidationComponent(tf_decisionNumber, "PreviousDecisionDialogValidator.decisionNumber"));
		comps.add(new FormValidationComponent(tf_title, "PreviousDecisionDialogValidator.decisionTitle"));
		return comps;
	}

	@Override
	protected Validator loadValidator() {
		return new PreviousDecisionDialogValidator();
	}

	@Override
	protected void modelToView(PreviousDecisionDTO obj) {
		// Values go into the fields unchanged, with no trimming or formatting.
		tf_decisionNumber.setText(obj.getNumber());
		tf_title.setText(obj.getTitle());

	}

	@Override
	protected PreviousDecisionDTO viewToModel(PreviousDecisionDTO obj) {
		// Text is copied as typed, empty strings included. Nothing is trimmed or checked here, and
		// the DTO passed in is the one returned.
		obj.setNumber(tf_decisionNumber.getText());
		obj.setTitle(tf_title.getText());
		return obj;
	}

	private void initComponents() {
		ResourceBundle bundle = ResourceBundle.getBundle("org.ec.tentec.esubmission.uistring");
		decisionNumber = new JLabel();
		tf_decisionNumber = new JSTextField();
		title = new JLabel();
		tf_title = new JSTextField();
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setLayout(new FormLayout(
			new ColumnSpec[] {
				FormFactory.UNRELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(183)),
				FormFactory.UNRELATED_GAP_COLSPEC
			},
			new RowSpec[] {
				FormFactory.UNRELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.UNRELATED_GAP_ROWSPEC
			}));

		// ---- decisionNumber ----
		decisionNumber.setText(bundle.getString("PreviousDecisionPanel.decisionNumber.text"));
		add(decisionNumber, cc.xy(2, 2));

		// The decision number is given a maximum-length setting of 20, much shorter than the 200
		// used for the title.
		tf_decisionNumber.setMaximumLenght(20);
		// Column 4 is a fixed 183 dlu wide, while the label column to its left takes the width of
		// the wider of the two labels.
		add(tf_decisionNumber, cc.xy(4, 2));

		// ---- title ----
		title.setText(bundle.getString("PreviousDecisionPanel.title.text"));
		add(title, cc.xy(2, 4));

		tf_title.setMaximumLenght(200);
		// Both fields share column 4, so they line up and have the same width whatever their
		// length settings.
		add(tf_title, cc.xy(4, 4));
	}
}
