/*
 * Queries the ReferenceDataServiceImpl singleton for sections, regions, member states, technical
 * information titles and descriptions, and compares the codes it returns. The keys helper reduces
 * each returned list of pairs to its keys, so whole results can be compared as lists of strings,
 * including their order. The last test repeats one lookup 50 times and counts open descriptors in
 * /proc/self/fd to show that each lookup releases its file.
 */
package org.ec.tentec.esubmission.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.ec.tentec.esubmission.dto.type.TechnicalInformationSourceType;
import org.ec.tentec.esubmission.dto.type.TechnicalInformationType;
import org.ec.tentec.esubmission.util.Pair;
import org.junit.jupiter.api.Test;

class ReferenceDataServiceImplTest {

    /**
     * getInstance returns one shared service, so these tests also cover its behaviour across
     * repeated calls.
     */
    private final ReferenceDataServiceImpl service = ReferenceDataServiceImpl.getInstance();

    private static List<String> keys(List<Pair<String>> pairs) {
        List<String> keys = new ArrayList<String>();
        for (Pair<String> pair : pairs) {
            keys.add(pair.getKey());
        }
        return keys;
    }

    @Test
    void sectionsOfTheErtmsProjectOnly() throws Exception {
        // Priority project "60" must yield exactly its two sections, in this order, and no
        // sections of other projects.
        assertEquals(List.of("60.1", "60.2"), keys(service.getSectionNumberRefDataByPP("60")));
    }

    @Test
    void regionsOfOneMemberStateOnly() throws Exception {
        assertEquals(List.of("IE01", "IE02"), keys(service.getRegionRefDataByMemberState("IE")));
    }

    @Test
    void memberStatesWithoutEU() throws Exception {
        // Passing false leaves out the "EU" entry while ordinary member states such as BE remain.
        List<String> codes = keys(service.getMemberStateRefData(false));
        assertFalse(codes.contains("EU"));
        assertTrue(codes.contains("BE"));
    }

    @Test
    void technicalInformationTitlesInEnumOrder() throws Exception {
        // For each source type, the expected titles are the TechnicalInformationType names that
        // start with that source's name plus "_", taken in enum declaration order.
        for (TechnicalInformationSourceType source : TechnicalInformationSourceType.values()) {
            List<String> expected = new ArrayList<String>();
            for (TechnicalInformationType type : TechnicalInformationType.values()) {
                if (type.name().startsWith(source.name() + "_")) {
                    expected.add(type.name());
                }
            }
            assertEquals(expected, keys(service.getTechnicalInformationTitles(source.name())));
        }
    }

    @Test
    void descriptionOfAKnownAndAnUnknownCode() throws Exception {
        assertEquals("European Rail Traffic Management System (ERTMS)",
                service.getPriorityProjectDescription("60"));
        // An unknown code yields an empty string, not null or an exception.
        assertEquals("", service.getPriorityProjectDescription("99"));
    }

    /** A lookup returns as soon as it finds its row; the file it read is closed all the same. */
    @Test
    void lookupsLeaveNoFileOpen() throws Exception {
        // The count is taken before 50 lookups; fewer than 10 extra descriptors afterwards shows
        // that the files are not leaked one per call.
        int before = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 50; i++) {
            service.getRegionName("IE01");
        }
        assertTrue(new File("/proc/self/fd").list().length < before + 10);
    }
}
