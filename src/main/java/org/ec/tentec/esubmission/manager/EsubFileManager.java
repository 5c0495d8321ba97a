/*
 * Keeps one open .esub document as an in-memory map of named entries and moves it to and from
 * disk. createNewFile and openFile fill the map and bind the file, setObject and loadObject read
 * and write entries, saveFile writes them back, and closeFile drops both. Saving marshals the map
 * with Castor, using the mapping loaded in the constructor, and writes the XML as UTF-8 through a
 * DES cipher stream; opening reverses those steps. The status and readOnly fields are shared by
 * these methods and decide whether a save writes anything, and each state change is sent to the
 * registered FileEventListeners.
 */
package org.ec.tentec.esubmission.manager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.swing.event.EventListenerList;

import org.apache.log4j.Logger;
import org.ec.tentec.esubmission.dto.ApplicationDTO;
import org.ec.tentec.esubmission.event.FileEvent;
import org.ec.tentec.esubmission.event.FileEventListener;
import org.ec.tentec.esubmission.util.Constants;
import org.ec.tentec.esubmission.util.Pair;
import org.ec.tentec.esubmission.util.io.FileContent;
import org.ec.tentec.esubmission.util.io.exception.FileAlreadyExistsException;
import org.exolab.castor.mapping.Mapping;
import org.exolab.castor.util.OrderedHashMap;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

public final class EsubFileManager implements FileManager<Pair<ApplicationDTO>>
{

	private static Logger			logger							= Logger.getLogger(EsubFileManager.class);

	/**
	 * Classpath resource, resolved with getResource relative to this class, that tells Castor how
	 * FileContent and its map map to XML.
	 */
	private static String			CASTOR_MAPPING_FILE				= "/org/ec/tentec/esubmission/applicationMapping.xml";

	private static final boolean	ENCRYTPTION_ENABLED				= true;	
	private static final String	ENCRYPTION_PASSWORD			= "CHANGEME";

	private EventListenerList listenerList;
	private Mapping castorMapping;
	/**
	 * Null before the first create or open and again after closeFile; loadObject and setObject
	 * then throw NullPointerException.
	 */
	private Map					content;
	private File				file;
	// 0 = created, 1 = saved, 2 = opened, 3 = closed
	private int					status;
	/**
	 * Set from the stored read-only entry on open, and switched on by a save that finds that entry
	 * TRUE.
	 */
	private boolean				readOnly						= false;

	/**
	 * Constructs an application Object file manager.
	 */
	public EsubFileManager() {
		listenerList = new EventListenerList();
		castorMapping = new Mapping();
		try {
			// A failure here is only logged, so construction never throws and the problem first
			// shows when content is marshalled or unmarshalled.
			castorMapping.loadMapping(this.getClass().getResource(CASTOR_MAPPING_FILE));
		} catch (Exception e) {
			logger.error("Unable to initialize castor mapping file for object binding", e);
		}
	}

	/**
	 * Clears buffer and associated file
	 */
	public final void closeFile() {
		logger.debug("Closing file...");
		file = null;
		content = null;
		// With status 3, isFileReadOnly returns true, so a later saveFile writes nothing until a
		// file is created or opened again.
		status = 3;
		fireFileEventListener(new FileEvent(status));

	}

	/**
	 * create a new application Object file
	 * 
	 * @throws Exception
	 *             if the file already exists or cannot be written
	 */
	public final void createNewFile(File file, Pair<ApplicationDTO> object) throws Exception {
		logger.debug("Creating new File...");
		// Kept so that a name clash leaves the previously bound document in place.
		File openedFile = this.file;
		try {
			// The extension is appended when missing, e.g. "report" becomes "report.esub", while
			// "a.esub" is kept as given.
			if(file.getPath().endsWith(".esub")) {
				this.file = file;	
			} else {
				this.file = new File(file.getPath() + ".esub");	
			}
			
			if (this.file.exists()) {
				logger.error("File Already exists : unable to create new file");
				throw new FileAlreadyExistsException("File Already exists : unable to create new file");
			} else {
				this.file.createNewFile();
			}

			// A fresh map with default entries replaces whatever document was loaded before.
			createContent();
			if(object != null) {
				content.put(object.getKey(), object.getValue());
			}
			// Status and readOnly must be reset before saveFile, which skips writing while
			// isFileReadOnly is true, e.g. after a close set status 3; because status is 0,
			// listeners get a saved event before the created event.
			status = 0;
			readOnly = false;
			saveFile();
			fireFileEventListener(new FileEvent(status));

		} catch (Exception e) {
			logger.error("IO Error : unable to create new file", e);
			// Other failures unbind the file only when it exists on disk, such as when
			// createNewFile succeeded but the save failed.
			if (e instanceof FileAlreadyExistsException) {
				this.file = openedFile;
			} else if (this.file.exists()) {
				this.file = null;
			}
			throw e;
		}

	}

