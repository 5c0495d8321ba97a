/*
 * Checks that ApplicantComboModel, built over a list of two applicants, tells its combo box about
 * a selection set directly on the model, so the combo's item listeners receive a SELECTED event
 * for that applicant. Only SELECTED events are recorded, so the expected list holds just the
 * second applicant.
 */
package org.ec.tentec.esubmission.ui.form.model.combo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

import org.ec.tentec.esubmission.dto.ApplicantDTO;
import org.junit.jupiter.api.Test;

/**
 * A combo over an object list shows a selection set on its model, as over a DefaultComboBoxModel.
 */
class AbstractObjectListComboModelTest {

    @Test
    void selectionSetOnTheModelReachesTheComboAndItsListeners() {
        List<ApplicantDTO> applicants = new ArrayList<ApplicantDTO>();
        applicants.add(new ApplicantDTO());
        applicants.add(new ApplicantDTO());
        ApplicantComboModel model = new ApplicantComboModel(applicants, true);
        JComboBox<ApplicantDTO> combo = new JComboBox<ApplicantDTO>(model);
        List<Object> selected = new ArrayList<Object>();
        combo.addItemListener(e -> {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                selected.add(e.getItem());
            }
        });

        // The selection goes through the model, not through combo.setSelectedItem, so the event
        // can only come from the model's change notification.
        model.setSelectedItem(applicants.get(1));
        assertEquals(List.of(applicants.get(1)), selected);
    }
}
