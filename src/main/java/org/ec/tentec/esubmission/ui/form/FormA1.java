/*
 * Swing form panel that edits the general data of an ApplicationDTO: program type, title, priority
 * project, section, transport mode, dates, summary, proposal field and the application-type
 * checkboxes. The constructor builds the widgets, then attaches the combo models and listeners,
 * then registers validator keys. modelToView copies a DTO into the widgets and viewToModel copies
 * them back into any DTO passed in. saveForm validates a scratch DTO first and only then writes
 * into the command object, asking for confirmation and rebuilding default costs when the program
 * type changes. Item listeners enable the proposal field only for MAP, switch which checkbox pair
 * is usable by priority project, and reset the section when the priority project changes.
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

import java.awt.Color;
import java.awt.Container;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.border.LineBorder;

import org.ec.tentec.esubmission.dto.ApplicationDTO;
import org.ec.tentec.esubmission.dto.type.ApplicationType;
import org.ec.tentec.esubmission.dto.type.ProgramType;
import org.ec.tentec.esubmission.ui.component.FormHeader;
import org.ec.tentec.esubmission.ui.component.JSTextArea;
import org.ec.tentec.esubmission.ui.component.JSTextField;
import org.ec.tentec.esubmission.ui.form.core.AbstractFormPanel;
import org.ec.tentec.esubmission.ui.form.core.FormState;
import org.ec.tentec.esubmission.ui.form.core.FormValidationComponent;
import org.ec.tentec.esubmission.ui.form.model.combo.MapCallSubTypeComboModel;
import org.ec.tentec.esubmission.ui.form.model.combo.PriorityProjectComboModel;
import org.ec.tentec.esubmission.ui.form.model.combo.SectionComboModel;
import org.ec.tentec.esubmission.ui.form.model.combo.TransportModeComboModel;
import org.ec.tentec.esubmission.ui.form.validator.FormA1Validator;
import org.ec.tentec.esubmission.util.Constants;
import org.ec.tentec.esubmission.util.Pair;
import org.jdesktop.swingx.JXDatePicker;

/**
 * Panel bound to ApplicationDTO; the widget fields at the bottom are shared by the layout code,
 * the listeners and the two copy methods.
 */
public class FormA1 extends AbstractFormPanel<ApplicationDTO>
{
	/**
	 * Combo models, created in customizeComponents; modelToView searches their object lists, so
	 * they must exist before any DTO is shown.
	 */
	private PriorityProjectComboModel priorityProjectComboModel;
	private SectionComboModel sectionComboModel;
	private TransportModeComboModel transportModeComboModel;
	private MapCallSubTypeComboModel mapCallSubTypeComboModel;
	