	/**
	 * The type argument only fixes the return type; a stored value of another type surfaces as
	 * ClassCastException where the caller assigns it, and an unknown id yields null.
	 */
	@SuppressWarnings("unchecked") public <T> T loadObject(Class<T> type, String id) {
		return (T)content.get(id);
	}

	/**
	 * An existing entry with the same id is replaced; the change stays in memory until saveFile.
	 */
	public <T> void setObject(Class<T> type, T object, String id) {	
		content.put(id, object);	
	}
	
	/**
	 * @return true if no file is open or the file is read only
	 */
	public boolean isFileReadOnly() {
		if (3 == status) {
			return true;
		} else {
			return readOnly;
		}
	}

	/**
	 * open an existing application Object file
	 * 
	 * @param file
	 *            file to be opened
	 * @throws Exception
	 *             if the file cannot be read or decoded
	 */
	public void openFile(File file) throws Exception {
		logger.debug("Opening File...");
		try {
			FileInputStream fis = null;
			if(file.getPath().endsWith(".esub")) {
				fis = new FileInputStream(file);	
			} else {
				// Same extension rule as createNewFile; a missing file makes FileInputStream
				// throw, and the exception is logged and rethrown.
				file = new File(file.getPath() + ".esub");
				fis = new FileInputStream(file);	
			}

			BufferedReader reader = null;
			reader = getEncrytionReader(fis);

			String str;
			StringBuffer fileContent = new StringBuffer();
			try {
				// Each line gets its '\n' back, so the text handed to Castor keeps the line
				// breaks.
				while ((str = reader.readLine()) != null) {
					fileContent.append(str).append('\n');
				}
			} finally {
				// Closing the reader also closes the cipher and file streams beneath it.
				reader.close();
			}

			content = unserializeContent(fileContent);
			
			// The file is bound only after decoding succeeded, so a corrupt file leaves the
			// previous binding.
			this.file = file;

			// A file without the read-only entry makes this equals call throw
			// NullPointerException, so the open fails after content was replaced.
			if (content.get(Constants.MAP_FILE_READONLY).equals(Constants.TRUE)) {
				readOnly = true;
			} else {
				readOnly = false;
			}
			status = 2;

			fireFileEventListener(new FileEvent(status));

		} catch (Exception e) {
			logger.error("Unable to open file", e);
			throw e;
		}

	}

	/**
	 * save an application Object into a file
	 */
	public void saveFile() throws Exception  {
		logger.debug("Saving File...");
		Date lastModificationDate = null;
		// The previous date is kept so it can be put back if writing fails; with no content or no
		// Date entry, the current time is used.
		if(content != null && loadObject(Object.class, Constants.MAP_LAST_MODIFICATION) instanceof Date) {
			lastModificationDate = loadObject(Date.class, Constants.MAP_LAST_MODIFICATION);
		} else {
			lastModificationDate = new Date();
		}
		
		// With no document bound or in read-only mode, the call returns without writing and
		// without an exception.
		if (content != null && file != null && isFileReadOnly() == false) {
			// Refreshed before serializing so the written file carries the time of this save.
			content.put(Constants.MAP_LAST_MODIFICATION, new Date());
			try {
				// When the stored flag is TRUE, this save still writes, but every later save is
				// skipped; e.g. setObject of TRUE under MAP_FILE_READONLY, then two saves, writes
				// once.
				if (content.get(Constants.MAP_FILE_READONLY).equals(Constants.TRUE) && false == isFileReadOnly()) {
					readOnly = true;
				}

				String str = serializeContent();
				// FileOutputStream truncates the existing file, so the new encrypted text replaces
				// it completely.
				FileOutputStream fos = new FileOutputStream(file);

				OutputStreamWriter writer = null;
				try {
					writer = getEncrytionWriter(fos);

					writer.write(str, 0, str.length());
					// Closing the writer finishes the cipher and writes the last padded block;
					// without it the file could not be decrypted.
					writer.close();
				} finally {
					fos.close();
				}

				// A saved event is sent after create or open, but status itself is never set to 1.
				if (status == 0 || status == 2) {
					fireFileEventListener(new FileEvent(1));
				}

			} catch (Exception e) {
				logger.error("Unable to save file", e);
				// The old date and a writable state are restored so the caller can retry the save.
				content.put(Constants.MAP_LAST_MODIFICATION, lastModificationDate);
				readOnly = false;
				throw e;
			}
		}

	}
	
