package org.ec.tentec.esubmission.util;

import java.math.BigInteger;

/**
 * Checks of values typed into the forms.
 */
public final class ValidationUtil {

    private static final BigInteger NINETY_SEVEN = BigInteger.valueOf(97);

    /**
     * IBAN check digit test (ISO 13616): spaces are ignored, the first four characters move to the
     * end, letters become 10 to 35, and the number modulo 97 must be 1.
     */
    public static boolean isCheckDigitValid(String iban) {
        String code = iban.replace(" ", "").toUpperCase();
        if (code.length() < 5 || !code.matches("[A-Z]{2}[0-9]{2}[A-Z0-9]+")) {
            return false;
        }
        String rearranged = code.substring(4) + code.substring(0, 4);
        StringBuilder digits = new StringBuilder();
        for (char c : rearranged.toCharArray()) {
            digits.append(Character.digit(c, 36));
        }
        return new BigInteger(digits.toString()).mod(NINETY_SEVEN).intValue() == 1;
    }
}
