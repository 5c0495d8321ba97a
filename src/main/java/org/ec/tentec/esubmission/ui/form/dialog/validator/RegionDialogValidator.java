/*
 * Flags a RegionCommand whose region code is null or empty, returning one error; otherwise the
 * result is empty.
 */
package org.ec.tentec.esubmission.ui.form.dialog.validator;

import com.jgoodies.validation.Severity;
import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.Validator;
import com.jgoodies.validation.message.SimpleValidationMessage;
import com.jgoodies.validation.util.ValidationUtils;

import org.ec.tentec.esubmission.ui.form.dialog.command.RegionCommand;

/**
 * Validator for region dialog input
 * 
 */
public class RegionDialogValidator implements Validator<RegionCommand>{
	public static final String KEY_REGION = "RegionDialogValidator.region";
	public ValidationResult validate(RegionCommand obj) {
		// The message uses KEY_REGION, the same key RegionPanel pairs with its combo box.
		ValidationResult result = new ValidationResult();
		//validates the region code
		if(ValidationUtils.isEmpty(obj.getRegionCode()))
			result.add(new SimpleValidationMessage(
	    			"You must precise a region",
	    			Severity.ERROR,
	    			KEY_REGION));
		return result;
	}
}
