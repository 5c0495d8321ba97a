/*
 * Edits one ActivityDTO through a form with these fields: ISIC code, name, description, start and
 * end dates, responsible applicant, and a table of verifying milestones. The constructor creates
 * the widgets, then installs the combo models, then registers validator message keys. modelToView
 * copies a DTO into the widgets and viewToModel copies them back, and ActivityDialogValidator
 * checks values through the components listed in loadFormComponents. Milestones are added through
 * a modal EsubmissionFormDialog hosting a VerifyingMilestonePanel, whose Ok event appends them to
 * this form's command object. They are removed only after a Yes/No confirmation.
 */
package org.ec.tentec.esubmission.ui.form.dialog;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;
import com.jgoodies.validation.Validator;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.AbstractTableModel;

import org.ec.tentec.esubmission.dto.ActivityDTO;
import org.ec.tentec.esubmission.dto.ApplicantDTO;
import org.ec.tentec.esubmission.dto.ApplicationDTO;
import org.ec.tentec.esubmission.dto.MilestoneDTO;
import org.ec.tentec.esubmission.manager.FileManager;
import org.ec.tentec.esubmission.ui.EsubmissionUIManager;
import org.ec.tentec.esubmission.ui.component.JSTextArea;
import org.ec.tentec.esubmission.ui.component.JSTextField;
import org.ec.tentec.esubmission.ui.form.core.AbstractFormPanel;
import org.ec.tentec.esubmission.ui.form.core.FormValidationComponent;
import org.ec.tentec.esubmission.ui.form.dialog.command.VerifyingMilestoneCommand;
import org.ec.tentec.esubmission.ui.form.dialog.event.DialogActionEvent;
import org.ec.tentec.esubmission.ui.form.dialog.event.DialogActionListener;
import org.ec.tentec.esubmission.ui.form.dialog.validator.ActivityDialogValidator;
import org.ec.tentec.esubmission.ui.form.model.combo.ApplicantComboModel;
import org.ec.tentec.esubmission.ui.form.model.combo.IsicCodesComboModel;
import org.ec.tentec.esubmission.ui.form.model.table.MilestoneTableModel;
import org.ec.tentec.esubmission.ui.form.renderer.list.ApplicantListRenderer;
import org.ec.tentec.esubmission.util.Pair;
import org.ec.tentec.esubmission.util.Constants;
import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.JXTable;

public class ActivityPanel extends AbstractFormPanel<ActivityDTO> {
	/**
	 * Dialog for adding verifying milestones; buildVerifyingMilestoneDialog returns it when it is
	 * set and otherwise builds a new one.
	 */
	private EsubmissionFormDialog<VerifyingMilestoneCommand> verifyingMilestoneDialog;

	public ActivityPanel() {
		// initComponents must run first, because customizeComponents calls setModel on combo boxes
		// that initComponents creates and would hit null fields otherwise.
		initComponents();
		customizeComponents();
		registerValidatorMessageKeys();
	}

	/**
	 * Pairs each widget with the validator message key whose message belongs to it.
	 */
	@Override
	protected Vector<FormValidationComponent> loadFormComponents() {
		Vector<FormValidationComponent> comps = new Vector<FormValidationComponent>();
		comps
				.add(new FormValidationComponent(cb_isicCode,
						"ActivityDialogValidator.KEY_ACTIVITY_ISIC_CODE"));
		comps.add(new FormValidationComponent(tf_name,
				"ActivityDialogValidator.KEY_ACTIVITY_NAME"));
		comps
				.add(new FormValidationComponent(dtp_startDate,
						"ActivityDialogValidator.KEY_ACTIVITY_START_DATE"));
		comps
				.add(new FormValidationComponent(dtp_endDate,
						"ActivityDialogValidator.KEY_ACTIVITY_END_DATE"));
		// dtp_endDate is registered a second time so that the start/end date difference message is
		// also attached to the end-date picker, without a widget of its own.
		comps
				.add(new FormValidationComponent(dtp_endDate,
						"ActivityDialogValidator.KEY_ACTIVITY_START_END_DATE_DIFF"));
		return comps;
	}

	@Override
	protected Validator loadValidator() {
		return new ActivityDialogValidator();
	}

