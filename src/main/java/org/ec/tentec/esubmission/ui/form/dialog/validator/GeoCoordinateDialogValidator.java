/*
 * Requires both the longitude and the latitude of a GISDTO to be filled in, and reports each
 * missing one under its own key.
 */
package org.ec.tentec.esubmission.ui.form.dialog.validator;

import com.jgoodies.validation.Severity;
import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.Validator;
import com.jgoodies.validation.message.SimpleValidationMessage;
import com.jgoodies.validation.util.ValidationUtils;

import org.ec.tentec.esubmission.dto.GISDTO;

public class GeoCoordinateDialogValidator implements Validator<GISDTO>{
	public static final String KEY_LONGITUDE = "GeoCoordinateDialogValidator.longitude";
	public static final String KEY_LATITUDE = "GeoCoordinateDialogValidator.latitude";
	
	public ValidationResult validate(GISDTO obj) {
		// Only presence is checked. ValidationUtils.isEmpty treats null and zero-length text as
		// missing, so an out-of-range coordinate passes, and so does whitespace.
		ValidationResult result = new ValidationResult();
		
		//validates the longitude
		if(ValidationUtils.isEmpty(obj.getLongitude()))
			result.add(new SimpleValidationMessage(
			          	"Longitude is mandatory",
			          	Severity.ERROR,
			          	KEY_LONGITUDE));
		//validates the latitude
		if(ValidationUtils.isEmpty(obj.getLatitude())){
			result.add(new SimpleValidationMessage(
					"Latitude is mandatory",
	    			Severity.ERROR,
	    			KEY_LATITUDE));
		}

		return result;
	}
}
