/*
 * Downloads a small XML file from a fixed update address and turns the text of its first version
 * element into a Version. When a network configuration is set, its proxy is enabled and its user
 * name is non-empty, a Basic Proxy-Authorization header is added before the request is sent. Every
 * failure is logged and reported as null, as is a document without a version element.
 */
package org.ec.tentec.esubmission.service;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.ec.tentec.esubmission.util.Version;
import org.ec.tentec.esubmission.util.io.configuration.NetworkConfiguration;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import java.util.Base64;

public final class VersionServiceImpl implements VersionService {
    private static final Logger logger = Logger.getLogger(VersionServiceImpl.class);
    /**
     * Optional; while it is null the request is sent with no proxy header.
     */
    private NetworkConfiguration networkConfiguration;
    
	/**
	 * Retrieve the available version from online.
	 * @return Object of type Version
	 */
	synchronized public Version checkForAvailableVersion(){
		try{
			URL url = new URL("http://updates.example/esubmission/common/esubinfos.xml");
			// openConnection does not contact the server yet; headers must be set before
			// getInputStream below sends the request.
			HttpURLConnection httpCon = (HttpURLConnection) url.openConnection();

            if(networkConfiguration!=null && networkConfiguration.isProxyServerEnabled()){
                if(networkConfiguration.getProxyUsername()!=null
                        && !networkConfiguration.getProxyUsername().equals("")){
                    //if the proxy server needs authentication..
                    Base64.Encoder encoder = Base64.getEncoder();
                    // Credentials are joined as user:password and Base64-encoded; user u with
                    // password p gives "u:p" and the header "Basic dTpw". getBytes uses the
                    // platform default charset.
                    String encodedUserPwd = encoder.encodeToString((networkConfiguration.getProxyUsername() + ":" + networkConfiguration.getProxyPassword()).getBytes());

                    //set the Proxy-Authorization header
                    httpCon.setRequestProperty("Proxy-Authorization", 	"Basic " + encodedUserPwd);
                }
            }

			//parse the contents of the xml document
			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
			//do not resolve external entities of the downloaded document
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			// With external entities, XInclude and entity expansion turned off, the parser does
			// not fetch or inline other resources named by the downloaded document.
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			docBuilderFactory.setXIncludeAware(false);
			docBuilderFactory.setExpandEntityReferences(false);
			DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
			InputStream in = httpCon.getInputStream();
			Document doc;
			try {
				doc = docBuilder.parse(in);
			} finally {
				in.close();
			}
			// normalize merges adjacent text nodes, so getTextContent returns the version as one
			// string.
			doc.getDocumentElement().normalize();
			// getElementsByTagName searches all descendants in document order, so a version
			// element at any depth counts, and item(0) is the first one.
			NodeList versionList = doc.getDocumentElement().getElementsByTagName("version");
			if(versionList.getLength()>0){
				//read the value of the version tag
				Element vElem = (Element)versionList.item(0);
				return new Version(vElem.getTextContent());
			}
			else{
				return null;
			}
		}
		catch(MalformedURLException e){
			// Every catch logs the same message and returns null, so a caller sees null both for a
			// failed download and for a document with no version element.
			logger.error("Unable to get the online version number.",e);
			return null;
		}
		catch (IOException e) {
            logger.error("Unable to get the online version number.",e);
			return null;
		} catch (ParserConfigurationException e) {
            logger.error("Unable to get the online version number.",e);
			return null;
		} catch (SAXException e) {
            logger.error("Unable to get the online version number.",e);
			return null;
		} catch (Exception e) {
            logger.error("Unable to get the online version number.",e);
			return null;
		}
	}

    public NetworkConfiguration getNetworkConfiguration() {
        return networkConfiguration;
    }

    public void setNetworkConfiguration(NetworkConfiguration networkConfiguration) {
        this.networkConfiguration = networkConfiguration;
    }

    /**
     * Runs one check with no network configuration set, so no proxy header is sent, and prints the
     * resulting Version or null.
     */
    public static void main(String[] args) {
		Version version = new VersionServiceImpl().checkForAvailableVersion();
		 System.out.println("Version : " + version);
	}

}
