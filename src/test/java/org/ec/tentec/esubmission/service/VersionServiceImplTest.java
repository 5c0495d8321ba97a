/*
 * Checks VersionServiceImpl's update check against a ServersStandIn on a free local port, through
 * which the proxy settings route the HTTP request. Before each test the server is started
 * announcing 99.0.1, and a configuration with the proxy enabled is written to system properties
 * and handed to the service. After each test the server stops and http.proxyHost and
 * http.proxyPort are cleared, so later tests do not reach the closed port.
 */
package org.ec.tentec.esubmission.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ResourceBundle;

import org.ec.tentec.esubmission.util.Version;
import org.ec.tentec.esubmission.util.io.configuration.ConfigurationUtil;
import org.ec.tentec.esubmission.util.io.configuration.EsubConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.ServersStandIn;

class VersionServiceImplTest {

    private ServersStandIn standIn;
    private final VersionServiceImpl service = new VersionServiceImpl();

    @BeforeEach
    void proxyThroughTheStandIn() throws Exception {
        // Port 0 lets the system pick a free port, read back with getPort for the proxy setting.
        standIn = new ServersStandIn(0, "99.0.1");
        standIn.start();
        EsubConfiguration configuration = new EsubConfiguration();
        configuration.getNetworkConfiguration().setProxyServerEnabled(true);
        configuration.getNetworkConfiguration().setProxyHost("127.0.0.1");
        configuration.getNetworkConfiguration().setProxyPort(String.valueOf(standIn.getPort()));
        configuration.getNetworkConfiguration().setProxyUsername("user");
        configuration.getNetworkConfiguration().setProxyPassword("secret");
        ConfigurationUtil.applyConfigurationToSystemProperties(configuration);
        service.setNetworkConfiguration(configuration.getNetworkConfiguration());
    }

    @AfterEach
    void clearProxy() throws Exception {
        standIn.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    void announcedVersionIsNewerThanTheBundledOne() {
        Version announced = service.checkForAvailableVersion();
        assertEquals("99.0.1", announced.toString());
        String bundled = ResourceBundle.getBundle("resources.properties.esubmission").getString("esubmission.version");
        // compare returns 1 when the announced version is the newer one, so 99.0.1 must rank above
        // the version in the bundled properties.
        assertEquals(1, announced.compare(new Version(bundled)));
    }

    @Test
    void noVersionWhenTheServerIsDown() throws Exception {
        // Stopping closes the server socket, so the request through the proxy fails and the
        // service must answer null rather than throw.
        standIn.stop();
        assertNull(service.checkForAvailableVersion());
    }
}
