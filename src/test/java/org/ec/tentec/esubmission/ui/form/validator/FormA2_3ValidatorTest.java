/*
 * Runs FormA2_3Validator on one IBAN whose check digits hold and on the same IBAN with a changed
 * check digit, expecting no errors and then errors. The spaces are left in, as a user types them.
 */
package org.ec.tentec.esubmission.ui.form.validator;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.ec.tentec.esubmission.dto.BankAccountDTO;
import org.junit.jupiter.api.Test;

class FormA2_3ValidatorTest {

    @Test
    void ibanMustPassItsCheckDigits() {
        BankAccountDTO account = new BankAccountDTO();
        account.setIban("BE68 5390 0754 7034");
        assertFalse(new FormA2_3Validator().validate(account).hasErrors());

        account.setIban("BE69 5390 0754 7034");
        assertTrue(new FormA2_3Validator().validate(account).hasErrors());
    }
}
