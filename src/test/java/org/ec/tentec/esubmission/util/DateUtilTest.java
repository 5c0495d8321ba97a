/*
 * Tests DateUtil.getAtomicTime over HTTP through a local proxy: one test uses a ServersStandIn
 * that returns the current UTC time, the other a one-shot socket whose reply has an empty body.
 * After each test the default time zone saved at construction is restored, a started server is
 * stopped, and the proxy properties are cleared so they do not leak into other tests.
 */
package org.ec.tentec.esubmission.util;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.TimeZone;

import org.ec.tentec.esubmission.util.io.configuration.ConfigurationUtil;
import org.ec.tentec.esubmission.util.io.configuration.EsubConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.ServersStandIn;

class DateUtilTest {

    /**
     * JUnit creates a new instance per test, so this holds the default zone from before the test
     * changes it.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private ServersStandIn standIn;

    @AfterEach
    void clearProxy() throws Exception {
        TimeZone.setDefault(zone);
        if (standIn != null) {
            standIn.stop();
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** In a zone half an hour off whole hours, the stamp is still the server's time. */
    @Test
    void atomicTimeIsTheServersTime() throws Exception {
        standIn = new ServersStandIn(0, "1.0.0");
        standIn.start();
        EsubConfiguration configuration = new EsubConfiguration();
        configuration.getNetworkConfiguration().setProxyServerEnabled(true);
        configuration.getNetworkConfiguration().setProxyHost("127.0.0.1");
        configuration.getNetworkConfiguration().setProxyPort(String.valueOf(standIn.getPort()));
        ConfigurationUtil.applyConfigurationToSystemProperties(configuration);
        // Asia/Kolkata is UTC+5:30, so a server time read as local time would be 5.5 hours off,
        // far outside the 60 s allowed.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));

        long stamp = DateUtil.getAtomicTime(configuration.getNetworkConfiguration()).getTimeInMillis();
        // The 60000 ms tolerance covers the gap between the server writing its time, to the
        // second, and the local clock read.
        assertTrue(Math.abs(stamp - System.currentTimeMillis()) < 60000, "off by " + (stamp - System.currentTimeMillis()) + " ms");
    }

    /** A busy time server answers with an empty reply. */
    @Test
    void replyWithoutTimeStampIsAnIOException() throws Exception {
        // Binds to the loopback address on a free port, with a backlog of 1 for the single request
        // this test sends.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            new Thread(() -> {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    // Reads the request headers up to the blank line that ends them before
                    // replying.
                    while (!in.readLine().isEmpty()) {
                    }
                    // The reply is valid HTTP with status 200, but with Content-Length 0 it holds
                    // no daytime line.
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes());
                } catch (IOException e) {
                }
            }).start();
            EsubConfiguration configuration = new EsubConfiguration();
            configuration.getNetworkConfiguration().setProxyServerEnabled(true);
            configuration.getNetworkConfiguration().setProxyHost("127.0.0.1");
            configuration.getNetworkConfiguration().setProxyPort(String.valueOf(server.getLocalPort()));
            ConfigurationUtil.applyConfigurationToSystemProperties(configuration);

            // An empty body must make getAtomicTime throw an IOException rather than return a
            // time.
            assertThrows(IOException.class, () -> DateUtil.getAtomicTime(configuration.getNetworkConfiguration()));
        }
    }
}
