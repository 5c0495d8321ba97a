package org.ec.tentec.esubmission.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.ec.tentec.esubmission.util.io.configuration.EsubConfiguration;
import org.ec.tentec.esubmission.util.io.configuration.NetworkConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EsubConfigFileManagerTest {

    @TempDir
    File dir;

    @Test
    void proxySettingsSurviveARestart() throws Exception {
        File conf = new File(dir, "esub.conf");
        EsubConfigFileManager manager = new EsubConfigFileManager();
        manager.createNewFile(conf, new EsubConfiguration());
        NetworkConfiguration network = manager.loadObject(EsubConfiguration.class, null).getNetworkConfiguration();
        network.setProxyServerEnabled(true);
        network.setProxyHost("127.0.0.1");
        network.setProxyPort("3128");
        network.setProxyUsername("user");
        network.setProxyPassword("secret");
        manager.saveFile();

        EsubConfigFileManager restarted = new EsubConfigFileManager();
        restarted.openFile(conf);
        NetworkConfiguration read = restarted.loadObject(EsubConfiguration.class, null).getNetworkConfiguration();
        assertTrue(read.isProxyServerEnabled());
        assertEquals("127.0.0.1", read.getProxyHost());
        assertEquals("3128", read.getProxyPort());
        assertEquals("user", read.getProxyUsername());
        assertEquals("secret", read.getProxyPassword());
    }
}
