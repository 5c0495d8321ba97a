/*
 * Builds a Swing form with seven tabs, one per TechnicalInformationSourceType (railways, roads,
 * airports, ATM, ports, inland waterways, motorways of the sea). Each tab holds a JXTable in a
 * scroll pane with a JList row header. The constructor lays out the components first, then adds
 * row headers, row heights, read-only disabling and resizing, and finally registers validator
 * message keys. modelToView hands each table a TechnicalInformationTableModel built from the DTO's
 * list for its source type, attaches one shared change listener and installs year editors.
 * viewToModel writes nothing back, and validation uses an empty component list with an
 * EmptyValidator.
 */
package org.ec.tentec.esubmission.ui.form;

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
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;

import org.ec.tentec.esubmission.dto.ApplicationDTO;
import org.ec.tentec.esubmission.dto.type.TechnicalInformationSourceType;
import org.ec.tentec.esubmission.ui.EsubmissionUIManager;
import org.ec.tentec.esubmission.ui.component.FormHeader;
import org.ec.tentec.esubmission.ui.component.TableResizingAction;
import org.ec.tentec.esubmission.ui.form.core.AbstractFormPanel;
import org.ec.tentec.esubmission.ui.form.core.FormValidationComponent;
import org.ec.tentec.esubmission.ui.form.editor.YearComboCellEditor;
import org.ec.tentec.esubmission.ui.form.model.list.TechnicalInfoRowHeaderListModel;
import org.ec.tentec.esubmission.ui.form.model.table.TechnicalInformationTableModel;
import org.ec.tentec.esubmission.ui.form.renderer.DefaultRowHeaderCellRenderer;
import org.ec.tentec.esubmission.ui.form.validator.EmptyValidator;
import org.ec.tentec.esubmission.util.Constants;
import org.jdesktop.swingx.JXTable;

/**
 * The single ApplicationDTO type parameter means one application object feeds all seven tabs
 * through modelToView.
 */
public class FormA3_4 extends AbstractFormPanel<ApplicationDTO> {

	/**
	 * The order matters: customizeComponents dereferences the tbl_* and sp_* fields, which stay
	 * null until initComponents has created them, so swapping the first two calls would throw a
	 * NullPointerException.
	 */
	public FormA3_4() {
		super();
		initComponents();
		customizeComponents();
		registerValidatorMessageKeys();
	}

	@Override
	protected Vector<FormValidationComponent> loadFormComponents() {
		// An empty vector means none of this form's widgets are handed over as validation
		// components.
		Vector<FormValidationComponent> comps = new Vector<FormValidationComponent>();
		return comps;
	}

	@Override
	protected Validator loadValidator() {
		// A new EmptyValidator is returned on each call, and no rules are built from the form's
		// fields.
		return new EmptyValidator();
	}

