/*
 * Swing panel for form A3.1 that edits, inside one ApplicationDTO, the lists of member state
 * codes, region codes, GIS nodes, activities, milestones and previous decisions. setCommandObject
 * wraps those DTO collections in list and table models, so the add and remove handlers change the
 * DTO directly and then fire a change event to repaint the widget. Adding and editing go through
 * lazily built modal EsubmissionFormDialog instances, whose OK listeners write the result back
 * into the DTO and mark the form as modified. The milestone and activity dialogs are shared by add
 * and edit, so an int mode field, set before the dialog opens, tells the OK listener which case it
 * is handling. Widgets must be created by initComponents before customizeComponents runs and
 * before any command object is set.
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
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

import org.ec.tentec.esubmission.dto.ActivityDTO;
import org.ec.tentec.esubmission.dto.ApplicationDTO;
import org.ec.tentec.esubmission.dto.GISDTO;
import org.ec.tentec.esubmission.dto.MilestoneDTO;
import org.ec.tentec.esubmission.dto.PreviousDecisionDTO;
import org.ec.tentec.esubmission.ui.EsubmissionUIManager;
import org.ec.tentec.esubmission.ui.component.FormHeader;
import org.ec.tentec.esubmission.ui.component.TableResizingAction;
import org.ec.tentec.esubmission.ui.form.core.AbstractFormPanel;
import org.ec.tentec.esubmission.ui.form.core.FormValidationComponent;
import org.ec.tentec.esubmission.ui.form.dialog.ActivityPanel;
import org.ec.tentec.esubmission.ui.form.dialog.EsubmissionFormDialog;
import org.ec.tentec.esubmission.ui.form.dialog.GeoCoordinatesPanel;
import org.ec.tentec.esubmission.ui.form.dialog.MemberStatePanel;
import org.ec.tentec.esubmission.ui.form.dialog.MilestonePanel;
import org.ec.tentec.esubmission.ui.form.dialog.PreviousDecisionPanel;
import org.ec.tentec.esubmission.ui.form.dialog.RegionPanel;
import org.ec.tentec.esubmission.ui.form.dialog.command.MemberStateCommand;
import org.ec.tentec.esubmission.ui.form.dialog.command.RegionCommand;
import org.ec.tentec.esubmission.ui.form.dialog.event.DialogActionEvent;
import org.ec.tentec.esubmission.ui.form.dialog.event.DialogActionListener;
import org.ec.tentec.esubmission.ui.form.model.list.AbstractObjectListListModel;
import org.ec.tentec.esubmission.ui.form.model.list.MemberStateListModel;
import org.ec.tentec.esubmission.ui.form.model.list.RegionListModel;
import org.ec.tentec.esubmission.ui.form.model.table.ActivityTableModel;
import org.ec.tentec.esubmission.ui.form.model.table.GeoCoordinateTableModel;
import org.ec.tentec.esubmission.ui.form.model.table.MilestoneTableModel;
import org.ec.tentec.esubmission.ui.form.model.table.PreviousDecisionTableModel;
import org.ec.tentec.esubmission.ui.form.renderer.list.MemberStateCodeListRenderer;
import org.ec.tentec.esubmission.ui.form.renderer.list.RegionCodeListRenderer;
import org.ec.tentec.esubmission.ui.form.validator.EmptyValidator;
import org.ec.tentec.esubmission.util.WindowDimensionUtil;
import org.jdesktop.swingx.JXTable;

/**
 * The edited data lives in the command object held by AbstractFormPanel; this class only keeps
 * cached dialogs, references to its table models and two dialog-mode flags.
 */
public class FormA3_1 extends AbstractFormPanel<ApplicationDTO> {

	/**
	 * Modes for the shared milestone and activity dialogs. ACTION_ADD makes OK append the dialog's
	 * new DTO. ACTION_EDIT makes OK append nothing, because the row already belongs to the
	 * application. ACTION_NONE matches neither case, so OK only refreshes.
	 */
	private static final int ACTION_NONE = 0;
	private static final int ACTION_ADD = 1;
	private static final int ACTION_EDIT = 2;

	/**
	 * Each dialog field starts null and is filled once by its build method, then reused. Because
	 * addDialogActionListener runs only inside the null check, each dialog keeps exactly one
	 * listener however often it is opened.
	 */
	private EsubmissionFormDialog<MemberStateCommand> memberStateDialog;
	private EsubmissionFormDialog<RegionCommand> regionDialog;
	private EsubmissionFormDialog<GISDTO> geoCoordinateDialog;
	private EsubmissionFormDialog<MilestoneDTO> milestoneDialog;
	private EsubmissionFormDialog<ActivityDTO> activityDialog;
	private EsubmissionFormDialog<PreviousDecisionDTO> previousDecisionDialog;
	/**
	 * Mode of the milestone dialog. The add or edit handler sets it just before showing the modal
	 * dialog, and it goes back to ACTION_NONE on OK, on cancel and after a milestone delete.
	 */
	private int milestoneDialogState = ACTION_NONE;
	/**
	 * Same role as milestoneDialogState, for the activity dialog.
	 */
	private int activityDialogState = ACTION_NONE;
	/**
	 * Kept as fields so handlers can fetch the selected DTO with getObjectAtLine and fire
	 * refreshes. They stay null until setCommandObject runs initializeList.
	 */
	private MilestoneTableModel milestoneTableModel;
	private ActivityTableModel activityTableModel;
	private GeoCoordinateTableModel geoCoordinateTableModel;
	private PreviousDecisionTableModel previousDecisionTableModel;

	/**
	 * Creates new form FormA3_1
	 */
	public FormA3_1() {
		// Order matters: initComponents creates every widget, and customizeComponents then
		// installs renderers and disables buttons on those same fields. Calling them the other way
		// round would dereference null fields.
		super();
		initComponents();
		customizeComponents();
		registerValidatorMessageKeys();
	}

	@Override
	protected Vector<FormValidationComponent> loadFormComponents() {
		// No widget on this form is validated on its own, so the superclass gets an empty vector.
		Vector<FormValidationComponent> comps = new Vector<FormValidationComponent>();
		return comps;
	}

	@Override
	protected Validator loadValidator() {
		// Paired with the empty component list above.
		return new EmptyValidator();
	}

	/**
	 * No copy step is needed, because initializeList binds the widgets to the DTO's collections
	 * and the handlers change those collections in place.
	 */
	@Override
	protected void modelToView(ApplicationDTO obj) {
		// nothing to do

	}

	/**
	 * Returns the same object unchanged; the button and dialog handlers already wrote every change
	 * into the command object.
	 */
	@Override
	protected ApplicationDTO viewToModel(ApplicationDTO obj) {
		// nothing to do
		return obj;
	}

