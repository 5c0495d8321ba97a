package org.ec.tentec.esubmission.util.io;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import org.ec.tentec.esubmission.util.Constants;

/**
 * File chooser filter showing the folders and the application files (.esub).
 */
public class TentecFileFilter extends FileFilter {

    @Override
    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith("." + Constants.FILE_EXTENSION_ESUB);
    }

    @Override
    public String getDescription() {
        return "eSubmission files (*." + Constants.FILE_EXTENSION_ESUB + ")";
    }
}
