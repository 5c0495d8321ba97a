/*
 * Edits the proxy part of an EsubConfiguration's NetworkConfiguration in a one-tab form with two
 * radio buttons, direct connection or manual proxy, and host, port, username and password fields.
 * modelToView copies the network settings into the widgets, and viewToModel writes them back into
 * the same object it was given and returns it. The direct-connection button's change listener
 * decides whether the four proxy fields are editable. Host and port are paired with the message
 * keys that ConfigurationPanelValidator, the validator this panel supplies, puts on its messages.
 */
package org.ec.tentec.esubmission.ui.component;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;
import com.jgoodies.validation.Validator;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.ec.tentec.esubmission.ui.form.core.AbstractFormPanel;
import org.ec.tentec.esubmission.ui.form.core.FormValidationComponent;
import org.ec.tentec.esubmission.util.io.configuration.EsubConfiguration;
import org.ec.tentec.esubmission.util.io.configuration.NetworkConfiguration;

public class ConfigurationPanel extends AbstractFormPanel<EsubConfiguration> {

	/**
	 * Widgets are built first, because loadFormComponents and the view methods use tf_proxyHost
	 * and the other fields, which stay null until initComponents has run.
	 */
	public ConfigurationPanel() {
		initComponents();
		customizeComponents();
		registerValidatorMessageKeys();
	}

	@Override
	protected Vector<FormValidationComponent> loadFormComponents() {
		// Only host and port are registered, matching the two keys ConfigurationPanelValidator can
		// report; username and password get no validation entry.
		Vector<FormValidationComponent> comps = new Vector<FormValidationComponent>();
		comps.add(new FormValidationComponent(tf_proxyHost,
				ConfigurationPanelValidator.KEY_PROXY_HOST));
		comps.add(new FormValidationComponent(tf_proxyPort,
				ConfigurationPanelValidator.KEY_PROXY_PORT));
		return comps;
	}

	@Override
	protected Validator loadValidator() {
		return new ConfigurationPanelValidator();
	}

	@Override
	protected void modelToView(EsubConfiguration obj) {
		NetworkConfiguration netConf = obj.getNetworkConfiguration();

		// Selecting either button deselects the other through their ButtonGroup, and that fires
		// the direct-connection change listener. So loading a config with the proxy enabled
		// selects rd_isManualProxy, deselects rd_isDirectConnection and enables the proxy fields.
		if (!netConf.isProxyServerEnabled()) {
			rd_isDirectConnection.setSelected(true);
		} else {
			rd_isManualProxy.setSelected(true);
		}

		// Fields are filled whether or not the proxy is enabled, so stored values stay visible,
		// though disabled, under direct connection.
		tf_proxyHost.setText(netConf.getProxyHost());
		tf_proxyPort.setText(netConf.getProxyPort());
		tf_proxyUsername.setText(netConf.getProxyUsername());
		tf_proxyPassword.setText(netConf.getProxyPassword());

	}

	@Override
	protected EsubConfiguration viewToModel(EsubConfiguration obj) {
		NetworkConfiguration netConf = obj.getNetworkConfiguration();

		// The proxy is enabled exactly when the manual-proxy button is selected. The text of all
		// four fields is saved even under direct connection.
		netConf.setProxyServerEnabled(rd_isManualProxy.isSelected());
		netConf.setProxyHost(tf_proxyHost.getText());
		netConf.setProxyPort(tf_proxyPort.getText());
		netConf.setProxyUsername(tf_proxyUsername.getText());
		// getPassword returns a char array, which is turned into a String because the setter takes
		// one.
		netConf.setProxyPassword(new String(tf_proxyPassword.getPassword()));

		return obj;
	}

	/**
	 * Runs on every change event of the direct-connection button, including rollover and arm
	 * changes, not just selection. It re-derives the field state from the current selection each
	 * time, so repeated events leave the same result.
	 */
	private void rd_isDirectConnectionStateChanged(ChangeEvent e) {
		if (rd_isDirectConnection.isSelected()) {
			makeProxyFieldsEnabled(false);
		} else {
			makeProxyFieldsEnabled(true);
		}

	}

	private void makeProxyFieldsEnabled(boolean enabled) {
		tf_proxyHost.setEnabled(enabled);
		tf_proxyPort.setEnabled(enabled);
		tf_proxyUsername.setEnabled(enabled);
		tf_proxyPassword.setEnabled(enabled);
	}

	/**
	 * Left empty; all widget setup happens in initComponents.
	 */
	@Override
	protected void customizeComponents() {
	}

