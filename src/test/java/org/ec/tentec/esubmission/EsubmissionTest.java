/*
 * Drives the real Swing program end to end. Three tests run in a fixed order and share the one
 * running program, so tests 2 and 3 reuse the frame built by the first. They click menu items,
 * fill file choosers, answer dialogs and poll the UI. Every read of or action on a component runs
 * on the event thread: invokeAndWait in general, and invokeLater for clicks that open a modal
 * dialog, which would otherwise block the test thread.
 */
package org.ec.tentec.esubmission;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;

import org.ec.tentec.esubmission.dto.ActivityDTO;
import org.ec.tentec.esubmission.dto.MilestoneDTO;
import org.ec.tentec.esubmission.ui.EsubmissionUIManager;
import org.ec.tentec.esubmission.ui.form.FormA1;
import org.ec.tentec.esubmission.ui.form.FormA3_1;
import org.ec.tentec.esubmission.ui.form.dialog.ActivityPanel;
import org.ec.tentec.esubmission.util.Constants;
import org.jdesktop.swingx.JXErrorPane;
import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.JXTree;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the program as its main method does (surefire runs it in a scratch working directory)
 * and creates a new file through File > New > New file, then closes and opens files and edits an
 * activity of a new file.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class EsubmissionTest {

    /**
     * The test files, new, written or opened, are created under this directory.
     */
    @TempDir
    Path dir;

    @Test
    @Order(1)
    void startsAndCreatesANewFileThroughTheFileMenu() throws Exception {
        // The constructor starts the program. The frame is shown on the event thread, so await
        // polls until it is showing before the configuration file check.
        new Esubmission();
        JFrame frame = EsubmissionUIManager.getInstance().getMainFrameInstance();
        await(() -> frame.isShowing());
        assertTrue(Constants.CONFIGURATION_FILE.isFile());

        // The chooser is given a path without an extension, and the assertion on proposal.esub
        // below expects the program to add the extension.
        choose(frame, "mainMenu.file.newFile", dir.resolve("proposal").toFile());

        FormA1 form = await(() -> {
            FormA1 a1 = find(FormA1.class);
            return a1 != null && a1.isShowing() ? a1 : null;
        });
        assertTrue(form.isShowing());
        assertTrue(new File(dir.toFile(), "proposal.esub").length() > 0);

        TreeModel tree = find(JXTree.class).getModel();
        Object root = tree.getRoot();
        assertEquals(3, tree.getChildCount(root));
        assertEquals("A1", tree.getChild(root, 0).toString());
        assertEquals("Applicants", tree.getChild(root, 1).toString());
        assertEquals("A3", tree.getChild(root, 2).toString());
    }

    /**
     * Goes on with the file the first test left open. A closed file leaves no form behind, so a
     * new file without edits closes without a question; a failed open gives the cursor back.
     */
    @Test
    @Order(2)
    void closeForgetsTheFormsOfTheClosedFileAndAFailedOpenResetsTheCursor() throws Exception {
        // The file left open by the first test is still the current one. Close is looked up by its
        // localized label.
        JFrame frame = EsubmissionUIManager.getInstance().getMainFrameInstance();
        JMenuItem close = findMenuItem(frame.getJMenuBar(),
                ResourceBundle.getBundle("resources.properties.ui").getString("mainMenu.file.close"));
        // A3.1 opened by a double click on its node and edited: unlike A1, a new file does not
        // open it again under the same id.
        JXTree tree = find(JXTree.class);
        // With the root at row 0 followed by A1 and Applicants, row 3 is A3. Expanding it makes
        // row 4 its first child, A3.1. A press event with a click count of 2 acts as the double
        // click.
        SwingUtilities.invokeAndWait(() -> {
            tree.expandRow(3);
            tree.setSelectionRow(4);
            Rectangle a3_1 = tree.getRowBounds(4);
            tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, 0, 0, a3_1.x + 1, a3_1.y + 1, 2, false));
        });
        FormA3_1 form = await(() -> find(FormA3_1.class));
        // A modified form makes Close ask a question. A disabled Close then shows that the file
        // was closed.
        SwingUtilities.invokeAndWait(form::markFormAsModified);
        SwingUtilities.invokeLater(close::doClick);
        JOptionPane question = await(() -> find(JOptionPane.class));
        SwingUtilities.invokeAndWait(() -> question.setValue(JOptionPane.YES_OPTION));
        await(() -> !close.isEnabled());

        // A new file with no edits: the wait stops either on a disabled Close or on a dialog, and
        // the assertion then demands that no dialog appeared.
        choose(frame, "mainMenu.file.newFile", dir.resolve("unedited").toFile());
        await(() -> close.isEnabled());
        SwingUtilities.invokeLater(close::doClick);
        await(() -> !close.isEnabled() || find(JOptionPane.class) != null);
        assertNull(find(JOptionPane.class));

        // A file with the .esub name but plain text content must fail to open with an error pane.
        // Once the pane shows, the content pane cursor must be the default one again.
        File text = dir.resolve("text.esub").toFile();
        Files.writeString(text.toPath(), "not an application file");
        choose(frame, "mainMenu.file.open", text);
        JXErrorPane error = await(() -> find(JXErrorPane.class));
        assertEquals(Cursor.DEFAULT_CURSOR, await(() -> frame.getContentPane().getCursor()).getType());
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(error).dispose());
    }

    /**
     * With a new file open, an activity as A3.1 builds it: after a sort of its verifying
     * milestones, Remove takes the milestone selected in the view.
     */
    @Test
    @Order(3)
    void activityRemovesTheVerifyingMilestoneSelectedInTheSortedTable() throws Exception {
        // A new file must be open first; the activity itself is a DTO built by the test.
        JFrame frame = EsubmissionUIManager.getInstance().getMainFrameInstance();
        choose(frame, "mainMenu.file.newFile", dir.resolve("activity").toFile());
        await(() -> find(FormA1.class));
        ActivityDTO activity = new ActivityDTO();
        // Added as Second then First, so an ascending sort by name puts First on view row 0 while
        // it stays on model row 1.
        for (String name : new String[] {"Second", "First"}) {
            MilestoneDTO milestone = new MilestoneDTO();
            milestone.setName(name);
            activity.addVerifyingMilestone(milestone);
        }
        String remove = ResourceBundle.getBundle("org.ec.tentec.esubmission.uistring")
                .getString("ActivityPanel.bt_removeVerifyingMilestone.text");
        // The panel is built, filled and sorted on the event thread. The Remove click is queued
        // with invokeLater because it opens a confirmation dialog.
        SwingUtilities.invokeAndWait(() -> {
            ActivityPanel panel = new ActivityPanel();
            panel.setCommandObject(activity);
            panel.modelToView();
            JXTable table = find(panel, JXTable.class);
            table.toggleSortOrder(0);
            table.setRowSelectionInterval(0, 0);
            SwingUtilities.invokeLater(button(panel, remove)::doClick);
        });
        JOptionPane question = await(() -> find(JOptionPane.class));
        SwingUtilities.invokeAndWait(() -> question.setValue(JOptionPane.YES_OPTION));
        // Second remaining proves that the selected view row was converted to model row 1, rather
        // than model row 0 being removed.
        await(() -> activity.getVerifyingMilestones().size() == 1);
        assertEquals("Second", activity.getVerifyingMilestones().get(0).getName());
    }

    /**
     * Clicks the menu item whose label comes from the bundle, waits for the chooser it opens, then
     * selects and approves the file on the event thread.
     */
    private static void choose(JFrame frame, String menuKey, File file) throws Exception {
        String label = ResourceBundle.getBundle("resources.properties.ui").getString(menuKey);
        SwingUtilities.invokeLater(findMenuItem(frame.getJMenuBar(), label)::doClick);
        JFileChooser chooser = await(() -> find(JFileChooser.class));
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
    }

    /**
     * Depth-first search of the menu tree by exact text; returns the first match, or null if none.
     */
    private static JMenuItem findMenuItem(MenuElement element, String text) {
        for (MenuElement child : element.getSubElements()) {
            if (child instanceof JMenuItem && text.equals(((JMenuItem) child).getText())) {
                return (JMenuItem) child;
            }
            JMenuItem found = findMenuItem(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Only showing windows are searched, so a disposed dialog is never found again.
     */
    private static <T> T find(Class<T> type) {
        for (Window window : Window.getWindows()) {
            T found = window.isShowing() ? find(window, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T> T find(Component component, Class<T> type) {
        if (type.isInstance(component)) {
            return type.cast(component);
        }
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                T found = find(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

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
     * Runs the condition on the event thread every 100 ms for up to 20 seconds. A null or
     * Boolean.FALSE result means "not yet", and any other value is returned. An exception from the
     * condition reaches the caller wrapped by invokeAndWait.
     */
    private static <T> T await(Callable<T> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // A one-slot array carries the result out of the lambda, which can only capture
            // effectively final locals.
            T[] result = (T[]) new Object[1];
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result[0] = condition.call();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            if (result[0] != null && !Boolean.FALSE.equals(result[0])) {
                return result[0];
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }
}
