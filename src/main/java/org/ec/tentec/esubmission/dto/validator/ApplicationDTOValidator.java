/*
 * Checks an ApplicationDTO against the submission form rules and gathers every problem as an ERROR
 * message in one JGoodies ValidationResult instead of stopping at the first. validate() goes
 * through the form sections in order: the A1 header fields, each applicant (A2), locations and
 * activities (A3.1), the financing plan (A3.2), activity direct costs (A3.3) and technical
 * information rows (A3.4). Only the technical information messages use the injected
 * ReferenceDataService, to look up row titles. When nothing failed, a single WARNING reporting
 * success is added, so the returned result is never empty.
 */
package org.ec.tentec.esubmission.dto.validator;

import com.jgoodies.validation.Severity;
import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.Validator;
import com.jgoodies.validation.message.SimpleValidationMessage;
import com.jgoodies.validation.util.ValidationUtils;

import org.ec.tentec.esubmission.dto.ActivityDTO;
import org.ec.tentec.esubmission.dto.ApplicantDTO;
import org.ec.tentec.esubmission.dto.ApplicationDTO;
import org.ec.tentec.esubmission.dto.BankAccountDTO;
import org.ec.tentec.esubmission.dto.FinancingDTO;
import org.ec.tentec.esubmission.dto.GlobalSourceOfFinancingDTO;
import org.ec.tentec.esubmission.dto.LegalEntityDTO;
import org.ec.tentec.esubmission.dto.PPUBImplementationDTO;
import org.ec.tentec.esubmission.dto.SourceOfFinancingDTO;
import org.ec.tentec.esubmission.dto.TechnicalInformationDTO;
import org.ec.tentec.esubmission.dto.TechnicalInformationSourceDTO;
import org.ec.tentec.esubmission.dto.type.LegalStatus;
import org.ec.tentec.esubmission.dto.type.SourceOfFinancingCode;
import org.ec.tentec.esubmission.dto.util.TechnicalInformationUtil;
import org.ec.tentec.esubmission.service.ReferenceDataService;
import org.ec.tentec.esubmission.util.ValidationUtil;

/**
 * Extension of JGoodies validator for ApplicationDTO
 * 
 */

public class ApplicationDTOValidator implements Validator<ApplicationDTO> {
	/**
	 * Used only to turn a technical information type into the row title shown in A3.4 messages.
	 */
	private ReferenceDataService referenceDataService;

	public ApplicationDTOValidator(ReferenceDataService referenceDataService) {
		super();
		this.referenceDataService = referenceDataService;

	}

