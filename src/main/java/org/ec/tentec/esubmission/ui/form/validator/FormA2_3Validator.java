package org.ec.tentec.esubmission.ui.form.validator;

import com.jgoodies.validation.Severity;
import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.Validator;
import com.jgoodies.validation.message.SimpleValidationMessage;

import org.ec.tentec.esubmission.dto.BankAccountDTO;
import org.ec.tentec.esubmission.util.ValidationUtil;

/**
 *  A validator for the {@link BankAccountDTO}.
 * <p>This is a {@link com.jgoodies.validation.Validator} which reports an
 * error when a non-empty IBAN fails the check digit test.
 *
 */
public class FormA2_3Validator implements Validator<BankAccountDTO> {

	/**
	 *  The key of a validation message's field to be applied all over the application.
	 */
	public static final String KEY_BANK_ACCOUNT_IBAN = "FormA2_3Validator.iban";

	@Override
	public ValidationResult validate(BankAccountDTO account) {
		ValidationResult result = new ValidationResult();

		// Null and empty IBANs are skipped, so a blank field is accepted. Only a filled-in IBAN
		// must pass the check digit test, and failing it is an error, not a warning.
		if (account.getIban() != null 
				&& ! account.getIban().equals("")
				&& ! ValidationUtil.isCheckDigitValid(account.getIban())) {
			result.add(new SimpleValidationMessage("Iban not correct !",
					Severity.ERROR, KEY_BANK_ACCOUNT_IBAN));
		}

		return result;
	}

}