	@Override
	protected void customizeComponents() {
		lst_memberStates.setCellRenderer(new MemberStateCodeListRenderer());
		lst_regions.setCellRenderer(new RegionCodeListRenderer());
		// Begin read only

		boolean readOnly = EsubmissionUIManager.getInstance().getFileManager().isFileReadOnly();

		// The handlers below do not check the read-only flag themselves, so disabling every add,
		// edit and remove button here is what keeps them from running. The lists and tables stay
		// filled and selectable.
		if (readOnly) {
			bt_addMemberState.setEnabled(false);
			bt_removeMemberState.setEnabled(false);
			bt_addRegion.setEnabled(false);
			bt_removeRegions.setEnabled(false);
			bt_addCoordinates.setEnabled(false);
			bt_removeCoordinates.setEnabled(false);
			bt_addActivity.setEnabled(false);
			bt_removeActivity.setEnabled(false);
			bt_editActivity.setEnabled(false);
			bt_addMilestone.setEnabled(false);
			bt_editMilestone.setEnabled(false);
			bt_removeMilestone.setEnabled(false);
			bt_addPreviousDecision.setEnabled(false);
			bt_removePreviousDecision.setEnabled(false);
		}

		// End read only

		TableResizingAction.applyResizingActionToTable(tbl_activities);
		// The same resizing action goes on the remaining tables, so all four JXTables get it.
		TableResizingAction.applyResizingActionToTable(tbl_geoCoordinates);
		TableResizingAction.applyResizingActionToTable(tbl_milestones);
		TableResizingAction.applyResizingActionToTable(tbl_previousDecision);
	}

	/**
	 * Builds fresh models around the current command object's collections and installs them. It
	 * needs a non-null command object, because every line dereferences getCommandObject().
	 */
	private void initializeList() {
		lst_memberStates.setModel(new MemberStateListModel(getCommandObject()
				.getMemberStateCodes()));
		lst_regions.setModel(new RegionListModel(getCommandObject()
				.getRegionCodes()));
		// The model is kept in a field as well as installed, because the milestone handlers call
		// getObjectAtLine and fireTableDataChanged on it directly.
		milestoneTableModel = new MilestoneTableModel(getCommandObject()
				.getMilestones());
		tbl_milestones.setModel(milestoneTableModel);
		// The activity model receives the milestone list as well as the activities, so the
		// activity and milestone tables read the same milestone collection.
		activityTableModel = new ActivityTableModel(getCommandObject()
				.getActivities(), getCommandObject().getMilestones());
		tbl_activities.setModel(activityTableModel);
		geoCoordinateTableModel = new GeoCoordinateTableModel(
				getCommandObject().getGISNodes());
		tbl_geoCoordinates.setModel(geoCoordinateTableModel);
		previousDecisionTableModel = new PreviousDecisionTableModel(
				getCommandObject().getPreviousDecisions());
		tbl_previousDecision.setModel(previousDecisionTableModel);
	}

	@Override
	public void setCommandObject(ApplicationDTO commandObject) {
		// Super runs first so that getCommandObject already returns the new DTO when
		// initializeList reads it; every later call replaces all six models.
		super.setCommandObject(commandObject);
		initializeList();
	}

	// dialogs
	/**
	 * Build member state dialog
	 */
	private EsubmissionFormDialog<MemberStateCommand> buildMemberStateDialog() {

		// Built only on the first request. For example, the first click on the add member state
		// button creates and caches the dialog, and later clicks reuse it with a fresh
		// MemberStateCommand.
		if (memberStateDialog == null) {
			MemberStatePanel form = new MemberStatePanel();
			EsubmissionFormDialog<MemberStateCommand> dialog = new EsubmissionFormDialog<MemberStateCommand>(
					EsubmissionUIManager.getInstance().getMainFrameInstance(),
					form);
			// Modal, so setVisible(true) in the button handler blocks until the user closes the
			// dialog, and the OK listener fires before that call returns.
			dialog.setModal(true);
			dialog.setLocationRelativeTo(null);
			// Dialog titles come from the resources.properties.ui bundle, whereas initComponents
			// takes its labels from the org.ec.tentec.esubmission.uistring bundle.
			dialog.setTitle(ResourceBundle
					.getBundle(
							"resources.properties.ui")
					.getString("dialog.title.memberState"));
			// The size is read through WindowDimensionUtil under a key named for this dialog; each
			// dialog has its own key.
			dialog.setSize(WindowDimensionUtil
					.getWindowDimension("dialog.memberState.dimension"));
			dialog.setResizable(true);
			dialog.addDialogActionListener(new MemberStateDialogListener());
			memberStateDialog = dialog;
		}
		return memberStateDialog;
	}

	/**
	 * Build region dialog
	 */
	private EsubmissionFormDialog<RegionCommand> buildRegionDialog() {

		// Same lazy pattern as the member state dialog, with RegionPanel, its own title and size
		// keys, and RegionDialogListener.
		if (regionDialog == null) {
			RegionPanel form = new RegionPanel();
			EsubmissionFormDialog<RegionCommand> dialog = new EsubmissionFormDialog<RegionCommand>(
					EsubmissionUIManager.getInstance().getMainFrameInstance(),
					form);
			dialog.setModal(true);
			dialog.setLocationRelativeTo(null);
			dialog.setTitle(ResourceBundle
					.getBundle(
							"resources.properties.ui")
					.getString("dialog.title.regions"));
			dialog.setSize(WindowDimensionUtil
					.getWindowDimension("dialog.region.dimension"));
			dialog.setResizable(true);
			dialog.addDialogActionListener(new RegionDialogListener());
			regionDialog = dialog;
		}
		return regionDialog;
	}

	/**
	 * Build geo coordinate dialog
	 */
	private EsubmissionFormDialog<GISDTO> buildGeoCoordinateDialog() {

		// Same lazy pattern again; the command type here is GISDTO itself rather than a separate
		// command wrapper.
		if (geoCoordinateDialog == null) {
			GeoCoordinatesPanel form = new GeoCoordinatesPanel();
			EsubmissionFormDialog<GISDTO> dialog = new EsubmissionFormDialog<GISDTO>(
					EsubmissionUIManager.getInstance().getMainFrameInstance(),
					form);
			dialog.setModal(true);
			dialog.setLocationRelativeTo(null);
			dialog.setTitle(ResourceBundle
					.getBundle(
							"resources.properties.ui")
					.getString("dialog.title.geoCoordinates"));
			dialog.setSize(WindowDimensionUtil
					.getWindowDimension("dialog.geoCoordinate.dimension"));
			dialog.setResizable(true);
			dialog.addDialogActionListener(new GeoCoordinateDialogListener());
			geoCoordinateDialog = dialog;
		}
		return geoCoordinateDialog;
	}

