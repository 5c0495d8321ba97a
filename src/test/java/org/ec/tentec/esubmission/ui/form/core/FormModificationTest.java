package org.ec.tentec.esubmission.ui.form.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComboBox;

import org.ec.tentec.esubmission.dto.ApplicantDTO;
import org.ec.tentec.esubmission.dto.type.LegalStatus;
import org.ec.tentec.esubmission.ui.tree.MenuItemType;
import org.junit.jupiter.api.Test;

/**
 * A form marks itself modified, so that Save takes it, on edits to fields hidden when it opened.
 */
class FormModificationTest {

    @Test
    void editInTheTabShownAfterALegalStatusChangeMarksFormA2_4Modified() {
        // No legal status yet: A2.4 opens with its tabs hidden.
        ApplicantDTO applicant = new ApplicantDTO();
        AbstractFormPanel<?> form = FormPanelFactory.buildFormPanel(MenuItemType.A2_4, applicant);
        applicant.getLegalEntity().setLegalStatus(LegalStatus.PUBLIC_UB);

        JComboBox<?> country = find(form, JComboBox.class);
        country.setSelectedIndex(1);
        assertEquals(FormState.MODIFIED, form.getFormState());
    }

    private static <C> C find(Container container, Class<C> type) {
        for (Component child : container.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                C found = find((Container) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
