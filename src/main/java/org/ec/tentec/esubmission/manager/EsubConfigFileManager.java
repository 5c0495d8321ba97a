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

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.swing.event.EventListenerList;

import org.apache.log4j.Logger;
import org.ec.tentec.esubmission.event.FileEvent;
import org.ec.tentec.esubmission.event.FileEventListener;
import org.ec.tentec.esubmission.util.io.configuration.EsubConfiguration;
import org.ec.tentec.esubmission.util.io.exception.FileAlreadyExistsException;
import org.exolab.castor.mapping.Mapping;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Simple implementation of the File Manager to load and save Esubmission configuration files. The
 * Configuration file corresponds to the Esubmission configuration object
 * {@link org.ec.tentec.esubmission.util.io.configuration.EsubConfiguration} which is serialized
 * onto the file while saving it and un serialized while opening the file.
 * 
 */
public class EsubConfigFileManager implements FileManager<EsubConfiguration> {
	private static final Logger logger = Logger.getLogger(EsubConfigFileManager.class);

	private static String CASTOR_MAPPING_FILE = "/org/ec/tentec/esubmission/applicationMapping.xml";

	public static final String ENCRYPTION_PASSWORD = "CHANGEME";

	private static final boolean ENCRYTPTION_ENABLED = false;

	private EventListenerList listenerList = new EventListenerList();

	private Mapping castorMapping = new Mapping();

	private EsubConfiguration content;

	private File file;

	// 0 = created, 2 = opened
	private int status;

	/**
	 * A mapping load failure is only logged. The instance is still built, and later marshalling
	 * uses the mapping as loaded.
	 */
	public EsubConfigFileManager() {
		super();
		try {
			castorMapping.loadMapping(getClass().getResource(CASTOR_MAPPING_FILE));
		} catch (Exception e) {
			logger.error("Unable to initialize castor mapping file for object binding", e);
		}
	}

	/**
	 * Close a file
	 */
	public void closeFile() {

	}

	/**
	 * Create a new file based on the file and the content provided as parameter. If the file already
	 * exists then a <code>FileAlreadyExistsException</code> is thrown. If the content provided is
	 * not null then it is save on the file else a new
	 * {@link org.ec.tentec.esubmission.util.io.configuration.EsubConfiguration} is created by
	 * default.
	 */
	public void createNewFile(File file, EsubConfiguration object) throws Exception {
		logger.debug("Creating new File...");
		File openedFile = this.file;
		try {
			// this.file is assigned before the existence check so the catch block can test it on
			// every failure path.
			this.file = new File(file.getPath());
			if (file.exists()) {
				logger.error("File Already exists : unable to create new file");
				throw new FileAlreadyExistsException("File Already exists : unable to create new file");
			} else {
				this.file.createNewFile();
			}

			if (object != null) {
				content = object;
			} else {
				// If no default object is provided then we create
				// a new object by default
				content = new EsubConfiguration();
			}

			// Save the content if already exists
			saveFile();

			// Send the notifications to all the listeners
			// interested in activity events
			status = 0;
			// saveFile() above has already fired a saved event while status was still 0 or 2, so
			// listeners see fileSaved before fileCreated.
			fireFileEventListener(new FileEvent(status));

		} catch (Exception e) {
			logger.error("IO Error : unable to create new file", e);
			// A file that already existed is kept and reported through FileAlreadyExistsException,
			// and the file open before this call stays the one saved to. Any other failure removes
			// the file this call created.
			if (this.file.exists()) {
				// never delete a file that existed before this call
				if (!(e instanceof FileAlreadyExistsException)) {
					file.delete();
					this.file = null;
				} else {
					this.file = openedFile;
				}
			}
			// Rethrows the original exception, so callers can tell an existing file from an IO or
			// marshalling error.
			throw e;
		}
	}

	/**
	 * Configuration file is not read only thus the method returning false always.
	 */
	public boolean isFileReadOnly() {
		// Always false for configuration files
		return false;
	}

	/**
	 * Ignores type and id and casts content unchecked. Returns null before any create or open.
	 */
	public <T> T loadObject(Class<T> type, String id) {
		return (T) content;
	}

	public <T> void setObject(Class<T> type, T object, String id) {
	}

