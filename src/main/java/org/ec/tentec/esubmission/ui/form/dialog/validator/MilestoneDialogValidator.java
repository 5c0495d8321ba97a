/*
 * Validates a MilestoneDTO from the milestone dialog: the name must not be empty, and the expected
 * date must be present.
 */
package org.ec.tentec.esubmission.ui.form.dialog.validator;

import com.jgoodies.validation.Severity;
import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.Validator;
import com.jgoodies.validation.message.SimpleValidationMessage;
import com.jgoodies.validation.util.ValidationUtils;

import org.ec.tentec.esubmission.dto.MilestoneDTO;

public class MilestoneDialogValidator implements Validator<MilestoneDTO> {

	public static final String KEY_MILESTONE_NAME = "MilestoneDialogValidator.milestone.name";
	public static final String KEY_MILESTONE_EXPECTEDDATE = "MilestoneDialogValidator.milestone.expectedDate";
	
	public ValidationResult validate(MilestoneDTO obj) {
		// Both checks run independently, so a blank milestone yields two errors, one under each
		// key.
		ValidationResult result = new ValidationResult();
		
		//validates the name
		if(ValidationUtils.isEmpty(obj.getName()))
			result.add(new SimpleValidationMessage(
	    			"The name is mandatory",
	    			Severity.ERROR,
	    			KEY_MILESTONE_NAME));
		//validate the expected date
		if(obj.getExpectedDate() == null)
			result.add(new SimpleValidationMessage(
	    			"The date is mandatory",
	    			Severity.ERROR,
	    			KEY_MILESTONE_EXPECTEDDATE));
		return result;
	}
}
