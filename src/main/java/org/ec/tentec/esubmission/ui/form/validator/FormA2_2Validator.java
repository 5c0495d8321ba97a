package org.ec.tentec.esubmission.ui.form.validator;

import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.Validator;

import org.ec.tentec.esubmission.dto.ApplicantDTO;

/**
 *  A validator for the {@link ApplicantDTO}.
 * <p>This {@link com.jgoodies.validation.Validator} performs no checks and
 * always returns an empty result.
 *
 */
public class FormA2_2Validator implements Validator<ApplicantDTO> {

	/**
	 * Checks nothing. Each call returns a new result with no messages, never null.
	 */
	public ValidationResult validate(ApplicantDTO applicant) {
		ValidationResult result = new ValidationResult();

		return result;
	}

}
