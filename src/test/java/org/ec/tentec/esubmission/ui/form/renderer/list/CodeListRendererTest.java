package org.ec.tentec.esubmission.ui.form.renderer.list;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.jupiter.api.Test;

/**
 * The member-state and region lists of form A3.1 show the names of the codes they hold.
 */
class CodeListRendererTest {

    @Test
    void listsShowTheNameOfAKnownCodeAndAnUnknownCodeAsItIs() {
        // ZZ and ZZ99 are in neither reference list; null is a list without a selection.
        assertEquals(Arrays.asList("Belgium", "ZZ", ""), paint(new MemberStateCodeListRenderer(), "BE", "ZZ", null));
        assertEquals(Arrays.asList("Wien", "ZZ99", ""), paint(new RegionCodeListRenderer(), "AT13", "ZZ99", null));
    }

    private static List<String> paint(DefaultListCellRenderer renderer, String... codes) {
        JList<String> list = new JList<String>(codes);
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < codes.length; i++) {
            texts.add(((JLabel) renderer.getListCellRendererComponent(list, codes[i], i, false, false)).getText());
        }
        return texts;
    }
}
