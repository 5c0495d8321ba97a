/*
 * Rejects a MemberStateCommand whose member state code is null or empty, producing one error;
 * otherwise it returns an empty result.
 */
package org.ec.tentec.esubmission.ui.form.dialog.validator;

import com.jgoodies.validation.Severity;
import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.Validator;
import com.jgoodies.validation.message.SimpleValidationMessage;
import com.jgoodies.validation.util.ValidationUtils;

import org.ec.tentec.esubmission.ui.form.dialog.command.MemberStateCommand;

public class MemberStateDialogValidator implements Validator<MemberStateCommand> {
	/**
	 * Message key under which a missing member state is reported.
	 */
	public static final String KEY_MSREGIO_MANDATORY = "MemberStateRegionInputDialogValidator.mandatory"; 
	
	public ValidationResult validate(MemberStateCommand obj) {
		ValidationResult result = new ValidationResult();
		
		//validates the member state code
		if(ValidationUtils.isEmpty(obj.getMemberStateCode())){
			result.add(new SimpleValidationMessage(
	    			"You need to select a member state",
	    			Severity.ERROR,
	    			KEY_MSREGIO_MANDATORY));
		}
		return result;
	}

}