	/**
	 * Open the file thst exists based on the path in <code>File</code> object. If the file does not
	 * exist then it throws a <code>FileNotFoundException</code>
	 */
	public void openFile(File file) throws Exception {
		logger.debug("Opening File...");
		try {
			FileInputStream fis = new FileInputStream(file);
			BufferedReader reader = null;

			// READ FILE FROM DISK

			reader = new BufferedReader(new InputStreamReader(fis, "UTF-8"));
			String str;
			StringBuffer fileContent = new StringBuffer();

			// readLine() drops line separators, so each line is given its newline back before
			// unmarshalling.
			try {
				while ((str = reader.readLine()) != null) {
					fileContent.append(str).append('\n');
				}
			} finally {
				reader.close();
			}

			// content, file and status change only after parsing succeeds, so a failed open leaves
			// the previous state in place.
			content = unserializeContent(fileContent);

			this.file = file;
			status = 2;
			fireFileEventListener(new FileEvent(status));

		} catch (Exception e) {
			logger.error("Unable to open file", e);
			throw e;
		}

	}

	public void saveFile() throws Exception {
		logger.debug("Saving File...");
		// Does nothing until a file has been created or opened and content is set.
		if (content != null && file != null) {
			try {
				// serializeContent() runs before opening the stream truncates the file, so a
				// marshalling failure leaves the file as it was.
				String str = serializeContent();
				FileOutputStream fos = new FileOutputStream(file);
				OutputStreamWriter writer = null;

				try {
					writer = new OutputStreamWriter(fos, "UTF-8");
					// write content in XML format to the file
					writer.write(str, 0, str.length());
					writer.close();
				} finally {
					fos.close();
				}

				// status is only ever set to 0 or 2, so every successful write fires a saved event
				// (type 1).
				if (status == 0 || status == 2) {
					fireFileEventListener(new FileEvent(1));
				}

			} catch (Exception e) {
				// Errors are logged and rethrown, so callers see a failed save.
				logger.error("Unable to save file", e);
				throw e;
			}
		}
	}

	/**
	 * Null listeners are ignored.
	 */
	public void addFileEventListener(FileEventListener listener) {
		if (listener != null)
			listenerList.add(FileEventListener.class, listener);
	}

	public void fireFileEventListener(FileEvent fe) {
		FileEventListener[] listeners = listenerList.getListeners(FileEventListener.class);

		// 0 = created, 1 = saved, 2 = opened, 3 = closed
		switch (fe.getEventType()) {
		case 0:
			for (FileEventListener listener : listeners) {
				listener.fileCreated(fe);
			}
			break;
		case 1:
			for (FileEventListener listener : listeners) {
				listener.fileSaved(fe);
			}
			break;
		case 2:
			for (FileEventListener listener : listeners) {
				listener.fileOpenened(fe);
			}
			break;
		case 3:
			for (FileEventListener listener : listeners) {
				listener.fileClosed(fe);
			}
			break;
		}
	}

	public void removeFileEventListener(FileEventListener listener) {
		listenerList.remove(FileEventListener.class, listener);
	}

	private String serializeContent() throws Exception {
		logger.debug("Serializing Content");
		StringWriter stWriter = new StringWriter();
		BufferedWriter writer = new BufferedWriter(stWriter);

		Marshaller m = new Marshaller();
		m.setMapping(castorMapping);
		m.setWriter(writer);
		m.marshal(content);

		String str = stWriter.toString();
		writer.close();
		return str;
	}

	private EsubConfiguration unserializeContent(StringBuffer sb) throws Exception {
		logger.debug("UnSerializing Content");
		BufferedReader reader = new BufferedReader(new StringReader(sb.toString()));
		Unmarshaller um = new Unmarshaller(EsubConfiguration.class);
		um.setMapping(castorMapping);
		um.setWhitespacePreserve(true);
		return (EsubConfiguration) um.unmarshal(reader);
	}

	private BufferedReader getEncrytionReader(FileInputStream fis) throws Exception {
		byte[] key = ENCRYPTION_PASSWORD.getBytes();
		DESKeySpec desKeySpec = new DESKeySpec(key);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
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
		return new OutputStreamWriter(cos, "UTF-8");
	}

}
