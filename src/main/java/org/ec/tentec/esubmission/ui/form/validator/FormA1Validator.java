package org.ec.tentec.esubmission.ui.form.validator;

import com.jgoodies.validation.Severity;
import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.Validator;
import com.jgoodies.validation.message.SimpleValidationMessage;
import com.jgoodies.validation.util.ValidationUtils;

import org.ec.tentec.esubmission.dto.ApplicationDTO;

/**
 *  A validator for the {@link ApplicationDTO}.
 * <p>This is a {@link com.jgoodies.validation.Validator} which warns
 * when the application has no title.
 *
 */
public class FormA1Validator implements Validator<ApplicationDTO> {

	/**
	 *  The key of a validation message's field to be applied all over the application.
	 */
	public static final String KEY_APPLICATION_TITLE = "application.applicationTitle";

	/** {@inheritDoc} */

	@Override
	public ValidationResult validate(ApplicationDTO app) {
		// app must not be null.
		ValidationResult result = new ValidationResult();

		// A missing title only adds a warning, never an error. The warning is tagged with
		// KEY_APPLICATION_TITLE so it can be matched to the title.
		if (ValidationUtils.isEmpty(app.getTitle())) {
			result.add(new SimpleValidationMessage("No title !!!",
					Severity.WARNING, KEY_APPLICATION_TITLE));
		}

		return result;
	}

}
