package org.ec.tentec.esubmission.util;

/**
 * Line-break conversions between the text typed in a text area and the stored text, where line
 * breaks are kept as "<br>". A null text stays null.
 */
public final class StringUtils {

    private static final String BR = "<br>";

    public static String nl2br(String text) {
        if (text == null) {
            return null;
        }
        return text.replace("\r\n", BR).replace("\n", BR);
    }

    public static String br2nl(String text) {
        if (text == null) {
            return null;
        }
        return text.replace(BR, "\n");
    }
}