	@Override
	protected void modelToView(ApplicationDTO obj) {

		// obj must be non-null, and loadTechnicalInformationSource must return a non-null source
		// for each of the seven types, or this chain throws. With JTable's default
		// autoCreateColumnsFromModel, setModel rebuilds the column model, which discards any
		// earlier cell editors. For that reason the editors below are installed only after all
		// models are set.
		tbl_railways.setModel(new TechnicalInformationTableModel(obj.loadTechnicalInformationSource(TechnicalInformationSourceType.RAILWAYS).getTechnicalInformations()));
		tbl_roads.setModel(new TechnicalInformationTableModel(obj.loadTechnicalInformationSource(TechnicalInformationSourceType.ROADS).getTechnicalInformations()));
		tbl_airports.setModel(new TechnicalInformationTableModel(obj.loadTechnicalInformationSource(TechnicalInformationSourceType.AIRPORTS).getTechnicalInformations()));
		tbl_atm.setModel(new TechnicalInformationTableModel(obj.loadTechnicalInformationSource(TechnicalInformationSourceType.ATM).getTechnicalInformations()));
		tbl_ports.setModel(new TechnicalInformationTableModel(obj.loadTechnicalInformationSource(TechnicalInformationSourceType.PORTS).getTechnicalInformations()));
		tbl_inlandWaterWays.setModel(new TechnicalInformationTableModel(obj.loadTechnicalInformationSource(TechnicalInformationSourceType.INLAND_WATERWAYS).getTechnicalInformations()));
		tbl_motowaysOfTheSea.setModel(new TechnicalInformationTableModel(obj.loadTechnicalInformationSource(TechnicalInformationSourceType.MOTORWAYS_OF_THE_SEA).getTechnicalInformations()));

		// One listener instance is shared by all seven models, so an edit in any tab reaches the
		// same object. The listeners are added to the models just installed; a repeated
		// modelToView call builds new models, and each gets the listener afresh.
		ModificationTableModelListener changeListener = new ModificationTableModelListener();
		tbl_railways.getModel().addTableModelListener(changeListener);
		tbl_roads.getModel().addTableModelListener(changeListener);
		tbl_airports.getModel().addTableModelListener(changeListener);
		tbl_atm.getModel().addTableModelListener(changeListener);
		tbl_ports.getModel().addTableModelListener(changeListener);
		tbl_inlandWaterWays.getModel().addTableModelListener(changeListener);
		tbl_motowaysOfTheSea.getModel().addTableModelListener(changeListener);

		// Columns 0 and 2 of every table get their own YearComboCellEditor limited by
		// Constants.COMBO_START_YEAR and COMBO_MAX_YEAR. getColumn takes a view index, so each
		// model must expose at least three columns or this throws. Disabling header reordering
		// below keeps view index 0 and 2 on the same model columns.
		tbl_railways.getColumnModel().getColumn(0).setCellEditor(new YearComboCellEditor(Constants.COMBO_START_YEAR, Constants.COMBO_MAX_YEAR));
		tbl_railways.getColumnModel().getColumn(2).setCellEditor(new YearComboCellEditor(Constants.COMBO_START_YEAR, Constants.COMBO_MAX_YEAR));

		tbl_roads.getColumnModel().getColumn(0).setCellEditor(new YearComboCellEditor(Constants.COMBO_START_YEAR, Constants.COMBO_MAX_YEAR));
		tbl_roads.getColumnModel().getColumn(2).setCellEditor(new YearComboCellEditor(Constants.COMBO_START_YEAR, Constants.COMBO_MAX_YEAR));

		tbl_airports.getColumnModel().getColumn(0).setCellEditor(new YearComboCellEditor(Constants.COMBO_START_YEAR, Constants.COMBO_MAX_YEAR));
		tbl_airports.getColumnModel().getColumn(2).setCellEditor(new YearComboCellEditor(Constants.COMBO_START_YEAR, Constants.COMBO_MAX_YEAR));

		tbl_atm.getColumnModel().getColumn(0).setCellEditor(new YearComboCellEditor(Constants.COMBO_START_YEAR, Constants.COMBO_MAX_YEAR));
		tbl_atm.getColumnModel().getColumn(2).setCellEditor(new YearComboCellEditor(Constants.COMBO_START_YEAR, Constants.COMBO_MAX_YEAR));

		tbl_ports.getColumnModel().getColumn(0).setCellEditor(new YearComboCellEditor(Constants.COMBO_START_YEAR, Constants.COMBO_MAX_YEAR));
		tbl_ports.getColumnModel().getColumn(2).setCellEditor(new YearComboCellEditor(Constants.COMBO_START_YEAR, Constants.COMBO_MAX_YEAR));

		tbl_inlandWaterWays.getColumnModel().getColumn(0).setCellEditor(new YearComboCellEditor(Constants.COMBO_START_YEAR, Constants.COMBO_MAX_YEAR));
		tbl_inlandWaterWays.getColumnModel().getColumn(2).setCellEditor(new YearComboCellEditor(Constants.COMBO_START_YEAR, Constants.COMBO_MAX_YEAR));

		tbl_motowaysOfTheSea.getColumnModel().getColumn(0).setCellEditor(new YearComboCellEditor(Constants.COMBO_START_YEAR, Constants.COMBO_MAX_YEAR));
		tbl_motowaysOfTheSea.getColumnModel().getColumn(2).setCellEditor(new YearComboCellEditor(Constants.COMBO_START_YEAR, Constants.COMBO_MAX_YEAR));

		
		//disable reordering
		tbl_airports.getTableHeader().setReorderingAllowed(false);
		// Without this, a user could drag a year column elsewhere in the view and the editors,
		// bound per column object, would move with it away from the intended position.
		tbl_atm.getTableHeader().setReorderingAllowed(false);
		tbl_inlandWaterWays.getTableHeader().setReorderingAllowed(false);
		tbl_motowaysOfTheSea.getTableHeader().setReorderingAllowed(false);
		tbl_ports.getTableHeader().setReorderingAllowed(false);
		tbl_railways.getTableHeader().setReorderingAllowed(false);
		tbl_roads.getTableHeader().setReorderingAllowed(false);

		
	}

