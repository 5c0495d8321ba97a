/*
 * Plain bean holding the proxy flag plus host, port, user name and password, all as strings, each
 * with its own getter and setter.
 */
package org.ec.tentec.esubmission.util.io.configuration;

/**
 * Direct connection, or a manual HTTP proxy with an optional user name and password. A new
 * instance is a direct connection.
 */
public class NetworkConfiguration {

    /**
     * False by default, so a new instance means a direct connection, and the string fields stay
     * null until they are set.
     */
    private boolean proxyServerEnabled;
    private String proxyHost;
    /**
     * The port is kept as text; nothing here checks its form or range.
     */
    private String proxyPort;
    private String proxyUsername;
    private String proxyPassword;

    public boolean isProxyServerEnabled() {
        return proxyServerEnabled;
    }

    public void setProxyServerEnabled(boolean proxyServerEnabled) {
        this.proxyServerEnabled = proxyServerEnabled;
    }

    public String getProxyHost() {
        return proxyHost;
    }

    public void setProxyHost(String proxyHost) {
        this.proxyHost = proxyHost;
    }

    public String getProxyPort() {
        return proxyPort;
    }

    public void setProxyPort(String proxyPort) {
        this.proxyPort = proxyPort;
    }

    public String getProxyUsername() {
        return proxyUsername;
    }

    public void setProxyUsername(String proxyUsername) {
        this.proxyUsername = proxyUsername;
    }

    public String getProxyPassword() {
        return proxyPassword;
    }

    public void setProxyPassword(String proxyPassword) {
        this.proxyPassword = proxyPassword;
    }
}
