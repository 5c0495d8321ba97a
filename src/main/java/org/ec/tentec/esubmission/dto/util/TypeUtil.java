/*
 * Filters enum constants by the prefix of their string form.
 */
package org.ec.tentec.esubmission.dto.util;

import java.util.ArrayList;
import java.util.List;

public class TypeUtil {
    /**
     * Keeps constants whose toString starts with the prefix, in array order and case-sensitively.
     * For example, prefix ERTMS over ApplicationType.values() returns three names.
     */
    public static <T> String[] listValuesWithPrefix(String prefix, Class<T> enumClass, T[] enums) {
        List<String> values = new ArrayList<String>();
        
        for (int i = 0; i < enums.length; i++) {
            String value = enums[i].toString();
            if(value.startsWith(prefix)) {
                values.add(value);
            }
        }
        
        return values.toArray(new String[0]);
    }
}