	@Override
	protected ApplicationDTO viewToModel(ApplicationDTO obj) {
		// we don't need to save explicitly
		// all model objects are edited directly through the table
		// models.

		return null;
	}

	@Override
	protected void customizeComponents() {
		
		// The row-header lists stay local; after setup, only their scroll panes hold references to
		// them.
		JList lst_railwaysRowHeader = new JList();		
		JList lst_roadsRowHeader = new JList();		
		JList lst_airportsRowHeader = new JList();		
		JList lst_atmRowHeader = new JList();		
		JList lst_portsRowHeader = new JList();		
		JList lst_inlandWaterwaysRowHeader = new JList();		
		JList lst_motorwaysOfTheSeaRowHeader = new JList();		

		// A non-opaque list lets the panel background show through behind the header labels.
		lst_railwaysRowHeader.setOpaque(false);
		lst_roadsRowHeader.setOpaque(false);
		lst_airportsRowHeader.setOpaque(false);
		lst_atmRowHeader.setOpaque(false);
		lst_portsRowHeader.setOpaque(false);
		lst_inlandWaterwaysRowHeader.setOpaque(false);		
		lst_motorwaysOfTheSeaRowHeader.setOpaque(false);
			
		
		// Each header model is keyed by the same source type as its table, so entry i is meant to
		// label table row i; the pairing is by index only.
		lst_railwaysRowHeader.setModel(new TechnicalInfoRowHeaderListModel(TechnicalInformationSourceType.RAILWAYS));
		lst_roadsRowHeader.setModel(new TechnicalInfoRowHeaderListModel(TechnicalInformationSourceType.ROADS));
		lst_airportsRowHeader.setModel(new TechnicalInfoRowHeaderListModel(TechnicalInformationSourceType.AIRPORTS));
		lst_atmRowHeader.setModel(new TechnicalInfoRowHeaderListModel(TechnicalInformationSourceType.ATM));
		lst_portsRowHeader.setModel(new TechnicalInfoRowHeaderListModel(TechnicalInformationSourceType.PORTS));
		lst_inlandWaterwaysRowHeader.setModel(new TechnicalInfoRowHeaderListModel(TechnicalInformationSourceType.INLAND_WATERWAYS));
		lst_motorwaysOfTheSeaRowHeader.setModel(new TechnicalInfoRowHeaderListModel(TechnicalInformationSourceType.MOTORWAYS_OF_THE_SEA));
				
		// Each renderer is constructed with the table it labels, so the header is tied to that
		// specific table instance.
		lst_railwaysRowHeader.setCellRenderer(new DefaultRowHeaderCellRenderer(tbl_railways));
		lst_roadsRowHeader.setCellRenderer(new DefaultRowHeaderCellRenderer(tbl_roads));
		lst_airportsRowHeader.setCellRenderer(new DefaultRowHeaderCellRenderer(tbl_airports));
		lst_atmRowHeader.setCellRenderer(new DefaultRowHeaderCellRenderer(tbl_atm));
		lst_portsRowHeader.setCellRenderer(new DefaultRowHeaderCellRenderer(tbl_ports));
		lst_inlandWaterwaysRowHeader.setCellRenderer(new DefaultRowHeaderCellRenderer(tbl_inlandWaterWays));
		lst_motorwaysOfTheSeaRowHeader.setCellRenderer(new DefaultRowHeaderCellRenderer(tbl_motowaysOfTheSea));
				
		// In the row-header viewport the list scrolls vertically in step with the table, keeping
		// labels beside their rows.
		sp_railways.setRowHeaderView(lst_railwaysRowHeader);
		sp_roads.setRowHeaderView(lst_roadsRowHeader);
		sp_airports.setRowHeaderView(lst_airportsRowHeader);
		sp_atm.setRowHeaderView(lst_atmRowHeader);
		sp_ports.setRowHeaderView(lst_portsRowHeader);
		sp_inlandWaterways.setRowHeaderView(lst_inlandWaterwaysRowHeader);
		sp_motorwaysOfTheSea.setRowHeaderView(lst_motorwaysOfTheSeaRowHeader);
	
		
		// The fixed width in pixels of each row header list.
		final int ROW_HEADER_WIDTH = 280;
		// The list's fixed cell height is read back from the table right after setting it, so both
		// use 22 pixels and row i of the header stays level with row i of the table. Changing only
		// the 22 keeps them aligned; the width stays 280 regardless of content.
		tbl_railways.setRowHeight(22);
		lst_railwaysRowHeader.setFixedCellWidth(ROW_HEADER_WIDTH);
		lst_railwaysRowHeader.setFixedCellHeight(tbl_railways.getRowHeight());
		tbl_roads.setRowHeight(22);
		lst_roadsRowHeader.setFixedCellWidth(ROW_HEADER_WIDTH);
		lst_roadsRowHeader.setFixedCellHeight(tbl_roads.getRowHeight());
		tbl_airports.setRowHeight(22);
		lst_airportsRowHeader.setFixedCellWidth(ROW_HEADER_WIDTH);
		lst_airportsRowHeader.setFixedCellHeight(tbl_airports.getRowHeight());
		tbl_atm.setRowHeight(22);
		lst_atmRowHeader.setFixedCellWidth(ROW_HEADER_WIDTH);
		lst_atmRowHeader.setFixedCellHeight(tbl_atm.getRowHeight());
		tbl_ports.setRowHeight(22);
		lst_portsRowHeader.setFixedCellWidth(ROW_HEADER_WIDTH);
		lst_portsRowHeader.setFixedCellHeight(tbl_ports.getRowHeight());
		tbl_inlandWaterWays.setRowHeight(22);
		lst_inlandWaterwaysRowHeader.setFixedCellWidth(ROW_HEADER_WIDTH);
		lst_inlandWaterwaysRowHeader.setFixedCellHeight(tbl_inlandWaterWays.getRowHeight());
		tbl_motowaysOfTheSea.setRowHeight(22);
		lst_motorwaysOfTheSeaRowHeader.setFixedCellWidth(ROW_HEADER_WIDTH);
		lst_motorwaysOfTheSeaRowHeader.setFixedCellHeight(tbl_motowaysOfTheSea.getRowHeight());
		
		
		
		// if the file is readonly we have to disable editing on the grid.		
		boolean readOnly = EsubmissionUIManager.getInstance().getFileManager().isFileReadOnly();
		// The read-only flag is read once during construction, so a later change in the file's
		// state does not re-enable or disable these tables. A disabled JTable does not start cell
		// editing.
		if (readOnly) {
			tbl_railways.setEnabled(false);
			tbl_roads.setEnabled(false);
			tbl_airports.setEnabled(false);
			tbl_atm.setEnabled(false);
			tbl_ports.setEnabled(false);
			tbl_inlandWaterWays.setEnabled(false);
			tbl_motowaysOfTheSea.setEnabled(false);
		}
		
		// Resizing behaviour is attached to all seven tables only after row heights and enabled
		// state are settled.
		TableResizingAction.applyResizingActionToTable(tbl_airports);
		TableResizingAction.applyResizingActionToTable(tbl_atm);
		TableResizingAction.applyResizingActionToTable(tbl_inlandWaterWays);
		TableResizingAction.applyResizingActionToTable(tbl_motowaysOfTheSea);
		TableResizingAction.applyResizingActionToTable(tbl_ports);
		TableResizingAction.applyResizingActionToTable(tbl_railways);
		TableResizingAction.applyResizingActionToTable(tbl_roads);
}

