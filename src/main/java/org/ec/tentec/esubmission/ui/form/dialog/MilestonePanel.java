/*
 * Edits a MilestoneDTO's name, description, expected date and means of verification, each in its
 * own labelled row. The constructor builds and lays out the widgets, runs the empty
 * customizeComponents, then registers the validator message keys. modelToView copies the four DTO
 * values into the widgets, and viewToModel copies them back into the same object it receives and
 * returns it. Only the name field and the date picker are paired with message keys for
 * MilestoneDialogValidator; description and verification means are not.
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
import javax.swing.JScrollPane;

import org.ec.tentec.esubmission.dto.MilestoneDTO;
import org.ec.tentec.esubmission.ui.component.JSTextArea;
import org.ec.tentec.esubmission.ui.component.JSTextField;
import org.ec.tentec.esubmission.ui.form.core.AbstractFormPanel;
import org.ec.tentec.esubmission.ui.form.core.FormValidationComponent;
import org.ec.tentec.esubmission.ui.form.dialog.validator.MilestoneDialogValidator;
import org.ec.tentec.esubmission.util.Constants;
import org.jdesktop.swingx.JXDatePicker;

public class MilestonePanel extends AbstractFormPanel<MilestoneDTO> {

	private JLabel label1;
	private JSTextField tf_name;
	private JLabel label4;
	private JScrollPane scrollPane1;
	private JSTextArea tf_description;
	private JLabel label2;
	private JXDatePicker dtp_expectedDate;
	private JLabel label3;
	private JSTextField tf_verificationMeans;

	public MilestonePanel() {
		initComponents();
		customizeComponents();
		registerValidatorMessageKeys();
	}

	@Override
	protected Vector<FormValidationComponent> loadFormComponents() {
		Vector<FormValidationComponent> comps = new Vector<FormValidationComponent>();
		comps.add(new FormValidationComponent(tf_name,
				"MilestoneDialogValidator.milestone.name"));
		comps.add(new FormValidationComponent(dtp_expectedDate,
				"MilestoneDialogValidator.milestone.expectedDate"));
		return comps;
	}

	@Override
	protected Validator loadValidator() {
		return new MilestoneDialogValidator();
	}

	@Override
	protected void modelToView(MilestoneDTO obj) {
		tf_name.setText(obj.getName());
		tf_description.setText(obj.getDescription());
		dtp_expectedDate.setDate(obj.getExpectedDate());
		tf_verificationMeans.setText(obj.getVerificationMeans());
	}

	@Override
	protected MilestoneDTO viewToModel(MilestoneDTO obj) {
		obj.setName(tf_name.getText());
		obj.setDescription(tf_description.getText());
		// The picker's Date is stored as it is, including null when no date has been chosen. No
		// check is made here.
		obj.setExpectedDate(dtp_expectedDate.getDate());
		obj.setVerificationMeans(tf_verificationMeans.getText());
		// The instance passed in is filled and returned; no new DTO is created.
		return obj;
	}

	@Override
	protected void customizeComponents() {
	}

	private void initComponents() {
		ResourceBundle bundle = ResourceBundle
				.getBundle("org.ec.tentec.esubmission.uistring");
		label1 = new JLabel();
		tf_name = new JSTextField();
		label4 = new JLabel();
		scrollPane1 = new JScrollPane();
		tf_description = new JSTextArea();
		label2 = new JLabel();
		dtp_expectedDate = new JXDatePicker();
		label3 = new JLabel();
		tf_verificationMeans = new JSTextField();
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.UNRELATED_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(95)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(103)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(65)),
				FormFactory.UNRELATED_GAP_COLSPEC }, new RowSpec[] {
				FormFactory.UNRELATED_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(Sizes.dluY(28)), FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC, FormFactory.UNRELATED_GAP_ROWSPEC, }));

		// ---- label1 ----
		label1.setText(bundle.getString("MilestonePanel.label1.text"));
		add(label1, cc.xy(2, 2));

		// Passes 200 as the name field's maximum-length setting, the same figure used for
		// verification means.
		tf_name.setMaximumLenght(200);
		// Spans columns 4 to 6, so the field covers both input columns and their gap. The date
		// picker below takes only column 4.
		add(tf_name, cc.xywh(4, 2, 3, 1));

		// ---- label4 ----
		label4.setText(bundle.getString("MilestonePanel.label4.text"));
		// Top-aligned so the label sits level with the first line of the multi-line description
		// instead of being centred beside the box.
		add(label4, cc.xywh(2, 4, 1, 1, CellConstraints.DEFAULT, CellConstraints.TOP));

		// ======== scrollPane1 ========
		{
			// Unlike the fixed 200 on the single-line fields, the description limit comes from
			// Constants.DESCRIPTION_MAX_CHAR.
			tf_description.setMaximumLenght(Constants.DESCRIPTION_MAX_CHAR);
			// Line wrapping keeps long text within the scroll pane's width, so the text only needs
			// to scroll vertically.
			tf_description.setLineWrap(true);
			tf_description.setNl2br(true);
			scrollPane1.setViewportView(tf_description);
		}
		// Row 4 is fixed at 28 dlu, and FILL stretches the scroll pane to that height, so longer
		// descriptions scroll inside it.
		add(scrollPane1, cc.xywh(4, 4, 3, 1, CellConstraints.DEFAULT, CellConstraints.FILL));

		// ---- label2 ----
		label2.setText(bundle.getString("MilestonePanel.label2.text"));
		add(label2, cc.xy(2, 6));
		add(dtp_expectedDate, cc.xy(4, 6));

		// ---- label3 ----
		label3.setText(bundle.getString("MilestonePanel.label3.text"));
		add(label3, cc.xy(2, 8));

		tf_verificationMeans.setMaximumLenght(200);
		add(tf_verificationMeans, cc.xywh(4, 8, 3, 1));
	}
}
