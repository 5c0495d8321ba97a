/*
 * Lets the user pick one region from a combo box and copies that choice to and from a
 * RegionCommand. The constructor builds the labelled layout, installs a RegionComboModel whose
 * object list holds the Pair items, and then registers the validator message keys. modelToView
 * looks up the command's region code in that object list and selects the matching index.
 * viewToModel writes the key of the selected Pair back into the command. loadFormComponents pairs
 * the combo with KEY_REGION, and loadValidator supplies a RegionDialogValidator, which flags an
 * empty region code.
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
import org.ec.tentec.esubmission.ui.form.dialog.command.RegionCommand;
import org.ec.tentec.esubmission.ui.form.dialog.validator.RegionDialogValidator;
import org.ec.tentec.esubmission.ui.form.model.combo.RegionComboModel;
import org.ec.tentec.esubmission.util.Pair;

/**
 * In this panel the user can select a region.
 */
public class RegionPanel extends AbstractFormPanel<RegionCommand>{
    /**
     * Kept as a field so that modelToView can search the same object list the combo displays.
     */
    private RegionComboModel regionComboModel;
    
	public RegionPanel() {
        // initComponents must run first, because customizeComponents dereferences cb_regionCode
        // and loadFormComponents hands that combo out; with the order reversed,
        // customizeComponents would throw a NullPointerException.
        initComponents();
        customizeComponents();
        registerValidatorMessageKeys();
	}
	
	/**
	 * Return a list of form validation component
	 */
	protected Vector<FormValidationComponent> loadFormComponents(){
		Vector<FormValidationComponent> comps = new Vector<FormValidationComponent>();
		// Pairs the combo with the key under which RegionDialogValidator reports a missing region.
		comps.add(new FormValidationComponent(cb_regionCode, RegionDialogValidator.KEY_REGION));
		return comps;
	}
	
	protected Validator loadValidator(){
		// Builds a new validator on every call; it holds no state.
		return new RegionDialogValidator();
	}
	
	/**
	 * Transfer data from object to view
	 */
	protected void modelToView(RegionCommand obj){
		// Builds a probe Pair carrying the command's code, so a match depends on Pair's equality.
		// When no item matches, indexOf returns -1, and JComboBox.setSelectedIndex(-1) clears the
		// selection instead of keeping the old one.
		int index = regionComboModel.getObjectList().indexOf(new Pair<String>(obj.getRegionCode(), ""));
		cb_regionCode.setSelectedIndex(index);
	}
	
	/**
	 * Transfer data from view to object
	 */
	protected RegionCommand viewToModel(RegionCommand obj){
		try{
			// The cast assumes every combo item is a Pair<String>; only its key is stored
			// as the region code.
			obj.setRegionCode((( Pair<String> ) cb_regionCode.getSelectedItem()).getKey());
		}catch(NullPointerException npe){
			//nothing selected: the region code is left unchanged
		}
		// Returns the same instance it received, now mutated, not a copy.
		return obj;
	}
	
	protected void customizeComponents(){
		// A new model is created for each panel, so panels never share a selection.
		regionComboModel = new RegionComboModel();
		this.cb_regionCode.setModel(regionComboModel);
	}
    
    private void initComponents() {
        ResourceBundle bundle = ResourceBundle.getBundle("org.ec.tentec.esubmission.uistring");
        label1 = new JLabel();
        label2 = new JLabel();
        cb_regionCode = new JComboBox();
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setLayout(new FormLayout(
            new ColumnSpec[] {
                FormFactory.DEFAULT_COLSPEC,
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(39)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                FormFactory.UNRELATED_GAP_COLSPEC
            },
            new RowSpec[] {
                FormFactory.UNRELATED_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC
            }));

        //---- label1 ----
        label1.setText(bundle.getString("RegionPanel.label1.text"));
        // ORs BOLD into the existing style, so an italic base font stays italic.
        label1.setFont(label1.getFont().deriveFont(label1.getFont().getStyle() | Font.BOLD));
        // The heading spans columns 3 to 5, covering the label column, its gap and the combo
        // column of row 2.
        add(label1, cc.xywh(3, 2, 3, 1));

        //---- label2 ----
        label2.setText(bundle.getString("RegionPanel.label2.text"));
        add(label2, cc.xy(3, 4));
        // Column 5 is the only one with grow weight 1.0, so the combo takes any extra width;
        // column 3 stays fixed at 39 dialog units for the label.
        add(cb_regionCode, cc.xy(5, 4));
    }

    private JLabel label1;
    private JLabel label2;
    private JComboBox cb_regionCode;
}