	@Override
	protected void modelToView(ActivityDTO obj) {
		// Searches the ISIC model's list for a Pair equal to one built from the DTO's code and an
		// empty second value. When nothing matches, indexOf yields -1 and setSelectedIndex(-1)
		// clears the selection.
		int index = ((IsicCodesComboModel) cb_isicCode.getModel())
				.getObjectList().indexOf(new Pair<String>(
						obj.getIsicCode(), ""));

		cb_isicCode.setSelectedIndex(index);
		tf_name.setText(obj.getName());
		tf_description.setText(obj.getDescription());
		dtp_startDate.setDate(obj.getStartDate());
		dtp_endDate.setDate(obj.getEndDate());
		cb_responsibleApplicant.setSelectedItem(obj.getResponsibleApplicant());
		// A new MilestoneTableModel is installed on each call, so the table shows the milestones
		// of the DTO last passed in.
		tbl_verifyingMilestones.setModel(new MilestoneTableModel(obj
				.getVerifyingMilestones()));
	}

	@Override
	protected ActivityDTO viewToModel(ActivityDTO obj) {
		// With no ISIC code selected, getSelectedItem returns null and getKey throws. The catch
		// then leaves the DTO's previous ISIC code in place instead of failing the copy.
		try {
			obj
					.setIsicCode(((Pair<String>) cb_isicCode
							.getSelectedItem()).getKey());
		} catch (NullPointerException npe) {
		}

		obj.setName(tf_name.getText());
		obj.setDescription(tf_description.getText());
		obj.setStartDate(dtp_startDate.getDate());
		obj.setEndDate(dtp_endDate.getDate());

		try {
			obj.setResponsibleApplicant((ApplicantDTO) cb_responsibleApplicant
					.getSelectedItem());
		} catch (NullPointerException npe) {
		}
		return obj;
	}

	/**
	 * Builds a modal, non-resizable dialog parented to the main frame, centred on screen by
	 * setLocationRelativeTo(null), with VerifyingMilestoneDialogListener attached. The fixed 450
	 * by 300 size replaces the size EsubmissionFormDialog computed from the form.
	 */
	private EsubmissionFormDialog<VerifyingMilestoneCommand> buildVerifyingMilestoneDialog() {
		if (verifyingMilestoneDialog == null) {
			VerifyingMilestonePanel form = new VerifyingMilestonePanel();
			EsubmissionFormDialog<VerifyingMilestoneCommand> dialog = new EsubmissionFormDialog<VerifyingMilestoneCommand>(
					EsubmissionUIManager.getInstance().getMainFrameInstance(),
					form);
			dialog.setModal(true);
			dialog.setLocationRelativeTo(null);
			dialog.setTitle("Add Verifying Milestone");
			dialog.setSize(450, 300);
			dialog.setResizable(false);
			dialog.addDialogActionListener(new VerifyingMilestoneDialogListener());
			return dialog;
		} else {
			return verifyingMilestoneDialog;
		}
	}

	/**
	 * Internal listener for the verifying milestone dialog
	 * 
	 */
	private class VerifyingMilestoneDialogListener implements
			DialogActionListener {

		/**
		 * Cancel leaves the activity's milestones untouched, so there is nothing to do.
		 */
		@Override
		public void onCancelAction(DialogActionEvent evt) {
		}

		/**
		 * After Ok, reads the command back from the dialog's form and appends every milestone it
		 * holds to this panel's ActivityDTO. It then refreshes the table and marks the form as
		 * modified. A null command adds nothing, but the table is still refreshed and the form
		 * still marked.
		 */
		@SuppressWarnings("unchecked")
		@Override
		public void onOkAction(DialogActionEvent evt) {
			EsubmissionFormDialog<VerifyingMilestoneCommand> dialog = (EsubmissionFormDialog<VerifyingMilestoneCommand>) evt
					.getSource();
			VerifyingMilestoneCommand command = dialog.getForm()
					.getCommandObject();
			if (command != null) {
				for (MilestoneDTO milestone : command.getVerifyingMilestones()) {
					getCommandObject().addVerifyingMilestone(milestone);
				}
			}
			((AbstractTableModel) tbl_verifyingMilestones.getModel())
					.fireTableDataChanged();
			markFormAsModified();
		}
	}

	/**
	 * Add verifying milestone button click action
	 * 
	 * @param e
	 */
	private void bt_addVerifyingMilestoneActionPerformed(ActionEvent e) {
		// A new VerifyingMilestoneCommand is set before each showing, so each add starts from a
		// fresh command rather than the previous one. setVisible(true) blocks until the modal
		// dialog is hidden.
		EsubmissionFormDialog<VerifyingMilestoneCommand> dialog = buildVerifyingMilestoneDialog();
		VerifyingMilestoneCommand command = new VerifyingMilestoneCommand();
		dialog.getForm().setCommandObject(command);
		dialog.setVisible(true);
	}

