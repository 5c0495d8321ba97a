package org.ec.tentec.esubmission.event;

import java.util.EventListener;

/**
 * All classes managing a file should extend this class to handle the message sent by the
 * FileManager.
 * 
 */
public interface FileEventListener extends EventListener {
    /**
     * The source calls exactly one of these per event, chosen by the event type.
     */
    public abstract void fileCreated(FileEvent fe);

    public abstract void fileSaved(FileEvent fe);

    public abstract void fileClosed(FileEvent fe);

    public abstract void fileOpenened(FileEvent fe);
}
