/*
 * Requires a VerifyingMilestoneCommand to hold at least one milestone.
 */
package org.ec.tentec.esubmission.ui.form.dialog.validator;

import com.jgoodies.validation.Severity;
import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.Validator;
import com.jgoodies.validation.message.SimpleValidationMessage;

import org.ec.tentec.esubmission.ui.form.dialog.command.VerifyingMilestoneCommand;

/**
 * Validator for verifying milestone form
 * 
 */
public class VerifyingMilestoneDialogValidator implements Validator<VerifyingMilestoneCommand> {

	public static final String KEY_VERIFYING_MILESTONES = "VerifyingMilestoneDialogValidator.verifyingMilestones";
	
	public ValidationResult validate(VerifyingMilestoneCommand obj) {
		// The list checked here is the one VerifyingMilestonePanel.viewToModel refills from the
		// selection, so selecting no row produces the single error. The list must not be null,
		// because size() is called on it.
		ValidationResult result = new ValidationResult();
		
		//at least one milestone must be selected
		if(obj.getVerifyingMilestones().size() == 0)
			result.add(new SimpleValidationMessage(
	    			"You have to select at least one milestone",
	    			Severity.ERROR,
	    			KEY_VERIFYING_MILESTONES));
		return result;
	}
}