	private void initComponents() {
		ResourceBundle bundle = ResourceBundle
				.getBundle("org.ec.tentec.esubmission.uistring");
		tabbedPane1 = new JTabbedPane();
		panel1 = new JPanel();
		rd_isDirectConnection = new JRadioButton();
		rd_isManualProxy = new JRadioButton();
		panel2 = new JPanel();
		label1 = new JLabel();
		tf_proxyHost = new JTextField();
		label4 = new JLabel();
		tf_proxyPort = new JTextField();
		label2 = new JLabel();
		tf_proxyUsername = new JTextField();
		label3 = new JLabel();
		tf_proxyPassword = new JPasswordField();
		// The outer layout has one growing fill column between unrelated gaps; row 3, 128 dlu
		// high, holds the tabbed pane placed with cc.xy(2, 3) below.
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.UNRELATED_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
				FormFactory.UNRELATED_GAP_COLSPEC }, new RowSpec[] {
				FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(RowSpec.FILL, Sizes.dluY(128), 1),
				FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC }));

		// ======== panel1 ========
		{
			// Column 3 (263 dlu) holds everything: rows 3 and 5 take the radio buttons and row 7,
			// 54 dlu high, the proxy field panel.
			panel1.setLayout(new FormLayout(new ColumnSpec[] {
					FormFactory.DEFAULT_COLSPEC,
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(Sizes.dluX(263)),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					FormFactory.DEFAULT_COLSPEC }, new RowSpec[] {
					FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					new RowSpec(Sizes.dluY(54)) }));

			// ---- rd_isDirectConnection ----
			rd_isDirectConnection.setText(bundle
					.getString("ConfigurationPanel.rd_isDirectConnection.text"));
			// Direct connection is the starting choice. It is selected before the listener is
			// attached, so the listener does not run here, and each proxy field is disabled
			// explicitly below to match.
			rd_isDirectConnection.setSelected(true);
			rd_isDirectConnection
					.addChangeListener(new ChangeListener() {
						public void stateChanged(ChangeEvent e) {
							rd_isDirectConnectionStateChanged(e);
						}
					});
			panel1.add(rd_isDirectConnection, cc.xy(3, 3));

			// ---- rd_isManualProxy ----
			rd_isManualProxy.setText(bundle
					.getString("ConfigurationPanel.rd_isManualProxy.text"));
			panel1.add(rd_isManualProxy, cc.xy(3, 5));

			// ======== panel2 ========
			{
				// Labels go in column 3 (48 dlu) and fields in column 5 (108 dlu) on rows 1, 3 and
				// 5. The port label and field sit to the right on row 1, in columns 9 (18 dlu) and
				// 11 (36 dlu).
				panel2.setLayout(new FormLayout(new ColumnSpec[] {
						FormFactory.DEFAULT_COLSPEC,
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(48)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(108)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						FormFactory.UNRELATED_GAP_COLSPEC,
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(18)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(36)) }, new RowSpec[] {
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC }));

				// ---- label1 ----
				label1.setText(bundle
						.getString("ConfigurationPanel.label1.text"));
				panel2.add(label1, cc.xy(3, 1));

				// ---- tf_proxyHost ----
				tf_proxyHost.setEnabled(false);
				panel2.add(tf_proxyHost, cc.xy(5, 1));

				// ---- label4 ----
				label4.setText(bundle
						.getString("ConfigurationPanel.label4.text"));
				panel2.add(label4, cc.xy(9, 1));

				// ---- tf_proxyPort ----
				tf_proxyPort.setEnabled(false);
				panel2.add(tf_proxyPort, cc.xy(11, 1));

				// ---- label2 ----
				label2.setText(bundle
						.getString("ConfigurationPanel.label2.text"));
				panel2.add(label2, cc.xy(3, 3));

				// ---- tf_proxyUsername ----
				tf_proxyUsername.setEnabled(false);
				panel2.add(tf_proxyUsername, cc.xy(5, 3));

				// ---- label3 ----
				label3.setText(bundle
						.getString("ConfigurationPanel.label3.text"));
				panel2.add(label3, cc.xy(3, 5));

				// ---- tf_proxyPassword ----
				tf_proxyPassword.setEnabled(false);
				panel2.add(tf_proxyPassword, cc.xy(5, 5));
			}
			panel1.add(panel2, cc.xy(3, 7));
		}
		tabbedPane1.addTab(
				bundle.getString("ConfigurationPanel.panel1.tab.title"),
				panel1);
		add(tabbedPane1, cc.xy(2, 3));

		// ---- buttonGroup1 ----
		ButtonGroup buttonGroup1 = new ButtonGroup();
		// Grouping makes the two buttons mutually exclusive; the listener and viewToModel both
		// rely on one button's state implying the other's.
		buttonGroup1.add(rd_isDirectConnection);
		buttonGroup1.add(rd_isManualProxy);
	}

	private JTabbedPane tabbedPane1;
	private JPanel panel1;
	private JRadioButton rd_isDirectConnection;
	private JRadioButton rd_isManualProxy;
	private JPanel panel2;
	private JLabel label1;
	private JTextField tf_proxyHost;
	private JLabel label4;
	private JTextField tf_proxyPort;
	private JLabel label2;
	private JTextField tf_proxyUsername;
	private JLabel label3;
	private JPasswordField tf_proxyPassword;
}
