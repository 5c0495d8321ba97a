/*
 * Builds an application with two applicants, one milestone, one activity, three financing amounts
 * and one technical information value, saves it through an EsubFileManager together with a
 * submission date, and registers that manager on the EsubmissionUIManager singleton before
 * printing. ReportServiceImpl then writes the PDF from the application loaded back from the file
 * manager. The test reads each page's text with iText's PdfTextExtractor and collects the form
 * codes found in the page headers. The codes must come in a fixed order, and the joined text must
 * contain the entered names, the legal status wording, the financing total and the page footer
 * carrying the submission date.
 */
package org.ec.tentec.esubmission.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.ec.tentec.esubmission.dto.ActivityDTO;
import org.ec.tentec.esubmission.dto.ApplicantDTO;
import org.ec.tentec.esubmission.dto.ApplicationDTO;
import org.ec.tentec.esubmission.dto.MilestoneDTO;
import org.ec.tentec.esubmission.dto.TechnicalInformationDTO;
import org.ec.tentec.esubmission.dto.type.LegalStatus;
import org.ec.tentec.esubmission.manager.EsubFileManager;
import org.ec.tentec.esubmission.ui.EsubmissionUIManager;
import org.ec.tentec.esubmission.util.Constants;
import org.ec.tentec.esubmission.util.Pair;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

/**
 * Prints a filled, submitted application as File > Print does: the application and the submission
 * date come from the file manager of the main window, and the PDF is read back with iText.
 */
class ReportServiceImplTest {

    /**
     * Captures the form code that follows the network title on a page, such as A2.1; \s* accepts
     * the space or line break the text extractor puts between title and code.
     */
    private static final Pattern FORM_HEADER = Pattern.compile("TRANS-EUROPEAN TRANSPORT NETWORK\\s*(A[0-9.]+)");

    /**
     * JUnit creates a fresh temporary directory for each test, holding the saved proposal and the
     * printed PDF.
     */
    @TempDir
    File dir;

    @Test
    void printWritesEveryFormWithTheApplicationValues() throws Exception {
        // The indexed gets below rely on the lists that the default instance, addApplicant and
        // addActivity fill in: sources of financing, direct costs and technical information
        // sources.
        ApplicationDTO application = ApplicationDTO.buildDefautInstance();
        application.setApplicationNumber("2010-EU-00001-P");
        application.setTitle("Upgrade of the line");
        application.addApplicant(applicant("Ministry of Transport", LegalStatus.MS));
        // The second applicant has legal status JU, whose printed wording "Joint Undertaking" is
        // checked at the end.
        application.addApplicant(applicant("Rail Baltica", LegalStatus.JU));
        MilestoneDTO milestone = new MilestoneDTO();
        milestone.setName("Works completed");
        application.addMilestone(milestone);
        ActivityDTO activity = new ActivityDTO();
        activity.setName("Track works");
        activity.addVerifyingMilestone(milestone);
        application.addActivity(activity);
        activity.getDirectCosts().get(0).setCost(new BigDecimal("800000"));
        // State budget of applicant 1, regional budget of applicant 2, TEN financing of the action
        application.getApplicants().get(0).getSourcesOfFinancing().get(0).getFinancings().get(0).setCost(new BigDecimal("300000.25"));
        application.getApplicants().get(1).getSourcesOfFinancing().get(1).getFinancings().get(1).setCost(new BigDecimal("200000"));
        // The three financing amounts sum to 300000.25 + 200000 + 500000 = 1000000.25, the total
        // the printed text must contain; the 800000 direct cost is not part of it.
        application.getSourcesOfFinancing().get(5).getFinancings().get(0).setCost(new BigDecimal("500000"));
        TechnicalInformationDTO info = application.getTechnicalInfoSources().get(0).getTechnicalInformations().get(0);
        info.setCurrentYear("2009");
        info.setCurrentValue("120 km");

        EsubFileManager fileManager = new EsubFileManager();
        // The application is stored under the key "application" and loaded back with the same key
        // before printing, so the report is produced through the file manager's load path.
        fileManager.createNewFile(new File(dir, "proposal"), new Pair<ApplicationDTO>("application", application));
        Date submitted = new Date();
        // The same Date, formatted as dd/MM/yyyy HH:mm:ss, must appear in the footer of page 1.
        fileManager.setObject(Date.class, submitted, "FILE_SUBMITION_DATE");
        // Registration must happen before generatePDFDocument, which is given only the application
        // and the output stream.
        EsubmissionUIManager.getInstance().setFileManager(fileManager);

        File pdf = new File(dir, "proposal.pdf");
        FileOutputStream fos = new FileOutputStream(pdf);
        new ReportServiceImpl().generatePDFDocument(fileManager.loadObject(ApplicationDTO.class, "application"), fos);
        // Closing the stream before PdfReader opens the file makes sure every written byte is on
        // disk.
        fos.close();

        PdfReader reader = new PdfReader(pdf.getPath());
        PdfTextExtractor extractor = new PdfTextExtractor(reader);
        List<String> forms = new ArrayList<String>();
        StringBuilder text = new StringBuilder();
        // iText numbers pages from 1, so the loop runs from 1 to getNumberOfPages inclusive.
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            String pageText = extractor.getTextFromPage(page);
            Matcher header = FORM_HEADER.matcher(pageText);
            // Only the first header match on a page is taken; a page without a header adds no
            // code, but its text still joins the full text.
            if (header.find()) {
                forms.add(header.group(1));
            }
            text.append(pageText).append('\n');
        }
        // The A2 forms come once per applicant, so two applicants give A2.1 to A2.4 twice, between
        // A1 and the A3 forms.
        assertEquals(List.of("A1", "A2.1", "A2.2", "A2.3", "A2.4", "A2.1", "A2.2", "A2.3", "A2.4",
                "A3.1", "A3.2", "A3.3", "A3.4"), forms);
        String all = text.toString();
        assertTrue(all.contains("Upgrade of the line"));
        assertTrue(all.contains("Ministry of Transport"));
        assertTrue(all.contains("Rail Baltica"));
        assertTrue(all.contains("Joint Undertaking"), "legal status of applicant 2");
        // The expected total is formatted with Constants.FORMAT_BIGDECIMAL_PRINT, so the check
        // follows that format's grouping and decimal symbols rather than a hard-coded string.
        assertTrue(all.contains(Constants.FORMAT_BIGDECIMAL_PRINT.format(new BigDecimal("1000000.25"))), "total of the sources of financing");
        assertTrue(all.contains("Page 1 (" + new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(submitted) + ")"));
    }

    /**
     * Sets only the legal name and status, on the legal entity that a new ApplicantDTO returns
     * from getLegalEntity.
     */
    private static ApplicantDTO applicant(String legalName, LegalStatus legalStatus) {
        ApplicantDTO applicant = new ApplicantDTO();
        applicant.getLegalEntity().setLegalName(legalName);
        applicant.getLegalEntity().setLegalStatus(legalStatus);
        return applicant;
    }
}