	/**
	 * Remove selected verifying milestone
	 * 
	 * @param e
	 */
	private void bt_removeVerifyingMilestoneActionPerformed(ActionEvent e) {
		// Nothing to remove when the table is empty or no row is selected, in which case
		// getSelectedRow returns -1.
		if (tbl_verifyingMilestones.getRowCount() == 0
				|| tbl_verifyingMilestones.getSelectedRow() < 0) {
			return;
		}

		MilestoneTableModel tableModel = (MilestoneTableModel) tbl_verifyingMilestones
				.getModel();
		// convertRowIndexToModel maps the selected view row to its model row, and the two differ
		// once the JXTable is sorted: after a sort, view row 0 may be model row 2.
		MilestoneDTO milestone = tableModel
				.getObjectAtLine(tbl_verifyingMilestones.convertRowIndexToModel(tbl_verifyingMilestones.getSelectedRow()));
		if (milestone != null) {
			int resp = JOptionPane.showConfirmDialog(this,
					"Are you sure to remove this verifying milestone?",
					"Warning", JOptionPane.YES_NO_OPTION,
					JOptionPane.WARNING_MESSAGE);
			// Removal happens only on Yes; No or closing the prompt leaves the milestone list
			// unchanged.
			if (resp == JOptionPane.YES_OPTION) {
				getCommandObject().removeVerifyingMilestone(milestone);
				tableModel.fireTableDataChanged();
				markFormAsModified();
			}
		}
	}

	/**
	 * Loads the application stored under Constants.MAP_APPLICATION through the shared file manager
	 * and offers its applicants as the responsible-applicant choices, with the first entry
	 * preselected.
	 */
	@Override
	protected void customizeComponents() {
		cb_isicCode.setModel(new IsicCodesComboModel());
		FileManager<Pair<ApplicationDTO>> fileManager = EsubmissionUIManager
				.getInstance().getFileManager();
		ApplicationDTO application = fileManager.loadObject(
				ApplicationDTO.class, Constants.MAP_APPLICATION);
		cb_responsibleApplicant.setModel(new ApplicantComboModel(application
				.getApplicants(), true));
		cb_responsibleApplicant.setRenderer(new ApplicantListRenderer());
		cb_responsibleApplicant.setSelectedIndex(0);
	}

