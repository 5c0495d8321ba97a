package org.ec.tentec.esubmission.ui.form.validator;

import com.jgoodies.validation.Severity;
import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.Validator;
import com.jgoodies.validation.message.SimpleValidationMessage;
import com.jgoodies.validation.util.ValidationUtils;

import org.ec.tentec.esubmission.dto.ApplicantDTO;
import org.ec.tentec.esubmission.dto.LegalEntityDTO;

/**
 *  A validator for the {@link ApplicantDTO}.
 * <p>This is a {@link com.jgoodies.validation.Validator} which warns
 * when the applicant's legal entity has no legal name.
 *
 */
public class FormA2_1Validator implements Validator<ApplicantDTO> {

	/**
	 *  The key of a validation message's field to be applied all over the application.
	 */
	public static final String KEY_LEGALENTITY_NAME = "application.applicant.legalEntity.legalName";

	@Override
	public ValidationResult validate(ApplicantDTO command) {
		ValidationResult result = new ValidationResult();

		// Both the applicant and its legal entity must be non-null. A legal entity without a legal
		// name adds a warning, never an error, tagged with KEY_LEGALENTITY_NAME.
		LegalEntityDTO le = command.getLegalEntity();
		
		if (ValidationUtils.isEmpty(le.getLegalName())) {
			result.add(new SimpleValidationMessage("The legal entity need a legal Name",
					Severity.WARNING, KEY_LEGALENTITY_NAME));
		}

		return result;
	}
}
