/*
 * Checks the default cost, financing and technical information rows that an application builds for
 * its program type. The first test creates a default application and attaches one applicant and
 * one activity. It reads back the program years of their rows, then switches the program type to
 * MAP and calls buildAllDefaultCosts, expecting the same objects to hold the new year range. The
 * second test loads the source for each technical information type and checks its row count and
 * row types. Two helpers turn cost and financing lists into lists of years, so a whole sequence is
 * compared in one assertion.
 */
package org.ec.tentec.esubmission.dto;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.ec.tentec.esubmission.dto.type.ProgramType;
import org.ec.tentec.esubmission.dto.type.SourceOfFinancingCode;
import org.ec.tentec.esubmission.dto.type.TechnicalInformationSourceType;
import org.junit.jupiter.api.Test;

class DefaultCostsTest {

    @Test
    void defaultApplicationGetsTheRowsOfItsProgramType() {
        // The applicant and the activity are added after the default instance is built, so the
        // assertions show that adding them fills their own cost and financing rows.
        ApplicationDTO application = ApplicationDTO.buildDefautInstance();
        ApplicantDTO applicant = new ApplicantDTO();
        application.addApplicant(applicant);
        ActivityDTO activity = new ActivityDTO();
        application.addActivity(activity);

        // Expected years are derived from the current calendar year y, so the test does not go
        // stale. The default range is y to y+3, followed by one open-ended row ">y+3".
        int y = Calendar.getInstance().get(Calendar.YEAR);
        List<String> annual = List.of("" + y, "" + (y + 1), "" + (y + 2), "" + (y + 3), ">" + (y + 3));
        assertEquals(annual, years(activity.getDirectCosts()));
        assertEquals(annual, years(application.getIndirectCosts()));
        assertEquals(annual, financingYears(application.getSourcesOfFinancing().get(7)));
        assertEquals(annual, financingYears(applicant.getSOFDTOByCode(SourceOfFinancingCode.SOF_2)));
        assertEquals(8, application.getGlobalSourcesOfFinancing().size());
        assertEquals(2, applicant.getSourcesOfFinancing().size());

        application.setProgramType(ProgramType.MAP);
        // The program type is set first and the rows are rebuilt afterwards. The assertions below
        // then read the same activity and applicant, expecting them to hold the MAP range.
        application.buildAllDefaultCosts();
        List<String> map = new ArrayList<String>();
        // The MAP range ends at a fixed year instead of following y. If the current year is
        // already past that year, the loop adds nothing and only the ">" row is expected.
        for (int year = y; year <= 2013; year++) {
            map.add("" + year);
        }
        map.add(">2013");
        assertEquals(map, years(activity.getDirectCosts()));
        assertEquals(map, years(application.getIndirectCosts()));
        assertEquals(map, financingYears(applicant.getSOFDTOByCode(SourceOfFinancingCode.SOF_1)));
    }

    @Test
    void eachTechnicalInformationSourceGetsTheRowsOfItsOwnGroup() {
        ApplicationDTO application = ApplicationDTO.buildDefautInstance();
        // Row counts are listed in the declaration order of
        // TechnicalInformationSourceType.values(). This array must be changed together with the
        // enum.
        int[] rows = { 14, 12, 8, 4, 25, 20, 11 };
        TechnicalInformationSourceType[] types = TechnicalInformationSourceType.values();
        for (int i = 0; i < types.length; i++) {
            TechnicalInformationSourceDTO source = application.loadTechnicalInformationSource(types[i]);
            assertEquals(rows[i], source.getTechnicalInformations().size(), types[i].name());
            for (TechnicalInformationDTO info : source.getTechnicalInformations()) {
                // Removing a trailing "_" plus digits maps a row type to its group; for example, a
                // type named X_3 must sit in the source of type X.
                assertEquals(types[i].name(), info.getType().name().replaceAll("_[0-9]+$", ""));
            }
        }
    }

    /**
     * Accepts either activity direct costs or indirect costs. Any other element type fails with a
     * ClassCastException at the cast.
     */
    private static List<String> years(List<? extends Object> costs) {
        List<String> years = new ArrayList<String>();
        for (Object cost : costs) {
            years.add(cost instanceof ActivityDirectCostDTO ? ((ActivityDirectCostDTO) cost).getProgramYear()
                    : ((IndirectCostDTO) cost).getProgramYear());
        }
        return years;
    }

    private static List<String> financingYears(SourceOfFinancingDTO sof) {
        List<String> years = new ArrayList<String>();
        for (FinancingDTO financing : sof.getFinancings()) {
            years.add(financing.getProgramYear());
        }
        return years;
    }
}
