/*
 * A validator that accepts any object and always returns a new, empty ValidationResult, so it
 * never reports a message.
 */
package org.ec.tentec.esubmission.ui.form.validator;

import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.Validator;

/**
 * The validator implementation that does nothing.
 * 
 */
public class EmptyValidator implements Validator<Object> {

    public ValidationResult validate(Object object) {
        ValidationResult result = new ValidationResult();
        
        return result;
    }
}
