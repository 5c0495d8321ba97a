/*
 * Lets a file chooser show folders, so the user can move through them, and files whose lowercased
 * name ends with a dot and the PDF extension.
 */
package org.ec.tentec.esubmission.util.io;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import org.ec.tentec.esubmission.util.Constants;

/**
 * File chooser filter showing the folders and the PDF files.
 */
public class TentecPdfFileFilter extends FileFilter {

    @Override
    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith("." + Constants.FILE_EXTENSION_PDF);
    }

    @Override
    public String getDescription() {
        return "PDF files (*." + Constants.FILE_EXTENSION_PDF + ")";
    }
}