	/**
	 * Build milestone dialog
	 */
	private EsubmissionFormDialog<MilestoneDTO> buildMilestoneDialog() {

		// One cached milestone dialog serves both add and edit; its listener tells them apart
		// through milestoneDialogState.
		if (milestoneDialog == null) {
			MilestonePanel form = new MilestonePanel();
			EsubmissionFormDialog<MilestoneDTO> dialog = new EsubmissionFormDialog<MilestoneDTO>(
					EsubmissionUIManager.getInstance().getMainFrameInstance(),
					form);
			dialog.setModal(true);
			dialog.setLocationRelativeTo(null);
			dialog.setTitle(ResourceBundle
					.getBundle(
							"resources.properties.ui")
					.getString("dialog.title.milestones"));
			dialog.setSize(WindowDimensionUtil
					.getWindowDimension("dialog.milestone.dimension"));
			dialog.setResizable(true);
			dialog.addDialogActionListener(new MilestoneDialogListener());
			milestoneDialog = dialog;
		}
		return milestoneDialog;
	}

	/**
	 * Build activity dialog
	 */
	private EsubmissionFormDialog<ActivityDTO> buildActivityDialog() {

		// One cached activity dialog serves both add and edit; its listener tells them apart
		// through activityDialogState.
		if (activityDialog == null) {
			ActivityPanel form = new ActivityPanel();
			EsubmissionFormDialog<ActivityDTO> dialog = new EsubmissionFormDialog<ActivityDTO>(
					EsubmissionUIManager.getInstance().getMainFrameInstance(),
					form);
			dialog.setModal(true);
			dialog.setLocationRelativeTo(null);
			dialog.setTitle(ResourceBundle
					.getBundle(
							"resources.properties.ui")
					.getString("dialog.title.activities"));
			dialog.setSize(WindowDimensionUtil
					.getWindowDimension("dialog.activity.dimension"));
			dialog.setResizable(true);
			dialog.addDialogActionListener(new ActivityDialogListener());
			activityDialog = dialog;
		}
		return activityDialog;
	}

	/**
	 * Build previous decision dialog
	 */
	private EsubmissionFormDialog<PreviousDecisionDTO> buildPreviousDecisionDialog() {

		// Same lazy pattern, with PreviousDecisionPanel and PreviousDecisionDialogListener.
		if (previousDecisionDialog == null) {
			PreviousDecisionPanel form = new PreviousDecisionPanel();
			EsubmissionFormDialog<PreviousDecisionDTO> dialog = new EsubmissionFormDialog<PreviousDecisionDTO>(
					EsubmissionUIManager.getInstance().getMainFrameInstance(),
					form);
			dialog.setModal(true);
			dialog.setLocationRelativeTo(null);
			dialog.setTitle(ResourceBundle
					.getBundle(
							"resources.properties.ui")
					.getString("dialog.title.previousDecisions"));
			dialog.setSize(WindowDimensionUtil
					.getWindowDimension("dialog.previousDecision.dimension"));
			dialog.setResizable(true);
			dialog.addDialogActionListener(new PreviousDecisionDialogListener());
			previousDecisionDialog = dialog;
		}
		return previousDecisionDialog;
	}

	// Listeners

	private class MemberStateDialogListener implements DialogActionListener {
		/**
		 * Cancel leaves the DTO untouched; the command built by the add button is simply dropped.
		 */
		@Override
		public void onCancelAction(DialogActionEvent evt) {
			// nothing
		}

		@Override
		public void onOkAction(DialogActionEvent evt) {
			// The event source is the dialog that fired. The unchecked cast holds because this
			// listener is registered only on memberStateDialog.
			@SuppressWarnings("unchecked")
			EsubmissionFormDialog<MemberStateCommand> dialog = (EsubmissionFormDialog<MemberStateCommand>) evt
					.getSource();
			MemberStateCommand command = dialog.getForm()
					.getCommandObject();
			// Only a non-null command adds its code, but the list refresh and the modified flag
			// below run either way.
			if (command != null) {
				getCommandObject().addMemberStateCode(
						command.getMemberStateCode());
			}
			((AbstractObjectListListModel) lst_memberStates.getModel())
					.fireContentChanged();
			// Flags unsaved changes through AbstractFormPanel.
			markFormAsModified();
		}
	}

	private class RegionDialogListener implements DialogActionListener {
		@Override
		public void onCancelAction(DialogActionEvent evt) {
			// nothing
		}

		@Override
		public void onOkAction(DialogActionEvent evt) {
			// The cast matches regionDialog, the only dialog this listener is attached to.
			@SuppressWarnings("unchecked")
			EsubmissionFormDialog<RegionCommand> dialog = (EsubmissionFormDialog<RegionCommand>) evt
					.getSource();
			RegionCommand command = dialog.getForm()
					.getCommandObject();
			if (command != null) {
				// The region code is taken from the RegionCommand and added to the DTO's region
				// codes; the list model reads the same collection.
				getCommandObject().addRegionCode(command.getRegionCode());
			}
			((AbstractObjectListListModel) lst_regions.getModel())
					.fireContentChanged();
			markFormAsModified();
		}
	}

	private class GeoCoordinateDialogListener implements DialogActionListener {
		@Override
		public void onCancelAction(DialogActionEvent evt) {
			// nothing
		}

		@Override
		public void onOkAction(DialogActionEvent evt) {
			@SuppressWarnings("unchecked")
			EsubmissionFormDialog<GISDTO> dialog = (EsubmissionFormDialog<GISDTO>) evt
					.getSource();
			// The GISDTO from the dialog is the node itself, so it is added to the application as
			// is, rather than a value taken out of it.
			GISDTO command = dialog.getForm().getCommandObject();
			if (command != null) {
				getCommandObject().addGISNode(command);
			}
			((AbstractTableModel) tbl_geoCoordinates.getModel())
					.fireTableDataChanged();
			markFormAsModified();
		}
	}

	private class MilestoneDialogListener implements DialogActionListener {

		@Override
		public void onCancelAction(DialogActionEvent evt) {
			// Cancel only clears the mode; no milestone is added.
			milestoneDialogState = ACTION_NONE;
		}

		@Override
		public void onOkAction(DialogActionEvent evt) {
			@SuppressWarnings("unchecked")
			EsubmissionFormDialog<MilestoneDTO> dialog = (EsubmissionFormDialog<MilestoneDTO>) evt
					.getSource();

			// Example: the add button sets ACTION_ADD, the user presses OK, and the new
			// MilestoneDTO is appended. The edit button sets ACTION_EDIT, so OK appends nothing,
			// because the DTO came from milestoneTableModel. ACTION_NONE matches no case.
			switch (milestoneDialogState) {
			case ACTION_ADD:
				MilestoneDTO command = dialog.getForm()
						.getCommandObject();
				getCommandObject().addMilestone(command);
				break;
			case ACTION_EDIT:
				break;
			}

			// The refresh runs in every mode, so an edited milestone's new values also show in the
			// table.
			milestoneTableModel.fireTableDataChanged();
			// Reset so that the next opening has to set its own mode.
			milestoneDialogState = ACTION_NONE;
			markFormAsModified();
		}
	}

