/*
 * Renders an application's data into a multi-page PDF of proposal submission forms, using iText
 * tables for the flowing content and Java2D drawing for a header on each page. generatePDFDocument
 * opens the document and sets a page-number footer. It then calls the form builders in a fixed
 * order: A1, the four A2 forms for each applicant, and A3.1 to A3.4. Each builder after A1 starts
 * a new page, draws the header through drawHeader and pushes the flowing content below it with
 * addSpace. It then appends tables built with the shared cell, spacer and section-bar helpers.
 * Fonts, the flag image and the column-width arrays are shared state prepared by the constructor
 * and the static initialisers.
 */
package org.ec.tentec.esubmission.service;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.sun.image.codec.jpeg.ImageFormatException;
import com.sun.image.codec.jpeg.JPEGImageDecoder;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.ec.tentec.esubmission.dto.ActivityDTO;
import org.ec.tentec.esubmission.dto.ActivityDirectCostDTO;
import org.ec.tentec.esubmission.dto.AddressDTO;
import org.ec.tentec.esubmission.dto.ApplicantDTO;
import org.ec.tentec.esubmission.dto.ApplicationDTO;
import org.ec.tentec.esubmission.dto.ApprovalMemberStateDTO;
import org.ec.tentec.esubmission.dto.BankAccountDTO;
import org.ec.tentec.esubmission.dto.ContactPersonDTO;
import org.ec.tentec.esubmission.dto.FinancingDTO;
import org.ec.tentec.esubmission.dto.GISDTO;
import org.ec.tentec.esubmission.dto.GlobalSourceOfFinancingDTO;
import org.ec.tentec.esubmission.dto.IndirectCostDTO;
import org.ec.tentec.esubmission.dto.MilestoneDTO;
import org.ec.tentec.esubmission.dto.PPUBImplementationDTO;
import org.ec.tentec.esubmission.dto.PreviousDecisionDTO;
import org.ec.tentec.esubmission.dto.SignaturePersonDTO;
import org.ec.tentec.esubmission.dto.SourceOfFinancingDTO;
import org.ec.tentec.esubmission.dto.TechnicalInformationDTO;
import org.ec.tentec.esubmission.dto.TechnicalInformationSourceDTO;
import org.ec.tentec.esubmission.dto.type.ApplicationType;
import org.ec.tentec.esubmission.dto.type.LegalStatus;
import org.ec.tentec.esubmission.dto.type.ProgramType;
import org.ec.tentec.esubmission.dto.type.SourceOfFinancingCode;
import org.ec.tentec.esubmission.dto.util.CostFactory;
import org.ec.tentec.esubmission.dto.util.CostPeriod;
import org.ec.tentec.esubmission.dto.util.CostUtils;
import org.ec.tentec.esubmission.dto.util.SourceOfFinancingUtils;
import org.ec.tentec.esubmission.manager.FileManager;
import org.ec.tentec.esubmission.ui.EsubmissionUIManager;
import org.ec.tentec.esubmission.util.Constants;
import org.ec.tentec.esubmission.util.Pair;
import org.ec.tentec.esubmission.util.StringUtils;

import sun.awt.image.codec.JPEGImageDecoderImpl;

/**
 * Generates the proposal submission forms of an application as a PDF document.
 *
 */
public class ReportServiceImpl implements ReportService {

    /**
     * Relative column weights, not absolute sizes: iText divides the table's width in these
     * proportions, and setWidths needs an array whose length equals the table's column count. Two
     * columns at 25:75 give a label that takes a quarter of the row and a value that takes the
     * rest, as in the proposal-number row and the A3.1 location tables.
     */
    private static float[] standardTableWidths = new float[]{25f, 75f};
    /**
     * Four-column layout for the address and applicant-number tables: a 25-weight label, a
     * 50-weight value, then a 12.5-weight label and value pair. In an address table this puts
     * 'Street name' and its text on the wide pair, and 'Number' and its value on the narrow pair
     * of the same row.
     */
    private static float[] applicantsTableWidths = new float[]{25f, 50f, 12.5f, 12.5f};
    /**
     * Three equal weights for the coordinates table: a blank corner or 'Point n' label, then
     * longitude, then latitude.
     */
    private static float[] gisNodesTableWidths = new float[]{20f, 20f, 20f};
    /**
     * Six weights in the order of the activity table's header cells: number, ISIC code, name,
     * start date, end date and verifying milestones. The name column gets 46 of the 100.
     */
    private static float[] activitiesTableWidths = new float[]{10f, 10f, 46f, 12f, 12f, 10f};
    /**
     * Four weights for milestone number, name, expected date and means of verification, with the
     * name taking the widest share.
     */
    private static float[] milestonesTableWidths = new float[]{10f, 46f, 12f, 32f};
    /**
     * The length of this array sets the column count of the A3.2 proposed-action table for any
     * programme type other than ANNUAL: one label column, one total column and seven cells for
     * years. Adding or removing an entry changes how many per-year cells every row of that table
     * needs.
     */
    private static float[] mapSOFTableWidths = new float[]{20f, 10f, 10f, 10f, 10f, 10f, 10f, 10f, 10f};
    /**
     * Annual counterpart of the array above: seven entries give a label, a total and five year
     * columns in A3.2.
     */
    private static float[] annualSOFTableWidths = new float[]{20f, 10f, 10f, 10f, 10f, 10f, 10f};
    /**
     * Column count for the A3.3 cost table of non-annual programmes: an activity label, seven year
     * cells and a final total, nine in all.
     */
    private static float[] mapCostsTableWidths = new float[]{20f, 10f, 10f, 10f, 10f, 10f, 10f, 10f, 10f};
    /**
     * Seven-column annual cost table for A3.3: a label, five year cells and the total.
     */
    private static float[] annualCostsTableWidths = new float[]{20f, 10f, 10f, 10f, 10f, 10f, 10f};
    /**
     * Five weights for technical-information tables: a description column of 40, then current
     * year, current value, target year and target value at 15 each.
     */
    private static float[] technicalInformationTableWidths = new float[]{40f, 15f, 15f, 15f, 15f};

    /**
     * dateFormat is used for dates in the forms and dateTimeFormat for the submission timestamp in
     * the footer, both day first.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

    /**
     * Flag image decoded by the constructor and drawn in the top-left corner of the second header
     * box. Its pixel width also fixes where the first divider line of the header falls.
     */
    private BufferedImage eu_flag;
    /**
     * The fonts are static but assigned in the instance constructor, so each new instance reloads
     * them and replaces the values seen by all instances. All of them come from one embedded base
     * font and differ only in size, weight and, for mediumWhiteBoldFont, colour.
     */
    private static Font smallBoldFont;
    private static Font mediumBoldFont;
    private static Font largeBoldFont;
    private static Font tinyNormalFont;
    private static Font smallNormalFont;
    private static Font mediumNormalFont;
    private static Font largeNormalFont;
    /**
     * White bold text used on the black section-header bars and for the invisible space in
     * addDocumentSpace spacers.
     */
    private static Font mediumWhiteBoldFont;

