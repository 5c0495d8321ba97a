/*
 * Starts the proposal editor. The constructor builds a file manager for application data and one
 * for the configuration, then opens the configuration file or creates a default one. It then reads
 * the configuration to give the version service its network settings and passes it to
 * ConfigurationUtil. Finally it hands the managers and the version service to the shared UI
 * manager and starts it, all before main returns.
 */
package org.ec.tentec.esubmission;

import org.ec.tentec.esubmission.dto.ApplicationDTO;
import org.ec.tentec.esubmission.manager.EsubConfigFileManager;
import org.ec.tentec.esubmission.manager.EsubFileManager;
import org.ec.tentec.esubmission.manager.FileManager;
import org.ec.tentec.esubmission.service.VersionServiceImpl;
import org.ec.tentec.esubmission.ui.EsubmissionUIManager;
import org.ec.tentec.esubmission.ui.uimsg.UIMsg;
import org.ec.tentec.esubmission.util.Constants;
import org.ec.tentec.esubmission.util.Pair;
import org.ec.tentec.esubmission.util.io.configuration.ConfigurationUtil;
import org.ec.tentec.esubmission.util.io.configuration.EsubConfiguration;

/**
 * Proposal editor app
 *
 */
public class Esubmission {
	
    public Esubmission() {
        FileManager<Pair<ApplicationDTO>> fileManager = new EsubFileManager();
        FileManager<EsubConfiguration> configurationFileManager = new EsubConfigFileManager();
        // Runs before either loadObject call, so the configuration file is opened or created
        // first. A failure here is shown to the user but does not stop the constructor.
        loadConfigurationFile(configurationFileManager);
        VersionServiceImpl versionService = new VersionServiceImpl();
        // The version service receives only the network part of the configuration, not the whole
        // object.
        versionService.setNetworkConfiguration(configurationFileManager.loadObject(EsubConfiguration.class, "").getNetworkConfiguration());
        
        // Handled before the UI starts, so whatever ConfigurationUtil sets up is in place when the
        // UI runs.
        ConfigurationUtil.applyConfigurationToSystemProperties(configurationFileManager.loadObject(EsubConfiguration.class, ""));
        // The UI manager comes from getInstance rather than being constructed here. All three
        // setters run before start() so the UI has its managers and service when it begins.
        EsubmissionUIManager uiManager = EsubmissionUIManager.getInstance();
        uiManager.setFileManager(fileManager);
        uiManager.setConfigurationManager(configurationFileManager);
        uiManager.setVersionService(versionService);
        uiManager.start();
    }
    
    /**
     * Creates the file from a fresh EsubConfiguration when it does not exist, otherwise opens it.
     * Any exception is shown in a detailed error dialog with no parent component and is not
     * rethrown.
     */
    private void loadConfigurationFile(FileManager<EsubConfiguration> fileManager){
        try{
            if(!Constants.CONFIGURATION_FILE.exists()){
                fileManager.createNewFile(Constants.CONFIGURATION_FILE, new EsubConfiguration());
            }else{
                fileManager.openFile(Constants.CONFIGURATION_FILE);
            }
        }catch(Exception e){
            UIMsg.showDetailedErrorMsg(null, e);
        }
    }

    /**
     * Command-line arguments are ignored; all start-up work happens in the constructor.
     */
    public static void main( String[] args ) {
        new Esubmission();
    }
    
}