	private class ActivityDialogListener implements DialogActionListener {

		@Override
		public void onCancelAction(DialogActionEvent evt) {
			// Cancel only clears the mode; no activity is added.
			activityDialogState = ACTION_NONE;
		}

		@Override
		public void onOkAction(DialogActionEvent evt) {

			@SuppressWarnings("unchecked")
			EsubmissionFormDialog<ActivityDTO> dialog = (EsubmissionFormDialog<ActivityDTO>) evt
					.getSource();

			// Same add and edit split as the milestone listener: only ACTION_ADD appends the
			// dialog's ActivityDTO.
			switch (activityDialogState) {
			case ACTION_ADD:
				ActivityDTO command = dialog.getForm()
						.getCommandObject();
				getCommandObject().addActivity(command);
				break;
			case ACTION_EDIT:
				break;
			}

			// The refresh covers edits as well as adds, then the mode is cleared for the next
			// opening.
			activityTableModel.fireTableDataChanged();
			activityDialogState = ACTION_NONE;
			markFormAsModified();
		}
	}

	private class PreviousDecisionDialogListener implements DialogActionListener {
		@Override
		public void onCancelAction(DialogActionEvent evt) {
			// nothing
		}

		@Override
		public void onOkAction(DialogActionEvent evt) {
			@SuppressWarnings("unchecked")
			EsubmissionFormDialog<PreviousDecisionDTO> dialog = (EsubmissionFormDialog<PreviousDecisionDTO>) evt
					.getSource();
			// Previous decisions have no edit path, so a non-null command from the dialog is
			// always appended.
			PreviousDecisionDTO command = dialog.getForm()
					.getCommandObject();
			if (command != null) {
				getCommandObject().addPreviousDecision(command);
			}
			previousDecisionTableModel.fireTableDataChanged();
			markFormAsModified();
		}
	}

	/**
	 * Each add opens the cached dialog on a brand-new MemberStateCommand, loads it into the form
	 * with modelToView, and then blocks on the modal setVisible. MemberStateDialogListener adds
	 * the code on OK.
	 */
	private void bt_addMemberStateActionPerformed(ActionEvent e) {
		EsubmissionFormDialog<MemberStateCommand> dialog = buildMemberStateDialog();
		MemberStateCommand command = new MemberStateCommand();
		dialog.getForm().setCommandObject(command);
		dialog.getForm().modelToView();
		dialog.setVisible(true);
	}

	private void bt_removeMemberStateActionPerformed(ActionEvent e) {

		// Nothing happens when no list entry is selected.
		if (lst_memberStates.getSelectedValue() != null) {
			// The list shows code strings, so the selection is cast to String and removed from the
			// DTO by that value.
			String memberStateCode = (String) lst_memberStates
					.getSelectedValue();
			int resp = JOptionPane
					.showConfirmDialog(
							this,
							ResourceBundle
									.getBundle(
											"resources.properties.ui")
									.getString("mdialog.confirm.formA3_1.deleteMemberState"),
							"Warning", JOptionPane.YES_NO_OPTION,
							JOptionPane.WARNING_MESSAGE);
			// Only an explicit Yes removes the entry; No, or closing the confirmation, leaves the
			// DTO unchanged.
			if (resp == JOptionPane.YES_OPTION) {
				getCommandObject().removeMemberStateCode(memberStateCode);
				markFormAsModified();
				((AbstractObjectListListModel) lst_memberStates.getModel())
						.fireContentChanged();
			}
		}
	}

	/**
	 * Same flow as adding a member state, with a fresh RegionCommand handled by
	 * RegionDialogListener.
	 */
	private void bt_addRegionActionPerformed(ActionEvent e) {
		EsubmissionFormDialog<RegionCommand> dialog = buildRegionDialog();
		RegionCommand command = new RegionCommand();
		dialog.getForm().setCommandObject(command);
		dialog.getForm().modelToView();
		dialog.setVisible(true);
	}

	private void bt_removeRegionsActionPerformed(ActionEvent e) {
		// Without a selection, the button does nothing.
		if (lst_regions.getSelectedValue() != null) {
			String regionCode = (String) lst_regions.getSelectedValue();
			int resp = JOptionPane
					.showConfirmDialog(
							this,
							ResourceBundle
									.getBundle(
											"resources.properties.ui")
									.getString("mdialog.confirm.formA3_1.deleteRegion"),
							"Warning", JOptionPane.YES_NO_OPTION,
							JOptionPane.WARNING_MESSAGE);
			if (resp == JOptionPane.YES_OPTION) {
				// The region is removed by its code string, then the list model is told to
				// repaint.
				getCommandObject().removeRegionCode(regionCode);
				markFormAsModified();
				((AbstractObjectListListModel) lst_regions.getModel())
						.fireContentChanged();
			}
		}
	}

	/**
	 * The mode is set before setVisible, because the modal call blocks and the OK listener runs
	 * while the dialog is still open.
	 */
	private void bt_addMilestoneActionPerformed(ActionEvent e) {
		EsubmissionFormDialog<MilestoneDTO> dialog = buildMilestoneDialog();
		MilestoneDTO command = new MilestoneDTO();
		dialog.getForm().setCommandObject(command);
		dialog.getForm().modelToView();
		milestoneDialogState = ACTION_ADD;
		dialog.setVisible(true);
	}

	private void bt_editMilestoneActionPerformed(ActionEvent e) {
		// Guard for an empty table or no selection, where getSelectedRow returns -1 and there is
		// no row to convert. It also returns before milestoneTableModel is used, even when no
		// command object has been set yet.
		if (tbl_milestones.getRowCount() == 0 || tbl_milestones.getSelectedRow() < 0) {
			return;
		}
		// The view row is converted to a model row because JXTable can sort this table. For
		// example, view row 0 after sorting may be model row 3.
		int row = tbl_milestones.convertRowIndexToModel(tbl_milestones.getSelectedRow());
		MilestoneDTO command = milestoneTableModel.getObjectAtLine(row);
		if (command != null) {
			EsubmissionFormDialog<MilestoneDTO> dialog = buildMilestoneDialog();
			// The DTO returned by the table model goes straight to the form, and ACTION_EDIT makes
			// the OK listener append nothing.
			dialog.getForm().setCommandObject(command);
			dialog.getForm().modelToView();
			milestoneDialogState = ACTION_EDIT;
			dialog.setVisible(true);
		}
	}