    /**
     * Loads the flag image from the classpath and builds every font from one embedded TrueType
     * file. Failures in decoding, reading or font creation are printed and swallowed, so
     * construction still completes. Fields not reached keep their previous values: null for
     * eu_flag, or the last loaded fonts. drawHeader and the table builders read these fields
     * later.
     */
    public ReportServiceImpl() {

        InputStream in = getClass().getResourceAsStream(
                Constants.IMGPATH_FLAG_EU);
        // Decodes the flag JPEG straight from the resource stream into a BufferedImage, which
        // drawHeader paints with Graphics2D.drawImage.
        JPEGImageDecoder decoder = new JPEGImageDecoderImpl(in);
        try {
            eu_flag = decoder.decodeAsBufferedImage();
            String filePath = "/resources/fonts/arial.ttf";

            // IDENTITY_H encoding with embedding set to true embeds the font in the PDF and lets
            // text use any glyph the font holds. Names with accented letters therefore print as
            // entered instead of depending on the reader's fonts.
            BaseFont baseFont = BaseFont.createFont(filePath,
                    BaseFont.IDENTITY_H, true);
            smallBoldFont = new Font(baseFont, 8f, Font.BOLD);
            mediumBoldFont = new Font(baseFont, 10f, Font.BOLD);
            largeBoldFont = new Font(baseFont, 12f, Font.BOLD);
            tinyNormalFont = new Font(baseFont, 4f, Font.NORMAL);
            smallNormalFont = new Font(baseFont, 8f, Font.NORMAL);
            mediumNormalFont = new Font(baseFont, 10f, Font.NORMAL);
            largeNormalFont = new Font(baseFont, 12f, Font.NORMAL);
            // Same size and weight as mediumBoldFont but a separate Font object, so turning it
            // white does not recolour the bold text used elsewhere.
            mediumWhiteBoldFont = new Font(baseFont, 10f, Font.BOLD);
            mediumWhiteBoldFont.setColor(Color.white);
        } catch (ImageFormatException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        } finally {
            try {
                // Runs whether decoding and font creation succeeded or not, so the resource stream
                // is released in both cases.
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /** 
     * Generate pdf forms.
     */
    public void generatePDFDocument(ApplicationDTO applicationDTO, OutputStream outputStream) throws Exception {
        // Entry point. The whole document is written into outputStream in one pass, and forms
        // appear in the order they are added. new Document() uses A4 portrait, the same dimensions
        // the header drawing takes from PageSize.A4. The PDF is complete only once
        // document.close() at the end has run.
        Document document = new Document();
        // The writer must be bound to the document before open(). It also provides the
        // direct-content layer that every form draws its header on.
        PdfWriter pdfWriter = PdfWriter.getInstance(document, outputStream);
        document.addTitle("Proposal Submission Forms");

        String atomicDateTimeString = null;
        // The submission timestamp is read from the file manager's store under a fixed key. Any
        // exception is swallowed, so a missing or unreadable entry just leaves atomicDate null.
        FileManager<Pair<ApplicationDTO>> fileManager = EsubmissionUIManager.getInstance().getFileManager();
        Date atomicDate = null;

        try {
            atomicDate = fileManager.loadObject(Date.class, Constants.MAP_FILE_SUBMITION_DATE);
        } catch (Exception e) {
            // the submission date is optional in the footer
        }
        
        if (null != atomicDate) {
            atomicDateTimeString = dateTimeFormat.format(atomicDate);
        }
        
        // With no timestamp the trailing footer phrase stays empty, so the footer shows the page
        // number alone. With one, the phrase becomes ' (' + timestamp + ')'.
        String phraseString = "";
        if (null != atomicDateTimeString)
            phraseString = " (" + atomicDateTimeString + ")";
        
        // The two-phrase HeaderFooter puts the page number between the phrases, so a page reads
        // 'Page 3 (dd/MM/yyyy HH:mm:ss)' with the submission time filled in. It is set before
        // open() so that it already applies to the first page.
        HeaderFooter footer = new HeaderFooter(
                new Phrase("Page ", mediumBoldFont), new Phrase(phraseString,
                        mediumBoldFont));
        footer.setAlignment(Element.ALIGN_CENTER);
        footer.setBorder(Rectangle.NO_BORDER);
        document.setFooter(footer);
        document.open();

        // A1 uses the first page that open() created, so it does not call newPage itself, unlike
        // every later form.
        addFormA1(pdfWriter, document, applicationDTO);

        // applicantNo numbers applicants from 1 in list order. The post-increment sits on the last
        // of the four calls, so all four A2 forms of one applicant show the same number: the
        // second applicant's A2.1 to A2.4 all read 2.
        int applicantNo = 1;
        String proposalNo = applicationDTO.getApplicationNumber();
        // With no applicants, a new blank ApplicantDTO is rendered as applicant 1 so that the A2
        // pages are still produced.
        if (applicationDTO.getApplicants().isEmpty()) {
            ApplicantDTO applicantDTO = new ApplicantDTO();
            addFormA2_1(pdfWriter, document, applicantDTO, proposalNo, applicantNo);
            addFormA2_2(pdfWriter, document, applicantDTO, proposalNo, applicantNo);
            addFormA2_3(pdfWriter, document, applicantDTO, proposalNo, applicantNo);
            addFormA2_4(pdfWriter, document, applicantDTO, proposalNo, applicantNo);
        } else {
            for (ApplicantDTO applicantDTO : applicationDTO.getApplicants()) {
                addFormA2_1(pdfWriter, document, applicantDTO, proposalNo, applicantNo);
                addFormA2_2(pdfWriter, document, applicantDTO, proposalNo, applicantNo);
                addFormA2_3(pdfWriter, document, applicantDTO, proposalNo, applicantNo);
                addFormA2_4(pdfWriter, document, applicantDTO, proposalNo, applicantNo++);
            }
        }

        // These forms cover the application as a whole. A3.3 switches the page to landscape and
        // A3.4 switches it back, so the four calls must stay in this order.
        addFormA3_1(pdfWriter, document, applicationDTO);
        addFormA3_2(pdfWriter, document, applicationDTO);
        addFormA3_3(pdfWriter, document, applicationDTO);
        addFormA3_4(pdfWriter, document, applicationDTO);
        
        document.close();
    }

    /**
     * Form A1.
     */
    private void addFormA1(PdfWriter pdfWriter, Document document, ApplicationDTO applicationDTO) throws Exception {
        // The header is drawn on the direct content with Java2D, outside the flowing layout. The
        // flowing content then starts after the blank paragraphs from addSpace, which push it
        // below the drawn band.
        PdfContentByte cb = pdfWriter.getDirectContent();
        float width = PageSize.A4.getWidth();
        float height = PageSize.A4.getHeight();
        // createGraphics maps Java2D coordinates onto the page with the origin at the top-left and
        // y growing downward. It is sized to the full A4 page so drawHeader's absolute positions
        // fall at the top of the page.
        Graphics2D graphics2D = cb.createGraphics(width, height);
        drawHeader("Proposals Submission Forms", "A1", graphics2D, true);
        // dispose() is what writes the Java2D drawing into the page's content stream, so it must
        // be called once drawing is finished.
        graphics2D.dispose();

        addSpace(document);
        addProposalNumber(document, applicationDTO.getApplicationNumber());

        ProgramType programType = applicationDTO.getProgramType();
        // The cost period derived from the programme type supplies the years in the heading. A MAP
        // programme prints 'Multi-Annual Programme <start year>-<end year>'; any other type prints
        // 'Annual Programme <start year>'.
        CostPeriod costPeriod = CostFactory.calculateCostPeriod(programType);
        
        String proposalDescription;
        if (ProgramType.MAP.equals(programType))
            proposalDescription = "Multi-Annual Programme " + costPeriod.getStartDate().get(Calendar.YEAR) + "-" + costPeriod.getEndDate().get(Calendar.YEAR);
        else 
            proposalDescription = "Annual Programme " + costPeriod.getStartDate().get(Calendar.YEAR);
        
        document.add(new Paragraph(proposalDescription, mediumBoldFont));
        addDocumentSpace(document, 8f);
        
        addSectionHeader(document, "General Information On The Proposal");
        addDocumentSpace(document, 8f);
        
        // Four equal-width columns. A label followed by a three-column value fills one row, while
        // two label/value pairs, such as priority and section or start and end date, share one
        // row.
        PdfPTable pdfPTable = new PdfPTable(4);
        pdfPTable.setWidthPercentage(100);
        PdfPCell cell;

        cell = new PdfPCell(new Paragraph("Title of the proposed action", mediumNormalFont));
        // A 0.5 grey fill marks label cells throughout the forms, setting them apart from value
        // cells.
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = buildMultiColumnCell(applicationDTO.getTitle(), 3, Element.ALIGN_LEFT);
        pdfPTable.addCell(cell);
        
        cell = new PdfPCell(new Paragraph("Priority / horizontal project", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        // Codes are turned into readable descriptions by the reference-data service before
        // display. This cell and the section value are single-column cells, so with their two
        // labels they make one four-cell row.
        pdfPTable.addCell(new Paragraph(ReferenceDataServiceImpl.getInstance().getPriorityProjectDescription(applicationDTO.getPriorityProjectCode()), mediumNormalFont));
        
        cell = new PdfPCell(new Paragraph("Section (only for PP)", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        pdfPTable.addCell(new Paragraph(ReferenceDataServiceImpl.getInstance().getSectionDescription(applicationDTO.getSectionNumberCode()), mediumNormalFont));

        cell = new PdfPCell(new Paragraph("Transport mode", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        
        cell = buildMultiColumnCell(ReferenceDataServiceImpl.getInstance().getTransportModeDescription(applicationDTO.getTransportMode()), 3, Element.ALIGN_LEFT);
        pdfPTable.addCell(cell);

        cell = new PdfPCell(new Paragraph("Start date of the action", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        
        // A missing date prints as an empty cell instead of being passed to format().
        String startDate = applicationDTO.getStartDate() != null ? dateFormat.format(applicationDTO.getStartDate()) : "";
        pdfPTable.addCell(new Paragraph(startDate, mediumNormalFont));

        cell = new PdfPCell(new Paragraph("End date of the action", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        
        String endDate = applicationDTO.getEndDate() != null ? dateFormat.format(applicationDTO.getEndDate()) : "";
        pdfPTable.addCell(new Paragraph(endDate, mediumNormalFont));

        // The Summary heading and the summary text each span all four columns, giving two
        // full-width rows.
        cell = buildMultiColumnCell("Summary", 4, Element.ALIGN_LEFT);
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        
        cell = buildMultiColumnCell(StringUtils.br2nl(applicationDTO.getSummary()), 4, Element.ALIGN_LEFT);
        pdfPTable.addCell(cell);

        document.add(pdfPTable);
        
        addDocumentSpace(document, 8f);
        addSectionHeader(document, "Proposal field");
        addDocumentSpace(document, 8f);

        pdfPTable = new PdfPTable(4);
        pdfPTable.setWidthPercentage(100);
        
        cell = new PdfPCell(new Paragraph("Proposal field", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = buildMultiColumnCell(ReferenceDataServiceImpl.getInstance().getMAPCallSubTypeDescription(applicationDTO.getProposalField()), 3, Element.ALIGN_LEFT);
        pdfPTable.addCell(cell);

        document.add(pdfPTable);

        addDocumentSpace(document, 8f);
        addSectionHeader(document, "Proposal type");
        addDocumentSpace(document, 8f);
        
        // Default text kept when the application type matches none of the labels of the selected
        // group, including a null type.
        String applicationType = "No proposal type";
        
        // The ERTMS priority project selects its own set of equipment-type labels, and any other
        // project uses the study/work labels. Comparing with the constant first means a null
        // priority code takes the study/work branch.
        if (Constants.ERTMS_CODE.equals(applicationDTO.getPriorityProjectCode())) {
            if (ApplicationType.ERTMS_ONBOARD_EQUIP.equals(applicationDTO.getApplicationType()))
                applicationType = "On board equipment";
            else if (ApplicationType.ERTMS_TRACKSIDE_INFRA.equals(applicationDTO.getApplicationType()))
                applicationType = "Trackside infrastructure";
            else if (ApplicationType.ERTMS_TRACKSIDE_AND_ONBOARD.equals(applicationDTO.getApplicationType()))
                applicationType = "Trackside infrastructure and on board equipment";
        }
        else {
            if (ApplicationType.STUDY.equals(applicationDTO.getApplicationType()))
                applicationType = "Study";
            else if (ApplicationType.WORK.equals(applicationDTO.getApplicationType()))
                applicationType = "Work";
            else if (ApplicationType.STUDY_AND_WORK.equals(applicationDTO.getApplicationType()))
                applicationType = "Study and work";
        }
        
        document.add(new Paragraph(applicationType, mediumNormalFont));
    }
    
    /**
     * Shorthand for a spanning cell in mediumNormalFont.
     */
    private PdfPCell buildMultiColumnCell(String text, int colspan, int horizontalAlignment) {
        return buildMultiColumnCell(text, colspan, horizontalAlignment, mediumNormalFont);
    }
    
    /**
     * Builds a cell spanning colspan columns with the given alignment. A null or empty text
     * becomes a single space, so the cell always holds one line of text and null never reaches the
     * Paragraph.
     */
    private PdfPCell buildMultiColumnCell(String text, int colspan, int horizontalAlignment, Font font) {
        
        if ((text == null) || ("".equals(text))) {
            text = " ";
        }
        
        PdfPCell cell = new PdfPCell(new Paragraph(text, font));
        cell.setColspan(colspan);
        cell.setHorizontalAlignment(horizontalAlignment);
        return cell;
    }
    
    /**
     * Adds a full-width black bar with the header text centred in white. It is built as a one-cell
     * table so that it takes part in the document's flow and page breaks.
     */
    private void addSectionHeader(Document document, String headerText) throws Exception {
        PdfPTable pdfPTable = new PdfPTable(1);
        pdfPTable.setWidthPercentage(100);
        
        PdfPCell cell = new PdfPCell(new Paragraph(headerText, mediumWhiteBoldFont));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setBackgroundColor(Color.black);
        pdfPTable.addCell(cell);
        
        document.add(pdfPTable);
    }
    
    /**
     * Inserts a vertical gap of exactly height points as a borderless cell with a fixed height.
     * The white space character keeps the cell non-empty without showing anything.
     */
    private void addDocumentSpace(Document document, float height) throws Exception {
        PdfPTable pdfPTable = new PdfPTable(1);
        pdfPTable.setWidthPercentage(100);
        PdfPCell cell = new PdfPCell(new Paragraph(" ", mediumWhiteBoldFont));
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setFixedHeight(height);
        pdfPTable.addCell(cell);
        document.add(pdfPTable);
    }

    /**
     * Form A2.1
     */
    private void addFormA2_1(PdfWriter pdfWriter, Document document, ApplicantDTO applicantDTO, String proposalNo, int applicantNo) throws Exception {
        // Each A2 form starts on its own page. The header is drawn after newPage so that it lands
        // on the new page's direct content.
        document.newPage();
        PdfContentByte cb = pdfWriter.getDirectContent();
        float width = PageSize.A4.getWidth();
        float height = PageSize.A4.getHeight();
        Graphics2D graphics2D = cb.createGraphics(width, height);
        drawHeader("Proposals Submission Forms", "A2.1", graphics2D, true);
        graphics2D.dispose();

        addSpace(document);
        // Every A2 page starts with the proposal and applicant numbers, laid out in the shared
        // four-column row.
        addProposalApplicantNumbers(document, proposalNo, applicantNo);
        
        addDocumentSpace(document, 8f);
        addSectionHeader(document, "ADMINITRATIVE INFORMATION ON APPLICANTS");
        addDocumentSpace(document, 8f);
        addSectionHeader(document, "Information on organisations");
        addDocumentSpace(document, 8f);
        
        PdfPTable pdfPTable = new PdfPTable(4);
        pdfPTable.setWidthPercentage(100);
        PdfPCell cell;

        cell = new PdfPCell(new Paragraph("Organisation legal name", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        // The legal entity, its address and their fields are read without null checks, so the
        // applicant passed in must carry a legal entity with an address.
        cell = buildMultiColumnCell(applicantDTO.getLegalEntity().getLegalName(), 3, Element.ALIGN_LEFT);
        pdfPTable.addCell(cell);
        
        document.add(pdfPTable);

        addDocumentSpace(document, 8f);
        addSectionHeader(document, "Administrative Data");
        addDocumentSpace(document, 8f);

        // applicantsTableWidths gives the address rows their 25/50/12.5/12.5 split: the street
        // label and name fill the wide pair and the number label and value the narrow pair. Later
        // rows use a three-column value to fill the row.
        pdfPTable = new PdfPTable(4);
        pdfPTable.setWidths(applicantsTableWidths);
        pdfPTable.setWidthPercentage(100);

        // The 'Legal address' caption spans all four columns as a grey sub-heading over the
        // address rows.
        cell = buildMultiColumnCell("Legal address", 4, Element.ALIGN_LEFT);
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);

        cell = new PdfPCell(new Paragraph("Street name", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        pdfPTable.addCell(new Paragraph(StringUtils.br2nl(applicantDTO.getLegalEntity().getAddress().getStreetName()), mediumNormalFont));

        cell = new PdfPCell(new Paragraph("Number", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        pdfPTable.addCell(new Paragraph(applicantDTO.getLegalEntity().getAddress().getStreetNumber(), mediumNormalFont));
        
        cell = new PdfPCell(new Paragraph("Town / city", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = buildMultiColumnCell(applicantDTO.getLegalEntity().getAddress().getTown(), 3, Element.ALIGN_LEFT); 
        pdfPTable.addCell(cell);
        
        cell = new PdfPCell(new Paragraph("Postal code / cedex", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = buildMultiColumnCell(applicantDTO.getLegalEntity().getAddress().getPostalCode(), 3, Element.ALIGN_LEFT); 
        pdfPTable.addCell(cell);
        
        cell = new PdfPCell(new Paragraph("Country", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        
        // The country code is turned into a member state name by the reference-data service.
        // buildMultiColumnCell replaces a null or empty name with a space.
        String countryName = ReferenceDataServiceImpl.getInstance().getMemberStateName(applicantDTO.getLegalEntity().getAddress().getCountryCode());         
        cell = buildMultiColumnCell(countryName, 3, Element.ALIGN_LEFT);
        pdfPTable.addCell(cell);

        document.add(pdfPTable);

        addDocumentSpace(document, 8f);
        addSectionHeader(document, "Legal Status Of The Applicant");
        addDocumentSpace(document, 8f);

        // Maps the legal status to its printed label, comparing with each constant first so that a
        // null status falls through to the default text.
        String legalStatus = " No legal status";
        if (LegalStatus.MS.equals(applicantDTO.getLegalEntity().getLegalStatus()))
            legalStatus = "Member State";
        else if (LegalStatus.PUBLIC_UB.equals(applicantDTO.getLegalEntity().getLegalStatus()))
            legalStatus = "Public Undertaking or Body";
        else if (LegalStatus.PRIVATE_UB.equals(applicantDTO.getLegalEntity().getLegalStatus()))
            legalStatus = "Private Undertaking or Body";
        else if (LegalStatus.IO.equals(applicantDTO.getLegalEntity().getLegalStatus()))
            legalStatus = "International Organisation";
        else if (LegalStatus.JU.equals(applicantDTO.getLegalEntity().getLegalStatus()))
            legalStatus = "Joint Undertaking";

        document.add(new Paragraph(legalStatus, mediumNormalFont));
        
        // The coordinating-applicant note is printed, after a blank line, only for the applicant
        // flagged as coordinator.
        if (applicantDTO.isCoordinatingApplicant()) {
            document.add(new Paragraph(" "));
            document.add(new Paragraph("Coordinating applicant", mediumNormalFont));
        }
    }

    /**
     * Form A2.2
     */
    private void addFormA2_2(PdfWriter pdfWriter, Document document, ApplicantDTO applicantDTO, String proposalNo, int applicantNo) throws Exception {
        // Contact and signature details for one applicant. Both people get the same layout: a name
        // table, then an address table whose first row answers whether their address differs from
        // the applicant's legal address.
        document.newPage();
        PdfContentByte cb = pdfWriter.getDirectContent();
        float width = PageSize.A4.getWidth();
        float height = PageSize.A4.getHeight();
        Graphics2D graphics2D = cb.createGraphics(width, height);
        drawHeader("Proposals Submission Forms", "A2.2", graphics2D, true);
        graphics2D.dispose();

        addSpace(document);
        addProposalApplicantNumbers(document, proposalNo, applicantNo);
        
        addDocumentSpace(document, 8f);
        addSectionHeader(document, "Contact Points");
        addDocumentSpace(document, 8f);
        
        ContactPersonDTO contactPersonDTO = applicantDTO.getContactPerson();

        // Four equal columns: family name and first names share one row, and the function takes a
        // three-column value.
        PdfPTable pdfPTable = new PdfPTable(4);
        pdfPTable.setWidthPercentage(100);
        PdfPCell cell;

        cell = buildMultiColumnCell("Contact person", 4, Element.ALIGN_LEFT);
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);

        cell = new PdfPCell(new Paragraph("Family name", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        pdfPTable.addCell(new Paragraph(contactPersonDTO.getFamilyName(), mediumNormalFont));

        cell = new PdfPCell(new Paragraph("First name(s)", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        pdfPTable.addCell(new Paragraph(contactPersonDTO.getFirstName(), mediumNormalFont));
        
        cell = new PdfPCell(new Paragraph("Function", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = buildMultiColumnCell(contactPersonDTO.getFunction(), 3, Element.ALIGN_LEFT); 
        pdfPTable.addCell(cell);

        document.add(pdfPTable);

        // The YES/NO question spans three columns and its answer takes the fourth, completing one
        // row under the 25/50/12.5/12.5 layout. The run of spaces in the caption pushes 'YES/NO'
        // towards the right of the wide cell.
        pdfPTable = new PdfPTable(4);
        pdfPTable.setWidths(applicantsTableWidths);
        pdfPTable.setWidthPercentage(100);

        cell = buildMultiColumnCell("Is the address different from the legal address?                                                                   YES/NO", 3, Element.ALIGN_LEFT);
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);

        cell = new PdfPCell(new Paragraph(contactPersonDTO.isAddressDifferentFromLegalEntity() ? "YES" : "NO", mediumNormalFont));
        pdfPTable.addCell(cell);
        
        // The contact person's own address is printed only when it is flagged as different;
        // otherwise the rows below repeat the applicant's legal-entity address.
        AddressDTO contactPersonAddress = null;
        if (contactPersonDTO.isAddressDifferentFromLegalEntity())
            contactPersonAddress = contactPersonDTO.getAddress();
        else
            contactPersonAddress = applicantDTO.getLegalEntity().getAddress();
            
        cell = new PdfPCell(new Paragraph("Street name", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        pdfPTable.addCell(new Paragraph(StringUtils.br2nl(contactPersonAddress.getStreetName()), mediumNormalFont));

        cell = new PdfPCell(new Paragraph("Number", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        pdfPTable.addCell(new Paragraph(contactPersonAddress.getStreetNumber(), mediumNormalFont));
        
        cell = new PdfPCell(new Paragraph("Town / city", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = buildMultiColumnCell(contactPersonAddress.getTown(), 3, Element.ALIGN_LEFT); 
        pdfPTable.addCell(cell);
        
        cell = new PdfPCell(new Paragraph("Postal code / cedex", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = buildMultiColumnCell(contactPersonAddress.getPostalCode(), 3, Element.ALIGN_LEFT); 
        pdfPTable.addCell(cell);
        
        cell = new PdfPCell(new Paragraph("Country", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        String countryName = ReferenceDataServiceImpl.getInstance().getMemberStateName(contactPersonAddress.getCountryCode());     
        cell = buildMultiColumnCell(countryName, 3, Element.ALIGN_LEFT);
        pdfPTable.addCell(cell);

        cell = new PdfPCell(new Paragraph("Phone", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = buildMultiColumnCell(contactPersonDTO.getPhone(), 3, Element.ALIGN_LEFT);
        pdfPTable.addCell(cell);

        cell = new PdfPCell(new Paragraph("Fax", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = buildMultiColumnCell(contactPersonDTO.getFax(), 3, Element.ALIGN_LEFT);
        pdfPTable.addCell(cell);

        cell = new PdfPCell(new Paragraph("Email", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = buildMultiColumnCell(contactPersonDTO.getEmail(), 3, Element.ALIGN_LEFT);
        pdfPTable.addCell(cell);

        document.add(pdfPTable);

        document.add(new Paragraph(" "));

        // The authorized representative block repeats the contact-person layout, filled from the
        // signature person.
        SignaturePersonDTO signaturePersonDTO = applicantDTO.getSignaturePerson();

        pdfPTable = new PdfPTable(4);
        pdfPTable.setWidthPercentage(100);

        cell = buildMultiColumnCell("Authorized representative to sign this application", 4, Element.ALIGN_LEFT);
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);

        cell = new PdfPCell(new Paragraph("Family name", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        pdfPTable.addCell(new Paragraph(signaturePersonDTO.getFamilyName(), mediumNormalFont));

        cell = new PdfPCell(new Paragraph("First name(s)", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        pdfPTable.addCell(new Paragraph(signaturePersonDTO.getFirstName(), mediumNormalFont));
        
        cell = new PdfPCell(new Paragraph("Function", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = buildMultiColumnCell(signaturePersonDTO.getFunction(), 3, Element.ALIGN_LEFT); 
        pdfPTable.addCell(cell);

        document.add(pdfPTable);

        pdfPTable = new PdfPTable(4);
        pdfPTable.setWidths(applicantsTableWidths);
        pdfPTable.setWidthPercentage(100);

        cell = buildMultiColumnCell("Is the address different from the legal address?                                                                   YES/NO", 3, Element.ALIGN_LEFT);
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);

        // Same address choice as for the contact person: the signature person's own address only
        // when it is flagged as different, otherwise the legal-entity address.
        AddressDTO signaturePersonAddress = null;
        if (signaturePersonDTO.isAddressDifferentFromLegalEntity())
            signaturePersonAddress = signaturePersonDTO.getAddress();
        else 
            signaturePersonAddress = applicantDTO.getLegalEntity().getAddress();
        
        cell = new PdfPCell(new Paragraph(signaturePersonDTO.isAddressDifferentFromLegalEntity() ? "YES" : "NO", mediumNormalFont));
        pdfPTable.addCell(cell);
        
        cell = new PdfPCell(new Paragraph("Street name", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        pdfPTable.addCell(new Paragraph(StringUtils.br2nl(signaturePersonAddress.getStreetName()), mediumNormalFont));

        cell = new PdfPCell(new Paragraph("Number", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        pdfPTable.addCell(new Paragraph(signaturePersonAddress.getStreetNumber(), mediumNormalFont));
        
        cell = new PdfPCell(new Paragraph("Town / city", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = buildMultiColumnCell(signaturePersonAddress.getTown(), 3, Element.ALIGN_LEFT); 
        pdfPTable.addCell(cell);
        
        cell = new PdfPCell(new Paragraph("Postal code / cedex", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = buildMultiColumnCell(signaturePersonAddress.getPostalCode(), 3, Element.ALIGN_LEFT); 
        pdfPTable.addCell(cell);
        
        cell = new PdfPCell(new Paragraph("Country", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        countryName = ReferenceDataServiceImpl.getInstance().getMemberStateName(signaturePersonAddress.getCountryCode());         
        cell = buildMultiColumnCell(countryName, 3, Element.ALIGN_LEFT);
        pdfPTable.addCell(cell);

        cell = new PdfPCell(new Paragraph("Phone", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = buildMultiColumnCell(signaturePersonDTO.getPhone(), 3, Element.ALIGN_LEFT);
        pdfPTable.addCell(cell);

        cell = new PdfPCell(new Paragraph("Fax", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = buildMultiColumnCell(signaturePersonDTO.getFax(), 3, Element.ALIGN_LEFT);
        pdfPTable.addCell(cell);

        cell = new PdfPCell(new Paragraph("Email", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = buildMultiColumnCell(signaturePersonDTO.getEmail(), 3, Element.ALIGN_LEFT);
        pdfPTable.addCell(cell);

        document.add(pdfPTable);
        
        document.add(new Paragraph(" "));
        
        // Closing table with the signature date and a tall empty cell. The newlines in the 'Stamp
        // + signature' label set the row height, leaving room beside it for a stamp.
        pdfPTable = new PdfPTable(4);
        pdfPTable.setWidthPercentage(100);

        cell = new PdfPCell(new Paragraph("Date", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        String signatureDate = signaturePersonDTO.getSignatureDate() != null ? dateFormat.format(signaturePersonDTO.getSignatureDate()) : "";
        cell = buildMultiColumnCell(signatureDate, 3, Element.ALIGN_LEFT);
        pdfPTable.addCell(cell);

        cell = new PdfPCell(new Paragraph("Stamp + signature\n\n\n\n\n\n\n",mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = buildMultiColumnCell(" ", 3, Element.ALIGN_LEFT);
        pdfPTable.addCell(cell);

        document.add(pdfPTable);
    }

    /**
    * Form A2.3
    */
    private void addFormA2_3(PdfWriter pdfWriter, Document document, ApplicantDTO applicantDTO, String proposalNo, int applicantNo) throws Exception {
        // Financial identification for one applicant, read from its bank account: holder, holder
        // address, bank contact, branch and account numbers. It then adds remarks, two signature
        // boxes and three footnotes keyed by the (1), (2) and (3) markers in the labels.
        document.newPage();
        PdfContentByte cb = pdfWriter.getDirectContent();
        float width = PageSize.A4.getWidth();
        float height = PageSize.A4.getHeight();
        Graphics2D graphics2D = cb.createGraphics(width, height);
        drawHeader("Proposals Submission Forms", "A2.3", graphics2D, true);
        graphics2D.dispose();

        addSpace(document);
        addProposalApplicantNumbers(document, proposalNo, applicantNo);

        addDocumentSpace(document, 8f);
        addSectionHeader(document, "FINANCIAL IDENTIFICATION");
        addDocumentSpace(document, 8f);
        addSectionHeader(document, "Account Holder");
        addDocumentSpace(document, 8f);

        BankAccountDTO bankAccountDTO = applicantDTO.getBankAccount();

        // The holder's family name and first names share one four-column row.
        PdfPTable pdfPTable = new PdfPTable(4);
        pdfPTable.setWidthPercentage(100);
        PdfPCell cell;

        cell = new PdfPCell(new Paragraph("Family name (1)", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = new PdfPCell(new Paragraph(bankAccountDTO.getHolderName(), mediumNormalFont));
        pdfPTable.addCell(cell);

        cell = new PdfPCell(new Paragraph("First name(s)", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = new PdfPCell(new Paragraph(bankAccountDTO.getHolderFirstName(), mediumNormalFont));
        pdfPTable.addCell(cell);

        document.add(pdfPTable);

        pdfPTable = new PdfPTable(4);
        pdfPTable.setWidths(applicantsTableWidths);
        pdfPTable.setWidthPercentage(100);

        // The trailing newline in the label gives the street row an extra line of height.
        cell = new PdfPCell(new Paragraph("Street name\n", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = new PdfPCell(new Paragraph(StringUtils.br2nl(bankAccountDTO.getHolderAdress().getStreetName()), mediumNormalFont));
        pdfPTable.addCell(cell);

        cell = new PdfPCell(new Paragraph("Number", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = new PdfPCell(new Paragraph(bankAccountDTO.getHolderAdress().getStreetNumber(), mediumNormalFont));
        pdfPTable.addCell(cell);
        
        cell = new PdfPCell(new Paragraph("Town / city", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = buildMultiColumnCell(bankAccountDTO.getHolderAdress().getTown(), 3, Element.ALIGN_LEFT); 
        pdfPTable.addCell(cell);
        
        cell = new PdfPCell(new Paragraph("Postal code / cedex", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = buildMultiColumnCell(bankAccountDTO.getHolderAdress().getPostalCode(), 3, Element.ALIGN_LEFT); 
        pdfPTable.addCell(cell);

        cell = new PdfPCell(new Paragraph("Country", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        // The holder's country and the branch country are resolved separately through the
        // reference-data service, each from its own address.
        String countryName = ReferenceDataServiceImpl.getInstance().getMemberStateName(bankAccountDTO.getHolderAdress().getCountryCode());             
        cell = buildMultiColumnCell(countryName, 3, Element.ALIGN_LEFT);
        pdfPTable.addCell(cell);
        
        document.add(pdfPTable);

        addDocumentSpace(document, 8f);
        addSectionHeader(document, "Contact Person");
        addDocumentSpace(document, 8f);

        pdfPTable = new PdfPTable(4);
        pdfPTable.setWidthPercentage(100);

        cell = new PdfPCell(new Paragraph("Family name", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = new PdfPCell(new Paragraph(bankAccountDTO.getContactName(), mediumNormalFont));
        pdfPTable.addCell(cell);

        cell = new PdfPCell(new Paragraph("First name(s)", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = new PdfPCell(new Paragraph(bankAccountDTO.getContactFirstName(), mediumNormalFont));
        pdfPTable.addCell(cell);
        
        cell = new PdfPCell(new Paragraph("Phone", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = buildMultiColumnCell(bankAccountDTO.getContactPhone(), 3, Element.ALIGN_LEFT);
        pdfPTable.addCell(cell);

        cell = new PdfPCell(new Paragraph("Fax", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = buildMultiColumnCell(bankAccountDTO.getContactFax(), 3, Element.ALIGN_LEFT);
        pdfPTable.addCell(cell);

        cell = new PdfPCell(new Paragraph("Email", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = buildMultiColumnCell(bankAccountDTO.getContactEmail(), 3, Element.ALIGN_LEFT);
        pdfPTable.addCell(cell);

        document.add(pdfPTable);

        addDocumentSpace(document, 8f);
        addSectionHeader(document, "Bank");
        addDocumentSpace(document, 8f);

        pdfPTable = new PdfPTable(4);
        pdfPTable.setWidths(applicantsTableWidths);
        pdfPTable.setWidthPercentage(100);

        cell = new PdfPCell(new Paragraph("Bank name", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = buildMultiColumnCell(bankAccountDTO.getBankName(), 3, Element.ALIGN_LEFT); 
        pdfPTable.addCell(cell);
        
        // The 'Branch address' sub-heading uses the four-argument builder to get bold text across
        // the whole row.
        cell = buildMultiColumnCell("Branch address", 4, Element.ALIGN_LEFT, mediumBoldFont);
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);

        cell = new PdfPCell(new Paragraph("Street name\n", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = new PdfPCell(new Paragraph(StringUtils.br2nl(bankAccountDTO.getBranchAddress().getStreetName()), mediumNormalFont));
        pdfPTable.addCell(cell);

        cell = new PdfPCell(new Paragraph("Number", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = new PdfPCell(new Paragraph(bankAccountDTO.getBranchAddress().getStreetNumber(), mediumNormalFont));
        pdfPTable.addCell(cell);
        
        cell = new PdfPCell(new Paragraph("Town / city", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = buildMultiColumnCell(bankAccountDTO.getBranchAddress().getTown(), 3, Element.ALIGN_LEFT); 
        pdfPTable.addCell(cell);
        
        cell = new PdfPCell(new Paragraph("Postal code / cedex", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = buildMultiColumnCell(bankAccountDTO.getBranchAddress().getPostalCode(), 3, Element.ALIGN_LEFT); 
        pdfPTable.addCell(cell);

        cell = new PdfPCell(new Paragraph("Country", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        countryName = ReferenceDataServiceImpl.getInstance().getMemberStateName(bankAccountDTO.getBranchAddress().getCountryCode());             
        cell = buildMultiColumnCell(countryName, 3, Element.ALIGN_LEFT);
        pdfPTable.addCell(cell);
        
        cell = new PdfPCell(new Paragraph("Account no.", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = buildMultiColumnCell(bankAccountDTO.getAccountNumber(), 3, Element.ALIGN_LEFT); 
        pdfPTable.addCell(cell);
        
        cell = new PdfPCell(new Paragraph("IBAN (2)", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = buildMultiColumnCell(bankAccountDTO.getIban(), 3, Element.ALIGN_LEFT); 
        pdfPTable.addCell(cell);

        document.add(pdfPTable);

        document.add(new Paragraph(" "));

        pdfPTable = new PdfPTable(1);
        pdfPTable.setWidthPercentage(100);

        // The remark is followed by three newlines so the box keeps blank space below the text:
        // remark 'None' becomes 'None\n\n\n'. A null remark leaves only the blank lines.
        String remarksString = "";
        if (bankAccountDTO.getRemark() != null)
            remarksString = remarksString + bankAccountDTO.getRemark();
        
        remarksString = remarksString + "\n\n\n";
        
        // The bold caption and the normal remark text are combined into one Phrase so that they
        // share one cell in different fonts.
        Phrase remarksPhrase = new Phrase();
        remarksPhrase.add(new Phrase("Remarks:\n", mediumBoldFont));
        remarksPhrase.add(new Phrase(StringUtils.br2nl(remarksString), mediumNormalFont));
        
        cell = new PdfPCell(remarksPhrase);
        pdfPTable.addCell(cell);
        
        document.add(pdfPTable);

        document.add(new Paragraph(" "));

        // Two equal boxes for the bank's and the account holder's signatures. Their heights come
        // from the embedded newlines.
        pdfPTable = new PdfPTable(2);
        pdfPTable.setWidthPercentage(100);

        cell = new PdfPCell(new Paragraph("Bank stamp + signature of bank representative:\n(both obligatory) (3)\n\n\n\n\n\n\n\n\n", mediumBoldFont));
        pdfPTable.addCell(cell);
        cell = new PdfPCell(new Paragraph("Date + signature of account holder:\n(obligatory)\n\n\n\n\n\n\n\nDate:\n", mediumBoldFont));
        pdfPTable.addCell(cell);

        document.add(pdfPTable);
        
        // The footnotes are plain paragraphs after the signature table, in small type.
        document.add(new Paragraph("(1) The name or title under which the account has been opened and not the name of the authorized agent.", smallNormalFont));
        document.add(new Paragraph("(2) If the IBAN Code (International Bank account number) is applied in the country where your bank is situated.", smallNormalFont));
        document.add(new Paragraph("(3) It is preferable to attach a copy of recent bank statement, in which event the stamp of the bank and the signature of the bank's representative are not required. The signature of the account holder is obligatory in all cases.", smallNormalFont));
    }
    
    /**
     * Form A2.4
     */
    private void addFormA2_4(PdfWriter pdfWriter, Document document, ApplicantDTO applicantDTO, String proposalNo, int applicantNo) throws Exception {
        // Implementation or approval details for one applicant. Both sections are always printed,
        // and which one carries data depends on the applicant's legal status.
        document.newPage();
        PdfContentByte cb = pdfWriter.getDirectContent();
        float width = PageSize.A4.getWidth();
        float height = PageSize.A4.getHeight();
        Graphics2D graphics2D = cb.createGraphics(width, height);
        drawHeader("Proposals Submission Forms", "A2.4", graphics2D, true);
        graphics2D.dispose();

        addSpace(document);
        addProposalApplicantNumbers(document, proposalNo, applicantNo);

        // Default list holding one blank implementation entry, so the member-state section prints
        // one empty block. It is replaced only for a member-state applicant whose own list is not
        // empty.
        List<PPUBImplementationDTO> implementionPPUBs = new ArrayList<PPUBImplementationDTO>();
        implementionPPUBs.add(new PPUBImplementationDTO());
        
        // Blank approval record kept for applicants of any other legal status. Public and private
        // undertakings or bodies get their own record instead.
        ApprovalMemberStateDTO approvalMemberStateDTO = new ApprovalMemberStateDTO();
        
        if (LegalStatus.MS.equals(applicantDTO.getLegalEntity().getLegalStatus())) {
            if ( !applicantDTO.getImplementionPPUB().isEmpty())
                implementionPPUBs = applicantDTO.getImplementionPPUB();
        } else if (LegalStatus.PRIVATE_UB.equals(applicantDTO.getLegalEntity().getLegalStatus())
                || LegalStatus.PUBLIC_UB.equals(applicantDTO.getLegalEntity().getLegalStatus())) {
            approvalMemberStateDTO = applicantDTO.getApprovalMemberState();
        }

        addDocumentSpace(document, 8f);
        addSectionHeader(document, "If Your Organisation Is A Member State, Introduce Below The Public Or Private Undertaking Or Body(ies) Which Will Implement The Action");
        addDocumentSpace(document, 8f);

        // Each implementing body gets its own name table, sub-heading and address table, in list
        // order.
        for (PPUBImplementationDTO ppubImplementationDTO : implementionPPUBs) {
            PdfPTable pdfPTable = new PdfPTable(4);
            pdfPTable.setWidthPercentage(100);
            PdfPCell cell;

            cell = new PdfPCell(new Paragraph("Organisation legal name", mediumNormalFont));
            cell.setGrayFill(0.5f);
            pdfPTable.addCell(cell);
            cell = buildMultiColumnCell(ppubImplementationDTO.getMinistryLegalName(), 3, Element.ALIGN_LEFT);
            pdfPTable.addCell(cell);

            document.add(pdfPTable);

            addDocumentSpace(document, 8f);
            addSectionHeader(document, "Administrative data");
            addDocumentSpace(document, 8f);

            pdfPTable = new PdfPTable(4);
            pdfPTable.setWidths(applicantsTableWidths);
            pdfPTable.setWidthPercentage(100);

            cell = buildMultiColumnCell("Legal address", 4, Element.ALIGN_LEFT);
            cell.setGrayFill(0.5f);
            pdfPTable.addCell(cell);

            cell = new PdfPCell(new Paragraph("Street name", mediumNormalFont));
            cell.setGrayFill(0.5f);
            pdfPTable.addCell(cell);
            pdfPTable.addCell(new Paragraph(StringUtils.br2nl(ppubImplementationDTO.getAddress().getStreetName()), mediumNormalFont));
            
            cell = new PdfPCell(new Paragraph("Number", mediumNormalFont));
            cell.setGrayFill(0.5f);
            pdfPTable.addCell(cell);
            pdfPTable.addCell(new Paragraph(ppubImplementationDTO.getAddress().getStreetNumber(), mediumNormalFont));
            
            cell = new PdfPCell(new Paragraph("Town / city", mediumNormalFont));
            cell.setGrayFill(0.5f);
            pdfPTable.addCell(cell);
            cell = buildMultiColumnCell(ppubImplementationDTO.getAddress().getTown(), 3, Element.ALIGN_LEFT); 
            pdfPTable.addCell(cell);
            
            cell = new PdfPCell(new Paragraph("Postal code / cedex", mediumNormalFont));
            cell.setGrayFill(0.5f);
            pdfPTable.addCell(cell);
            cell = buildMultiColumnCell(ppubImplementationDTO.getAddress().getPostalCode(), 3, Element.ALIGN_LEFT); 
            pdfPTable.addCell(cell);

            cell = new PdfPCell(new Paragraph("Country", mediumNormalFont));
            cell.setGrayFill(0.5f);
            pdfPTable.addCell(cell);
            String countryName = ReferenceDataServiceImpl.getInstance().getMemberStateName(ppubImplementationDTO.getAddress().getCountryCode());             
            cell = buildMultiColumnCell(countryName, 3, Element.ALIGN_LEFT);
            pdfPTable.addCell(cell);
            
            document.add(pdfPTable);
        }

        addDocumentSpace(document, 8f);
        addSectionHeader(document, "If Your Organisation Is A Public Or Private Undertaking Or Body, Introduce Below The Member State Approving This Action");
        addDocumentSpace(document, 8f);

        // Approval section: the ministry name, its address, then the representative's name and
        // address tables, following the A2.2 layout.
        PdfPTable pdfPTable = new PdfPTable(4);
        pdfPTable.setWidthPercentage(100);
        PdfPCell cell;

        cell = new PdfPCell(new Paragraph("Ministry legal name", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = buildMultiColumnCell(approvalMemberStateDTO.getOrganisationLegalName(), 3, Element.ALIGN_LEFT);
        pdfPTable.addCell(cell);

        document.add(pdfPTable);

        addDocumentSpace(document, 8f);
        addSectionHeader(document, "Administrative data");
        addDocumentSpace(document, 8f);

        pdfPTable = new PdfPTable(4);
        pdfPTable.setWidths(applicantsTableWidths);
        pdfPTable.setWidthPercentage(100);

        cell = buildMultiColumnCell("Legal address", 4, Element.ALIGN_LEFT);
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);

        cell = new PdfPCell(new Paragraph("Street name", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        pdfPTable.addCell(new Paragraph(StringUtils.br2nl(approvalMemberStateDTO.getAddress().getStreetName()), mediumNormalFont));

        cell = new PdfPCell(new Paragraph("Number", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        pdfPTable.addCell(new Paragraph(approvalMemberStateDTO.getAddress().getStreetNumber(), mediumNormalFont));
        
        cell = new PdfPCell(new Paragraph("Town / city", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = buildMultiColumnCell(approvalMemberStateDTO.getAddress().getTown(), 3, Element.ALIGN_LEFT); 
        pdfPTable.addCell(cell);
        
        cell = new PdfPCell(new Paragraph("Postal code / cedex", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = buildMultiColumnCell(approvalMemberStateDTO.getAddress().getPostalCode(), 3, Element.ALIGN_LEFT); 
        pdfPTable.addCell(cell);

        cell = new PdfPCell(new Paragraph("Country", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        String countryName = ReferenceDataServiceImpl.getInstance().getMemberStateName(approvalMemberStateDTO.getAddress().getCountryCode());             
        cell = buildMultiColumnCell(countryName, 3, Element.ALIGN_LEFT);
        pdfPTable.addCell(cell);
        
        document.add(pdfPTable);
        
        // The signing representative comes from the approval record, so that record must carry a
        // signature person for these rows to be built.
        SignaturePersonDTO signaturePersonDTO = approvalMemberStateDTO.getSignaturePerson();

        pdfPTable = new PdfPTable(4);
        pdfPTable.setWidthPercentage(100);

        cell = buildMultiColumnCell("Authorized representative to sign this application", 4, Element.ALIGN_LEFT);
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);

        cell = new PdfPCell(new Paragraph("Family name", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        pdfPTable.addCell(new Paragraph(signaturePersonDTO.getFamilyName(), mediumNormalFont));

        cell = new PdfPCell(new Paragraph("First name(s)", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        pdfPTable.addCell(new Paragraph(signaturePersonDTO.getFirstName(), mediumNormalFont));
        
        cell = new PdfPCell(new Paragraph("Function", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = buildMultiColumnCell(signaturePersonDTO.getFunction(), 3, Element.ALIGN_LEFT); 
        pdfPTable.addCell(cell);

        document.add(pdfPTable);

        pdfPTable = new PdfPTable(4);
        pdfPTable.setWidths(applicantsTableWidths);
        pdfPTable.setWidthPercentage(100);

        cell = buildMultiColumnCell("Is the address different from the legal address?                                                                   YES/NO", 3, Element.ALIGN_LEFT);
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);

        // The answer cell is created here but added after the address is chosen. The order of
        // addCell calls, not of construction, decides cell positions, so the answer still lands in
        // the fourth column of the first row.
        cell = new PdfPCell(new Paragraph(signaturePersonDTO.isAddressDifferentFromLegalEntity() ? "YES" : "NO", mediumNormalFont));
        
        AddressDTO signaturePAddress = null;
        // Here the default address is the approval record's own address, not the applicant's
        // legal-entity address.
        if (signaturePersonDTO.isAddressDifferentFromLegalEntity())
            signaturePAddress = signaturePersonDTO.getAddress();
        else 
            signaturePAddress = approvalMemberStateDTO.getAddress();
        
        pdfPTable.addCell(cell);

        cell = new PdfPCell(new Paragraph("Street name", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        pdfPTable.addCell(new Paragraph(StringUtils.br2nl(signaturePAddress.getStreetName()), mediumNormalFont));

        cell = new PdfPCell(new Paragraph("Number", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        pdfPTable.addCell(new Paragraph(signaturePAddress.getStreetNumber(), mediumNormalFont));
        
        cell = new PdfPCell(new Paragraph("Town / city", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = buildMultiColumnCell(signaturePAddress.getTown(), 3, Element.ALIGN_LEFT); 
        pdfPTable.addCell(cell);
        
        cell = new PdfPCell(new Paragraph("Postal code / cedex", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = buildMultiColumnCell(signaturePAddress.getPostalCode(), 3, Element.ALIGN_LEFT); 
        pdfPTable.addCell(cell);
        
        cell = new PdfPCell(new Paragraph("Country", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        countryName = ReferenceDataServiceImpl.getInstance().getMemberStateName(signaturePAddress.getCountryCode());         
        cell = buildMultiColumnCell(countryName, 3, Element.ALIGN_LEFT);
        pdfPTable.addCell(cell);

        cell = new PdfPCell(new Paragraph("Phone", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = buildMultiColumnCell(signaturePersonDTO.getPhone(), 3, Element.ALIGN_LEFT);
        pdfPTable.addCell(cell);

        cell = new PdfPCell(new Paragraph("Fax", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = buildMultiColumnCell(signaturePersonDTO.getFax(), 3, Element.ALIGN_LEFT);
        pdfPTable.addCell(cell);

        cell = new PdfPCell(new Paragraph("Email", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = buildMultiColumnCell(signaturePersonDTO.getEmail(), 3, Element.ALIGN_LEFT);
        pdfPTable.addCell(cell);

        // Unlike A2.2, the date and stamp rows are appended to the same address table instead of a
        // separate one.
        cell = new PdfPCell(new Paragraph("Date", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        String signatureDate = signaturePersonDTO.getSignatureDate() != null ? dateFormat.format(signaturePersonDTO.getSignatureDate()) : "";
        cell = buildMultiColumnCell(signatureDate, 3, Element.ALIGN_LEFT);
        pdfPTable.addCell(cell);
        
        cell = new PdfPCell(new Paragraph("Stamp + signature\n\n\n\n", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = buildMultiColumnCell(" ", 3, Element.ALIGN_LEFT);
        pdfPTable.addCell(cell);

        document.add(pdfPTable);
    }

    /**
     * Form A3.1
     */
    private void addFormA3_1(PdfWriter pdfWriter, Document document, ApplicationDTO applicationDTO) throws Exception {
        // Location, coordinates, activities, milestones and previous decisions for the whole
        // application. Each empty list is replaced by one blank row so that its table is still
        // shown.
        document.newPage();
        PdfContentByte cb = pdfWriter.getDirectContent();
        float width = PageSize.A4.getWidth();
        float height = PageSize.A4.getHeight();
        Graphics2D graphics2D = cb.createGraphics(width, height);
        drawHeader("Proposals Submission Forms", "A3.1", graphics2D, true);
        graphics2D.dispose();

        addSpace(document);
        addProposalNumber(document, applicationDTO.getApplicationNumber());

        addDocumentSpace(document, 8f);
        addSectionHeader(document, "Location Of The Action");
        addDocumentSpace(document, 8f);
        
        PdfPTable pdfPTable = new PdfPTable(2);
        pdfPTable.setWidths(standardTableWidths);
        pdfPTable.setWidthPercentage(100);
        PdfPCell cell;

        cell = new PdfPCell(new Paragraph("Member States(s)", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        // Names are joined with ', ', skipping null codes, and the trailing separator is then cut.
        // Codes [X, null, Y] give 'name of X, name of Y', and an empty list leaves an empty cell.
        String memberStates = "";
        for (String code : applicationDTO.getMemberStateCodes()) {
            if (code != null) {
                String memberStateName = ReferenceDataServiceImpl.getInstance().getMemberStateName(code);         
                memberStates += memberStateName + ", "; 
            }
        }
        if (memberStates.endsWith(", "))
            memberStates = memberStates.substring(0, memberStates.length() - 2);
        
        pdfPTable.addCell(new Paragraph(memberStates, mediumNormalFont));

        cell = new PdfPCell(new Paragraph("Region(s)", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        
        // Region names are joined the same way as member states, through the region lookup.
        String regions = "";
        for (String code : applicationDTO.getRegionCodes()) {
            if (code != null) {
                String regionName = ReferenceDataServiceImpl.getInstance().getRegionName(code);
                regions += regionName + ", "; 
            }
        }
        if (regions.endsWith(", "))
            regions = regions.substring(0, regions.length() - 2);

        pdfPTable.addCell(new Paragraph(regions, mediumNormalFont));
        
        document.add(pdfPTable);

        addDocumentSpace(document, 8f);
        addSectionHeader(document, "Geographical Co-ordinates");
        addDocumentSpace(document, 8f);

        boolean displayBlankGisNodeRow = false;
        if (applicationDTO.getGISNodes().isEmpty()) 
            displayBlankGisNodeRow = true;

        // A 60% wide, left-aligned table. Its header row is a borderless blank corner cell
        // followed by the two axis captions.
        pdfPTable = new PdfPTable(3);
        pdfPTable.setWidths(gisNodesTableWidths);
        pdfPTable.setWidthPercentage(60);
        pdfPTable.setHorizontalAlignment(Element.ALIGN_LEFT);

        cell = new PdfPCell(new Paragraph("", mediumNormalFont));
        cell.setBorder(Rectangle.NO_BORDER);
        pdfPTable.addCell(cell);

        cell = new PdfPCell(new Paragraph("Long (X)", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);

        cell = new PdfPCell(new Paragraph("Lat (Y)", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);

        if (displayBlankGisNodeRow) {
            cell = new PdfPCell(new Paragraph("Point 1", mediumNormalFont));
            cell.setGrayFill(0.5f);
            pdfPTable.addCell(cell);
            pdfPTable.addCell(new Paragraph(" ", mediumNormalFont));
            pdfPTable.addCell(new Paragraph(" ", mediumNormalFont));
        } else {
            // Points are labelled 'Point 1', 'Point 2' and so on in list order; the coordinates
            // print as stored strings.
            int count = 1;
            for (GISDTO gisDTO : applicationDTO.getGISNodes()) {
                cell = new PdfPCell(new Paragraph("Point " + count++, mediumNormalFont));
                cell.setGrayFill(0.5f);
                pdfPTable.addCell(cell);
                pdfPTable.addCell(new Paragraph(gisDTO.getLongitude(), mediumNormalFont));
                pdfPTable.addCell(new Paragraph(gisDTO.getLatitude(), mediumNormalFont));
            }
        }
        
        document.add(pdfPTable);

        addDocumentSpace(document, 8f);
        addSectionHeader(document, "Activities Of The Action");
        addDocumentSpace(document, 8f);

        boolean displayBlankActivityRow = false;
        if (applicationDTO.getActivities().isEmpty()) 
            displayBlankActivityRow = true;

        pdfPTable = new PdfPTable(6);
        pdfPTable.setWidths(activitiesTableWidths);
        pdfPTable.setWidthPercentage(100);

        cell = new PdfPCell(new Paragraph("Activity number", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        
        cell = new PdfPCell(new Paragraph("ISIC code", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        
        cell = new PdfPCell(new Paragraph("Activity name", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        
        cell = new PdfPCell(new Paragraph("Start date", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        
        cell = new PdfPCell(new Paragraph("End date", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        
        cell = new PdfPCell(new Paragraph("Verifying milestone", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);

        // Six empty cells make one blank row under the six headers.
        if (displayBlankActivityRow) {
            pdfPTable.addCell(new Paragraph(" ", mediumNormalFont));
            pdfPTable.addCell(new Paragraph(" ", mediumNormalFont));
            pdfPTable.addCell(new Paragraph(" ", mediumNormalFont));
            pdfPTable.addCell(new Paragraph(" ", mediumNormalFont));
            pdfPTable.addCell(new Paragraph(" ", mediumNormalFont));
            pdfPTable.addCell(new Paragraph(" ", mediumNormalFont));
        } else {
            // Rows are numbered from 1 in list order whether or not requiredFieldsPopulated
            // returns true. The same list order gives the 'Activity n' labels in A3.3.
            int count = 1;
            for (ActivityDTO activityDTO : applicationDTO.getActivities()) {
                if (activityDTO.requiredFieldsPopulated()) 
                    pdfPTable.addCell(new Paragraph("" + count++, mediumNormalFont));
                else
                    pdfPTable.addCell(new Paragraph("" + count++, mediumNormalFont));
                
                pdfPTable.addCell(new Paragraph(activityDTO.getIsicCode(), mediumNormalFont));
                pdfPTable.addCell(new Paragraph(activityDTO.getName(), mediumNormalFont));
                
                String startDate = activityDTO.getStartDate() != null ? dateFormat.format(activityDTO.getStartDate()) : "";
                pdfPTable.addCell(new Paragraph(startDate, mediumNormalFont));
                
                String endDate = activityDTO.getEndDate() != null ? dateFormat.format(activityDTO.getEndDate()) : "";
                pdfPTable.addCell(new Paragraph(endDate, mediumNormalFont));
                
                List<MilestoneDTO> verifyingMilestoneDTOs = activityDTO.getVerifyingMilestones();
                String verifyingMilestones = "";
                
                // Each verifying milestone is listed by the number from
                // applicationDTO.getMilestoneNumber, and numbers of zero or below are skipped.
                // Milestones numbered 2, 0 and 4 give '2, 4'.
                for (MilestoneDTO milestoneDTO : verifyingMilestoneDTOs) {
                    int milestoneNo = applicationDTO.getMilestoneNumber(milestoneDTO);
                    if (milestoneNo > 0)
                        verifyingMilestones += milestoneNo + ", ";                     
                }
                
                if (verifyingMilestones.endsWith(", "))
                    verifyingMilestones = verifyingMilestones.substring(0, verifyingMilestones.length() - 2);
                    
                pdfPTable.addCell(new Paragraph(verifyingMilestones, mediumNormalFont));
            }
        }
        
        document.add(pdfPTable);

        addDocumentSpace(document, 8f);
        addSectionHeader(document, "Milestones Of The Action");
        addDocumentSpace(document, 8f);

        // An empty milestone list gives one row of four blank cells.
        boolean displayBlankMilestoneRow = false;
        if (applicationDTO.getMilestones().isEmpty())
            displayBlankMilestoneRow = true;

        pdfPTable = new PdfPTable(4);
        pdfPTable.setWidths(milestonesTableWidths);
        pdfPTable.setWidthPercentage(100);

        cell = new PdfPCell(new Paragraph("Milestone number", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        
        cell = new PdfPCell(new Paragraph("Milestone name", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        
        cell = new PdfPCell(new Paragraph("Expected date", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        
        cell = new PdfPCell(new Paragraph("Means of verification", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);

        if (displayBlankMilestoneRow) {
            pdfPTable.addCell(new Paragraph(" ", mediumNormalFont));
            pdfPTable.addCell(new Paragraph(" ", mediumNormalFont));
            pdfPTable.addCell(new Paragraph(" ", mediumNormalFont));
            pdfPTable.addCell(new Paragraph(" ", mediumNormalFont));
        } else {
            // Milestones are numbered from 1 in list order, with the same numbering on both
            // branches of the requiredFieldsPopulated check.
            int count = 1;
            for (MilestoneDTO milestoneDTO : applicationDTO.getMilestones()) {
                if (milestoneDTO.requiredFieldsPopulated()) 
                    pdfPTable.addCell(new Paragraph("" + count++, mediumNormalFont));
                else
                    pdfPTable.addCell(new Paragraph("" + count++, mediumNormalFont));
                    
                pdfPTable.addCell(new Paragraph(milestoneDTO.getName(), mediumNormalFont));
                
                String expectedDate = milestoneDTO.getExpectedDate() != null ? dateFormat.format(milestoneDTO.getExpectedDate()) : "";
                pdfPTable.addCell(new Paragraph(expectedDate, mediumNormalFont));
                
                pdfPTable.addCell(new Paragraph(milestoneDTO.getVerificationMeans(), mediumNormalFont));
            }
        }

        document.add(pdfPTable);
        
        addDocumentSpace(document, 8f);
        addSectionHeader(document, "Contribution Of The Action To The TEN-T Objectives");
        addDocumentSpace(document, 8f);

        // An empty previous-decision list gives one blank two-cell row under 'Decision number' and
        // 'Title'.
        boolean displayBlankPreviousDecisionRow = false;
        if (applicationDTO.getPreviousDecisions().isEmpty())
            displayBlankPreviousDecisionRow = true;

        pdfPTable = new PdfPTable(2);
        pdfPTable.setWidths(standardTableWidths);
        pdfPTable.setWidthPercentage(100);

        cell = new PdfPCell(new Paragraph("Decision number", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        
        cell = new PdfPCell(new Paragraph("Title", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);

        if (displayBlankPreviousDecisionRow) {
            pdfPTable.addCell(new Paragraph(" ", mediumNormalFont));
            pdfPTable.addCell(new Paragraph(" ", mediumNormalFont));
        } else {
            for (PreviousDecisionDTO previousDecisionDTO : applicationDTO.getPreviousDecisions()) {
                pdfPTable.addCell(new Paragraph(previousDecisionDTO.getNumber(), mediumNormalFont));
                pdfPTable.addCell(new Paragraph(previousDecisionDTO.getTitle(), mediumNormalFont));
            }
        }

        document.add(pdfPTable);
    }
    
    /**
     * Form A3.2
     */
    private void addFormA3_2(PdfWriter pdfWriter, Document document, ApplicationDTO applicationDTO) throws Exception {
        // Financing for the application: a global-project table of sources with a summed total,
        // then the proposed-action table broken down by source, applicant and year.
        document.newPage();
        PdfContentByte cb = pdfWriter.getDirectContent();
        float width = PageSize.A4.getWidth();
        float height = PageSize.A4.getHeight();
        Graphics2D graphics2D = cb.createGraphics(width, height);
        drawHeader("Proposals Submission Forms", "A3.2", graphics2D, true);
        graphics2D.dispose();

        addSpace(document);
        addProposalNumber(document, applicationDTO.getApplicationNumber());

        addDocumentSpace(document, 8f);
        addSectionHeader(document, "Global Project");
        addDocumentSpace(document, 8f);
        
        PdfPTable pdfPTable = new PdfPTable(2);
        pdfPTable.setWidths(standardTableWidths);
        pdfPTable.setWidthPercentage(100);
        PdfPCell cell;

        cell = new PdfPCell(new Paragraph("Sources of financing", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        
        cell = new PdfPCell(new Paragraph("Contribution (euros)", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        
        // count numbers the source rows from 1, and total accumulates each cost with
        // BigDecimal.add: costs 100 and 250 give a Total row of 350. getCost must not return null,
        // since add would throw.
        int count = 1;
        BigDecimal total = new BigDecimal(0);
        for (GlobalSourceOfFinancingDTO globalSourceOfFinancingDTO : applicationDTO.getGlobalSourcesOfFinancing()) {
            String description = (count++) + ". " + SourceOfFinancingUtils.getGlobalSofDescription(globalSourceOfFinancingDTO.getCode());
            cell = new PdfPCell(new Paragraph(description, mediumNormalFont));
            cell.setGrayFill(0.5f);
            pdfPTable.addCell(cell);
            cell = new PdfPCell(new Paragraph(Constants.FORMAT_BIGDECIMAL_PRINT.format(globalSourceOfFinancingDTO.getCost()), mediumNormalFont));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            pdfPTable.addCell(cell);
            total = total.add(globalSourceOfFinancingDTO.getCost());
        }
        
        cell = new PdfPCell(new Paragraph("Total", mediumBoldFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        cell = new PdfPCell(new Paragraph(Constants.FORMAT_BIGDECIMAL_PRINT.format(total), mediumBoldFont));
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        pdfPTable.addCell(cell);

        document.add(pdfPTable);

        addDocumentSpace(document, 8f);
        addSectionHeader(document, "Proposed Action");
        addDocumentSpace(document, 8f);
        
        int columns;
        
        // Only ANNUAL selects the seven-column layout. Any other programme type, including null,
        // uses the nine-column one.
        if (ProgramType.ANNUAL.equals(applicationDTO.getProgramType())) {
            columns = annualSOFTableWidths.length;
            pdfPTable = new PdfPTable(columns);
            pdfPTable.setWidths(annualSOFTableWidths);
        } else {
            columns = mapSOFTableWidths.length;
            pdfPTable = new PdfPTable(columns);
            pdfPTable.setWidths(mapSOFTableWidths);
        }
        
        pdfPTable.setWidthPercentage(100);
        
        cell = new PdfPCell(new Paragraph("Sources of financing", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        
        cell = new PdfPCell(new Paragraph("Total proposed contribution (euros)", mediumBoldFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        
        // Header row: the label, the total, then one cell per programme year. The row fills
        // exactly only when getProgramYears returns columns - 2 years (5 annual, 7 otherwise).
        // Cells are placed left to right, row by row, so any difference shifts every later cell.
        for (String year : CostFactory.getProgramYears(applicationDTO.getProgramType(), true)) {
            cell = new PdfPCell(new Paragraph(year, mediumNormalFont));
            cell.setGrayFill(0.5f);
            pdfPTable.addCell(cell);
        }
        
        //Add state budget data for the proposed action.

        cell = new PdfPCell(new Paragraph("1. " +  SourceOfFinancingUtils.getGlobalSofDescription(SourceOfFinancingCode.SOF_1), smallNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        
        // After the source caption, columns - 1 empty cells complete the row, making the caption a
        // full row above the per-applicant rows.
        for (int i = 0; i < (columns - 1); i++)
            pdfPTable.addCell("");
        
        count = 1;
        // One sub-row per applicant: a label, the source's total from CostUtils, then one cell per
        // financing entry. The financings list must have columns - 2 entries for the row to fit.
        for (ApplicantDTO appDTO : applicationDTO.getApplicants()) {
            SourceOfFinancingDTO stateBudgetSOFDTO = appDTO.getSOFDTOByCode(SourceOfFinancingCode.SOF_1);
            
            cell = new PdfPCell(new Paragraph("   Applicant " + count++, smallNormalFont));
            cell.setGrayFill(0.5f);
            pdfPTable.addCell(cell);
            
            cell = new PdfPCell(new Paragraph(Constants.FORMAT_BIGDECIMAL_PRINT.format(CostUtils.calculateSourceOfFinancingTotal(stateBudgetSOFDTO)), smallBoldFont));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            pdfPTable.addCell(cell);

            for (FinancingDTO financingDTO : stateBudgetSOFDTO.getFinancings()) {
                cell = new PdfPCell(new Paragraph(Constants.FORMAT_BIGDECIMAL_PRINT.format(financingDTO.getCost()), smallNormalFont));
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                pdfPTable.addCell(cell);
            }
        }

        //Add regional budget data for the proposed action.

        cell = new PdfPCell(new Paragraph("2. " +  SourceOfFinancingUtils.getGlobalSofDescription(SourceOfFinancingCode.SOF_2), smallNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        
        for (int i = 0; i < (columns - 1); i++)
            pdfPTable.addCell("");
        
        // Regional budget rows follow the same per-applicant layout as the state budget rows
        // above.
        count = 1;
        for (ApplicantDTO appDTO : applicationDTO.getApplicants()) {
            SourceOfFinancingDTO regionalBudgetSOFDTO = appDTO.getSOFDTOByCode(SourceOfFinancingCode.SOF_2);
            
            cell = new PdfPCell(new Paragraph("   Applicant " + count++, smallNormalFont));
            cell.setGrayFill(0.5f);
            pdfPTable.addCell(cell);
            
            cell = new PdfPCell(new Paragraph(Constants.FORMAT_BIGDECIMAL_PRINT.format(CostUtils.calculateSourceOfFinancingTotal(regionalBudgetSOFDTO)), smallBoldFont));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            pdfPTable.addCell(cell);

            for (FinancingDTO financingDTO : regionalBudgetSOFDTO.getFinancings()) {
                cell = new PdfPCell(new Paragraph(Constants.FORMAT_BIGDECIMAL_PRINT.format(financingDTO.getCost()), smallNormalFont));
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                pdfPTable.addCell(cell);
            }
        }
        
        //Regular sources of financing
        
        count = 3;
        for (SourceOfFinancingDTO sofDTO : applicationDTO.getSourcesOfFinancing()) {
            if (!SourceOfFinancingCode.SOF_1.equals(sofDTO.getCode()) && !SourceOfFinancingCode.SOF_2.equals(sofDTO.getCode())) {
                cell = new PdfPCell(new Paragraph((count++) + ". " + SourceOfFinancingUtils.getGlobalSofDescription(sofDTO.getCode()), smallNormalFont));
                cell.setGrayFill(0.5f);
                pdfPTable.addCell(cell);
                
                cell = new PdfPCell(new Paragraph(Constants.FORMAT_BIGDECIMAL_PRINT.format(CostUtils.calculateSourceOfFinancingTotal(sofDTO)), smallBoldFont));
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                pdfPTable.addCell(cell);

                for (FinancingDTO financingDTO : sofDTO.getFinancings()) {
                    cell = new PdfPCell(new Paragraph(Constants.FORMAT_BIGDECIMAL_PRINT.format(financingDTO.getCost()), smallNormalFont));
                    cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    pdfPTable.addCell(cell);
                }
            }
        }
        
        // The Total row takes the grand total from CostUtils. For each year index from 0 to
        // columns - 3 it adds the year's total over both the application's and the applicants'
        // sources, so an annual table asks for indices 0 to 4.
        cell = new PdfPCell(new Paragraph("Total", smallBoldFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        
        cell = new PdfPCell(new Paragraph(Constants.FORMAT_BIGDECIMAL_PRINT.format(CostUtils.calculateAllSourceOfFinancingTotal(applicationDTO)), smallBoldFont));
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        pdfPTable.addCell(cell);
        
        for (int i = 0; i < columns - 2; i++) {
            BigDecimal sofTotal = CostUtils.calculateSourceOfFinancingTotalByYear(applicationDTO.getSourcesOfFinancing(), applicationDTO.getApplicants(), i);
            cell = new PdfPCell(new Paragraph(Constants.FORMAT_BIGDECIMAL_PRINT.format(sofTotal), smallBoldFont));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            pdfPTable.addCell(cell);
        }

        document.add(pdfPTable);
    }

    /**
     * Form A3.3
     */
    private void addFormA3_3(PdfWriter pdfWriter, Document document, ApplicationDTO applicationDTO) throws Exception {
        // The page size takes effect from the next page, so it must be set before newPage. This is
        // the form that switches the document to landscape.
        document.setPageSize(PageSize.A4.rotate());
        
        document.newPage();
        PdfContentByte cb = pdfWriter.getDirectContent();
        float width = PageSize.A4.getWidth();
        float height = PageSize.A4.getHeight();
        // Width and height are swapped to match the rotated page, and portrait false makes
        // drawHeader span the page height: 842 - 70 = 772 points wide.
        Graphics2D graphics2D = cb.createGraphics(height, width);
        drawHeader("Proposals Submission Forms", "A3.3", graphics2D, false);
        graphics2D.dispose();

        addSpace(document);
        addProposalNumber(document, applicationDTO.getApplicationNumber());

        addDocumentSpace(document, 8f);
        addSectionHeader(document, "Indicative Breakdown Of Estimated Eligible Costs Of The Proposed Action By Activities");
        addDocumentSpace(document, 8f);

        int columns;
        PdfPTable pdfPTable;
        
        if (ProgramType.ANNUAL.equals(applicationDTO.getProgramType())) {
            columns = annualCostsTableWidths.length;
            pdfPTable = new PdfPTable(columns);
            pdfPTable.setWidths(annualCostsTableWidths);
        } else {
            columns = mapCostsTableWidths.length;
            pdfPTable = new PdfPTable(columns);
            pdfPTable.setWidths(mapCostsTableWidths);
        }
        
        pdfPTable.setWidthPercentage(100);
        PdfPCell cell;

        // Header: the activity label, the year cells, then the total last. The year cells must
        // number columns - 2 for the header to form a single row.
        cell = new PdfPCell(new Paragraph("Activities", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        
        for (String year : CostFactory.getProgramYears(applicationDTO.getProgramType(), true)) {
            cell = new PdfPCell(new Paragraph(year, mediumNormalFont));
            cell.setGrayFill(0.5f);
            pdfPTable.addCell(cell);
        }

        cell = new PdfPCell(new Paragraph("Total eligible cost (euros)", mediumBoldFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);

        cell = new PdfPCell(new Paragraph("1. Direct cost", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);

        // The direct-cost caption followed by columns - 1 empty cells forms a full row.
        for (int i = 0; i < (columns - 1); i++)
            pdfPTable.addCell("");
        
        int count = 1;
        // Per activity: a label, one cell per direct-cost entry, then the activity's own sum from
        // calculateDirectCostSum. The row fits only when getDirectCosts has one entry per year.
        for (ActivityDTO activityDTO : applicationDTO.getActivities()) {
            cell = new PdfPCell(new Paragraph("   Activity " + count++, mediumNormalFont));
            cell.setGrayFill(0.5f);
            pdfPTable.addCell(cell);
            
            for (ActivityDirectCostDTO activityDirectCostDTO : activityDTO.getDirectCosts()) {
                cell = new PdfPCell(new Paragraph(Constants.FORMAT_BIGDECIMAL_PRINT.format(activityDirectCostDTO.getCost()), mediumNormalFont));
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                pdfPTable.addCell(cell);
            }

            cell = new PdfPCell(new Paragraph(Constants.FORMAT_BIGDECIMAL_PRINT.format(activityDTO.calculateDirectCostSum()), mediumNormalFont));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            pdfPTable.addCell(cell);
        }

        cell = new PdfPCell(new Paragraph("Direct cost subtotal", mediumBoldFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        
        BigDecimal subTotalTotal = null;

        // With no activities, CostUtils is not asked for subtotals. A zero cell per programme year
        // plus a zero total fill the row, and subTotalTotal stays null.
        if (applicationDTO.getActivities().isEmpty()) {
            List<String> programYears = CostFactory.getProgramYears(applicationDTO.getProgramType(), true);
            BigDecimal zero = new BigDecimal(0d);
            for (String s : programYears) {
                cell = new PdfPCell(new Paragraph(Constants.FORMAT_BIGDECIMAL_PRINT.format(zero), mediumBoldFont));
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                pdfPTable.addCell(cell);
            }
            cell = new PdfPCell(new Paragraph(Constants.FORMAT_BIGDECIMAL_PRINT.format(zero), mediumBoldFont));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            pdfPTable.addCell(cell);
        } else {
            List<BigDecimal> directCostSubTotals = CostUtils.calculateActivitiesDirectCostSubTotals(applicationDTO.getActivities());
            for (BigDecimal subTotal : directCostSubTotals) {
                cell = new PdfPCell(new Paragraph(Constants.FORMAT_BIGDECIMAL_PRINT.format(subTotal), mediumBoldFont));
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                pdfPTable.addCell(cell);
            }
            
            subTotalTotal = CostUtils.calculateActivitiesDirectCostSubTotalTotal(applicationDTO.getActivities());
            cell = new PdfPCell(new Paragraph(Constants.FORMAT_BIGDECIMAL_PRINT.format(subTotalTotal), mediumBoldFont));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            pdfPTable.addCell(cell);
        }

        cell = new PdfPCell(new Paragraph("2. Indirect cost", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);

        // The indirect-cost cells follow the caption directly, one per indirect-cost entry, then
        // the total from CostUtils.
        for (IndirectCostDTO indirectCostDTO : applicationDTO.getIndirectCosts()) {
            cell = new PdfPCell(new Paragraph(Constants.FORMAT_BIGDECIMAL_PRINT.format(indirectCostDTO.getCost()), mediumNormalFont));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            pdfPTable.addCell(cell);
        }
        
        BigDecimal indirectCostTotal = CostUtils.calculateIndirectCostTotal(applicationDTO.getIndirectCosts());
        cell = new PdfPCell(new Paragraph(Constants.FORMAT_BIGDECIMAL_PRINT.format(indirectCostTotal), mediumBoldFont));
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        pdfPTable.addCell(cell);

        cell = new PdfPCell(new Paragraph("Total eligible cost", mediumBoldFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);

        // The per-year eligible costs come from CostUtils, while the row's final total is computed
        // below from the two totals already shown.
        List<BigDecimal> totalEligibleCosts = CostUtils.calculateEligibleCost(applicationDTO.getActivities(), applicationDTO.getIndirectCosts());
        for (BigDecimal totalEligibleCost : totalEligibleCosts) {
            cell = new PdfPCell(new Paragraph(Constants.FORMAT_BIGDECIMAL_PRINT.format(totalEligibleCost), mediumBoldFont));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            pdfPTable.addCell(cell);
        }
        
        // Grand total is the indirect total plus the direct subtotal when activities exist: 1,000
        // indirect and 9,000 direct give 10,000. Without activities it is the indirect total
        // alone.
        BigDecimal directAndIndirectCostTotal = indirectCostTotal;
        if (null != subTotalTotal)
            directAndIndirectCostTotal = directAndIndirectCostTotal.add(subTotalTotal);
            
        cell = new PdfPCell(new Paragraph(Constants.FORMAT_BIGDECIMAL_PRINT.format(directAndIndirectCostTotal), mediumBoldFont));
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        pdfPTable.addCell(cell);
        
        document.add(pdfPTable);
    }

    /**
     * Form A3.4
     */
    private void addFormA3_4(PdfWriter pdfWriter, Document document, ApplicationDTO applicationDTO) throws Exception {
        // Restores portrait A4 after the landscape A3.3; the size applies to the page opened by
        // newPage below.
        document.setPageSize(PageSize.A4);
        
        document.newPage();
        PdfContentByte cb = pdfWriter.getDirectContent();
        float width = PageSize.A4.getWidth();
        float height = PageSize.A4.getHeight();
        Graphics2D graphics2D = cb.createGraphics(width, height);
        drawHeader("Proposals Submission Forms", "A3.4", graphics2D, true);
        graphics2D.dispose();

        addSpace(document);
        addProposalNumber(document, applicationDTO.getApplicationNumber());
        
        addDocumentSpace(document, 8f);
        addSectionHeader(document, "Technical Information");
        addDocumentSpace(document, 8f);
        
        // One table per technical information source, in list order. An empty list leaves the page
        // with only the header and the proposal number.
        List<TechnicalInformationSourceDTO> technicalInfo = applicationDTO.getTechnicalInfoSources();
        for (TechnicalInformationSourceDTO technicalInformationSourceDTO : technicalInfo) 
            addTechnicalInfoTable(document, technicalInformationSourceDTO);
    }
    
    /**
     * Adds a technical information table for a technicalInformationSourceDTO object.
     */
    private void addTechnicalInfoTable(Document document, TechnicalInformationSourceDTO technicalInformationSourceDTO) throws Exception {
        // Builds one five-column table for a source: a title row, a Current/Target row, a
        // Year/Value row, then one row per technical information entry.
        PdfPCell cell;

        PdfPTable pdfPTable = new PdfPTable(5);
        pdfPTable.setWidths(technicalInformationTableWidths);
        pdfPTable.setWidthPercentage(100);

        // Descriptions for this source type are fetched once, by the type's enum name, and reused
        // for every row.
        List<Pair<String>> refData = ReferenceDataServiceImpl.getInstance().getTechnicalInformationTitles(technicalInformationSourceDTO.getType().name());
        
        // The type's toString text spans all five columns as the table title.
        cell = buildMultiColumnCell(technicalInformationSourceDTO.getType().toString(), 5, Element.ALIGN_LEFT);
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);

        // Row two: an empty corner cell, then 'Current' and 'Target' each spanning two columns
        // above the Year/Value pairs of row three.
        pdfPTable.addCell(new Paragraph("", mediumNormalFont));

        cell = buildMultiColumnCell("Current", 2, Element.ALIGN_CENTER);
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);

        cell = buildMultiColumnCell("Target", 2, Element.ALIGN_CENTER);
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);

        pdfPTable.addCell(new Paragraph("", mediumNormalFont));

        cell = new PdfPCell(new Paragraph("Year", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        
        cell = new PdfPCell(new Paragraph("Value", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);

        cell = new PdfPCell(new Paragraph("Year", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        
        cell = new PdfPCell(new Paragraph("Value", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);

        // Each entry's description is looked up by its type's enum name; a name missing from the
        // reference data prints as an empty cell.
        for (TechnicalInformationDTO infoDTO : technicalInformationSourceDTO.getTechnicalInformations()) {
            cell = new PdfPCell(new Paragraph(lookupDescription(refData, infoDTO.getType().name()), mediumNormalFont));
            cell.setGrayFill(0.5f);
            pdfPTable.addCell(cell);

            pdfPTable.addCell(new Paragraph(infoDTO.getCurrentYear(), mediumNormalFont));
            pdfPTable.addCell(new Paragraph(infoDTO.getCurrentValue(), mediumNormalFont));

            pdfPTable.addCell(new Paragraph(infoDTO.getTargetYear(), mediumNormalFont));
            pdfPTable.addCell(new Paragraph(infoDTO.getTargetValue(), mediumNormalFont));
        }

        document.add(pdfPTable);
        // A blank paragraph after each table separates consecutive sources.
        document.add(new Paragraph(" "));
    }

    /**
     * Utility method to perform lookups on simple two element (key, value) data elements.
     */
    private String lookupDescription(List<Pair<String>> refData, String key) {
        // Linear scan in which the first pair whose key equals key wins: key 'B' in [(A, x), (B,
        // y)] returns y. With no match the empty string is returned.
        for (Pair<String> data : refData) {
            if (data.getKey().equals(key))
                return data.getValue();
        }

        return "";
    }

    /**
     * Draws the form header in Java2D page coordinates, inset by a 35-point border: a filled black
     * bar with the title centred in white, then a 69-point box. The box holds the flag, two
     * captions separated by vertical lines and the right-aligned form name. portrait chooses
     * whether the A4 width or height is the drawing width, since the fixed A4 sizes are used
     * instead of the document's current size.
     */
    private void drawHeader(String headerTitle, String formName, Graphics2D graphics2D, boolean portrait) { 

        //top row, proposal submission forms,black
        int borderWidth = 35;
        // Portrait width is 595 - 70 = 525 points, A4 being 595 by 842 points; landscape uses 842
        // - 70 = 772.
        int w = (int) PageSize.A4.getWidth() - (2 * borderWidth);
        if (!portrait)
            w = (int) PageSize.A4.getHeight() - (2 * borderWidth);
        
        // The top bar sits at x and y 35, is w - 1 wide and 25 points high, and is outlined and
        // filled in black.
        Rectangle2D rect1 = new Rectangle2D.Double(borderWidth, borderWidth, w - 1, 25);
        graphics2D.setColor(Color.black);
        graphics2D.draw(rect1);
        graphics2D.fill(rect1);
        java.awt.Font font = new java.awt.Font("Tahoma", java.awt.Font.BOLD, 14);

        graphics2D.setFont(font);
        // The second box starts 1 point below the bar, at y 35 + 25 + 1 = 61, and ends at 130. The
        // blank paragraphs from addSpace keep the tables below it.
        Rectangle2D rect2 = new Rectangle2D.Double(borderWidth, rect1.getHeight()
                + borderWidth + 1, w - 1, 69);
        graphics2D.setPaint(Color.black);
        graphics2D.draw(rect2);
        String str = headerTitle;//Proposal submission forms

        // getStringBounds measures from the baseline, so its box has a negative y. Subtracting its
        // centre from the bar's centre puts the middle of the text on the middle of the bar.
        Rectangle2D strMes = graphics2D.getFontMetrics(font).getStringBounds(
                headerTitle, graphics2D);

        graphics2D.setPaint(Color.white);
        graphics2D.drawString(str, new Double(rect1.getCenterX()
                - strMes.getCenterX()).floatValue(), new Double(rect1
                .getCenterY() - strMes.getCenterY()).floatValue());
        // The flag sits 1 point inside the second box's top-left corner, at (36, 62).
        graphics2D.drawImage(eu_flag, new Double(rect2.getX()).intValue() + 1,
                new Double(rect2.getY()).intValue() + 1, null);
        graphics2D.setPaint(Color.black);
        // The first divider is at x = flag width + 37, 1 point right of the flag's right edge (the
        // flag spans 36 to 36 + width). It runs from y 62 to 129, just inside the box.
        Line2D line1 = new Line2D.Double(eu_flag.getWidth() + 2 + borderWidth,
                new Double(rect2.getY()).intValue() + 1, eu_flag.getWidth() + 2 + borderWidth,
                new Double(rect2.getY() + rect2.getHeight()).intValue() - 1);

        graphics2D.draw(line1);
        int distanceFromLine = 5;
        str = "EUROPEAN COMMISSION";
        font = new java.awt.Font("Tahoma", java.awt.Font.BOLD, 8);
        strMes = graphics2D.getFontMetrics(font).getStringBounds(str, graphics2D);
        graphics2D.setFont(font);
        graphics2D.setPaint(Color.black);
        // The caption baseline is the divider's top plus the text height plus 5 points, which
        // places the caption near the top of the box.
        graphics2D.drawString(str, new Double(line1.getX1()).intValue()
                + distanceFromLine, new Double(line1.getY1()).intValue()
                + new Double(strMes.getHeight()).intValue() + 5);

        graphics2D.setPaint(Color.black);
        // The second divider sits the first caption's width plus 5 points of padding on each side
        // to the right of the first divider.
        Line2D line2 = new Line2D.Double(
                line1.getX1() + strMes.getWidth() + 2 * distanceFromLine,
                new Double(rect2.getY()).intValue() + 1, line1.getX1() + strMes.getWidth()
                        + 2 * distanceFromLine,
                new Double(rect2.getY() + rect2.getHeight()).intValue() - 1);

        graphics2D.draw(line2);

        int distanceFromLine2 = 5;
        str = "TRANS-EUROPEAN TRANSPORT NETWORK";
        font = new java.awt.Font("Tahoma", java.awt.Font.BOLD, 8);
        strMes = graphics2D.getFontMetrics(font).getStringBounds(str, graphics2D);
        graphics2D.setFont(font);
        graphics2D.setPaint(Color.black);
        graphics2D.drawString(str, new Double(line2.getX1()).intValue()
                + distanceFromLine2, new Double(line2.getY1()).intValue()
                + new Double(strMes.getHeight()).intValue() + 5);
        graphics2D.setPaint(Color.black);
        // The third divider is at a fixed x of w - 50 (475 points in portrait, 722 in landscape),
        // independent of the caption widths.
        Line2D line3 = new Line2D.Double(w - 50, new Double(rect2.getY()).intValue() + 1,
                w - 50, new Double(rect2.getY() + rect2.getHeight()).intValue() - 1);

        graphics2D.draw(line3);
        int distanceFromLine3 = 5;
        font = new java.awt.Font("Tahoma", java.awt.Font.BOLD, 20);
        strMes = graphics2D.getFontMetrics(font).getStringBounds(formName, graphics2D);
        graphics2D.setFont(font);
        graphics2D.setPaint(Color.black);
        // The form name is right-aligned 6 points inside the box's right edge (x + width - 1 - 5 -
        // text width) and centred vertically in the box, like the title in the bar.
        graphics2D.drawString(formName, new Double(rect2.getX()
                + rect2.getWidth() - 1 - distanceFromLine3 - strMes.getWidth()).floatValue(),
                new Double(rect2.getCenterY() - strMes.getCenterY()).floatValue());
    }

    /**
     * Draws the same header layout with no inset: the bar and box start at the page's top-left
     * corner and span its full width. The captions use 10-point type and the form name 30-point,
     * and the third divider follows the second caption with the same padding instead of sitting at
     * a fixed position.
     */
    private void drawHeaderOld(String headerTitle, String formName, Graphics2D graphics2D, boolean portrait) {
        int w = (int) PageSize.A4.getWidth();
        if (!portrait)
            w = (int) PageSize.A4.getHeight();

        Rectangle2D rect1 = new Rectangle2D.Double(0, 0, w - 1, 25);
        graphics2D.setColor(Color.black);
        graphics2D.draw(rect1);
        graphics2D.fill(rect1);
        java.awt.Font font = new java.awt.Font("Tahoma", java.awt.Font.BOLD, 14);

        graphics2D.setFont(font);
        Rectangle2D rect2 = new Rectangle2D.Double(0, rect1.getHeight() + 1, w - 1, 69);
        graphics2D.setPaint(Color.black);
        graphics2D.draw(rect2);
        String str = headerTitle;//Proposal submission forms

        Rectangle2D strMes = graphics2D.getFontMetrics(font).getStringBounds(
                headerTitle, graphics2D);

        graphics2D.setPaint(Color.white);
        graphics2D.drawString(str, new Double(rect1.getCenterX()
                - strMes.getCenterX()).floatValue(), new Double(rect1
                .getCenterY() - strMes.getCenterY()).floatValue());
        graphics2D.drawImage(eu_flag, new Double(rect2.getX()).intValue() + 1,
                new Double(rect2.getY()).intValue() + 1, null);
        graphics2D.setPaint(Color.black);
        Line2D line1 = new Line2D.Double(eu_flag.getWidth() + 2,
                new Double(rect2.getY()).intValue() + 1,
                eu_flag.getWidth() + 2,
                new Double(rect2.getY() + rect2.getHeight()).intValue() - 1);

        graphics2D.draw(line1);
        int distanceFromLine = 5;
        str = "EUROPEAN COMMISSION";
        font = new java.awt.Font("Tahoma", java.awt.Font.BOLD, 10);
        strMes = graphics2D.getFontMetrics(font).getStringBounds(str, graphics2D);
        graphics2D.setFont(font);
        graphics2D.setPaint(Color.black);
        graphics2D.drawString(str, new Double(line1.getX1()).intValue()
                + distanceFromLine, new Double(line1.getY1()).intValue()
                + new Double(strMes.getHeight()).intValue() + 5);

        graphics2D.setPaint(Color.black);
        Line2D line2 = new Line2D.Double(
                line1.getX1() + strMes.getWidth() + 2 * distanceFromLine,
                new Double(rect2.getY()).intValue() + 1, line1.getX1() + strMes.getWidth()
                        + 2 * distanceFromLine,
                new Double(rect2.getY() + rect2.getHeight()).intValue() - 1);

        graphics2D.draw(line2);

        int distanceFromLine2 = 5;
        str = "TRANS-EUROPEAN TRANSPORT NETWORK";
        font = new java.awt.Font("Tahoma", java.awt.Font.BOLD, 10);
        strMes = graphics2D.getFontMetrics(font).getStringBounds(str, graphics2D);
        graphics2D.setFont(font);
        graphics2D.setPaint(Color.black);
        graphics2D.drawString(str, new Double(line2.getX1()).intValue()
                + distanceFromLine2, new Double(line2.getY1()).intValue()
                + new Double(strMes.getHeight()).intValue() + 5);
        graphics2D.setPaint(Color.black);
        // The third divider is placed like the second: the second caption's width plus 10 points
        // to the right of the previous divider.
        Line2D line3 = new Line2D.Double(
                line2.getX1() + strMes.getWidth() + 2 * distanceFromLine,
                new Double(rect2.getY()).intValue() + 1, line2.getX1() + strMes.getWidth()
                        + 2 * distanceFromLine,
                new Double(rect2.getY() + rect2.getHeight()).intValue() - 1);

        graphics2D.draw(line3);
        int distanceFromLine3 = 5;
        font = new java.awt.Font("Tahoma", java.awt.Font.BOLD, 30);
        strMes = graphics2D.getFontMetrics(font).getStringBounds(formName, graphics2D);
        graphics2D.setFont(font);
        graphics2D.setPaint(Color.black);
        graphics2D.drawString(formName, new Double(rect2.getX()
                + rect2.getWidth() - 1 - distanceFromLine3 - strMes.getWidth()).floatValue(),
                new Double(rect2.getCenterY() - strMes.getCenterY()).floatValue());
    }

    /**
     * Draws a full-width black bar 25 points high at y 60 with the title in white 14-point bold,
     * centred with the same bounds-based method as the header title.
     */
    private void drawSectionTitle(String title, Graphics2D graphics2D) {
        int w = (int) PageSize.A4.getWidth();
        Rectangle2D rect1 = new Rectangle2D.Double(0, 60, w - 1, 25);
        graphics2D.setColor(Color.black);
        graphics2D.draw(rect1);
        graphics2D.fill(rect1);
        java.awt.Font font = new java.awt.Font("Tahoma", java.awt.Font.BOLD, 14);
        graphics2D.setFont(font);

        String str = title;
        Rectangle2D strMes = graphics2D.getFontMetrics(font).getStringBounds(
                str, graphics2D);

        graphics2D.setPaint(Color.white);
        graphics2D.drawString(str, new Double(rect1.getCenterX()
                - strMes.getCenterX()).floatValue(), new Double(rect1
                .getCenterY() - strMes.getCenterY()).floatValue());
    }

    /**
     * One 25/75 row: the grey 'Proposal no.' label and the number. Used by A1 and the A3 forms,
     * while the A2 forms use addProposalApplicantNumbers.
     */
    private void addProposalNumber(Document document, String proposalNumber) throws Exception {
        PdfPTable pdfPTable = new PdfPTable(2);
        pdfPTable.setWidths(standardTableWidths);
        pdfPTable.setWidthPercentage(100);
        
        PdfPCell cell = new PdfPCell(new Paragraph("Proposal no.", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        
        pdfPTable.addCell(new Paragraph(proposalNumber, mediumNormalFont));
        
        document.add(pdfPTable);
    }
    
    /**
     * Proposal and applicant numbers on one 25/50/12.5/12.5 row: the proposal number gets the wide
     * value cell and the applicant number the narrow one.
     */
    private void addProposalApplicantNumbers(Document document, String proposalNo, int applicantNo) throws Exception {
        PdfPTable pdfPTable = new PdfPTable(4);
        pdfPTable.setWidths(applicantsTableWidths);
        pdfPTable.setWidthPercentage(100);

        PdfPCell cell = new PdfPCell(new Paragraph("Proposal no.", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        pdfPTable.addCell(new Paragraph(proposalNo, mediumNormalFont));

        cell = new PdfPCell(new Paragraph("Applicant no.", mediumNormalFont));
        cell.setGrayFill(0.5f);
        pdfPTable.addCell(cell);
        pdfPTable.addCell(new Paragraph("" + applicantNo, mediumNormalFont));

        document.add(pdfPTable);
    }
    
    /**
     * Six blank paragraphs move the flowing content below the header drawn on the direct content,
     * which the document layout does not take into account. A taller header needs more of these
     * paragraphs.
     */
    private void addSpace(Document document) throws Exception {
        document.add(new Paragraph(" "));
        document.add(new Paragraph(" "));
        document.add(new Paragraph(" "));
        document.add(new Paragraph(" "));
        document.add(new Paragraph(" "));
        document.add(new Paragraph(" "));
    }
}
