/*
 * Round-trips application files through EsubFileManager in a temporary folder. filledApplication
 * sets values across nearly every part of an application, and assertSameValues walks both object
 * graphs by reflection to prove nothing was lost on reopening. Other tests cover the metadata
 * entries stored beside the application: UUID, LAST_MODIF, FILE_SUBMITION_DATE, FILE_READONLY and
 * VALIDATION_FLAG. They also check that a new file is written immediately and that failed saves
 * and opens leave the manager usable. The open-file checks count entries in /proc/self/fd, so they
 * only run on systems that expose that folder.
 */
package org.ec.tentec.esubmission.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.ec.tentec.esubmission.dto.ActivityDTO;
import org.ec.tentec.esubmission.dto.ApplicantDTO;
import org.ec.tentec.esubmission.dto.ApplicationDTO;
import org.ec.tentec.esubmission.dto.GISDTO;
import org.ec.tentec.esubmission.dto.MilestoneDTO;
import org.ec.tentec.esubmission.dto.PPUBImplementationDTO;
import org.ec.tentec.esubmission.dto.PreviousDecisionDTO;
import org.ec.tentec.esubmission.dto.event.ApplicantListEvent;
import org.ec.tentec.esubmission.dto.event.ApplicantListListener;
import org.ec.tentec.esubmission.dto.type.ApplicationType;
import org.ec.tentec.esubmission.dto.type.LegalStatus;
import org.ec.tentec.esubmission.dto.type.SourceOfFinancingCode;
import org.ec.tentec.esubmission.util.Pair;
import org.ec.tentec.esubmission.util.io.exception.FileAlreadyExistsException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EsubFileManagerTest {

    @TempDir
    File dir;

    @Test
    void reopenedFileHoldsEveryValue() throws Exception {
        ApplicationDTO application = filledApplication();
        EsubFileManager fileManager = new EsubFileManager();
        // The path is given without an extension, and the reopen uses "proposal.esub", so the
        // manager is expected to add ".esub" itself.
        fileManager.createNewFile(new File(dir, "proposal"), new Pair<ApplicationDTO>("application", application));
        // The UUID is read before closing so that it can be compared with the value stored in the
        // file after reopening.
        String uuid = fileManager.loadObject(String.class, "UUID");
        fileManager.closeFile();

        fileManager.openFile(new File(dir, "proposal.esub"));
        ApplicationDTO read = fileManager.loadObject(ApplicationDTO.class, "application");
        // A different instance proves the application was read back from disk, not returned from
        // the manager's memory.
        assertNotSame(application, read);
        assertSameValues(application, read, "application");
        assertEquals(uuid, fileManager.loadObject(String.class, "UUID"));
        // LAST_MODIF is requested as Object so the assertion can check that its stored runtime
        // type is Date.
        assertTrue(fileManager.loadObject(Object.class, "LAST_MODIF") instanceof Date);
        // A file that was never submitted has no submission date, and its two flags are stored as
        // the strings "false", not as booleans.
        assertNull(fileManager.loadObject(Date.class, "FILE_SUBMITION_DATE"));
        assertEquals("false", fileManager.loadObject(String.class, "FILE_READONLY"));
        assertEquals("false", fileManager.loadObject(String.class, "VALIDATION_FLAG"));

        ActivityDTO activity = read.getActivities().get(0);
        // Identity, not equality: after reading, the activity must point at the very applicant and
        // milestone held in the application's own lists, as it did before saving.
        assertSame(read.getApplicants().get(1), activity.getResponsibleApplicant());
        assertSame(read.getMilestones().get(0), activity.getVerifyingMilestones().get(0));
        List<ApplicantDTO> added = new ArrayList<ApplicantDTO>();
        // Registering a listener on the object that was read and then adding an applicant must
        // fire applicantAdded exactly once. This shows that event support works on a loaded
        // application.
        read.addApplicantListListener(new ApplicantListListener() {
            public void applicantAdded(ApplicantListEvent event) {
                added.add(new ApplicantDTO());
            }

            public void applicantRemoved(ApplicantListEvent event) {
            }
        });
        read.addApplicant(new ApplicantDTO());
        assertEquals(1, added.size());
    }

    @Test
    void submittedFileReopensReadOnlyWithItsDate() throws Exception {
        EsubFileManager fileManager = new EsubFileManager();
        fileManager.createNewFile(new File(dir, "proposal.esub"),
                new Pair<ApplicationDTO>("application", ApplicationDTO.buildDefautInstance()));
        Date submitted = new Date();
        // Metadata is changed through setObject and only reaches disk through saveFile. The file
        // is then closed before reopening, so the values are read from disk.
        fileManager.setObject(Date.class, submitted, "FILE_SUBMITION_DATE");
        fileManager.setObject(String.class, "true", "FILE_READONLY");
        fileManager.setObject(String.class, "true", "VALIDATION_FLAG");
        fileManager.saveFile();
        fileManager.closeFile();

        fileManager.openFile(new File(dir, "proposal.esub"));
        assertTrue(fileManager.isFileReadOnly());
        assertEquals(submitted, fileManager.loadObject(Date.class, "FILE_SUBMITION_DATE"));
        assertEquals("true", fileManager.loadObject(String.class, "VALIDATION_FLAG"));
    }

    @Test
    void fileCreatedAfterACloseIsWrittenAtOnce() throws Exception {
        EsubFileManager fileManager = new EsubFileManager();
        fileManager.createNewFile(new File(dir, "first"), new Pair<ApplicationDTO>("application", ApplicationDTO.buildDefautInstance()));
        fileManager.closeFile();
        fileManager.createNewFile(new File(dir, "second"), new Pair<ApplicationDTO>("application", ApplicationDTO.buildDefautInstance()));
        fileManager.closeFile();

        File second = new File(dir, "second.esub");
        assertTrue(second.length() > 0);
        fileManager.openFile(second);
        // Reading back the seven technical information sources of a default instance confirms that
        // the written file holds a complete application, not just a header.
        assertEquals(7, fileManager.loadObject(ApplicationDTO.class, "application").getTechnicalInfoSources().size());
    }

    /** The path has become a folder: Submit's save fails, says so, and leaves the file editable for its rollback. */
    @Test
    void saveThatCannotWriteThrowsAndLeavesTheFileEditable() throws Exception {
        EsubFileManager fileManager = new EsubFileManager();
        fileManager.createNewFile(new File(dir, "proposal"), new Pair<ApplicationDTO>("application", ApplicationDTO.buildDefautInstance()));
        File file = new File(dir, "proposal.esub");
        assertTrue(file.delete() && file.mkdir());
        // Marking the file read-only only in memory just before the failing save lets the test
        // show that the failure resets the flag to false.
        fileManager.setObject(String.class, "true", "FILE_READONLY");
        assertThrows(Exception.class, fileManager::saveFile);
        assertFalse(fileManager.isFileReadOnly());
    }

    @Test
    void failedOpenLeavesNoFileOpen() throws Exception {
        File file = new File(dir, "plain.esub");
        // The file is valid XML but holds no entries, so every open attempt is expected to fail
        // after the file was opened.
        Files.writeString(file.toPath(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<file-content/>\n");
        EsubFileManager fileManager = new EsubFileManager();
        // The process's open descriptors are counted before and after 50 failed opens. Allowing
        // fewer than 10 extra tolerates unrelated descriptors, but not one leaked per attempt.
        int before = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 50; i++) {
            assertThrows(Exception.class, () -> fileManager.openFile(file));
        }
        assertTrue(new File("/proc/self/fd").list().length < before + 10);
    }

    @Test
    void newFileOnAnExistingPathKeepsSavingTheOpenFile() throws Exception {
        EsubFileManager fileManager = new EsubFileManager();
        fileManager.createNewFile(new File(dir, "open"), new Pair<ApplicationDTO>("application", ApplicationDTO.buildDefautInstance()));
        assertTrue(new File(dir, "other.esub").createNewFile());
        // other.esub already exists, so creating "other" is refused. Title changes made afterwards
        // must still be saved into open.esub.
        assertThrows(FileAlreadyExistsException.class, () -> fileManager.createNewFile(new File(dir, "other"), null));
        fileManager.loadObject(ApplicationDTO.class, "application").setTitle("Kept");
        fileManager.saveFile();

        EsubFileManager reopened = new EsubFileManager();
        reopened.openFile(new File(dir, "open.esub"));
        assertEquals("Kept", reopened.loadObject(ApplicationDTO.class, "application").getTitle());
    }

    /**
     * Values are chosen to expose lossy storage: multi-line text, an embedded "<br>", a remark
     * padded with spaces, and timestamps with millisecond remainders such as 123, 456 and 789.
     */
    private static ApplicationDTO filledApplication() {
        ApplicationDTO application = ApplicationDTO.buildDefautInstance();
        application.setApplicationNumber("2010-EU-00001-P");
        application.setTitle("Upgrade of the line");
        application.setPriorityProjectCode("60");
        application.setSectionNumberCode("60.1");
        application.setTransportMode("RAIL");
        application.setStartDate(new Date(1262304000000L));
        application.setEndDate(new Date(1356912000123L));
        application.setSummary("Summary<br>on two lines");
        application.setApplicationType(ApplicationType.ERTMS_TRACKSIDE_AND_ONBOARD);
        application.addMemberStateCode("BE");
        application.addMemberStateCode("NL");
        application.addRegionCode("BE1");
        GISDTO gis = new GISDTO();
        gis.setLatitude("50.85");
        gis.setLongitude("4.35");
        application.addGISNode(gis);
        PreviousDecisionDTO decision = new PreviousDecisionDTO();
        decision.setNumber("C(2009)123");
        decision.setTitle("Decision");
        application.addPreviousDecision(decision);

        // Both applicants get values in their legal entity, contact, signature, bank and approval
        // parts, including the nested addresses, so each sub-object is written and read twice.
        for (String name : new String[] { "Alpha", "Beta" }) {
            ApplicantDTO applicant = new ApplicantDTO();
            application.addApplicant(applicant);
            applicant.getLegalEntity().setLegalName(name);
            applicant.getLegalEntity().getAddress().setStreetName("Street " + name);
            applicant.getLegalEntity().getAddress().setCountryCode("BE");
            applicant.getContactPerson().setFamilyName("Contact " + name);
            applicant.getContactPerson().setAddressDifferentFromLegalEntity(true);
            applicant.getContactPerson().getAddress().setTown("Town " + name);
            applicant.getSignaturePerson().setSignatureDate(new Date(1270000000456L));
            applicant.getBankAccount().setIban("BE68 5390 0754 7034");
            applicant.getBankAccount().getHolderAdress().setPostalCode("1000");
            applicant.getBankAccount().getBranchAddress().setStreetNumber("12b");
            applicant.getBankAccount().setRemark("  spaced  ");
            applicant.getApprovalMemberState().setOrganisationLegalName("Ministry " + name);
            applicant.getApprovalMemberState().getSignaturePerson().getAddress().setCountryCode("NL");
            applicant.getSOFDTOByCode(SourceOfFinancingCode.SOF_2).getFinancings().get(1).setCost(new BigDecimal("1500.25"));
        }
        // The two applicants get different legal statuses, and only the first is coordinating and
        // has a PPUB implementation. This keeps the two entries distinguishable after reading.
        application.getApplicants().get(0).setCoordinatingApplicant(true);
        application.getApplicants().get(0).getLegalEntity().setLegalStatus(LegalStatus.MS);
        application.getApplicants().get(1).getLegalEntity().setLegalStatus(LegalStatus.PUBLIC_UB);
        PPUBImplementationDTO ppub = new PPUBImplementationDTO();
        ppub.setMinistryLegalName("Implementing body");
        ppub.getAddress().setTown("Gent");
        application.getApplicants().get(0).addPPUBImplementation(ppub);

        MilestoneDTO milestone = new MilestoneDTO();
        milestone.setName("Works started");
        milestone.setDescription("Description\non two lines");
        milestone.setExpectedDate(new Date(1300000000789L));
        milestone.setVerificationMeans("Report");
        application.addMilestone(milestone);
        ActivityDTO activity = new ActivityDTO();
        activity.setIsicCode("45.21");
        activity.setName("Works");
        activity.setDescription("Civil works");
        activity.setStartDate(new Date(1262304000000L));
        activity.setEndDate(new Date(1293840000000L));
        // The activity refers to the second applicant and to the milestone added above, which the
        // identity checks in reopenedFileHoldsEveryValue depend on.
        activity.setResponsibleApplicant(application.getApplicants().get(1));
        activity.addVerifyingMilestone(milestone);
        application.addActivity(activity);
        activity.getDirectCosts().get(0).setCost(new BigDecimal("100000.50"));

        // Single rows deep inside the default cost, financing and technical information lists get
        // values, so a list written only partly still shows up by its index in the path.
        application.getIndirectCosts().get(2).setCost(new BigDecimal("7000"));
        application.getGlobalSourcesOfFinancing().get(5).setCost(new BigDecimal("50000"));
        application.getSourcesOfFinancing().get(5).getFinancings().get(0).setCost(new BigDecimal("25000.75"));
        application.getTechnicalInfoSources().get(4).getTechnicalInformations().get(24).setCurrentYear("2009");
        application.getTechnicalInfoSources().get(4).getTechnicalInformations().get(24).setTargetValue("12.5");
        return application;
    }

    /**
     * Compares every field that is neither static nor transient, down through the project's own
     * objects and lists, so a field the file leaves out shows up by its path.
     */
    private static void assertSameValues(Object expected, Object actual, String path) throws Exception {
        // Recursion stops at nulls, at classes outside the org.ec.tentec packages and at enums,
        // which are compared with equals instead. For BigDecimal this includes the scale, so
        // "1500.25" must come back with two decimals.
        if (expected == null || actual == null || !expected.getClass().getName().startsWith("org.ec.tentec")
                || expected.getClass().isEnum()) {
            assertEquals(expected, actual, path);
            return;
        }
        assertEquals(expected.getClass(), actual.getClass(), path);
        // The loop climbs the superclass chain up to Object, so inherited fields are compared as
        // well.
        for (Class<?> c = expected.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) {
                    continue;
                }
                // Fields are usually private, so access is forced before reading them from both
                // objects.
                field.setAccessible(true);
                Object e = field.get(expected);
                Object a = field.get(actual);
                // Lists are compared by size first and then element by element. A failure names
                // its place, as in "application.applicants[1].bankAccount".
                if (e instanceof List) {
                    assertEquals(((List<?>) e).size(), ((List<?>) a).size(), path + "." + field.getName());
                    for (int i = 0; i < ((List<?>) e).size(); i++) {
                        assertSameValues(((List<?>) e).get(i), ((List<?>) a).get(i), path + "." + field.getName() + "[" + i + "]");
                    }
                } else {
                    assertSameValues(e, a, path + "." + field.getName());
                }
            }
        }
    }
}