	private void bt_removeMilestoneActionPerformed(ActionEvent e) {

		if (tbl_milestones.getRowCount() == 0 || tbl_milestones.getSelectedRow() < 0) {
			return;
		}
		int row = tbl_milestones.convertRowIndexToModel(tbl_milestones.getSelectedRow());
		// The milestone is looked up by model row, so it is the DTO shown in the selected line.
		MilestoneDTO command = milestoneTableModel.getObjectAtLine(row);
		if (command != null) {
			int resp = JOptionPane
					.showConfirmDialog(
							this,
							ResourceBundle
									.getBundle(
											"resources.properties.ui")
									.getString(
											"mdialog.confirm.formA3_1.deleteMilestone"),
							"Warning", JOptionPane.YES_NO_OPTION,
							JOptionPane.WARNING_MESSAGE);
			if (resp == JOptionPane.YES_OPTION) {
				// detach the milestone from the activities it verifies

				for (ActivityDTO activity : getCommandObject().getActivities()) {
					// Only activities whose verifying list holds this milestone are touched. After
					// the loop, no activity still lists the milestone that is about to be removed.
					if (activity.getVerifyingMilestones().contains(command)) {
						activity.removeVerifyingMilestone(command);
					}
				}
				// The milestone itself is dropped only after every activity has let go of it.
				getCommandObject().removeMilestone(command);
				milestoneTableModel.fireTableDataChanged();
				// No dialog is open here; the mode is forced back to none anyway, so a delete
				// always leaves it cleared.
				milestoneDialogState = ACTION_NONE;
				markFormAsModified();
			}
		}
	}

	/**
	 * Mirrors the milestone add: a fresh ActivityDTO, with the mode set to ACTION_ADD before the
	 * blocking setVisible.
	 */
	private void bt_addActivityActionPerformed(ActionEvent e) {
		EsubmissionFormDialog<ActivityDTO> dialog = buildActivityDialog();
		ActivityDTO command = new ActivityDTO();
		dialog.getForm().setCommandObject(command);
		dialog.getForm().modelToView();
		activityDialogState = ACTION_ADD;
		dialog.setVisible(true);
	}

	private void bt_editActivityActionPerformed(ActionEvent e) {
		// Same guard as for milestones: an empty table or no selection returns at once.
		if (tbl_activities.getRowCount() == 0 || tbl_activities.getSelectedRow() < 0) {
			return;
		}
		// Converts the sorted view row to the model row before looking up the DTO.
		int row = tbl_activities.convertRowIndexToModel(tbl_activities.getSelectedRow());
		ActivityDTO command = activityTableModel.getObjectAtLine(row);
		if (command != null) {
			EsubmissionFormDialog<ActivityDTO> dialog = buildActivityDialog();
			dialog.getForm().setCommandObject(command);
			dialog.getForm().modelToView();
			// ACTION_EDIT makes the OK listener only refresh and flag the form, without appending.
			activityDialogState = ACTION_EDIT;
			dialog.setVisible(true);
		}
	}

	private void bt_removeActivityActionPerformed(ActionEvent e) {
		if (tbl_activities.getRowCount() == 0 || tbl_activities.getSelectedRow() < 0) {
			return;
		}
		// The view row is converted to the model row, as in the edit handler.
		int row = tbl_activities.convertRowIndexToModel(tbl_activities.getSelectedRow());
		ActivityDTO command = activityTableModel.getObjectAtLine(row);
		if (command != null) {
			int resp = JOptionPane
					.showConfirmDialog(
							this,
							ResourceBundle
									.getBundle(
											"resources.properties.ui")
									.getString(
											"mdialog.confirm.formA3_1.deleteActivity"),
							"Warning", JOptionPane.YES_NO_OPTION,
							JOptionPane.WARNING_MESSAGE);
			if (resp == JOptionPane.YES_OPTION) {
				// Removing an activity does not touch the milestone list; the cross-link is
				// cleaned up only when a milestone is deleted.
				getCommandObject().removeActivity(command);
				activityTableModel.fireTableDataChanged();
				activityDialogState = ACTION_NONE;
				markFormAsModified();
			}
		}

	}

	/**
	 * Each add uses a new GISDTO that becomes the node once OK is pressed.
	 */
	private void bt_addCoordinatesActionPerformed(ActionEvent e) {
		EsubmissionFormDialog<GISDTO> dialog = buildGeoCoordinateDialog();
		GISDTO command = new GISDTO();
		dialog.getForm().setCommandObject(command);
		dialog.getForm().modelToView();
		dialog.setVisible(true);
	}

	private void bt_removeCoordinatesActionPerformed(ActionEvent e) {
		// Returns when there is no row or no selection.
		if (tbl_geoCoordinates.getRowCount() == 0 || tbl_geoCoordinates.getSelectedRow() < 0) {
			return;
		}
		// The selected view row is passed to the model without conversion; sorting is turned off
		// for tbl_geoCoordinates in initComponents.
		GISDTO command = geoCoordinateTableModel.getObjectAtLine(tbl_geoCoordinates.getSelectedRow());
		if (command != null) {
			int resp = JOptionPane
					.showConfirmDialog(
							this,
							ResourceBundle
									.getBundle(
											"resources.properties.ui")
									.getString(
											"mdialog.confirm.formA3_1.deleteGeoCoordinate"),
							"Warning", JOptionPane.YES_NO_OPTION,
							JOptionPane.WARNING_MESSAGE);
			if (resp == JOptionPane.YES_OPTION) {
				// Removes the node object itself from the application's GIS nodes.
				getCommandObject().removeGISNode(command);
				geoCoordinateTableModel.fireTableDataChanged();
				markFormAsModified();
			}
		}
	}
	
	/**
	 * Adds only, through a fresh PreviousDecisionDTO; there is no edit button for previous
	 * decisions.
	 */
	private void bt_addPreviousDecisionActionPerformed(ActionEvent e) {
		EsubmissionFormDialog<PreviousDecisionDTO> dialog = buildPreviousDecisionDialog();
		PreviousDecisionDTO command = new PreviousDecisionDTO();
		dialog.getForm().setCommandObject(command);
		dialog.getForm().modelToView();
		dialog.setVisible(true);
	}

	private void bt_removePreviousDecisionActionPerformed(ActionEvent e) {
		if (tbl_previousDecision.getRowCount() == 0 || tbl_previousDecision.getSelectedRow() < 0) {
			return;
		}
		// Converted to the model row before the lookup, since this table's sorting is left on.
		int row = tbl_previousDecision.convertRowIndexToModel(tbl_previousDecision.getSelectedRow());
		PreviousDecisionDTO command = previousDecisionTableModel.getObjectAtLine(row);
		if (command != null) {
			int resp = JOptionPane
					.showConfirmDialog(
							this,
							ResourceBundle
									.getBundle(
											"resources.properties.ui")
									.getString(
											"mdialog.confirm.formA3_1.deletePreviousDecision"),
							"Warning", JOptionPane.YES_NO_OPTION,
							JOptionPane.WARNING_MESSAGE);
			if (resp == JOptionPane.YES_OPTION) {
				// Only reached after a Yes; the table is then refreshed and the form flagged.
				getCommandObject().removePreviousDecision(command);
				previousDecisionTableModel.fireTableDataChanged();
				markFormAsModified();
			}
		}
	}