	/**
	 * Generated layout code: ResourceBundle.getBundle throws MissingResourceException if the
	 * bundle is absent, and getString throws the same if any tab or label key is missing.
	 */
	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY
		// //GEN-BEGIN:initComponents
		ResourceBundle bundle = ResourceBundle.getBundle("org.ec.tentec.esubmission.uistring");
		formHeader1 = new FormHeader();
		tabbedPane1 = new JTabbedPane();
		panel1 = new JPanel();
		sp_railways = new JScrollPane();
		tbl_railways = new JXTable();
		panel2 = new JPanel();
		sp_roads = new JScrollPane();
		tbl_roads = new JXTable();
		panel3 = new JPanel();
		sp_airports = new JScrollPane();
		tbl_airports = new JXTable();
		panel4 = new JPanel();
		sp_atm = new JScrollPane();
		tbl_atm = new JXTable();
		panel5 = new JPanel();
		sp_ports = new JScrollPane();
		tbl_ports = new JXTable();
		panel6 = new JPanel();
		sp_inlandWaterways = new JScrollPane();
		tbl_inlandWaterWays = new JXTable();
		panel7 = new JPanel();
		label1 = new JLabel();
		sp_motorwaysOfTheSea = new JScrollPane();
		tbl_motowaysOfTheSea = new JXTable();

