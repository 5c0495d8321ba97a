/*
 * Builds per-year rows for cost and financing tables. calculateCostPeriod turns a program type
 * into start and end calendars plus a yearAfter flag. The build methods then emit one zero-valued
 * row per calendar year, from the start year to the end year inclusive. When yearAfter is set,
 * they add a final row labelled '>' followed by the end year. getProgramYears produces the same
 * labels as plain strings, recomputing the period itself.
 */
package org.ec.tentec.esubmission.dto.util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.ec.tentec.esubmission.dto.ActivityDirectCostDTO;
import org.ec.tentec.esubmission.dto.FinancingDTO;
import org.ec.tentec.esubmission.dto.IndirectCostDTO;
import org.ec.tentec.esubmission.dto.type.ProgramType;

/**
 * Helper class for generating start / end dates and cost containers.
 */
public class CostFactory {

	/**
	 * Calculates the start and end date
	 */
	public static CostPeriod calculateCostPeriod(ProgramType programType) {

		// Both calendars start at the current instant. A null or unmatched program type returns
		// them unchanged with yearAfter false, which gives a single-year period.
		Calendar startDate = Calendar.getInstance();
		Calendar endDate = Calendar.getInstance();
		boolean yearAfter = false;

		if (ProgramType.ANNUAL.equals(programType)) {
		    
			startDate.setTime(new Date());
			// Only the year moves, so the end keeps today's month and day. A start year Y
			// therefore yields years Y to Y+3.
			endDate.set(Calendar.YEAR, startDate.get(Calendar.YEAR) + 3);
			yearAfter = true;
		} else if (ProgramType.MAP.equals(programType)) {

			startDate.setTime(new Date());
			// The end is a fixed calendar date, independent of today. Once the current year passes
			// that year, the build loops add no year rows and only the '>' row remains.
			endDate.set(2013, Calendar.FEBRUARY, 1);
			yearAfter = true;
		}

		return new CostPeriod(startDate, endDate, yearAfter);
	}

	public static List<FinancingDTO> buildDefaultSourceOfFinancing(
			Calendar startDate, Calendar endDate, boolean yearAfter) {
		List<FinancingDTO> sofs = new ArrayList<FinancingDTO>();

		// Both bounds are inclusive, so equal start and end years still give one row.
		for (int i = startDate.get(Calendar.YEAR); i <= endDate
				.get(Calendar.YEAR); i++) {
			sofs.add(new FinancingDTO(new Integer(i).toString(),
					new BigDecimal(0)));
		}

		if (yearAfter) {
			String year = ">" + new Integer(endDate.get(Calendar.YEAR)).toString();
			sofs.add(new FinancingDTO(year, new BigDecimal(0)));
		}

		return sofs;
	}
	
	public static List<IndirectCostDTO> buildDefaultIndirectCosts(
			Calendar startDate, Calendar endDate, boolean yearAfter) {
		List<IndirectCostDTO> indirectCosts = new ArrayList<IndirectCostDTO>();

		for (int i = startDate.get(Calendar.YEAR); i <= endDate
				.get(Calendar.YEAR); i++) {
			indirectCosts.add(new IndirectCostDTO(new Integer(i).toString(), new BigDecimal(0)));
		}

		if (yearAfter) {
			String year = ">" + new Integer(endDate.get(Calendar.YEAR)).toString();
			indirectCosts.add(new IndirectCostDTO(year, new BigDecimal(0)));
		}

		return indirectCosts;
	}

	public static List<String> getProgramYears(ProgramType programType,
			boolean yearAfter) {
		List<String> programYears = new ArrayList<String>();

		// The yearAfter argument, not the period's own flag, decides whether the '>' entry is
		// added.
		CostPeriod costPeriod = calculateCostPeriod(programType);
		Calendar startDate = costPeriod.getStartDate();
		Calendar endDate = costPeriod.getEndDate();

		for (int i = startDate.get(Calendar.YEAR); i <= endDate
				.get(Calendar.YEAR); i++) {
			programYears.add(i + "");
		}

		if (yearAfter) {
			String year = ">" + endDate.get(Calendar.YEAR);
			programYears.add(year);
		}

		return programYears;
	}

	public static List<ActivityDirectCostDTO> buildDefaultActivityDirectCosts(
			Calendar startDate, Calendar endDate, boolean yearAfter) {
		List<ActivityDirectCostDTO> directCosts = new ArrayList<ActivityDirectCostDTO>();

		for (int i = startDate.get(Calendar.YEAR); i <= endDate
				.get(Calendar.YEAR); i++) {
			directCosts.add(new ActivityDirectCostDTO(new Integer(i).toString(),
					new BigDecimal(0)));
		}

		if (yearAfter) {
			String year = ">" + new Integer(endDate.get(Calendar.YEAR)).toString();
			directCosts.add(new ActivityDirectCostDTO(year, new BigDecimal(0)));
		}

		return directCosts;
	}
}
