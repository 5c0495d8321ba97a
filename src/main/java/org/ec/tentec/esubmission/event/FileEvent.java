package org.ec.tentec.esubmission.event;

/**
 * Event sent by a FileManager to its FileEventListeners. The type is the manager's status:
 * 0 = created, 1 = saved, 2 = opened, 3 = closed.
 */
public class FileEvent {

    private int eventType;

    public FileEvent(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
