package org.ec.tentec.esubmission.service;

import org.ec.tentec.esubmission.util.Version;

/**
 * Provides services on versions. VersionServiceImpl implements this interface.
 *
 */
public interface VersionService {

    /**
     * Retrieve the available version from online.
     * @return Object of type Version
     */
    Version checkForAvailableVersion();
}