	/**
	 * Each check adds its own message and none returns early, so one call reports every missing
	 * field at once.
	 */
	public ValidationResult validate(ApplicationDTO applicationDTO) {
		ValidationResult result = new ValidationResult();

		if (ValidationUtils.isEmpty(applicationDTO.getTitle())) {
			result.add(new SimpleValidationMessage("The application must have a title (FORM A1)",
					Severity.ERROR));
		}

		if (ValidationUtils.isEmpty(applicationDTO.getSummary())) {
			result.add(new SimpleValidationMessage("The application must have a summary (FORM A1)",
					Severity.ERROR));
		}

		if (applicationDTO.getStartDate() == null) {
			result
					.add(new SimpleValidationMessage("The application must have a start date (FORM A1)",
							Severity.ERROR));
		}

		if (applicationDTO.getEndDate() == null) {
			result.add(new SimpleValidationMessage("The application must have an end date (FORM A1)",
					Severity.ERROR));
		}

		if (applicationDTO.getApplicationType() == null) {
			result.add(new SimpleValidationMessage("The application must have a type (FORM A1)",
					Severity.ERROR));
		}

		if (ValidationUtils.isEmpty(applicationDTO.getSectionNumberCode())) {
			result
					.add(new SimpleValidationMessage("The application must have a section number (FORM A1)",
							Severity.ERROR));
		}

		if (ValidationUtils.isEmpty(applicationDTO.getTransportMode())) {
			result.add(new SimpleValidationMessage(
					"The application must have a transport mode (FORM A1)", Severity.ERROR));
		}

		// An empty applicant list also means the loop below never runs, so the "completed bank
		// account" error is reported as well.
		if (applicationDTO.getApplicants().isEmpty()) {
			result.add(new SimpleValidationMessage("The application must have at least one applicant",
					Severity.ERROR));
		}

		int numberBankAccounts = 0;
		// 1-based position used in messages; it is incremented at the end of each iteration, so
		// the first applicant is reported as number 1.
		int applicantNumber = 1;

		for (ApplicantDTO applicantDTO : applicationDTO.getApplicants()) {

			LegalEntityDTO legalEntityDTO = applicantDTO.getLegalEntity();
			// Legal Entity Validation
			if (!legalEntityDTO.requiredFieldsPopulated()) {
				result.add(new SimpleValidationMessage("Applicant number " + applicantNumber
						+ " is not complete (FORM A2.1)", Severity.ERROR));
			}

			// A complete bank account is required across the application, not per applicant: one
			// applicant with a complete account is enough.
			if (applicantDTO.getBankAccount().requiredFieldsPopulated()) {
				numberBankAccounts++;
			}

			// Contact Person Validation
			if (!applicantDTO.getSignaturePerson().requiredFieldsPopulated()) {
				result.add(new SimpleValidationMessage("Applicant number " + applicantNumber
						+ " does not have a completed signature person (FORM A2.2)", Severity.ERROR));
			}

			if (!applicantDTO.getContactPerson().requiredFieldsPopulated()) {
				result.add(new SimpleValidationMessage("Applicant number " + applicantNumber
						+ " does not have a completed contact person (FORM A2.2)", Severity.ERROR));
			}

			// Bank Account Validation
			BankAccountDTO account = applicantDTO.getBankAccount();
			// The IBAN check digit is tested only when an IBAN was entered; a missing or empty
			// IBAN is not reported here.
			if (account.getIban() != null && !account.getIban().equals("")
					&& !ValidationUtil.isCheckDigitValid(account.getIban())) {
				result.add(new SimpleValidationMessage("The Iban code in applicant number "
						+ applicantNumber + " is not correct (FORM A2.3)", Severity.ERROR));
			}

			// Only public or private undertaking bodies need a completed approval member state.
			if (LegalStatus.PUBLIC_UB.equals(legalEntityDTO.getLegalStatus())
					|| LegalStatus.PRIVATE_UB.equals(legalEntityDTO.getLegalStatus())) {
				if (!applicantDTO.getApprovalMemberState().requiredFieldsPopulated()) {
					result.add(new SimpleValidationMessage("Public / private undertaking body applicant number "
							+ applicantNumber
							+ " does not have a completed approval member state (FORM A2.4)",
							Severity.ERROR));
				}
			}

			// For a Member State applicant each incomplete implementation body adds its own
			// message, so two incomplete bodies give two identical messages; an empty list adds
			// none.
			if (LegalStatus.MS.equals(legalEntityDTO.getLegalStatus())) {
				for (PPUBImplementationDTO ppubImplementationDTO : applicantDTO.getImplementionPPUB()) {
					if (!ppubImplementationDTO.requiredFieldsPopulated()) {
						result.add(new SimpleValidationMessage("Member State applicant number "
								+ applicantNumber + " does not have a completed implementation body (FORM A2.4)",
								Severity.ERROR));
					}
				}
			}
			applicantNumber++;
		}

		if (numberBankAccounts == 0) {
			result
					.add(new SimpleValidationMessage(
							"At least one applicant must have a completed bank account (FORM A2.3)",
							Severity.ERROR));
		}

		if (applicationDTO.getMemberStateCodes().isEmpty()) {
			result.add(new SimpleValidationMessage(
					"The application must have at least one Member State (FORM A3.1)", Severity.ERROR));
		}

		if (applicationDTO.getRegionCodes().isEmpty()) {
			result.add(new SimpleValidationMessage(
					"The application must have at least one region (FORM A3.1)", Severity.ERROR));
		}

		if (applicationDTO.getGISNodes().isEmpty()) {
			result.add(new SimpleValidationMessage(
					"The application must have at least one geographical coordinate (FORM A3.1)",
					Severity.ERROR));
		}

		if (applicationDTO.getActivities().isEmpty()) {
			result
					.add(new SimpleValidationMessage(
							"The application must have at least one activity (FORM A3.1)", Severity.ERROR));
		}

		// Activity Validation
		int activityCount = 1;
		// Numbered from 1 in the order returned by getActivities(), matching the numbering of the
		// direct cost check below.
		for (ActivityDTO activityDTO : applicationDTO.getActivities()) {
			if (!activityDTO.requiredFieldsPopulated()) {
				result.add(new SimpleValidationMessage("Activity number " + activityCount
						+ " is not complete (FORM A3.1)", Severity.ERROR));
			}
			activityCount++;
		}

		// Financial Plan Validation
		boolean tenFinancingSupplied = false;
		int suppliedCount = 0;
		// A global source counts as supplied only when its cost is above zero. For example, TEN
		// financing (SOF_6) at 100 plus one other source at 0 gives a count of 1 and fails the
		// rule below.
		for (GlobalSourceOfFinancingDTO globalSOFDTO : applicationDTO.getGlobalSourcesOfFinancing()) {
			if (globalSOFDTO.getCost().doubleValue() > 0) {
				suppliedCount++;
				
				if (SourceOfFinancingCode.SOF_6.equals(globalSOFDTO.getCode())) {
					tenFinancingSupplied = true;
				}
			}
		}

		// Passes only when TEN financing has a positive cost and at least two global sources in
		// total have positive costs.
		if (!tenFinancingSupplied || suppliedCount < 2) {
			result
					.add(new SimpleValidationMessage(
							"The application must provide a value for TEN Financing and at least one additional category for Global Sources of Financing (FORM 3.2)",
							Severity.ERROR));
		}

		// Reused to count, across all SOF_6 sources, the yearly financings with a positive cost;
		// any one of them is enough.
		suppliedCount = 0;
		for (SourceOfFinancingDTO sofDTO : applicationDTO.getSourcesOfFinancing()) {
			if (SourceOfFinancingCode.SOF_6.equals(sofDTO.getCode())) {
				for (FinancingDTO financingDTO : sofDTO.getFinancings()) {
					if (financingDTO.getCost().doubleValue() > 0) {
						suppliedCount++;
					}
				}
			}
		}

		if (suppliedCount == 0) {
			result
					.add(new SimpleValidationMessage(
							"The application must supply a value for TEN financing for at least one year under Sources of Financing (FORM A3.2)",
							Severity.ERROR));
		}

		// Activity Tab Validation
		activityCount = 0;
		// The counter restarts at 0 and is incremented before use, so activities are numbered from
		// 1 as in the earlier check.
		for (ActivityDTO activity : applicationDTO.getActivities()) {
			activityCount++;
			// The comparison is negated rather than written as <= 0, so zero, negative sums and
			// NaN all fail.
			if (!(activity.calculateDirectCostSum().doubleValue() > 0)) {
				result
						.add(new SimpleValidationMessage(
								"The sum of the direct costs in Activity " + activityCount + " must be greater than 0 (FORM A3.3)",
								Severity.ERROR));
			}
		}

		// Technical Information Validation
		for (TechnicalInformationSourceDTO techInfoSource : applicationDTO.getTechnicalInfoSources()) {
			for (TechnicalInformationDTO techInfo : techInfoSource.getTechnicalInformations()) {

				// A row fails only when it is partly filled; see isTechnicalInfoFullyPopulated.
				if (!isTechnicalInfoFullyPopulated(techInfo)) {
					String infoTitle = "";
					String sourceTitle = TechnicalInformationUtil.loadTechnicalInfoSourceTitle(techInfoSource.getType());
					// If the title lookup throws, the stack trace is printed and the message is
					// still added with an empty title.
					try {
						infoTitle = referenceDataService.getTechnicalInformationTitle(techInfo.getType()
								.toString());
					} catch (Exception e) {
						e.printStackTrace();
					}

					result.add(new SimpleValidationMessage("The \"" + infoTitle
							+ "\" row in the technical information of " + sourceTitle
							+ " is not complete (FORM A3.4)", Severity.ERROR));
				}
			}
		}

		// The success message is a WARNING so it never affects hasErrors(); callers should use
		// hasErrors() rather than check whether the result is empty.
		if (!result.hasErrors()) {
			result.add(new SimpleValidationMessage("Validation Succeeded", Severity.WARNING));
		}

		return result;
	}

	/**
	 * All-or-nothing rule for a technical information row: true when all four of current year,
	 * current value, target year and target value are filled, or when all four are empty. For
	 * example, current year and value filled but target year empty gives false.
	 */
	private boolean isTechnicalInfoFullyPopulated(TechnicalInformationDTO techInfo) {

		if (!ValidationUtils.isEmpty(techInfo.getCurrentYear())
				&& !ValidationUtils.isEmpty(techInfo.getCurrentValue())
				&& !ValidationUtils.isEmpty(techInfo.getTargetYear())
				&& !ValidationUtils.isEmpty(techInfo.getTargetValue())) {
			return true;
		} else if (ValidationUtils.isEmpty(techInfo.getCurrentYear())
				&& ValidationUtils.isEmpty(techInfo.getCurrentValue())
				&& ValidationUtils.isEmpty(techInfo.getTargetYear())
				&& ValidationUtils.isEmpty(techInfo.getTargetValue())) {
			return true;
		}

		return false;
	}
}
