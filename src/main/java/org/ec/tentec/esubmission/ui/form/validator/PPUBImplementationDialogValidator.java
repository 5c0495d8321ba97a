/*
 * Validates a PPUBImplementationDTO by adding one error, keyed by KEY_LEGAL_NAME, when the
 * ministry legal name is empty.
 */
package org.ec.tentec.esubmission.ui.form.validator;

import com.jgoodies.validation.Severity;
import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.Validator;
import com.jgoodies.validation.message.SimpleValidationMessage;
import com.jgoodies.validation.util.ValidationUtils;

import org.ec.tentec.esubmission.dto.PPUBImplementationDTO;

public class PPUBImplementationDialogValidator
implements Validator<PPUBImplementationDTO> 
{
		/**
		 *  The key of a validation message's field to be applied all over the application.
		 */
		public static final String KEY_LEGAL_NAME = "application.applicant.implPPUB.legalName";

		public PPUBImplementationDialogValidator() {}
		
		/**
		 * Expects a non-null DTO, since obj is dereferenced without a check.
		 */
		public ValidationResult validate(PPUBImplementationDTO obj) {
			ValidationResult result = new ValidationResult();
			
			// ValidationUtils.isEmpty treats null and "" as empty, so a name made only of spaces
			// passes this check.
			if(ValidationUtils.isEmpty(obj.getMinistryLegalName())) {
				result.add(new SimpleValidationMessage("You must to provide a legal name", Severity.ERROR,
						KEY_LEGAL_NAME));
			}
			
			return result;
		}
	}
