/*
 * Validates a PreviousDecisionDTO: both the decision number and the title must be filled in, and
 * each missing one gets its own keyed error.
 */
package org.ec.tentec.esubmission.ui.form.dialog.validator;

import com.jgoodies.validation.Severity;
import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.Validator;
import com.jgoodies.validation.message.SimpleValidationMessage;
import com.jgoodies.validation.util.ValidationUtils;

import org.ec.tentec.esubmission.dto.PreviousDecisionDTO;

/**
 * Validator for the previous decision user input
 * 
 */
public class PreviousDecisionDialogValidator implements Validator<PreviousDecisionDTO>{
	public static final String KEY_PREVIOUS_DECISION_NUMBER = "PreviousDecisionDialogValidator.decisionNumber";
	public static final String KEY_PREVIOUS_DECISION_TITLE = "PreviousDecisionDialogValidator.decisionTitle";
	
	public ValidationResult validate(PreviousDecisionDTO command) {
		// Both values are checked only for null or zero length, so the format of the number is not
		// examined. A decision with neither value gets two messages, number first.
		ValidationResult result = new ValidationResult();
		
		//validate the decision number
		if(ValidationUtils.isEmpty(command.getNumber()))
			result.add(new SimpleValidationMessage(
    			"Decision number is mandatory",
    			Severity.ERROR,
    			KEY_PREVIOUS_DECISION_NUMBER));
		//validate the title
		if(ValidationUtils.isEmpty(command.getTitle()))
			result.add(new SimpleValidationMessage(
    			"Title is mandatory",
    			Severity.ERROR,
    			KEY_PREVIOUS_DECISION_TITLE));
		return result;
	}
}