	private void initComponents() {
		ResourceBundle bundle = ResourceBundle
				.getBundle("org.ec.tentec.esubmission.uistring");
		isicCode = new JLabel();
		cb_isicCode = new JComboBox<Pair<String>>();
		activityName = new JLabel();
		tf_name = new JSTextField();
		description = new JLabel();
		scrollPane2 = new JScrollPane();
		tf_description = new JSTextArea();
		startDate = new JLabel();
		dtp_startDate = new JXDatePicker();
		endDate = new JLabel();
		dtp_endDate = new JXDatePicker();
		applicant = new JLabel();
		cb_responsibleApplicant = new JComboBox<ApplicantDTO>();
		verifyingMilestones = new JLabel();
		scrollPane1 = new JScrollPane();
		tbl_verifyingMilestones = new JXTable();
		panel1 = new JPanel();
		bt_addVerifyingMilestone = new JButton();
		bt_removeVerifyingMilestone = new JButton();
		// Grid layout: content goes in odd columns 3, 5 and 7 (57, 93 and 191 dlu) with gaps in
		// the even columns, and column 1 stays empty. Content also goes in odd rows with line gaps
		// between them; row 7 is fixed at 37 dlu for the description and row 17 at 67 dlu for the
		// milestone table. Labels sit in column 3, and most inputs span columns 5 to 7.
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(57)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(93)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(191)) }, new RowSpec[] {
				new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 0.0),
				FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC, new RowSpec(Sizes.dluY(37)),
				FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC, new RowSpec(Sizes.dluY(67)),
				FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC, }));

		// ---- isicCode ----
		isicCode.setText(bundle.getString("ActivityPanel.isicCode.text"));
		add(isicCode, cc.xy(3, 3));
		add(cb_isicCode, cc.xywh(5, 3, 3, 1));

		// ---- activityName ----
		activityName.setText(bundle
				.getString("ActivityPanel.activityName.text"));
		add(activityName, cc.xy(3, 5));

		// ---- tf_name ----
		tf_name.setMaximumLenght(200);
		add(tf_name, cc.xywh(5, 5, 3, 1));

		// ---- description ----
		description
				.setText(bundle.getString("ActivityPanel.description.text"));
		// Top alignment lines the label up with the first line of the taller description area
		// rather than its middle.
		add(description, cc.xywh(3, 7, 1, 1, CellConstraints.DEFAULT,
				CellConstraints.TOP));

		// ======== scrollPane2 ========
		{

			// ---- tf_description ----
			tf_description.setMaximumLenght(Constants.DESCRIPTION_MAX_CHAR);
			tf_description.setWrapStyleWord(true);
			tf_description.setNl2br(true);
			scrollPane2.setViewportView(tf_description);
		}
		// FILL makes the scroll pane take the full 37 dlu height of row 7, so longer text scrolls
		// inside it.
		add(scrollPane2, cc.xywh(5, 7, 3, 1, CellConstraints.DEFAULT,
				CellConstraints.FILL));

		// ---- startDate ----
		startDate
				.setText(bundle.getString("ActivityPanel.startDate.text"));
		// Both date pickers sit in column 5 only, the 93 dlu column, unlike the wider inputs that
		// span to column 7.
		add(startDate, cc.xy(3, 9));

		// ---- dtp_startDate ----
		add(dtp_startDate, cc.xy(5, 9));

		// ---- endDate ----
		endDate.setText(bundle.getString("ActivityPanel.endDate.text"));
		add(endDate, cc.xy(3, 11));

		// ---- dtp_endDate ----
		add(dtp_endDate, cc.xy(5, 11));

		// ---- applicant ----
		applicant.setText(bundle.getString("ActivityPanel.applicant.text"));
		add(applicant, cc.xy(3, 13));
		add(cb_responsibleApplicant, cc.xywh(5, 13, 3, 1));

		// ---- verifyingMilestones ----
		verifyingMilestones.setText(bundle
				.getString("ActivityPanel.verifyingMilestones.text"));
		// The milestone heading spans columns 3 to 5, while the table below spans columns 3 to 7,
		// the full content width.
		add(verifyingMilestones, cc.xywh(3, 15, 3, 1));

		// ======== scrollPane1 ========
		{

			// ---- tbl_verifyingMilestones ----
			scrollPane1.setViewportView(tbl_verifyingMilestones);
		}
		add(scrollPane1, cc.xywh(3, 17, 5, 1));

		// ======== panel1 ========
		{
			panel1.setLayout(new FlowLayout(FlowLayout.LEFT));

			// ---- bt_addVerifyingMilestone ----
			bt_addVerifyingMilestone.setText(bundle
					.getString("ActivityPanel.bt_addVerifyingMilestone.text"));
			bt_addVerifyingMilestone.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					bt_addVerifyingMilestoneActionPerformed(e);
				}
			});
			panel1.add(bt_addVerifyingMilestone);

			// ---- bt_removeVerifyingMilestone ----
			bt_removeVerifyingMilestone
					.setText(bundle
							.getString("ActivityPanel.bt_removeVerifyingMilestone.text"));
			bt_removeVerifyingMilestone
					.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							bt_removeVerifyingMilestoneActionPerformed(e);
						}
					});
			panel1.add(bt_removeVerifyingMilestone);
		}
		// The add and remove buttons sit in a left-aligned flow panel in the last row, directly
		// under the table.
		add(panel1, cc.xywh(3, 19, 5, 1));
	}

	private JLabel isicCode;
	/**
	 * Declared as raw JComboBox. The casts in viewToModel rely on cb_isicCode holding Pair<String>
	 * entries and cb_responsibleApplicant holding ApplicantDTO entries.
	 */
	private JComboBox cb_isicCode;
	private JLabel activityName;
	private JSTextField tf_name;
	private JLabel description;
	private JScrollPane scrollPane2;
	private JSTextArea tf_description;
	private JLabel startDate;
	private JXDatePicker dtp_startDate;
	private JLabel endDate;
	private JXDatePicker dtp_endDate;
	private JLabel applicant;
	private JComboBox cb_responsibleApplicant;
	private JLabel verifyingMilestones;
	private JScrollPane scrollPane1;
	private JXTable tbl_verifyingMilestones;
	private JPanel panel1;
	private JButton bt_addVerifyingMilestone;
	private JButton bt_removeVerifyingMilestone;
}
