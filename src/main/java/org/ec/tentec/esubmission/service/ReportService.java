package org.ec.tentec.esubmission.service;

import java.io.OutputStream;

import org.ec.tentec.esubmission.dto.ApplicationDTO;

/**
 * Implementations write the report of one application as a PDF into the given stream.
 */
public interface ReportService {

    /**
     *
     * Generates the application report.
     * @param applicationDTO which holds the information of the application.
     * @param out where the file will be written.
     * @throws Exception if any error occurred.
     */
    void generatePDFDocument(ApplicationDTO applicationDTO, OutputStream out) throws Exception;
}
