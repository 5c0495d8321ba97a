/*
 * Exercises EsubConfigFileManager against files in a temporary folder. A configuration is created,
 * and the NetworkConfiguration obtained through loadObject is changed in place. saveFile then
 * writes it, and a second manager, standing for a restart, opens the file and reads the values
 * back. Other tests cover a save that cannot write, a hand-laid XML file, and a failed
 * createNewFile that must leave the open file unchanged.
 */
package org.ec.tentec.esubmission.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.ec.tentec.esubmission.util.io.configuration.EsubConfiguration;
import org.ec.tentec.esubmission.util.io.configuration.NetworkConfiguration;
import org.ec.tentec.esubmission.util.io.exception.FileAlreadyExistsException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EsubConfigFileManagerTest {

    /**
     * JUnit creates a fresh folder for each test and deletes it afterwards, so the files never
     * collide between tests.
     */
    @TempDir
    File dir;

    @Test
    void proxySettingsSurviveARestart() throws Exception {
        File conf = new File(dir, "esub.conf");
        EsubConfigFileManager manager = new EsubConfigFileManager();
        manager.createNewFile(conf, new EsubConfiguration());
        // loadObject with a null key returns the configuration held by the manager. Changing it
        // here without setting it back only works because saveFile writes that same object.
        NetworkConfiguration network = manager.loadObject(EsubConfiguration.class, null).getNetworkConfiguration();
        network.setProxyServerEnabled(true);
        network.setProxyHost("127.0.0.1");
        network.setProxyPort("3128");
        network.setProxyUsername("user");
        network.setProxyPassword("secret");
        manager.saveFile();

        // A second manager shares no state with the first, so anything it reads must have come
        // from the file.
        EsubConfigFileManager restarted = new EsubConfigFileManager();
        restarted.openFile(conf);
        NetworkConfiguration read = restarted.loadObject(EsubConfiguration.class, null).getNetworkConfiguration();
        assertTrue(read.isProxyServerEnabled());
        assertEquals("127.0.0.1", read.getProxyHost());
        assertEquals("3128", read.getProxyPort());
        assertEquals("user", read.getProxyUsername());
        assertEquals("secret", read.getProxyPassword());
    }

    @Test
    void saveThatCannotWriteThrows() throws Exception {
        File conf = new File(dir, "esub.conf");
        EsubConfigFileManager manager = new EsubConfigFileManager();
        manager.createNewFile(conf, new EsubConfiguration());
        // The file is replaced by a folder of the same name, so the manager's next write to that
        // path cannot succeed. mkdir only runs if the delete succeeded.
        assertTrue(conf.delete() && conf.mkdir());
        assertThrows(Exception.class, manager::saveFile);
    }

    /** A configuration laid out by hand, its XML declaration wrapped onto a second line. */
    @Test
    void handWrittenFileWithATagOnTwoLines() throws Exception {
        File conf = new File(dir, "esub.conf");
        // Only the proxy host and the enabled flag appear in the file; every other setting is left
        // for the reader to default.
        Files.writeString(conf.toPath(), "<?xml version=\"1.0\"\nencoding=\"UTF-8\"?>\n<esub-configuration>\n<network-configuration>\n"
                + "<proxy-server-enabled>true</proxy-server-enabled>\n<proxy-host>127.0.0.1</proxy-host>\n</network-configuration>\n</esub-configuration>\n");
        EsubConfigFileManager manager = new EsubConfigFileManager();
        manager.openFile(conf);
        assertEquals("127.0.0.1", manager.loadObject(EsubConfiguration.class, null).getNetworkConfiguration().getProxyHost());
    }

    @Test
    void newFileOnAnExistingPathKeepsSavingTheOpenFile() throws Exception {
        File conf = new File(dir, "esub.conf");
        EsubConfigFileManager manager = new EsubConfigFileManager();
        manager.createNewFile(conf, new EsubConfiguration());
        File other = new File(dir, "other.conf");
        assertTrue(other.createNewFile());
        // The refused path already exists; after the exception the manager is expected to still
        // point at esub.conf, which the reopen below confirms.
        assertThrows(FileAlreadyExistsException.class, () -> manager.createNewFile(other, null));
        manager.loadObject(EsubConfiguration.class, null).getNetworkConfiguration().setProxyHost("127.0.0.1");
        manager.saveFile();

        EsubConfigFileManager restarted = new EsubConfigFileManager();
        restarted.openFile(conf);
        assertEquals("127.0.0.1", restarted.loadObject(EsubConfiguration.class, null).getNetworkConfiguration().getProxyHost());
    }
}