    /**
     * The order matters: initComponents creates the combo boxes that customizeComponents then
     * gives models and listeners, so swapping the first two calls would fail on null fields.
     */
    public FormA1()
	{
		initComponents();
		customizeComponents();
		registerValidatorMessageKeys();
	}
    
    
    /**
     * Fills the widgets from obj; each combo index is found with indexOf on a probe Pair built
     * from the stored code and an empty label, and when nothing is equal indexOf returns -1, which
     * clears that combo's selection.
     */
    protected void modelToView(ApplicationDTO obj)
	{
    	// A null or ANNUAL program type both select rd_annual, since only an exact MAP match
    	// selects rd_map.
    	if (ProgramType.MAP.equals(obj.getProgramType())){
    		rd_map.setSelected(true);
    	}else{
    		rd_annual.setSelected(true);
    	}
		tf_applicationTitle.setText(obj.getTitle());
		// Selecting the priority project fires the listeners in customizeComponents, which reset
		// cb_section, so the section must be set after this line or it would be cleared again.
		int index = priorityProjectComboModel.getObjectList().indexOf(new Pair<String>(obj.getPriorityProjectCode(),""));
		cb_horizontalProject.setSelectedIndex(index);
		// The section lookup runs on the section model after setPriorityProject has been called
		// with the newly selected project.
		index = sectionComboModel.getObjectList().indexOf(new Pair<String>(obj.getSectionNumberCode(),""));
		cb_section.setSelectedIndex(index);
		index = transportModeComboModel.getObjectList().indexOf(new Pair<String>(obj.getTransportMode(),""));
		cb_transportMode.setSelectedIndex(index);
		dtp_startDate.setDate(obj.getStartDate());
		dtp_endDate.setDate(obj.getEndDate());
		ta_summary.setText(obj.getSummary());
		
		index = mapCallSubTypeComboModel.getObjectList().indexOf(new Pair<String>(obj.getProposalField(),""));
		cb_proposalField.setSelectedIndex(index);
		
		// Combined types tick both boxes of their pair: STUDY_AND_WORK ticks study and work,
		// ERTMS_TRACKSIDE_AND_ONBOARD ticks both ERTMS boxes; a null or unmatched type leaves all
		// four unticked.
		chb_study.setSelected(ApplicationType.STUDY.equals(obj.getApplicationType()) || ApplicationType.STUDY_AND_WORK.equals(obj.getApplicationType()));
		chb_work.setSelected(ApplicationType.WORK.equals(obj.getApplicationType()) || ApplicationType.STUDY_AND_WORK.equals(obj.getApplicationType()));
		chb_trackSideInfra.setSelected(ApplicationType.ERTMS_TRACKSIDE_INFRA.equals(obj.getApplicationType()) || ApplicationType.ERTMS_TRACKSIDE_AND_ONBOARD.equals(obj.getApplicationType()));
		chb_onBoardEquip.setSelected(ApplicationType.ERTMS_ONBOARD_EQUIP.equals(obj.getApplicationType()) || ApplicationType.ERTMS_TRACKSIDE_AND_ONBOARD.equals(obj.getApplicationType()));
    }
    
    
    /**
     * Writes the widget values into obj and returns the same object, so saveForm can use it on
     * both a scratch DTO and the command object.
     */
    protected ApplicationDTO viewToModel(ApplicationDTO obj)
	{
    	// rd_map and rd_annual share a ButtonGroup, so reading rd_annual alone is enough; anything
    	// not annual is stored as MAP.
    	obj.setProgramType(rd_annual.isSelected()? ProgramType.ANNUAL : ProgramType.MAP);
    	obj.setTitle(tf_applicationTitle.getText());
    	// The casts assume the combo models hold Pair<String> items; an empty selection stores a
    	// null code.
    	Pair<String> ppc = (Pair<String>)cb_horizontalProject.getSelectedItem();
    	obj.setPriorityProjectCode(ppc == null ? null : ppc.getKey());
    	
    	Pair<String> snc = (Pair<String>)cb_section.getSelectedItem();
		obj.setSectionNumberCode(snc == null ? null : snc.getKey());
    	
    	Pair<String> tm = (Pair<String>)cb_transportMode.getSelectedItem();
    	obj.setTransportMode(tm == null ? null : tm.getKey());
     	
     	// The proposal field is read even when the combo is disabled because ANNUAL is chosen, so
     	// its last selection is still written.
     	Pair<String> pf = (Pair<String>)cb_proposalField.getSelectedItem();
    	obj.setProposalField(pf == null ? null : pf.getKey());
    	
    	obj.setStartDate(dtp_startDate.getDate());
		obj.setEndDate(dtp_endDate.getDate());
		obj.setSummary(ta_summary.getText());
		
		// Which checkbox pair is read depends on the priority project selected at this moment, not
		// on obj; if no box of the active pair is ticked, setApplicationType is not called and obj
		// keeps the type it already had.
		if (!isERTMSProposal()){
			if (chb_study.isSelected() && chb_work.isSelected()){
				obj.setApplicationType(ApplicationType.STUDY_AND_WORK);
			}else if (chb_study.isSelected()){
				obj.setApplicationType(ApplicationType.STUDY);
			}else if (chb_work.isSelected()){
				obj.setApplicationType(ApplicationType.WORK);
			}
		}else{
			if (chb_trackSideInfra.isSelected() && chb_onBoardEquip.isSelected()){
				obj.setApplicationType(ApplicationType.ERTMS_TRACKSIDE_AND_ONBOARD);
			}else if (chb_trackSideInfra.isSelected()){
				obj.setApplicationType(ApplicationType.ERTMS_TRACKSIDE_INFRA);
			}else if (chb_onBoardEquip.isSelected()){
				obj.setApplicationType(ApplicationType.ERTMS_ONBOARD_EQUIP);
			}
		}
		return obj;
    }


