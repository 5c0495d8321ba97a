/*
 * Combo-box model over a given list of applicant records; the constructors hand the list and the
 * optional leading null entry to the list-backed combo base.
 */
package org.ec.tentec.esubmission.ui.form.model.combo;

import java.util.List;

import org.ec.tentec.esubmission.dto.ApplicantDTO;

public class ApplicantComboModel extends AbstractObjectListComboModel<ApplicantDTO> {

	public ApplicantComboModel(List<ApplicantDTO> objectList) {
		super(objectList);
	}
	
	public ApplicantComboModel(List<ApplicantDTO> objectList, boolean allowNullValue) {
		super(objectList, allowNullValue);
	}
}