	/**
	 * Builds the widget tree. Three SimpleInternalFrames are stacked in one column: the first
	 * holds tabs for member states, regions and coordinates, the second tabs for activities and
	 * milestones, the third the previous decisions table. Every label, title and button text is
	 * read from the org.ec.tentec.esubmission.uistring bundle.
	 */
	private void initComponents() {
		ResourceBundle bundle = ResourceBundle.getBundle("org.ec.tentec.esubmission.uistring");
		DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
		formHeader1 = new FormHeader();
		simpleInternalFrame1 = new SimpleInternalFrame();
		tabbedPane2 = new JTabbedPane();
		panel11 = new JPanel();
		// DefaultComponentFactory builds the two title labels that head the member state and
		// region lists.
		title2 = compFactory.createTitle(bundle.getString("FormA3_1.title2.textWithMnemonic"));
		title3 = compFactory.createTitle(bundle.getString("FormA3_1.title3.textWithMnemonic"));
		scrollPane1 = new JScrollPane();
		// JList<Object> instances are stored in raw JList fields.
		lst_memberStates = new JList<Object>();
		scrollPane7 = new JScrollPane();
		lst_regions = new JList<Object>();
		panel4 = new JPanel();
		bt_addMemberState = new JButton();
		bt_removeMemberState = new JButton();
		panel13 = new JPanel();
		bt_addRegion = new JButton();
		bt_removeRegions = new JButton();
		label3 = new JLabel();
		panel12 = new JPanel();
		scrollPane2 = new JScrollPane();
		tbl_geoCoordinates = new JXTable();
		panel6 = new JPanel();
		bt_addCoordinates = new JButton();
		bt_removeCoordinates = new JButton();
		label2 = new JLabel();
		simpleInternalFrame2 = new SimpleInternalFrame();
		tabbedPane1 = new JTabbedPane();
		panel1 = new JPanel();
		scrollPane4 = new JScrollPane();
		tbl_activities = new JXTable();
		panel8 = new JPanel();
		bt_addActivity = new JButton();
		bt_editActivity = new JButton();
		bt_removeActivity = new JButton();
		label1 = new JLabel();
		panel2 = new JPanel();
		scrollPane5 = new JScrollPane();
		tbl_milestones = new JXTable();
		panel9 = new JPanel();
		bt_addMilestone = new JButton();
		bt_editMilestone = new JButton();
		bt_removeMilestone = new JButton();
		simpleInternalFrame3 = new SimpleInternalFrame();
		label4 = new JLabel();
		scrollPane6 = new JScrollPane();
		tbl_previousDecision = new JXTable();
		panel10 = new JPanel();
		bt_addPreviousDecision = new JButton();
		bt_removePreviousDecision = new JButton();
		// One CellConstraints serves every add call: each cc.xy or cc.xywh sets its cell and
		// returns the same object, which add reads at once.
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.UNRELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.UNRELATED_GAP_COLSPEC
			}, new RowSpec[] {
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(Sizes.dluY(174)),
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(RowSpec.FILL, Sizes.dluY(171), 0.0D),
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(Sizes.dluY(120))
			}));

		// ---- formHeader1 ----
		formHeader1.setFormName("A3.1");
		// The header sits in column 2, row 1. The three frames go in rows 3, 5 to 7 and 9, and the
		// even rows between them are line gaps.
		add(formHeader1, cc.xy(2, 1));

		// ======== simpleInternalFrame1 ========
		simpleInternalFrame1.setTitle(bundle.getString("FormA3_1.simpleInternalFrame1.title")); //$NON-NLS-1$
		// The frame's content pane has one 372 dlu column between gaps and a single default-height
		// row for the tabbed pane.
		Container simpleInternalFrame1ContentPane = simpleInternalFrame1.getContentPane();
		// The grid's column 3 is a label gap and column 4 an unrelated gap; the tabbed pane later
		// spans columns 2 to 4.
		simpleInternalFrame1ContentPane.setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.UNRELATED_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(372)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				FormFactory.UNRELATED_GAP_COLSPEC
			}, new RowSpec[] {
				FormFactory.UNRELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.UNRELATED_GAP_ROWSPEC
			}));

		// ======== tabbedPane2 ========
		tabbedPane2.setFont(tabbedPane2.getFont().deriveFont(tabbedPane2.getFont().getStyle() | Font.BOLD));

		// ======== panel11 ========
		panel11.setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.UNRELATED_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(171)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(162)),
				FormFactory.UNRELATED_GAP_COLSPEC
			}, new RowSpec[] {
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.UNRELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.UNRELATED_GAP_ROWSPEC
			}));

		// ---- title2 ----
		panel11.add(title2, cc.xy(2, 2));

		// ---- title3 ----
		panel11.add(title3, cc.xy(6, 2));

		// ======== scrollPane1 ========
		scrollPane1.setViewportView(lst_memberStates);

		// The member state list sits in column 2 (171 dlu) under title2, and the region list in
		// column 6 (162 dlu) under title3. Column 4, between them, has default width.
		panel11.add(scrollPane1, cc.xy(2, 4));

		// ======== scrollPane7 ========
		scrollPane7.setViewportView(lst_regions);

		// The region list goes in column 6, row 4, level with the member state list.
		panel11.add(scrollPane7, cc.xy(6, 4));

		// ======== panel4 ========
		{
			// Left-aligned flow keeps the add and remove buttons packed under their list.
			panel4.setLayout(new FlowLayout(FlowLayout.LEFT));

			// ---- bt_addMemberState ----
			bt_addMemberState.setText(bundle.getString("FormA3_1.bt_addMemberState.text")); //$NON-NLS-1$
			bt_addMemberState.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					bt_addMemberStateActionPerformed(e);
				}
			});
			panel4.add(bt_addMemberState);

			// ---- bt_removeMemberState ----
			bt_removeMemberState.setText(bundle.getString("FormA3_1.bt_removeMemberState.text")); //$NON-NLS-1$
			bt_removeMemberState.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					bt_removeMemberStateActionPerformed(e);
				}
			});
			panel4.add(bt_removeMemberState);
		}

		// The member state buttons sit in row 6, directly below their list.
		panel11.add(panel4, cc.xy(2, 6));

		// ======== panel13 ========
		{
			panel13.setLayout(new FlowLayout(FlowLayout.LEFT));

			// ---- bt_addRegion ----
			bt_addRegion.setText(bundle.getString("FormA3_1.bt_addRegion.text")); //$NON-NLS-1$
			bt_addRegion.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					bt_addRegionActionPerformed(e);
				}
			});
			panel13.add(bt_addRegion);

			// ---- bt_removeRegions ----
			bt_removeRegions.setText(bundle.getString("FormA3_1.bt_removeRegions.text")); //$NON-NLS-1$
			bt_removeRegions.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					bt_removeRegionsActionPerformed(e);
				}
			});
			panel13.add(bt_removeRegions);
		}

		// The region buttons sit in row 6 of column 6, below the region list.
		panel11.add(panel13, cc.xy(6, 6));

		// ---- label3 ----
		label3.setText(bundle.getString("FormA3_1.label3.text")); //$NON-NLS-1$
		// label3 starts at column 2 with width 6, so it covers columns 2 to 7, across both lists
		// and the trailing gap.
		panel11.add(label3, cc.xywh(2, 8, 6, 1));
		// panel11 becomes the first tab of tabbedPane2, with its title from the bundle.
		tabbedPane2.addTab(bundle.getString("FormA3_1.panel11.tab.title"), panel11);

		// ======== panel12 ========
		panel12.setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.UNRELATED_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0D),
				FormFactory.UNRELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC
			}, new RowSpec[] {
				FormFactory.UNRELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.UNRELATED_GAP_ROWSPEC
			}));

		// ---- tbl_geoCoordinates ----
		tbl_geoCoordinates.setSortable(false);
		// Single selection, because the remove handler reads only getSelectedRow.
		tbl_geoCoordinates.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		scrollPane2.setViewportView(tbl_geoCoordinates);

		// In panel12, column 2 has grow weight 1.0, so the coordinates table takes any spare
		// width.
		panel12.add(scrollPane2, cc.xy(2, 2));

		// ======== panel6 ========
		{
			panel6.setLayout(new FlowLayout(FlowLayout.LEFT));

			// ---- bt_addCoordinates ----
			bt_addCoordinates.setText(bundle.getString("FormA3_1.bt_addCoordinates.text")); //$NON-NLS-1$
			bt_addCoordinates.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					bt_addCoordinatesActionPerformed(e);
				}
			});
			panel6.add(bt_addCoordinates);

			// ---- bt_removeCoordinates ----
			bt_removeCoordinates.setText(bundle.getString("FormA3_1.bt_removeCoordinates.text")); //$NON-NLS-1$
			bt_removeCoordinates.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					bt_removeCoordinatesActionPerformed(e);
				}
			});
			panel6.add(bt_removeCoordinates);
		}

		// The coordinate buttons sit in row 4, under the table.
		panel12.add(panel6, cc.xy(2, 4));

		// ---- label2 ----
		label2.setText(bundle.getString("FormA3_1.label2.text")); //$NON-NLS-1$
		// label2 spans columns 2 to 4, the growing column plus the gap and the default column to
		// its right.
		panel12.add(label2, cc.xywh(2, 6, 3, 1));
		tabbedPane2.addTab(bundle.getString("FormA3_1.panel12.tab.title"), panel12);

		// The tabbed pane spans columns 2 to 4 of the frame: the 372 dlu column, the label gap and
		// the unrelated gap.
		simpleInternalFrame1ContentPane.add(tabbedPane2, cc.xywh(2, 2, 3, 1));

		// The first frame takes row 3 of the main layout, which is fixed at 174 dlu.
		add(simpleInternalFrame1, cc.xy(2, 3));

		// ======== simpleInternalFrame2 ========
		simpleInternalFrame2.setTitle(bundle.getString("FormA3_1.simpleInternalFrame2.title")); //$NON-NLS-1$
		// The second frame's content pane has one 381 dlu column and a 140 dlu fill row for the
		// tabbed pane.
		Container simpleInternalFrame2ContentPane = simpleInternalFrame2.getContentPane();
		simpleInternalFrame2ContentPane.setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.UNRELATED_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(381))
			}, new RowSpec[] {
				FormFactory.UNRELATED_GAP_ROWSPEC,
				new RowSpec(RowSpec.FILL, Sizes.dluY(140), 0.0D),
				FormFactory.UNRELATED_GAP_ROWSPEC
			}));

		// ======== tabbedPane1 ========
		tabbedPane1.setFont(tabbedPane1.getFont().deriveFont(tabbedPane1.getFont().getStyle() | Font.BOLD));

		// ======== panel1 ========
		panel1.setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.UNRELATED_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(361))
			}, new RowSpec[] {
				FormFactory.UNRELATED_GAP_ROWSPEC,
				new RowSpec(Sizes.dluY(84)),
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC
			}));

		// ---- tbl_activities ----
		tbl_activities.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Single selection, because the edit and remove handlers act on one selected row.
		scrollPane4.setViewportView(tbl_activities);

		// The activity table sits in a row fixed at 84 dlu.
		panel1.add(scrollPane4, cc.xy(2, 2));

		// ======== panel8 ========
		{
			panel8.setLayout(new FlowLayout(FlowLayout.LEFT));

			// ---- bt_addActivity ----
			bt_addActivity.setText(bundle.getString("FormA3_1.bt_addActivity.text")); //$NON-NLS-1$
			bt_addActivity.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					bt_addActivityActionPerformed(e);
				}
			});
			panel8.add(bt_addActivity);

			// ---- bt_editActivity ----
			bt_editActivity.setText(bundle.getString("FormA3_1.bt_editActivity.text")); //$NON-NLS-1$
			bt_editActivity.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					bt_editActivityActionPerformed(e);
				}
			});
			panel8.add(bt_editActivity);

			// ---- bt_removeActivity ----
			bt_removeActivity.setText(bundle.getString("FormA3_1.bt_removeActivity.text")); //$NON-NLS-1$
			bt_removeActivity.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					bt_removeActivityActionPerformed(e);
				}
			});
			panel8.add(bt_removeActivity);
		}

		panel1.add(panel8, cc.xy(2, 4));

		// ---- label1 ----
		label1.setText(bundle.getString("FormA3_1.label1.text")); //$NON-NLS-1$
		// label1 goes in row 5, directly below the buttons; panel1 has no gap row between rows 4
		// and 5.
		panel1.add(label1, cc.xy(2, 5));
		tabbedPane1.addTab(bundle.getString("FormA3_1.panel1.tab.title"), panel1);

		// ======== panel2 ========
		panel2.setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.UNRELATED_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(364))
			}, new RowSpec[] {
				FormFactory.UNRELATED_GAP_ROWSPEC,
				new RowSpec(Sizes.dluY(84)),
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.UNRELATED_GAP_ROWSPEC
			}));

		// ---- tbl_milestones ----
		tbl_milestones.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Single selection for the same reason as the activity table.
		scrollPane5.setViewportView(tbl_milestones);

		// The milestone table also gets an 84 dlu row, in a 364 dlu wide column.
		panel2.add(scrollPane5, cc.xy(2, 2));

		// ======== panel9 ========
		{
			panel9.setLayout(new FlowLayout(FlowLayout.LEFT));

			// ---- bt_addMilestone ----
			bt_addMilestone.setText(bundle.getString("FormA3_1.bt_addMilestone.text")); //$NON-NLS-1$
			bt_addMilestone.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					bt_addMilestoneActionPerformed(e);
				}
			});
			panel9.add(bt_addMilestone);

			// ---- bt_editMilestone ----
			bt_editMilestone.setText(bundle.getString("FormA3_1.bt_editMilestone.text")); //$NON-NLS-1$
			bt_editMilestone.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					bt_editMilestoneActionPerformed(e);
				}
			});
			panel9.add(bt_editMilestone);

			// ---- bt_removeMilestone ----
			bt_removeMilestone.setText(bundle.getString("FormA3_1.bt_removeMilestone.text")); //$NON-NLS-1$
			bt_removeMilestone.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					bt_removeMilestoneActionPerformed(e);
				}
			});
			panel9.add(bt_removeMilestone);
		}

		panel2.add(panel9, cc.xy(2, 4));
		tabbedPane1.addTab(bundle.getString("FormA3_1.panel2.tab.title"), panel2);

		// tabbedPane1 spans rows 2 and 3: the 140 dlu fill row and the gap after it.
		simpleInternalFrame2ContentPane.add(tabbedPane1, cc.xywh(2, 2, 1, 2));

		// The second frame spans rows 5 to 7 of the main layout: a default row, a line gap and the
		// 171 dlu fill row.
		add(simpleInternalFrame2, cc.xywh(2, 5, 1, 3));

		// ======== simpleInternalFrame3 ========
		simpleInternalFrame3.setTitle(bundle.getString("FormA3_1.simpleInternalFrame3.title")); //$NON-NLS-1$
		Container simpleInternalFrame3ContentPane = simpleInternalFrame3.getContentPane();
		// Column 1 has default width, then a label gap, then the 361 dlu column that holds every
		// component of this frame.
		simpleInternalFrame3ContentPane.setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(361))
			}, new RowSpec[] {
				FormFactory.UNRELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(Sizes.dluY(57)),
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.UNRELATED_GAP_ROWSPEC
			}));

		// ---- label4 ----
		label4.setText(bundle.getString("FormA3_1.label4.text")); //$NON-NLS-1$
		// label4 sits in row 2, above the table, which gets the 57 dlu row 4.
		simpleInternalFrame3ContentPane.add(label4, cc.xy(3, 2));

		// ---- tbl_previousDecision ----
		tbl_previousDecision.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		scrollPane6.setViewportView(tbl_previousDecision);

		// Sorting is left on for this table, which is why its remove handler converts the view
		// row.
		simpleInternalFrame3ContentPane.add(scrollPane6, cc.xy(3, 4));

		// ======== panel10 ========
		{
			panel10.setLayout(new FlowLayout(FlowLayout.LEFT));

			// ---- bt_addPreviousDecision ----
			bt_addPreviousDecision.setText(bundle.getString("FormA3_1.bt_addPreviousDecision.text")); //$NON-NLS-1$
			bt_addPreviousDecision.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					bt_addPreviousDecisionActionPerformed(e);
				}
			});
			panel10.add(bt_addPreviousDecision);

			// ---- bt_removePreviousDecision ----
			bt_removePreviousDecision.setText(bundle.getString("FormA3_1.bt_removePreviousDecision.text")); //$NON-NLS-1$
			bt_removePreviousDecision.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					bt_removePreviousDecisionActionPerformed(e);
				}
			});
			panel10.add(bt_removePreviousDecision);
		}

		// The add and remove buttons go in row 6, under the table.
		simpleInternalFrame3ContentPane.add(panel10, cc.xy(3, 6));

		// The third frame takes row 9 of the main layout, fixed at 120 dlu.
		add(simpleInternalFrame3, cc.xy(2, 9));
		// JFormDesigner - End of component initialization //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY //GEN-BEGIN:variables
	private FormHeader formHeader1;
	private SimpleInternalFrame simpleInternalFrame1;
	private JTabbedPane tabbedPane2;
	private JPanel panel11;
	private JLabel title2;
	private JLabel title3;
	private JScrollPane scrollPane1;
	/**
	 * Holds member state code strings through MemberStateListModel; the remove handler casts the
	 * selection to String.
	 */
	private JList lst_memberStates;
	private JScrollPane scrollPane7;
	/**
	 * Holds region code strings through RegionListModel; cast to String on removal, like the
	 * member state list.
	 */
	private JList lst_regions;
	private JPanel panel4;
	private JButton bt_addMemberState;
	private JButton bt_removeMemberState;
	private JPanel panel13;
	private JButton bt_addRegion;
	private JButton bt_removeRegions;
	private JLabel label3;
	private JPanel panel12;
	private JScrollPane scrollPane2;
	/**
	 * Sorting is disabled for this table in initComponents, and its remove handler indexes the
	 * model with the view row.
	 */
	private JXTable tbl_geoCoordinates;
	private JPanel panel6;
	private JButton bt_addCoordinates;
	private JButton bt_removeCoordinates;
	private JLabel label2;
	private SimpleInternalFrame simpleInternalFrame2;
	private JTabbedPane tabbedPane1;
	private JPanel panel1;
	private JScrollPane scrollPane4;
	/**
	 * Single-selection table backed by activityTableModel once a command object is set.
	 */
	private JXTable tbl_activities;
	private JPanel panel8;
	private JButton bt_addActivity;
	private JButton bt_editActivity;
	private JButton bt_removeActivity;
	private JLabel label1;
	private JPanel panel2;
	private JScrollPane scrollPane5;
	/**
	 * Single-selection table backed by milestoneTableModel; the edit and remove handlers convert
	 * its view rows before the lookup.
	 */
	private JXTable tbl_milestones;
	private JPanel panel9;
	private JButton bt_addMilestone;
	private JButton bt_editMilestone;
	private JButton bt_removeMilestone;
	private SimpleInternalFrame simpleInternalFrame3;
	private JLabel label4;
	private JScrollPane scrollPane6;
	/**
	 * Backed by previousDecisionTableModel; rows are only added and removed, never edited.
	 */
	private JXTable tbl_previousDecision;
	private JPanel panel10;
	private JButton bt_addPreviousDecision;
	private JButton bt_removePreviousDecision;
	// JFormDesigner - End of variables declaration //GEN-END:variables

}