	 public void addFileEventListener(FileEventListener listener) {
		 // Null listeners are ignored rather than stored.
		 if(listener != null) {
			 listenerList.add(FileEventListener.class, listener);
		 }
	 }
	 
	 public void fireFileEventListener(FileEvent event) {
		 FileEventListener[] listeners = listenerList.getListeners(FileEventListener.class);
		 // Event types 0 to 3 map to created, saved, opened and closed; any other type reaches no
		 // listener.
		 switch(event.getEventType()) {
		 case 0:
			 for(FileEventListener listener : listeners) {
				 listener.fileCreated(event);
			 }
			 break;
			 
		 case 1:
			 for(FileEventListener listener : listeners) {
				 listener.fileSaved(event);
			 }
			 break;
			 
		 case 2:
			 for(FileEventListener listener : listeners) {
				 listener.fileOpenened(event);
			 }
			 break;

		 case 3:
			 for(FileEventListener listener : listeners) {
				 listener.fileClosed(event);
			 }
			 break;

		 default:
			 break;
		 }
	 }
	 
	 public void removeFileEventListener(FileEventListener listener) {
		 listenerList.remove(FileEventListener.class, listener);
	 }

	/**
	 * create a new file content
	 */
	private void createContent() {
		// Castor's OrderedHashMap keeps insertion order, so entries are marshalled in the order
		// they were put.
		content = new OrderedHashMap();
		Date date = new Date();
		content.put(Constants.MAP_UUID, UUID.randomUUID().toString());
		content.put(Constants.MAP_LAST_MODIFICATION, date);
		// Submission date starts unset, and both the read-only and validation flags start FALSE.
		content.put(Constants.MAP_FILE_SUBMITION_DATE, null);
		content.put(Constants.MAP_FILE_READONLY, Constants.FALSE);
		content.put(Constants.MAP_VALIDATION_FLAG, Constants.FALSE);
	}


	/**
	 * serialize the existing content of the file
	 * 
	 * @return serialized content
	 */
	private String serializeContent() throws Exception {
		logger.debug("Serializing Content");
		StringWriter stWriter = new StringWriter();
		BufferedWriter writer = new BufferedWriter(stWriter);	
		Marshaller m = new Marshaller();
		m.setMapping(castorMapping);
		m.setWriter(writer);
		// FileContent wraps the map as the root object that the mapping describes.
		m.marshal(new FileContent(content));
		String str = stWriter.toString();
		writer.close();
		return str;
	}

	/**
	 * Unserialize the existing content of the file
	 * 
	 * @param sb
	 *            serialized content
	 */
	private Map<String, Object> unserializeContent(StringBuffer sb) throws Exception {
		logger.debug("UnSerializing Content");

		BufferedReader reader = new BufferedReader(new StringReader(sb.toString()));
		Unmarshaller um = new Unmarshaller(FileContent.class);
		um.setMapping(castorMapping);
		// Keeps spaces in text values so strings read back as they were written.
		um.setWhitespacePreserve(true);

		FileContent fileContent = (FileContent) um.unmarshal(reader);

		return fileContent.getContent();
	}

	private BufferedReader getEncrytionReader(FileInputStream fis) throws Exception {
		byte[] key = ENCRYPTION_PASSWORD.getBytes();
		// DESKeySpec uses the first 8 bytes of the constant, so it must encode to at least 8 bytes
		// or an InvalidKeyException is thrown.
		DESKeySpec desKeySpec = new DESKeySpec(key);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
		// Reader and writer must build the same key and transformation, or existing files cannot
		// be opened.
		Cipher desCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		desCipher.init(Cipher.DECRYPT_MODE, secretKey);

		CipherInputStream cis = new CipherInputStream(fis, desCipher);
		return new BufferedReader(new InputStreamReader(cis, "UTF-8"));
	}

	private OutputStreamWriter getEncrytionWriter(FileOutputStream fos) throws Exception {

		byte[] key = ENCRYPTION_PASSWORD.getBytes();
		DESKeySpec desKeySpec = new DESKeySpec(key);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
		Cipher desCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		desCipher.init(Cipher.ENCRYPT_MODE, secretKey);

		CipherOutputStream cos = new CipherOutputStream(fos, desCipher);
		// UTF-8 matches the charset used by the reader in getEncrytionReader.
		return new OutputStreamWriter(cos, "UTF-8");

	}

}