		// ======== this ========
		CellConstraints cc = new CellConstraints();
		// The outer grid has one content column (column 2, 417 dlu minimum, growing) between two
		// gaps. Row 1 holds the header and row 3 holds the tabbed pane (365 dlu minimum, growing);
		// rows 5 and 7 are declared but receive no component.
		setLayout(new FormLayout(
				new ColumnSpec[] { FormFactory.UNRELATED_GAP_COLSPEC,
						new ColumnSpec(ColumnSpec.FILL, Sizes.dluX(417), 1),
						FormFactory.UNRELATED_GAP_COLSPEC, }, new RowSpec[] {
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						new RowSpec(RowSpec.FILL, Sizes.dluY(365), 1),
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC }));

		// ---- formHeader1 ----
		formHeader1.setFormName("A3.4");
		// This is the form identifier shown in the header component.
		add(formHeader1, cc.xy(2, 1));

		// ======== panel1 ========
		{
			// Tabs one to six share this grid: the scroll pane sits at column 2, row 2, which
			// fills and grows. Row 4 is declared but left empty.
			panel1.setLayout(new FormLayout(new ColumnSpec[] {
					FormFactory.UNRELATED_GAP_COLSPEC,
					new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
					FormFactory.UNRELATED_GAP_COLSPEC, }, new RowSpec[] {
					FormFactory.UNRELATED_GAP_ROWSPEC,
					new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 1),
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC }));

