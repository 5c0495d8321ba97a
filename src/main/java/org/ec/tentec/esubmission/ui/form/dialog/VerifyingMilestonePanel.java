/*
 * Shows the application's milestones in a list and gathers the rows the user selects into a
 * VerifyingMilestoneCommand. customizeComponents loads the ApplicationDTO stored under
 * Constants.MAP_APPLICATION through the UI manager's file manager, then wraps its milestones in a
 * MilestoneListModel drawn by a MilestoneListRenderer. viewToModel rebuilds the command's
 * milestone list from the selected indices. loadFormComponents pairs the list with
 * KEY_VERIFYING_MILESTONES, so VerifyingMilestoneDialogValidator's error about an empty selection
 * is tied to this list.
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

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;

import org.ec.tentec.esubmission.dto.ApplicationDTO;
import org.ec.tentec.esubmission.dto.MilestoneDTO;
import org.ec.tentec.esubmission.ui.EsubmissionUIManager;
import org.ec.tentec.esubmission.ui.form.core.AbstractFormPanel;
import org.ec.tentec.esubmission.ui.form.core.FormValidationComponent;
import org.ec.tentec.esubmission.ui.form.dialog.command.VerifyingMilestoneCommand;
import org.ec.tentec.esubmission.ui.form.dialog.validator.VerifyingMilestoneDialogValidator;
import org.ec.tentec.esubmission.ui.form.model.list.MilestoneListModel;
import org.ec.tentec.esubmission.ui.form.renderer.list.MilestoneListRenderer;
import org.ec.tentec.esubmission.util.Constants;

/**
 * Panel where the user selects the verifying milestones among the
 * milestones of the application.
 */
public class VerifyingMilestonePanel extends AbstractFormPanel<VerifyingMilestoneCommand>{
    public VerifyingMilestonePanel() {
        // The list must exist before customizeComponents installs its model and renderer, and
        // before the keys are registered.
        initComponents();
        customizeComponents();
        registerValidatorMessageKeys();
	}
	
	protected Vector<FormValidationComponent> loadFormComponents(){
		Vector<FormValidationComponent> comps = new Vector<FormValidationComponent>();
		
		// The key is the one VerifyingMilestoneDialogValidator uses for its only message.
		comps.add(new FormValidationComponent(lst_verifyingMilestone, VerifyingMilestoneDialogValidator.KEY_VERIFYING_MILESTONES));

		return comps;
	}
	
	protected Validator loadValidator(){
		return new VerifyingMilestoneDialogValidator();
	}
	
	/**
	 * Transfer data from object to view
	 */
	protected void modelToView(VerifyingMilestoneCommand obj){
		
	}
	
	/**
	 * Transfer data from view to object
	 */
	protected VerifyingMilestoneCommand viewToModel(VerifyingMilestoneCommand obj){
		// The command holds exactly the selected milestones, so a deselected one leaves it.
		obj.getVerifyingMilestones().clear();
		// JList returns the selected indices in ascending order, so milestones enter the command
		// in list order. For example, selecting rows 0 and 2 of [A, B, C] yields [A, C]. With
		// nothing selected the array is empty, and the command ends up empty.
		int[] indices = lst_verifyingMilestone.getSelectedIndices();
		// The cast holds only because customizeComponents installed a MilestoneListModel; a
		// different model would make this throw ClassCastException.
		MilestoneListModel listModel = (MilestoneListModel) lst_verifyingMilestone.getModel();

		if(indices != null)
			for(int i = 0; i < indices.length; i++){
				// Each selected index is used directly as a position in the model's object list.
				MilestoneDTO milestone = listModel.getObjectList().get(indices[i]);
				// Duplicates are skipped.
				obj.addVerifyingMilestone(milestone);
			}
		return obj;
	}
    
    protected void customizeComponents(){
    	// The application is loaded once, when the panel is constructed; this panel does not call
    	// loadObject again.
    	ApplicationDTO application = EsubmissionUIManager.getInstance().getFileManager().loadObject(ApplicationDTO.class, Constants.MAP_APPLICATION);
        this.lst_verifyingMilestone.setModel(new MilestoneListModel(application.getMilestones()));
        // The renderer decides how each MilestoneDTO row is shown in the list.
        this.lst_verifyingMilestone.setCellRenderer(new MilestoneListRenderer());
    }

    private void initComponents() {
        ResourceBundle bundle = ResourceBundle.getBundle("org.ec.tentec.esubmission.uistring");
        label1 = new JLabel();
        scrollPane1 = new JScrollPane();
        lst_verifyingMilestone = new JList();
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setLayout(new FormLayout(
            new ColumnSpec[] {
                FormFactory.UNRELATED_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                FormFactory.UNRELATED_GAP_COLSPEC
            },
            new RowSpec[] {
                FormFactory.UNRELATED_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC
            }));

        //---- label1 ----
        label1.setText(bundle.getString("VerifyingMilestonePanel.label1.text"));
        label1.setFont(label1.getFont().deriveFont(label1.getFont().getStyle() | Font.BOLD));
        add(label1, cc.xy(2, 2));

        //======== scrollPane1 ========
        {
            // The list sits in a scroll pane so that long milestone lists can scroll inside the
            // single fill column.
            scrollPane1.setViewportView(lst_verifyingMilestone);
        }
        add(scrollPane1, cc.xy(2, 4));
    }

    private JLabel label1;
    private JScrollPane scrollPane1;
    private JList lst_verifyingMilestone;
}
