package org.ec.tentec.esubmission.event;

/**
 * This interface must be implemented by the FileManager as well as the classes which need to listen
 * to the FileManager events must register to those.
 * 
 */
public interface FileEventSource {
	public void addFileEventListener(FileEventListener listener);

	public void removeFileEventListener(FileEventListener listener);

	/**
	 * Delivers the event to every registered listener, choosing the callback by event type.
	 */
	public void fireFileEventListener(FileEvent fe);
}
