/*
 * Drives form panels built by FormPanelFactory and checks their FormState after edits, dialog
 * actions, saves and reloads. A dialog or confirmation opened by a click can hold up the thread
 * that clicked, so the tests click with invokeLater and then poll with await, which runs a probe
 * on the event thread every 100 ms until it yields a value that is neither null nor false. The
 * helpers button, find and showing walk the component tree depth-first and return the first match,
 * so each test depends on the order of components in the form.
 */
package org.ec.tentec.esubmission.ui.form.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.ec.tentec.esubmission.dto.ApplicantDTO;
import org.ec.tentec.esubmission.dto.ApplicationDTO;
import org.ec.tentec.esubmission.dto.PPUBImplementationDTO;
import org.ec.tentec.esubmission.dto.type.LegalStatus;
import org.ec.tentec.esubmission.dto.type.ProgramType;
import org.ec.tentec.esubmission.ui.form.dialog.EsubmissionFormDialog;
import org.ec.tentec.esubmission.ui.tree.MenuItemType;
import org.junit.jupiter.api.Test;

/**
 * A form marks itself modified, so that Save takes it, on edits to fields hidden when it opened
 * and on the removal of a listed item; Save and a reload keep what the application holds.
 */
class FormModificationTest {

    @Test
    void editInTheTabShownAfterALegalStatusChangeMarksFormA2_4Modified() {
        // No legal status yet: A2.4 opens with its tabs hidden.
        ApplicantDTO applicant = new ApplicantDTO();
        // The legal status is set only after the form is built, so the panel was laid out for an
        // applicant without one.
        AbstractFormPanel<?> form = FormPanelFactory.buildFormPanel(MenuItemType.A2_4, applicant);
        applicant.getLegalEntity().setLegalStatus(LegalStatus.PUBLIC_UB);

        // The test takes the first combo box in depth-first order as the country field.
        JComboBox<?> country = find(form, JComboBox.class);
        country.setSelectedIndex(1);
        assertEquals(FormState.MODIFIED, form.getFormState());
    }

    @Test
    void formA2_4AddOpensAnEmptyBodyAndRemoveMarksTheFormModified() throws Exception {
        ApplicantDTO applicant = new ApplicantDTO();
        applicant.getLegalEntity().setLegalStatus(LegalStatus.MS);
        PPUBImplementationDTO body = new PPUBImplementationDTO();
        body.setMinistryLegalName("Body One");
        applicant.addPPUBImplementation(body);
        AbstractFormPanel<?> form = FormPanelFactory.buildFormPanel(MenuItemType.A2_4, applicant);

        // Edit fills the dialog, which the form keeps, with the selected body; Add starts empty.
        List<String> names = new ArrayList<String>();
        for (String action : new String[] {"Edit", "Add"}) {
            // The click runs later on the event thread, so this thread stays free to poll for the
            // dialog it opens.
            SwingUtilities.invokeLater(button(form, action)::doClick);
            EsubmissionFormDialog<?> dialog = await(() -> showing(EsubmissionFormDialog.class));
            // Reading the field and clicking Cancel both run on the event thread; Cancel closes
            // the dialog, so the next round does not find the old one.
            SwingUtilities.invokeAndWait(() -> {
                names.add(find(dialog.getForm(), JTextField.class).getText());
                button(dialog, "Cancel").doClick();
            });
        }
        assertEquals(List.of("Body One", ""), names);
        // Cancelling both dialogs leaves the form READY rather than MODIFIED.
        assertEquals(FormState.READY, form.getFormState());

        SwingUtilities.invokeLater(button(form, "Remove")::doClick);
        JOptionPane question = await(() -> showing(JOptionPane.class));
        // Setting the value on the JOptionPane answers the question as a click on Yes would.
        SwingUtilities.invokeAndWait(() -> question.setValue(JOptionPane.YES_OPTION));
        // Waits until the removal reaches the DTO list; the form state is checked only after that.
        await(() -> applicant.getImplementionPPUB().isEmpty());
        assertEquals(FormState.MODIFIED, form.getFormState());
    }

    @Test
    void formA1SavesAnApplicationWithoutProgramTypeOnceTheTypeIsConfirmed() throws Exception {
        ApplicationDTO application = ApplicationDTO.buildDefautInstance();
        application.setProgramType(null);
        AbstractFormPanel<?> form = FormPanelFactory.buildFormPanel(MenuItemType.A1, application);

        // The form shows the annual programme, a change that the user confirms.
        List<Boolean> saved = new ArrayList<Boolean>();
        // saveForm runs on the event thread and waits there on the confirmation, so its result is
        // collected in a list that await polls.
        SwingUtilities.invokeLater(() -> saved.add(form.saveForm()));
        JOptionPane question = await(() -> showing(JOptionPane.class));
        SwingUtilities.invokeAndWait(() -> question.setValue(JOptionPane.YES_OPTION));
        // await treats false as not done, so waiting on a non-empty list returns once saveForm has
        // returned, whatever it returned.
        await(() -> !saved.isEmpty());
        assertEquals(List.of(true), saved);
        assertEquals(ProgramType.ANNUAL, application.getProgramType());
        assertEquals(FormState.SAVED, form.getFormState());
    }

    @Test
    void formA2_4LoadedWithAnotherApplicantTakesItsAddressFlag() {
        ApplicantDTO different = new ApplicantDTO();
        different.getApprovalMemberState().getSignaturePerson().setAddressDifferentFromLegalEntity(true);
        // The form is first loaded with an applicant whose signature person has the
        // address-different flag set.
        AbstractFormPanel<ApplicantDTO> form = FormPanelFactory.buildFormPanel(MenuItemType.A2_4, different);

        ApplicantDTO same = new ApplicantDTO();
        // Switching the command object and running modelToView, then viewToModel, must carry the
        // new applicant's unset flag through the view instead of the flag left from the first
        // applicant.
        form.setCommandObject(same);
        form.modelToView();
        form.viewToModel(same);
        assertFalse(same.getApprovalMemberState().getSignaturePerson().isAddressDifferentFromLegalEntity());
    }

    /**
     * Depth-first search for the first button whose text equals the label, or null when none
     * matches.
     */
    private static AbstractButton button(Container container, String text) {
        for (Component child : container.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
                return (AbstractButton) child;
            }
            if (child instanceof Container) {
                AbstractButton found = button((Container) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Checks each showing window, matching the window itself or else the first component of the
     * type inside it; null means nothing yet, which await keeps polling on.
     */
    private static <C> C showing(Class<C> type) {
        for (Window window : Window.getWindows()) {
            if (window.isShowing()) {
                C found = type.isInstance(window) ? type.cast(window) : find(window, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A matching child is returned before its own children are searched, and each child's subtree
     * is searched before its later siblings.
     */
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

    /**
     * Polls for up to 20000 ms: each round evaluates the condition on the event thread, where the
     * components and the DTOs they change are updated, and returns the first value that is neither
     * null nor Boolean.FALSE.
     */
    private static <T> T await(Callable<T> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            List<T> result = new ArrayList<T>();
            // invokeAndWait returns once the probe has run, and the list carries its value out of
            // the lambda; an exception in the probe comes back wrapped in an
            // InvocationTargetException.
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result.add(condition.call());
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            if (result.get(0) != null && !Boolean.FALSE.equals(result.get(0))) {
                return result.get(0);
            }
            // The 100 ms pause lets the event thread process the clicks and dialogs queued by
            // invokeLater.
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }
}
