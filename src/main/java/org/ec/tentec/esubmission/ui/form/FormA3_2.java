/*
 * Shows two tables of financing data taken from the bound ApplicationDTO: one built from its
 * global sources of financing, and one built from its per-applicant sources of financing together
 * with the applicant list. Each table sits in a scroll pane with a JList row header beside it. The
 * constructor lays out the designer components first, then attaches the row headers, then
 * registers validator keys. modelToView builds fresh table models from the DTO, adds a shared
 * modification listener and a BigDecimal renderer bound to each model, and a "costs" property
 * change on the command object repeats that rebuild. The component list and validator are empty,
 * and viewToModel copies nothing back.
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
import org.ec.tentec.esubmission.ui.form.model.list.GlobalSOFRowHeaderListModel;
import org.ec.tentec.esubmission.ui.form.model.list.SOFRowHeaderListModel;
import org.ec.tentec.esubmission.ui.form.model.table.GlobalSofTableModel;
import org.ec.tentec.esubmission.ui.form.model.table.SofTableModel;
import org.ec.tentec.esubmission.ui.form.renderer.DefaultRowHeaderCellRenderer;
import org.ec.tentec.esubmission.ui.form.renderer.table.BigDecimalTableCellRenderer;
import org.ec.tentec.esubmission.ui.form.validator.EmptyValidator;
import org.ec.tentec.esubmission.util.Constants;
import org.jdesktop.swingx.JXTable;

public class FormA3_2 extends AbstractFormPanel<ApplicationDTO> {

	/**
	 * Replaced by modelToView and again on every "costs" change, so any reference to the old
	 * model, such as a renderer created with it, goes stale unless it is rebuilt too.
	 */
	private GlobalSofTableModel gSofTableModel;
	private SofTableModel sofTableModel;
	
	/**
	 * Created once in customizeComponents and kept for the panel's lifetime; only the table models
	 * are swapped.
	 */
	private GlobalSOFRowHeaderListModel gSofHeaderListModel;
	private SOFRowHeaderListModel sofHeaderListModel;
	
	private JList lst_globalSofRowHeader;
	private JList lst_sofRowHeader;
	private FormHeader formHeader1;
	private SimpleInternalFrame simpleInternalFrame1;
	private JScrollPane sp_globalSOF;
	private JXTable tbl_globalSOF;
	private JLabel label3;
	private SimpleInternalFrame simpleInternalFrame2;
	private JScrollPane sp_sof;
	private JXTable tbl_sof;
	private JLabel label1;
	private JLabel label2;

	/**
	 * Order is required: customizeComponents dereferences tbl_globalSOF, tbl_sof, sp_globalSOF and
	 * sp_sof, which are only created in initComponents, so running it first would throw
	 * NullPointerException.
	 */
	public FormA3_2() {
		initComponents();
		customizeComponents();
		registerValidatorMessageKeys();
	}

	@Override
	protected Vector<FormValidationComponent> loadFormComponents() {
		Vector<FormValidationComponent> comps = new Vector<FormValidationComponent>();
		return comps;
	}

	@Override
	protected Validator loadValidator() {
		return new EmptyValidator();
	}

	@Override
	protected void modelToView(ApplicationDTO obj) {
		// A new model on every call; listeners and renderers tied to the previous model are not
		// moved over.
		this.gSofTableModel = new GlobalSofTableModel(obj.getGlobalSourcesOfFinancing());
		tbl_globalSOF.setModel(gSofTableModel);
		
		// The header list model and the sof table model are fed the same applicants list;
		// sofHeaderListModel exists because the constructor ran customizeComponents.
		this.sofHeaderListModel.setApplicants(obj.getApplicants());
		this.sofTableModel = new SofTableModel(obj.getSourcesOfFinancing(), obj.getApplicants());
		tbl_sof.setModel(sofTableModel);
		
		// One listener instance serves both tables, registered on the models that were just
		// installed.
		ModificationTableModelListener changeListener = new ModificationTableModelListener();
		tbl_globalSOF.getModel().addTableModelListener(changeListener);
		tbl_sof.getModel().addTableModelListener(changeListener);
		
		// The renderer is built with a specific model, so it has to be recreated whenever that
		// model is replaced, which the "costs" listener also does.
		tbl_globalSOF.setDefaultRenderer(BigDecimal.class, new BigDecimalTableCellRenderer(Constants.FORMAT_BIGDECIMAL_VIEW, gSofTableModel));
		tbl_sof.setDefaultRenderer(BigDecimal.class, new BigDecimalTableCellRenderer(Constants.FORMAT_BIGDECIMAL_VIEW, sofTableModel));
		
		// Set on the table headers rather than the models, so this setting survives later setModel
		// calls.
		tbl_globalSOF.getTableHeader().setReorderingAllowed(false);
		tbl_sof.getTableHeader().setReorderingAllowed(false);
	}

	@Override
	protected ApplicationDTO viewToModel(ApplicationDTO obj) {
		// Returns the same DTO without reading anything from the tables.
		return obj;
	}

	@Override
	protected void customizeComponents() {
		// The lists are created here, outside the designer block, and attached as row-header views
		// of the existing scroll panes.
		this.lst_globalSofRowHeader = new JList();
		this.lst_sofRowHeader = new JList();
		
		this.gSofHeaderListModel = new GlobalSOFRowHeaderListModel();
		lst_globalSofRowHeader.setModel(gSofHeaderListModel);
		lst_globalSofRowHeader.setCellRenderer(new DefaultRowHeaderCellRenderer(tbl_globalSOF));
		sp_globalSOF.setRowHeaderView(lst_globalSofRowHeader);
		
		// Row height is set before it is read into the list's fixed cell height, so header cells
		// and table rows are both 22 pixels and line up.
		tbl_globalSOF.setRowHeight(22);
		lst_globalSofRowHeader.setFixedCellHeight(tbl_globalSOF.getRowHeight());
		lst_globalSofRowHeader.setFixedCellWidth(200);
		
		this.sofHeaderListModel = new SOFRowHeaderListModel();
		lst_sofRowHeader.setModel(sofHeaderListModel);
		lst_sofRowHeader.setCellRenderer(new DefaultRowHeaderCellRenderer(tbl_sof));
		sp_sof.setRowHeaderView(lst_sofRowHeader);
		
		tbl_sof.setRowHeight(22);
		// The height is read from tbl_globalSOF, not tbl_sof; it matches tbl_sof only because both
		// tables were set to 22 above.
		lst_sofRowHeader.setFixedCellHeight(tbl_globalSOF.getRowHeight());
		lst_sofRowHeader.setFixedCellWidth(200);
		
		// Applied to tbl_sof only; the global table gets no resizing action.
		TableResizingAction.applyResizingActionToTable(tbl_sof);
	}

	@Override
	public void registerModificationListenersOnField() {
		// The base registrations are kept by calling super first; getCommandObject() must already
		// return the bound DTO here.
		super.registerModificationListenersOnField();
		getCommandObject().addPropertyChangeListener("costs", new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// Only the table models, listeners and renderers are rebuilt; both header list
				// models keep their current contents.
				gSofTableModel = new GlobalSofTableModel(getCommandObject().getGlobalSourcesOfFinancing());
				sofTableModel = new SofTableModel(getCommandObject().getSourcesOfFinancing(), getCommandObject().getApplicants());
				tbl_globalSOF.setModel(gSofTableModel);
				tbl_sof.setModel(sofTableModel);
				// A fresh listener on the new models, mirroring modelToView.
				ModificationTableModelListener changeListener = new ModificationTableModelListener();
				gSofTableModel.addTableModelListener(changeListener);
				sofTableModel.addTableModelListener(changeListener);
				tbl_globalSOF.setDefaultRenderer(BigDecimal.class, new BigDecimalTableCellRenderer(Constants.FORMAT_BIGDECIMAL_VIEW, gSofTableModel));
				tbl_sof.setDefaultRenderer(BigDecimal.class, new BigDecimalTableCellRenderer(Constants.FORMAT_BIGDECIMAL_VIEW, sofTableModel));
			}
		});
	}
	
	/**
	 * Outer grid: a 383 dlu fill column that can grow, between gap columns; rows are the header, a
	 * 192 dlu frame and a growing 275 dlu frame, so content sits at column 2, rows 1, 3 and 5.
	 */
	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		ResourceBundle bundle = ResourceBundle.getBundle("org.ec.tentec.esubmission.uistring");
		formHeader1 = new FormHeader();
		simpleInternalFrame1 = new SimpleInternalFrame();
		sp_globalSOF = new JScrollPane();
		tbl_globalSOF = new JXTable();
		label3 = new JLabel();
		simpleInternalFrame2 = new SimpleInternalFrame();
		sp_sof = new JScrollPane();
		tbl_sof = new JXTable();
		label1 = new JLabel();
		label2 = new JLabel();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setLayout(new FormLayout(
			new ColumnSpec[] {
				FormFactory.UNRELATED_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.FILL, Sizes.dluX(383), 1),
				FormFactory.UNRELATED_GAP_COLSPEC
			},
			new RowSpec[] {
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(Sizes.dluY(192)),
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(RowSpec.FILL, Sizes.dluY(275), 1)
			}));

		//---- formHeader1 ----
		formHeader1.setFormName("A3.2");
		add(formHeader1, cc.xy(2, 1));

		//======== simpleInternalFrame1 ========
		{
			simpleInternalFrame1.setTitle(bundle.getString("FormA3_2.simpleInternalFrame1.title"));

			//======== simpleInternalFrame1ContentPane ========
			{
				Container simpleInternalFrame1ContentPane = simpleInternalFrame1.getContentPane();
				simpleInternalFrame1ContentPane.setLayout(new FormLayout(
					new ColumnSpec[] {
						FormFactory.UNRELATED_GAP_COLSPEC,
						new ColumnSpec(ColumnSpec.FILL, Sizes.dluX(350), 1),
						FormFactory.UNRELATED_GAP_COLSPEC
					},
					new RowSpec[] {
						FormFactory.UNRELATED_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.UNRELATED_GAP_ROWSPEC
					}));

				//======== sp_globalSOF ========
				{

					//---- tbl_globalSOF ----
					tbl_globalSOF.setSortable(false);
					// Single selection lets only one row at a time be selected.
					tbl_globalSOF.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
					sp_globalSOF.setViewportView(tbl_globalSOF);
				}
				simpleInternalFrame1ContentPane.add(sp_globalSOF, cc.xy(2, 2));

				//---- label3 ----
				label3.setText(bundle.getString("FormA3_2.label3.text"));
				// ORing in Font.BOLD keeps whatever style bits the label's font already has.
				label3.setFont(label3.getFont().deriveFont(label3.getFont().getStyle() | Font.BOLD));
				// Spans two columns starting at 2, so the label extends into the right gap column.
				simpleInternalFrame1ContentPane.add(label3, cc.xywh(2, 4, 2, 1));
			}
			add(simpleInternalFrame1, cc.xy(2, 3));
		}

		//======== simpleInternalFrame2 ========
		{
			simpleInternalFrame2.setTitle(bundle.getString("FormA3_2.simpleInternalFrame2.title"));

			//======== simpleInternalFrame2ContentPane ========
			{
				Container simpleInternalFrame2ContentPane = simpleInternalFrame2.getContentPane();
				simpleInternalFrame2ContentPane.setLayout(new FormLayout(
					new ColumnSpec[] {
						FormFactory.UNRELATED_GAP_COLSPEC,
						new ColumnSpec(ColumnSpec.FILL, Sizes.dluX(259), 1),
						FormFactory.UNRELATED_GAP_COLSPEC
					},
					new RowSpec[] {
						FormFactory.UNRELATED_GAP_ROWSPEC,
						new RowSpec(RowSpec.CENTER, Sizes.dluY(206), 1),
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.UNRELATED_GAP_ROWSPEC
					}));

				//======== sp_sof ========
				{

					//---- tbl_sof ----
					tbl_sof.setCellSelectionEnabled(true);
					tbl_sof.setSortable(false);
					// AUTO_RESIZE_ALL_COLUMNS spreads width changes across every column.
					tbl_sof.setAutoResizeMode(JXTable.AUTO_RESIZE_ALL_COLUMNS);
					tbl_sof.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
					sp_sof.setViewportView(tbl_sof);
				}
				simpleInternalFrame2ContentPane.add(sp_sof, cc.xy(2, 2));

				//---- label1 ----
				label1.setText(bundle.getString("FormA3_2.label1.text"));
				simpleInternalFrame2ContentPane.add(label1, cc.xywh(2, 4, 2, 1));

				//---- label2 ----
				label2.setText(bundle.getString("FormA3_2.label2.text"));
				label2.setFont(label2.getFont().deriveFont(label2.getFont().getStyle() | Font.BOLD));
				simpleInternalFrame2ContentPane.add(label2, cc.xywh(2, 6, 2, 1));
			}
			add(simpleInternalFrame2, cc.xy(2, 5));
		}
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}
}
