/*
 * Edits the longitude and latitude of a GISDTO through two text fields, each registered with
 * GeoCoordinateDialogValidator under its own message key. modelToView and viewToModel copy the
 * strings unchanged in each direction, so no parsing or range check happens here. Any such check
 * is left to the validator. The constructor creates the fields before customizeComponents and
 * registerValidatorMessageKeys run.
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
import javax.swing.JTextField;

import org.ec.tentec.esubmission.dto.GISDTO;
import org.ec.tentec.esubmission.ui.form.core.AbstractFormPanel;
import org.ec.tentec.esubmission.ui.form.core.FormValidationComponent;
import org.ec.tentec.esubmission.ui.form.dialog.validator.GeoCoordinateDialogValidator;

public class GeoCoordinatesPanel extends AbstractFormPanel<GISDTO> {

	public GeoCoordinatesPanel() {
		// Fields are created first, so the later steps find tf_longitude and tf_latitude already
		// built.
		initComponents();
		customizeComponents();
		registerValidatorMessageKeys();
	}

	@Override
	protected Vector<FormValidationComponent> loadFormComponents() {
		Vector<FormValidationComponent> comps = new Vector<FormValidationComponent>();
		comps.add(new FormValidationComponent(tf_longitude,
				"GeoCoordinateDialogValidator.longitude"));
		comps.add(new FormValidationComponent(tf_latitude,
				"GeoCoordinateDialogValidator.latitude"));

		return comps;
	}

	@Override
	protected Validator loadValidator() {
		return new GeoCoordinateDialogValidator();
	}

	@Override
	protected void modelToView(GISDTO geoObject) {
		// Values stay text, so whatever string the DTO holds is shown as it is.
		tf_longitude.setText(geoObject.getLongitude());
		tf_latitude.setText(geoObject.getLatitude());
	}

	@Override
	protected GISDTO viewToModel(GISDTO obj) {
		// Field text is stored as typed, with no trimming or conversion.
		obj.setLongitude(tf_longitude.getText());
		obj.setLatitude(tf_latitude.getText());

		return obj;
	}

	/**
	 * No models or renderers need setting up, so this hook does nothing.
	 */
	@Override
	protected void customizeComponents() {
	}

	private void initComponents() {
		ResourceBundle bundle = ResourceBundle
				.getBundle("org.ec.tentec.esubmission.uistring");
		label1 = new JLabel();
		tf_longitude = new JTextField();
		label2 = new JLabel();
		tf_latitude = new JTextField();
		// An unrelated-gap margin surrounds a 60 dlu label column and a 174 dlu field column.
		// Longitude sits in row 2 and latitude in row 4, with a line gap between them.
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.UNRELATED_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(60)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(174)), }, new RowSpec[] {
				FormFactory.UNRELATED_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
				FormFactory.UNRELATED_GAP_ROWSPEC, }));

		// ---- label1 ----
		label1.setText(bundle.getString("GeoCoordinatesPanel.label1.text"));
		add(label1, cc.xy(2, 2));
		add(tf_longitude, cc.xy(4, 2));

		// ---- label2 ----
		label2.setText(bundle.getString("GeoCoordinatesPanel.label2.text"));
		add(label2, cc.xy(2, 4));
		add(tf_latitude, cc.xy(4, 4));
	}

	private JLabel label1;
	private JTextField tf_longitude;
	private JLabel label2;
	private JTextField tf_latitude;
}