			// ======== sp_railways ========
			{

				// ---- tbl_railways ----
				tbl_railways.setCellSelectionEnabled(true);
				// Sorting is switched off so view row order always equals model order, which the
				// index-based row header depends on. Combined with cell selection and
				// SINGLE_SELECTION, at most one cell is selected at a time.
				tbl_railways.setSortable(false);
				tbl_railways
						.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				sp_railways.setViewportView(tbl_railways);
			}
			panel1.add(sp_railways, cc.xy(2, 2));
		}
		// Tabs appear in addTab order, so panel1 to panel7 map to railways, roads, airports, ATM,
		// ports, inland waterways and motorways of the sea, with titles taken from the matching
		// bundle keys.
		tabbedPane1.addTab(
				bundle.getString("FormA3_4.panel1.tab.title"), panel1);

		// ======== panel2 ========
		{
			panel2.setLayout(new FormLayout(new ColumnSpec[] {
					FormFactory.UNRELATED_GAP_COLSPEC,
					new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
					FormFactory.UNRELATED_GAP_COLSPEC, }, new RowSpec[] {
					FormFactory.UNRELATED_GAP_ROWSPEC,
					new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 1),
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC }));

			// ======== sp_roads ========
			{

				// ---- tbl_roads ----
				tbl_roads.setCellSelectionEnabled(true);
				tbl_roads.setSortable(false);
				tbl_roads.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				sp_roads.setViewportView(tbl_roads);
			}
			panel2.add(sp_roads, cc.xy(2, 2));
		}
		tabbedPane1.addTab(
				bundle.getString("FormA3_4.panel2.tab.title"), panel2);

		// ======== panel3 ========
		{
			panel3.setLayout(new FormLayout(new ColumnSpec[] {
					FormFactory.UNRELATED_GAP_COLSPEC,
					new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
					FormFactory.UNRELATED_GAP_COLSPEC, }, new RowSpec[] {
					FormFactory.UNRELATED_GAP_ROWSPEC,
					new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 1),
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC }));

			// ======== sp_airports ========
			{

				// ---- tbl_airports ----
				tbl_airports.setCellSelectionEnabled(true);
				tbl_airports.setSortable(false);
				tbl_airports
						.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				sp_airports.setViewportView(tbl_airports);
			}
			panel3.add(sp_airports, cc.xy(2, 2));
		}
		tabbedPane1.addTab(
				bundle.getString("FormA3_4.panel3.tab.title"), panel3);

		// ======== panel4 ========
		{
			panel4.setLayout(new FormLayout(new ColumnSpec[] {
					FormFactory.UNRELATED_GAP_COLSPEC,
					new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
					FormFactory.UNRELATED_GAP_COLSPEC, }, new RowSpec[] {
					FormFactory.UNRELATED_GAP_ROWSPEC,
					new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 1),
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC }));

			// ======== sp_atm ========
			{

				// ---- tbl_atm ----
				tbl_atm.setCellSelectionEnabled(true);
				tbl_atm.setSortable(false);
				tbl_atm.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				sp_atm.setViewportView(tbl_atm);
			}
			panel4.add(sp_atm, cc.xy(2, 2));
		}
		tabbedPane1.addTab(
				bundle.getString("FormA3_4.panel4.tab.title"), panel4);

		// ======== panel5 ========
		{
			panel5.setLayout(new FormLayout(new ColumnSpec[] {
					FormFactory.UNRELATED_GAP_COLSPEC,
					new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
					FormFactory.UNRELATED_GAP_COLSPEC, }, new RowSpec[] {
					FormFactory.UNRELATED_GAP_ROWSPEC,
					new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 1),
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC }));

			// ======== sp_ports ========
			{

				// ---- tbl_ports ----
				tbl_ports.setCellSelectionEnabled(true);
				tbl_ports.setSortable(false);
				tbl_ports.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				sp_ports.setViewportView(tbl_ports);
			}
			panel5.add(sp_ports, cc.xy(2, 2));
		}
		tabbedPane1.addTab(
				bundle.getString("FormA3_4.panel5.tab.title"), panel5);

		// ======== panel6 ========
		{
			panel6.setLayout(new FormLayout(new ColumnSpec[] {
					FormFactory.UNRELATED_GAP_COLSPEC,
					new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
					FormFactory.UNRELATED_GAP_COLSPEC, }, new RowSpec[] {
					FormFactory.UNRELATED_GAP_ROWSPEC,
					new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 1),
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC }));

			// ======== sp_inlandWaterways ========
			{

				// ---- tbl_inlandWaterWays ----
				tbl_inlandWaterWays.setCellSelectionEnabled(true);
				tbl_inlandWaterWays.setSortable(false);
				tbl_inlandWaterWays
						.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				sp_inlandWaterways.setViewportView(tbl_inlandWaterWays);
			}
			panel6.add(sp_inlandWaterways, cc.xy(2, 2));
		}
		tabbedPane1.addTab(
				bundle.getString("FormA3_4.panel6.tab.title"), panel6);

		// ======== panel7 ========
		{
			// Unlike the other tabs, this grid puts a label in row 2 above the table. The table
			// sits in row 4 with a 263 dlu minimum height that can still grow.
			panel7.setLayout(new FormLayout(new ColumnSpec[] {
					FormFactory.UNRELATED_GAP_COLSPEC,
					new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
					FormFactory.UNRELATED_GAP_COLSPEC, }, new RowSpec[] {
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.UNRELATED_GAP_ROWSPEC,
					new RowSpec(RowSpec.FILL, Sizes.dluY(263), 1),
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC }));

			// ---- label1 ----
			label1.setText(bundle.getString("FormA3_4.label1.text"));
			// OR-ing Font.BOLD into the current style keeps any existing style bits, such as
			// italic, while adding bold.
			label1.setFont(label1.getFont().deriveFont(
					label1.getFont().getStyle() | Font.BOLD));
			panel7.add(label1, cc.xy(2, 2));

			// ======== sp_motorwaysOfTheSea ========
			{

				// ---- tbl_motowaysOfTheSea ----
				tbl_motowaysOfTheSea.setCellSelectionEnabled(true);
				tbl_motowaysOfTheSea.setSortable(false);
				tbl_motowaysOfTheSea
						.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				sp_motorwaysOfTheSea.setViewportView(tbl_motowaysOfTheSea);
			}
			panel7.add(sp_motorwaysOfTheSea, cc.xy(2, 4));
		}
		tabbedPane1.addTab(
				bundle.getString("FormA3_4.panel7.tab.title"), panel7);
		// The tabbed pane goes into outer row 3 only after all seven tabs have been added.
		add(tabbedPane1, cc.xy(2, 3));
		// JFormDesigner - End of component initialization
		// //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY //GEN-BEGIN:variables
	private FormHeader formHeader1;
	private JTabbedPane tabbedPane1;
	private JPanel panel1;
	private JScrollPane sp_railways;
	/**
	 * Each tbl_* field is created in initComponents and then configured in both
	 * customizeComponents and modelToView. It pairs with the sp_* scroll pane that holds it and
	 * with a row-header list of the same source type.
	 */
	private JXTable tbl_railways;
	private JPanel panel2;
	private JScrollPane sp_roads;
	private JXTable tbl_roads;
	private JPanel panel3;
	private JScrollPane sp_airports;
	private JXTable tbl_airports;
	private JPanel panel4;
	private JScrollPane sp_atm;
	private JXTable tbl_atm;
	private JPanel panel5;
	private JScrollPane sp_ports;
	private JXTable tbl_ports;
	private JPanel panel6;
	private JScrollPane sp_inlandWaterways;
	private JXTable tbl_inlandWaterWays;
	private JPanel panel7;
	private JLabel label1;
	private JScrollPane sp_motorwaysOfTheSea;
	private JXTable tbl_motowaysOfTheSea;
	// JFormDesigner - End of variables declaration //GEN-END:variables

}
