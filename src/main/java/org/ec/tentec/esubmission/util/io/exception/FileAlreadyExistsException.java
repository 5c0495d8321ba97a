package org.ec.tentec.esubmission.util.io.exception;

/**
 * Thrown by a file manager asked to create a file that is already there.
 */
public class FileAlreadyExistsException extends Exception {

    public FileAlreadyExistsException(String message) {
        super(message);
    }
}
