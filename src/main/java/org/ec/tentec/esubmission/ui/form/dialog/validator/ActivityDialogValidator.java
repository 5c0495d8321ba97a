/*
 * Checks an ActivityDTO entered in the activity dialog. It collects every problem into one
 * ValidationResult rather than stopping at the first. Each message carries a KEY constant, so a
 * form can pair it with the matching field. The name must not be empty, both dates must be
 * present, and the end date must come strictly after the start date.
 */
package org.ec.tentec.esubmission.ui.form.dialog.validator;

import com.jgoodies.validation.Severity;
import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.Validator;
import com.jgoodies.validation.message.SimpleValidationMessage;
import com.jgoodies.validation.util.ValidationUtils;

import org.ec.tentec.esubmission.dto.ActivityDTO;

/** 
 * Validator for the business activities
 * 
 */
public class ActivityDialogValidator implements Validator<ActivityDTO> {
	
	public static final String KEY_ACTIVITY_NAME = "ActivityDialogValidator.KEY_ACTIVITY_NAME";
	public static final String KEY_ACTIVITY_ISIC_CODE = "ActivityDialogValidator.KEY_ACTIVITY_ISIC_CODE";
	public static final String KEY_ACTIVITY_START_DATE = "ActivityDialogValidator.KEY_ACTIVITY_START_DATE";
	public static final String KEY_ACTIVITY_END_DATE = "ActivityDialogValidator.KEY_ACTIVITY_END_DATE";
	public static final String KEY_ACTIVITY_START_END_DATE_DIFF = "ActivityDialogValidator.KEY_ACTIVITY_START_END_DATE_DIFF";
	
	/**
	 * obj is dereferenced without a check, so it must not be null.
	 */
	public ValidationResult validate(ActivityDTO obj) {
		// Messages are appended in check order: name, start date, end date, ordering. A fully
		// empty DTO yields three errors, because the ordering check needs both dates.
		ValidationResult result = new ValidationResult();
		
		//validates the name
		if(ValidationUtils.isEmpty(obj.getName()))
			result.add(new SimpleValidationMessage(
	    			"The name is mandatory",
	    			Severity.ERROR,
	    			KEY_ACTIVITY_NAME));
		//validate the start date (mandatory)
		if(obj.getStartDate() == null){
			// A missing start date gets only this message; the ordering check below is then
			// skipped.
			result.add(new SimpleValidationMessage(
	    			"The start date is mandatory",
	    			Severity.ERROR,
	    			KEY_ACTIVITY_START_DATE));
		}		
		//validate the end date (mandatory)
		if(obj.getEndDate() == null){
			result.add(new SimpleValidationMessage(
	    			"The end date is mandatory",
	    			Severity.ERROR,
	    			KEY_ACTIVITY_END_DATE));
		}
		
		//check if start date is not before the end date
		if(obj.getStartDate() != null
				&& obj.getEndDate() != null
				&& obj.getStartDate().compareTo(obj.getEndDate()) >= 0){
			// compareTo >= 0 also rejects equal values, so an activity that starts and ends at the
			// same instant fails. The null checks above keep compareTo from being called on a
			// missing date.
			result.add(new SimpleValidationMessage(
	    			"The end date must be after the start date",
	    			Severity.ERROR,
	    			KEY_ACTIVITY_START_END_DATE_DIFF));
		}
		
		return result;
	}
}
