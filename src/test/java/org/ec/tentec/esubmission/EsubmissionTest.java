package org.ec.tentec.esubmission;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Path;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;

import org.ec.tentec.esubmission.ui.EsubmissionUIManager;
import org.ec.tentec.esubmission.ui.form.FormA1;
import org.ec.tentec.esubmission.util.Constants;
import org.jdesktop.swingx.JXTree;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the program as its main method does (surefire runs it in a scratch working directory)
 * and creates a new file through File > New > New file.
 */
class EsubmissionTest {

    @TempDir
    Path dir;

    @Test
    void startsAndCreatesANewFileThroughTheFileMenu() throws Exception {
        new Esubmission();
        JFrame frame = EsubmissionUIManager.getInstance().getMainFrameInstance();
        await(() -> frame.isShowing());
        assertTrue(Constants.CONFIGURATION_FILE.isFile());

        String label = ResourceBundle.getBundle("resources.properties.ui").getString("mainMenu.file.newFile");
        JMenuItem newFile = findMenuItem(frame.getJMenuBar(), label);
        SwingUtilities.invokeLater(newFile::doClick);
        JFileChooser chooser = await(() -> find(JFileChooser.class));
        File target = dir.resolve("proposal").toFile();
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(target);
            chooser.approveSelection();
        });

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

    private static <T> T find(Class<T> type) {
        for (Window window : Window.getWindows()) {
            T found = find(window, type);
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

    private static <T> T await(Callable<T> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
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