	/**
	 * Copies the view into a fresh DTO and validates that copy, so a form with errors leaves the
	 * command object untouched; only valid data is copied into it.
	 */
	@Override
	public boolean saveForm()
	{
		try{
			ApplicationDTO tmpApp = new ApplicationDTO();
			viewToModel(tmpApp); // dump data from form into the application view
			resultModel.setResult(getValidator().validate(tmpApp));
			boolean canSave = ! resultModel.hasErrors();
			if (!canSave)
				return false;
	
			// tmpApp always has a program type from viewToModel; if the stored type is null,
			// equals is false and the confirmation dialog is still shown.
			if (!tmpApp.getProgramType().equals(getCommandObject().getProgramType())){  
				int resp = JOptionPane.showConfirmDialog(this, 
						ResourceBundle.getBundle("resources.properties.ui").getString("mdialog.confirm.formA1.confirmProgramTypeChange"),
						"Warning", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
				// NO, and closing the dialog, both return false before anything is written to the
				// command object.
				if (resp!=JOptionPane.YES_OPTION)
					return false;
				
				viewToModel(getCommandObject());
				// Runs after the new values are copied in, so buildAllDefaultCosts sees the new
				// program type.
				getCommandObject().buildAllDefaultCosts();
				
				setFormState(FormState.SAVED);
				return true;
			}
			
			viewToModel(getCommandObject());
			setFormState(FormState.SAVED);
			return true;
		}
		catch(Exception e){
			e.printStackTrace();
			return false;
		}   			   	
	}	

	
	/**
	 * Returns false when no priority project is selected; otherwise compares the selected key with
	 * Constants.ERTMS_CODE, the same test the ertmsListener uses.
	 */
	private boolean isERTMSProposal(){
		Pair<String> pair = (Pair<String>)cb_horizontalProject.getSelectedItem();
		// "60" is the priority project code of ERTMS
		return pair != null && pair.getKey().equals(Constants.ERTMS_CODE);
	}
	
	
	
	/**
	 * Pairs the title field with the message key application.applicationTitle; it is the only
	 * component listed.
	 */
	@Override
	protected Vector<FormValidationComponent> loadFormComponents()
	{
		Vector<FormValidationComponent> comps = new Vector<FormValidationComponent>();
		comps.add(new FormValidationComponent(tf_applicationTitle, "application.applicationTitle"));
		return comps;
	}	
	
	
	/**
	 * Returns a new FormA1Validator on each call.
	 */
	@Override
	protected Validator loadValidator()	
	{
		return new FormA1Validator();
	}
	
	
	/**
	 * Must run after initComponents, since it replaces the models of combos created there and
	 * hooks listeners onto them.
	 */
	protected void customizeComponents()
	{
		priorityProjectComboModel = new PriorityProjectComboModel();
		sectionComboModel = new SectionComboModel();
		transportModeComboModel = new TransportModeComboModel();
		mapCallSubTypeComboModel = new MapCallSubTypeComboModel();
	    
	    cb_horizontalProject.setModel(priorityProjectComboModel);
	    cb_section.setModel(sectionComboModel);
	    cb_transportMode.setModel(transportModeComboModel);
	    cb_proposalField.setModel(mapCallSubTypeComboModel);
	    
	    // One listener serves both radios and reads rd_map rather than the event, so the deselect
	    // and select events of a single switch give the same result; rd_map is selected in
	    // initComponents before this listener exists, and the combo is enabled by default, which
	    // matches.
	    ItemListener programTypeGroupListener = new ItemListener()
	    {
			@Override
			public void itemStateChanged(ItemEvent e)
			{
				if (rd_map.isSelected()){
					cb_proposalField.setEnabled(true);
				}else{
					cb_proposalField.setEnabled(false);
				}
			}
	    };
	    rd_annual.addItemListener(programTypeGroupListener);
	    rd_map.addItemListener(programTypeGroupListener);
	    
	    
	    // Enables the study and work boxes for non-ERTMS projects and the two ERTMS boxes
	    // otherwise; ticks are not cleared, and until the first item event all four boxes stay
	    // enabled.
	    ItemListener ertmsListener = new ItemListener()
	    {
	    	
	    	public void itemStateChanged(ItemEvent e)
	    	{
		    	Pair<String> pair = (Pair<String>)cb_horizontalProject.getSelectedItem();
				boolean ertms = pair != null && pair.getKey().equals(Constants.ERTMS_CODE);
				chb_study.setEnabled(!ertms);
				chb_work.setEnabled(!ertms);
				chb_trackSideInfra.setEnabled(ertms);
				chb_onBoardEquip.setEnabled(ertms); 
	    	}
	    };

        // A combo fires item events for both the deselected and the selected item, so this and the
        // next listener run twice per change; both only set state, so repeating them gives the
        // same result.
        cb_horizontalProject.addItemListener(ertmsListener);
        
        
        // Hands the new priority project, possibly null, to the section model and clears the
        // section choice so a section from the previous project is not kept.
        ItemListener ppChangeForSectionListener = new ItemListener()
        {
			@Override
			public void itemStateChanged(ItemEvent e)
			{
			    Pair<String> pp = (Pair<String>)cb_horizontalProject.getSelectedItem();
			    sectionComboModel.setPriorityProject(pp);
			    cb_section.setSelectedIndex(-1);
			}
		}; 
        
        cb_horizontalProject.addItemListener(ppChangeForSectionListener);
	}
	


	/**
	 * Creates every widget, takes label texts from the org.ec.tentec.esubmission.uistring bundle,
	 * and lays out the header, program-type panel and three titled frames in one column.
	 */
	private void initComponents()
	{
		ResourceBundle bundle = ResourceBundle.getBundle("org.ec.tentec.esubmission.uistring");
		DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
		formHeader1 = new FormHeader();
		panel1 = new JPanel();
		label12 = compFactory.createLabel(bundle.getString("FormA1.label12.textWithMnemonic"));
		rd_map = new JRadioButton();
		label13 = compFactory.createLabel(bundle.getString("FormA1.label13.textWithMnemonic"));
		rd_annual = new JRadioButton();
		simpleInternalFrame1 = new SimpleInternalFrame();
		label1 = compFactory.createLabel(bundle.getString("FormA1.label1.textWithMnemonic"));
		tf_applicationTitle = new JSTextField();
		label2 = compFactory.createLabel(bundle.getString("FormA1.label2.textWithMnemonic"));
		cb_horizontalProject = new JComboBox<Object>();
		label5 = compFactory.createLabel(bundle.getString("FormA1.label5.textWithMnemonic"));
		cb_section = new JComboBox<Object>();
		label3 = compFactory.createLabel(bundle.getString("FormA1.label3.textWithMnemonic"));
		cb_transportMode = new JComboBox<Object>();
		label4 = compFactory.createLabel(bundle.getString("FormA1.label4.textWithMnemonic"));
		dtp_startDate = new JXDatePicker();
		label6 = compFactory.createLabel(bundle.getString("FormA1.label6.textWithMnemonic"));
		dtp_endDate = new JXDatePicker();
		label7 = compFactory.createLabel(bundle.getString("FormA1.label7.textWithMnemonic"));
		scrollPane1 = new JScrollPane();
		ta_summary = new JSTextArea();
		simpleInternalFrame2 = new SimpleInternalFrame();
		label9 = compFactory.createLabel(bundle.getString("FormA1.label9.textWithMnemonic"));
		cb_proposalField = new JComboBox<Object>();
		simpleInternalFrame3 = new SimpleInternalFrame();
		label10 = compFactory.createLabel(bundle.getString("FormA1.label10.textWithMnemonic"));
		chb_study = new JCheckBox();
		label11 = compFactory.createLabel(bundle.getString("FormA1.label11.textWithMnemonic"));
		chb_work = new JCheckBox();
		separator1 = compFactory.createSeparator(bundle.getString("FormA1.separator1.text"));
		label15 = compFactory.createLabel(bundle.getString("FormA1.label15.textWithMnemonic"));
		chb_trackSideInfra = new JCheckBox();
		label16 = compFactory.createLabel(bundle.getString("FormA1.label16.textWithMnemonic"));
		chb_onBoardEquip = new JCheckBox();
		panel2 = new JPanel();

		//======== this ========
		CellConstraints cc = new CellConstraints();
		// Everything sits in column 3 on odd rows 1 to 11 with gap rows between; row 9 is a fixed
		// 103 dlu top-aligned row and row 11 takes all extra height.
		setLayout(new FormLayout(
			new ColumnSpec[] {
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec("max(default;589px)"),
				FormFactory.MIN_COLSPEC
			},
			new RowSpec[] {
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(RowSpec.TOP, Sizes.dluY(103), 0),
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1)
			}));
		add(formHeader1, cc.xy(3, 1));

		//======== panel1 ========
		{
			panel1.setBackground(Color.white);
			panel1.setBorder(LineBorder.createBlackLineBorder());
			// Labels go in column 1 and radios in column 3; column 2 stays empty.
			panel1.setLayout(new FormLayout(
				ColumnSpec.decodeSpecs("173dlu, default, default"),
				new RowSpec[] {
					new RowSpec(Sizes.dluY(18)),
					FormFactory.LINE_GAP_ROWSPEC,
					new RowSpec(Sizes.dluY(17))
				}));
			panel1.add(label12, new CellConstraints(1, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets( 5, 5, 0, 0)));

			//---- rd_map ----
			rd_map.setSelected(true);
			// rd_map is preselected above, so a new form starts as MAP with the proposal field
			// enabled.
			panel1.add(rd_map, new CellConstraints(3, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets( 5, 0, 0, 0)));
			panel1.add(label13, new CellConstraints(1, 3, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets( 0, 5, 5, 0)));

			//---- rd_annual ----
			panel1.add(rd_annual, new CellConstraints(3, 3, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets( 0, 0, 5, 0)));
		}
		add(panel1, cc.xy(3, 3));

		//======== simpleInternalFrame1 ========
		{
			simpleInternalFrame1.setTitle(bundle.getString("FormA1.simpleInternalFrame1.title"));
			Container simpleInternalFrame1ContentPane = simpleInternalFrame1.getContentPane();
			// Nine columns: the title, combo and summary rows span columns 4 to 8, while the date
			// row puts start date in 4, the end-date label in 6 and end date in 8.
			simpleInternalFrame1ContentPane.setLayout(new FormLayout(
				new ColumnSpec[] {
					FormFactory.UNRELATED_GAP_COLSPEC,
					FormFactory.DEFAULT_COLSPEC,
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(Sizes.dluX(105)),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					FormFactory.DEFAULT_COLSPEC,
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(Sizes.dluX(105)),
					FormFactory.UNRELATED_GAP_COLSPEC
				},
				new RowSpec[] {
					FormFactory.UNRELATED_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.PREF_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					new RowSpec(RowSpec.FILL, Sizes.dluY(56), 0),
					FormFactory.LINE_GAP_ROWSPEC,
					new RowSpec(Sizes.dluY(13))
				}));
			simpleInternalFrame1ContentPane.add(label1, cc.xy(2, 2));

			//---- tf_applicationTitle ----
			tf_applicationTitle.setMaximumLenght(200);
			// The title is capped at 200 characters by setMaximumLenght.
			simpleInternalFrame1ContentPane.add(tf_applicationTitle, cc.xywh(4, 2, 5, 1));
			simpleInternalFrame1ContentPane.add(label2, cc.xy(2, 4));

			//---- cb_horizontalProject ----
			cb_horizontalProject.setSelectedIndex(-1);
			// The index reset above runs on the combo's default empty model; the real model is set
			// later in customizeComponents.
			simpleInternalFrame1ContentPane.add(cb_horizontalProject, cc.xywh(4, 4, 5, 1));
			simpleInternalFrame1ContentPane.add(label5, cc.xy(2, 6));

			//---- cb_section ----
			simpleInternalFrame1ContentPane.add(cb_section, cc.xywh(4, 6, 5, 1));
			simpleInternalFrame1ContentPane.add(label3, cc.xy(2, 8));
			simpleInternalFrame1ContentPane.add(cb_transportMode, cc.xywh(4, 8, 5, 1));
			simpleInternalFrame1ContentPane.add(label4, cc.xy(2, 10));

			//---- dtp_startDate ----
			simpleInternalFrame1ContentPane.add(dtp_startDate, cc.xy(4, 10));
			simpleInternalFrame1ContentPane.add(label6, cc.xy(6, 10));

			//---- dtp_endDate ----
			simpleInternalFrame1ContentPane.add(dtp_endDate, cc.xy(8, 10));
			simpleInternalFrame1ContentPane.add(label7, cc.xywh(2, 12, 3, 1));

			//======== scrollPane1 ========
			{

				//---- ta_summary ----
				ta_summary.setMaximumLenght(3500);
				// The summary is capped at 3500 characters and wraps on word boundaries inside the
				// scroll pane.
				ta_summary.setLineWrap(true);
				ta_summary.setWrapStyleWord(true);
				ta_summary.setNl2br(true);
				scrollPane1.setViewportView(ta_summary);
			}
			// The scroll pane fills row 14, a fixed 56 dlu fill row, across columns 2 to 8.
			simpleInternalFrame1ContentPane.add(scrollPane1, cc.xywh(2, 14, 7, 1));
		}
		add(simpleInternalFrame1, cc.xy(3, 5));

		//======== simpleInternalFrame2 ========
		{
			simpleInternalFrame2.setTitle(bundle.getString("FormA1.simpleInternalFrame2.title"));
			Container simpleInternalFrame2ContentPane = simpleInternalFrame2.getContentPane();
			// One row holds the proposal-field label and a 331 dlu wide combo.
			simpleInternalFrame2ContentPane.setLayout(new FormLayout(
				new ColumnSpec[] {
					FormFactory.UNRELATED_GAP_COLSPEC,
					FormFactory.DEFAULT_COLSPEC,
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(Sizes.dluX(331)),
					FormFactory.UNRELATED_GAP_COLSPEC
				},
				new RowSpec[] {
					FormFactory.UNRELATED_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.UNRELATED_GAP_ROWSPEC
				}));
			simpleInternalFrame2ContentPane.add(label9, cc.xy(2, 2));

			//---- cb_proposalField ----
			simpleInternalFrame2ContentPane.add(cb_proposalField, cc.xy(4, 2));
		}
		add(simpleInternalFrame2, cc.xy(3, 7));

		//======== simpleInternalFrame3 ========
		{
			simpleInternalFrame3.setTitle(bundle.getString("FormA1.simpleInternalFrame3.title"));
			Container simpleInternalFrame3ContentPane = simpleInternalFrame3.getContentPane();
			// Column 4 grows and fills, so the checkboxes take the remaining width; labels stay at
			// default width in column 2.
			simpleInternalFrame3ContentPane.setLayout(new FormLayout(
				new ColumnSpec[] {
					FormFactory.UNRELATED_GAP_COLSPEC,
					FormFactory.DEFAULT_COLSPEC,
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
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
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC
				}));
			simpleInternalFrame3ContentPane.add(label10, cc.xy(2, 2));
			simpleInternalFrame3ContentPane.add(chb_study, cc.xy(4, 2));
			simpleInternalFrame3ContentPane.add(label11, cc.xy(2, 4));
			simpleInternalFrame3ContentPane.add(chb_work, cc.xy(4, 4));
			// The separator sits between the study/work rows and the two ERTMS rows, matching the
			// two checkbox pairs the ertmsListener switches between.
			simpleInternalFrame3ContentPane.add(separator1, cc.xywh(2, 6, 3, 1));
			simpleInternalFrame3ContentPane.add(label15, cc.xy(2, 8));
			simpleInternalFrame3ContentPane.add(chb_trackSideInfra, cc.xy(4, 8));
			simpleInternalFrame3ContentPane.add(label16, cc.xy(2, 10));
			simpleInternalFrame3ContentPane.add(chb_onBoardEquip, cc.xy(4, 10));
		}
		add(simpleInternalFrame3, cc.xy(3, 9));

		//======== panel2 ========
		{
			// panel2 holds no components; it sits in the growing last row of the outer layout.
			panel2.setLayout(new FormLayout(
				"center:default:grow",
				"bottom:default"));
		}
		add(panel2, cc.xy(3, 11));

		//---- grp_programType ----
		ButtonGroup grp_programType = new ButtonGroup();
		// The group is a local variable, but adding buttons stores it in their models, which keeps
		// the two radios mutually exclusive after this method returns.
		grp_programType.add(rd_map);
		grp_programType.add(rd_annual);
	}
	
	
	private FormHeader formHeader1;
	private JPanel panel1;
	private JLabel label12;
	private JRadioButton rd_map;
	private JLabel label13;
	private JRadioButton rd_annual;
	private SimpleInternalFrame simpleInternalFrame1;
	private JLabel label1;
	private JSTextField tf_applicationTitle;
	private JLabel label2;
	/**
	 * Declared raw while created as JComboBox<Object>, which is why the selected items are cast to
	 * Pair<String> where they are read.
	 */
	private JComboBox cb_horizontalProject;
	private JLabel label5;
	private JComboBox cb_section;
	private JLabel label3;
	private JComboBox cb_transportMode;
	private JLabel label4;
	private JXDatePicker dtp_startDate;
	private JLabel label6;
	private JXDatePicker dtp_endDate;
	private JLabel label7;
	private JScrollPane scrollPane1;
	private JSTextArea ta_summary;
	private SimpleInternalFrame simpleInternalFrame2;
	private JLabel label9;
	private JComboBox cb_proposalField;
	private SimpleInternalFrame simpleInternalFrame3;
	private JLabel label10;
	private JCheckBox chb_study;
	private JLabel label11;
	private JCheckBox chb_work;
	private JComponent separator1;
	private JLabel label15;
	private JCheckBox chb_trackSideInfra;
	private JLabel label16;
	private JCheckBox chb_onBoardEquip;
	private JPanel panel2;
	
	
}
