/*
 * Runs ApplicationDTOValidator against a bare default application, a fully completed one, and a
 * completed one with a single gap. The error texts are collected into a list and compared as plain
 * strings, so a change to any message wording breaks these tests. completedApplication builds the
 * smallest application the validator accepts, using fill for every address. The third test mutates
 * that application and expects the validator to flag, then clear, exactly one problem.
 */
package org.ec.tentec.esubmission.dto.validator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.jgoodies.validation.ValidationMessage;
import com.jgoodies.validation.ValidationResult;

import org.ec.tentec.esubmission.dto.ActivityDTO;
import org.ec.tentec.esubmission.dto.AddressDTO;
import org.ec.tentec.esubmission.dto.ApplicantDTO;
import org.ec.tentec.esubmission.dto.ApplicationDTO;
import org.ec.tentec.esubmission.dto.BankAccountDTO;
import org.ec.tentec.esubmission.dto.ContactPersonDTO;
import org.ec.tentec.esubmission.dto.GISDTO;
import org.ec.tentec.esubmission.dto.SignaturePersonDTO;
import org.ec.tentec.esubmission.dto.SourceOfFinancingDTO;
import org.ec.tentec.esubmission.dto.type.ApplicationType;
import org.ec.tentec.esubmission.dto.type.LegalStatus;
import org.ec.tentec.esubmission.dto.type.SourceOfFinancingCode;
import org.ec.tentec.esubmission.service.ReferenceDataServiceImpl;
import org.junit.jupiter.api.Test;

class ApplicationDTOValidatorTest {

    /**
     * One validator, backed by the shared ReferenceDataServiceImpl singleton, is created per test
     * instance and used for each validation in that test.
     */
    private final ApplicationDTOValidator validator = new ApplicationDTOValidator(ReferenceDataServiceImpl.getInstance());

    @Test
    void emptyApplicationReportsWhatIsMissing() {
        ValidationResult result = validator.validate(ApplicationDTO.buildDefautInstance());

        List<String> errors = texts(result);
        // The error list is passed as the failure message, so a count other than 15 prints which
        // errors actually came back.
        assertEquals(15, errors.size(), errors.toString());
        assertTrue(errors.contains("The application must have at least one applicant"));
        assertTrue(errors.contains("At least one applicant must have a completed bank account (FORM A2.3)"));
        assertTrue(errors.contains("The application must have at least one activity (FORM A3.1)"));
    }

    @Test
    void completedApplicationOnlySucceeds() {
        ValidationResult result = validator.validate(completedApplication());

        // A successful result still carries one message: it has no errors but holds the single
        // "Validation Succeeded" text.
        assertFalse(result.hasErrors(), texts(result).toString());
        assertEquals(1, result.getMessages().size());
        assertEquals("Validation Succeeded", result.getMessages().get(0).formattedText());
    }

    @Test
    void ownAddressOfAPersonCountsOnlyWhenItDiffers() {
        ApplicationDTO application = completedApplication();
        ContactPersonDTO contact = application.getApplicants().get(0).getContactPerson();
        // Turning this flag on makes the contact person's own, still empty address required. That
        // leaves exactly one error, which filling the address removes.
        contact.setAddressDifferentFromLegalEntity(true);

        assertEquals(List.of("Applicant number 1 does not have a completed contact person (FORM A2.2)"),
                texts(validator.validate(application)));
        fill(contact.getAddress());
        assertFalse(validator.validate(application).hasErrors());
    }

    /**
     * Sets every field that the validator checks, so any further error in a test comes only from
     * that test's own change.
     */
    static ApplicationDTO completedApplication() {
        ApplicationDTO application = ApplicationDTO.buildDefautInstance();
        application.setTitle("Title");
        application.setSummary("Summary");
        application.setStartDate(new Date());
        application.setEndDate(new Date());
        application.setApplicationType(ApplicationType.WORK);
        application.setSectionNumberCode("1");
        application.setTransportMode("RAIL");

        ApplicantDTO applicant = new ApplicantDTO();
        application.addApplicant(applicant);
        applicant.getLegalEntity().setLegalName("Applicant");
        applicant.getLegalEntity().setLegalStatus(LegalStatus.IO);
        fill(applicant.getLegalEntity().getAddress());
        SignaturePersonDTO signer = applicant.getSignaturePerson();
        signer.setFamilyName("Doe");
        signer.setFirstName("Jane");
        signer.setFunction("Director");
        signer.setPhone("1");
        signer.setEmail("jane@example.org");
        signer.setSignatureDate(new Date());
        ContactPersonDTO contact = applicant.getContactPerson();
        contact.setFamilyName("Roe");
        contact.setFirstName("John");
        contact.setFunction("Manager");
        contact.setPhone("2");
        contact.setEmail("john@example.org");
        // The bank account needs a holder, a holder address, a bank, a branch address, an account
        // number and an IBAN before the applicant counts as having a completed account.
        BankAccountDTO account = applicant.getBankAccount();
        account.setHolderName("Applicant");
        fill(account.getHolderAdress());
        account.setBankName("Bank");
        fill(account.getBranchAddress());
        account.setAccountNumber("123");
        account.setIban("GB82 WEST 1234 5698 7654 32");

        // Location data is a member state, a region of that state and one GIS point with latitude
        // and longitude as strings.
        application.addMemberStateCode("BE");
        application.addRegionCode("BE1");
        GISDTO gis = new GISDTO();
        gis.setLatitude("50.8");
        gis.setLongitude("4.3");
        application.addGISNode(gis);

        ActivityDTO activity = new ActivityDTO();
        activity.setIsicCode("45");
        activity.setName("Works");
        activity.setStartDate(new Date());
        activity.setEndDate(new Date());
        application.addActivity(activity);
        // The added activity already holds its default direct cost rows, so only the first row's
        // amount is set, to 100.
        activity.getDirectCosts().get(0).setCost(new BigDecimal("100"));

        // Global financing rows 5 and 0 receive 60 and 40, which add up to the activity's direct
        // cost of 100.
        application.getGlobalSourcesOfFinancing().get(5).setCost(new BigDecimal("60"));
        application.getGlobalSourcesOfFinancing().get(0).setCost(new BigDecimal("40"));
        // The per-source financing lists are searched by code rather than by index, and only the
        // SOF_6 source gets 60 in its second row.
        for (SourceOfFinancingDTO sof : application.getSourcesOfFinancing()) {
            if (SourceOfFinancingCode.SOF_6.equals(sof.getCode())) {
                sof.getFinancings().get(1).setCost(new BigDecimal("60"));
            }
        }
        return application;
    }

    /**
     * Gives street, town, postal code and country, the four address fields these tests always set
     * together.
     */
    static void fill(AddressDTO address) {
        address.setStreetName("Rue de la Loi");
        address.setTown("Bruxelles");
        address.setPostalCode("1049");
        address.setCountryCode("BE");
    }

    /**
     * Only errors are collected, so the informational "Validation Succeeded" message never appears
     * in these lists.
     */
    private static List<String> texts(ValidationResult result) {
        List<String> texts = new ArrayList<String>();
        for (ValidationMessage message : result.getErrors()) {
            texts.add(message.formattedText());
        }
        return texts;
    }
}
