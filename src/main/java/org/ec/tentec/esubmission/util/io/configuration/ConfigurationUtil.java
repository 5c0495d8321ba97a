package org.ec.tentec.esubmission.util.io.configuration;

/**
 * Puts the configuration into effect for the whole program: with a manual proxy, Java's HTTP
 * client sends every request through it (http.proxyHost / http.proxyPort); with a direct
 * connection both properties are cleared.
 */
public final class ConfigurationUtil {

    public static void applyConfigurationToSystemProperties(EsubConfiguration configuration) {
        NetworkConfiguration netConf = configuration.getNetworkConfiguration();
        if (netConf.isProxyServerEnabled()) {
            System.setProperty("http.proxyHost", netConf.getProxyHost());
            System.setProperty("http.proxyPort", netConf.getProxyPort());
        } else {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }
}
