/*
 * Shows one costs table built from the bound ApplicationDTO's activities and indirect costs, with
 * a JList row header built from the same activities. The constructor runs the designer layout,
 * then customizeComponents creates the header list and applies a resizing action, then registers
 * validator keys. modelToView installs the table model, the header list model and renderer, the
 * modification listener and the BigDecimal renderer. A "costs" property change on the command
 * object replaces only the table model, its listener and its renderer. The component list and
 * validator are empty, and viewToModel returns the DTO unchanged.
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

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import org.ec.tentec.esubmission.dto.ApplicationDTO;
import org.ec.tentec.esubmission.ui.component.FormHeader;
import org.ec.tentec.esubmission.ui.component.TableResizingAction;
import org.ec.tentec.esubmission.ui.form.core.AbstractFormPanel;
import org.ec.tentec.esubmission.ui.form.core.FormValidationComponent;
import org.ec.tentec.esubmission.ui.form.model.table.ApplicationCostsRowHeaderTableModel;
import org.ec.tentec.esubmission.ui.form.model.table.ApplicationCostsTableModel;
import org.ec.tentec.esubmission.ui.form.renderer.DefaultRowHeaderCellRenderer;
import org.ec.tentec.esubmission.ui.form.renderer.table.BigDecimalTableCellRenderer;
import org.ec.tentec.esubmission.ui.form.validator.EmptyValidator;
import org.ec.tentec.esubmission.util.Constants;
import org.jdesktop.swingx.JXTable;

public class FormA3_3 extends AbstractFormPanel<ApplicationDTO> {

	/**
	 * Replaced by modelToView and on each "costs" change; the BigDecimal renderer is recreated
	 * each time because it holds the model it was built with.
	 */
	private ApplicationCostsTableModel costsTableModel;
	/**
	 * Created in customizeComponents rather than in the designer code; it joins the scroll pane
	 * only when modelToView sets it as the row-header view.
	 */
	private JList lst_costHeaderTable;
	private FormHeader formHeader1;
	private SimpleInternalFrame simpleInternalFrame1;
	private JLabel lbl_noActivities;
	private JScrollPane sp_costsTable;
	private JXTable tbl_costs;
	private JLabel label1;
	private JLabel label2;
	
	/**
	 * customizeComponents needs tbl_costs from initComponents, so the two calls cannot be swapped.
	 */
	public FormA3_3() {
		initComponents();
		customizeComponents();
		registerValidatorMessageKeys();
	}

	@Override
	protected Vector<FormValidationComponent> loadFormComponents() {
		// Empty, so no field takes part in validation.
		Vector<FormValidationComponent> comps = new Vector<FormValidationComponent>();
		return comps;
	}

	@Override
	protected Validator loadValidator() {
		return new EmptyValidator();
	}
	
	@Override
	public void registerModificationListenersOnField() {
		super.registerModificationListenersOnField();
		// The header list keeps the model built in the last modelToView; only the table side is
		// refreshed here.
		getCommandObject().addPropertyChangeListener("costs", new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				costsTableModel = new ApplicationCostsTableModel(
								getCommandObject().getActivities(), 
								getCommandObject().getIndirectCosts());
				tbl_costs.setModel(costsTableModel);
				costsTableModel.addTableModelListener(new ModificationTableModelListener());
				tbl_costs.setDefaultRenderer(BigDecimal.class, new BigDecimalTableCellRenderer(Constants.FORMAT_BIGDECIMAL_VIEW, costsTableModel));
			}
		});
	}

	@Override
	protected void modelToView(ApplicationDTO obj) {
		this.costsTableModel = new ApplicationCostsTableModel(
				obj.getActivities(), 
				obj.getIndirectCosts());
		this.tbl_costs.setModel(costsTableModel);
		this.tbl_costs.setRowHeight(22);
		this.tbl_costs.setSortable(false);
		// Built from the same activities list given to the table model.
		this.lst_costHeaderTable.setModel(new ApplicationCostsRowHeaderTableModel(obj.getActivities()));
		this.lst_costHeaderTable.setCellRenderer(new DefaultRowHeaderCellRenderer(tbl_costs));
		this.lst_costHeaderTable.setFixedCellWidth(200);
		this.lst_costHeaderTable.setFixedCellHeight(tbl_costs.getRowHeight());
		// The same JList is reinstalled as the row header on each call.
		sp_costsTable.setRowHeaderView(lst_costHeaderTable);
		
		ModificationTableModelListener changeListener = new ModificationTableModelListener();
		// getModel() returns the costsTableModel just installed, so the listener lands on the
		// current model.
		this.tbl_costs.getModel().addTableModelListener(changeListener);
		
		tbl_costs.setDefaultRenderer(BigDecimal.class, new BigDecimalTableCellRenderer(Constants.FORMAT_BIGDECIMAL_VIEW, costsTableModel));
		
		tbl_costs.getTableHeader().setReorderingAllowed(false);
	}

	@Override
	protected ApplicationDTO viewToModel(ApplicationDTO obj) {
		// Nothing is read back from the table.
		return obj;
	}

	@Override
	protected void customizeComponents() {
		// The table object persists across model swaps, so this runs once at construction.
		lst_costHeaderTable = new JList();
		
		TableResizingAction.applyResizingActionToTable(tbl_costs);

	}

	/**
	 * Outer grid: one 385 dlu growing fill column between gaps, with the header at row 1 and the
	 * frame at row 3.
	 */
	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		ResourceBundle bundle = ResourceBundle.getBundle("org.ec.tentec.esubmission.uistring");
		formHeader1 = new FormHeader();
		simpleInternalFrame1 = new SimpleInternalFrame();
		lbl_noActivities = new JLabel();
		sp_costsTable = new JScrollPane();
		tbl_costs = new JXTable();
		label1 = new JLabel();
		label2 = new JLabel();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setLayout(new FormLayout(
			new ColumnSpec[] {
				FormFactory.UNRELATED_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.FILL, Sizes.dluX(385), 1),
				FormFactory.UNRELATED_GAP_COLSPEC
			},
			new RowSpec[] {
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC
			}));

		//---- formHeader1 ----
		formHeader1.setFormName("A3.3");
		add(formHeader1, cc.xy(2, 1));

		//======== simpleInternalFrame1 ========
		{
			simpleInternalFrame1.setTitle(bundle.getString("FormA3_3.simpleInternalFrame1.title"));

			//======== simpleInternalFrame1ContentPane ========
			{
				Container simpleInternalFrame1ContentPane = simpleInternalFrame1.getContentPane();
				simpleInternalFrame1ContentPane.setLayout(new FormLayout(
					new ColumnSpec[] {
						FormFactory.UNRELATED_GAP_COLSPEC,
						new ColumnSpec(ColumnSpec.FILL, Sizes.dluX(328), 1),
						FormFactory.UNRELATED_GAP_COLSPEC
					},
					new RowSpec[] {
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.UNRELATED_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC
					}));

				//---- lbl_noActivities ----
				lbl_noActivities.setText(bundle.getString("FormA3_3.lbl_noActivities.text"));
				// Bold is ORed into the existing style, and the label is coloured red.
				lbl_noActivities.setFont(lbl_noActivities.getFont().deriveFont(lbl_noActivities.getFont().getStyle() | Font.BOLD));
				lbl_noActivities.setForeground(Color.red);
				// Starts disabled; nothing in this class enables it.
				lbl_noActivities.setEnabled(false);
				simpleInternalFrame1ContentPane.add(lbl_noActivities, cc.xy(2, 2));

				//======== sp_costsTable ========
				{

					//---- tbl_costs ----
					tbl_costs.setCellSelectionEnabled(true);
					tbl_costs.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
					sp_costsTable.setViewportView(tbl_costs);
				}
				// The table sits at row 4, below the label at row 2, with a gap row between them.
				simpleInternalFrame1ContentPane.add(sp_costsTable, cc.xy(2, 4));

				//---- label1 ----
				label1.setText(bundle.getString("FormA3_3.label1.text"));
				simpleInternalFrame1ContentPane.add(label1, cc.xy(2, 6));

				//---- label2 ----
				label2.setText(bundle.getString("FormA3_3.label2.text"));
				simpleInternalFrame1ContentPane.add(label2, cc.xy(2, 8));
			}
			add(simpleInternalFrame1, cc.xy(2, 3));
		}
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}
}
