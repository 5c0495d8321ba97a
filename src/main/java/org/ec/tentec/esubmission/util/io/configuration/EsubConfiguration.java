package org.ec.tentec.esubmission.util.io.configuration;

/**
 * The program's settings, saved in the configuration file. The network part is created with the
 * object and edited in place.
 */
public class EsubConfiguration {

    private NetworkConfiguration networkConfiguration;

    public EsubConfiguration() {
        networkConfiguration = new NetworkConfiguration();
    }

    public NetworkConfiguration getNetworkConfiguration() {
        return networkConfiguration;
    }

    public void setNetworkConfiguration(NetworkConfiguration networkConfiguration) {
        this.networkConfiguration = networkConfiguration;
    }
}
