/*
 * Contract for a manager that binds one document file at a time, keeps its entries by string id,
 * and reports file events as a FileEventSource.
 */
package org.ec.tentec.esubmission.manager;

import java.io.File;

import org.ec.tentec.esubmission.event.FileEventSource;

public interface FileManager<W> extends FileEventSource {

	public void createNewFile(File file, W object) throws Exception;
	public void openFile(File file) throws Exception;
	public void saveFile() throws Exception;
	public void closeFile();

	public <T> T loadObject(Class<T> type, String id);
	public <T> void setObject(Class<T> type, T object, String id);

	// for read only
	public boolean isFileReadOnly();

}
