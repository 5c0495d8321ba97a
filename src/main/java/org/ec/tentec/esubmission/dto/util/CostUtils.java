package org.ec.tentec.esubmission.dto.util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.ec.tentec.esubmission.dto.ActivityDTO;
import org.ec.tentec.esubmission.dto.ApplicantDTO;
import org.ec.tentec.esubmission.dto.ApplicationDTO;
import org.ec.tentec.esubmission.dto.FinancingDTO;
import org.ec.tentec.esubmission.dto.GlobalSourceOfFinancingDTO;
import org.ec.tentec.esubmission.dto.IndirectCostDTO;
import org.ec.tentec.esubmission.dto.SourceOfFinancingDTO;
import org.ec.tentec.esubmission.dto.type.SourceOfFinancingCode;

/**
 * Cost lists are matched by position, not by year label. All lists in one calculation must share
 * the same year layout.
 */
public class CostUtils {

	/**
	 * Calculate the the connecting activity types sub-totals
	 * 
	 * @param activities
	 * @return
	 */

	public static List<BigDecimal> calculateActivitiesDirectCostSubTotals(
			List<ActivityDTO> activities) {

		List<BigDecimal> subTotals = new ArrayList<BigDecimal>();

		// The first activity fixes the number of year columns. An empty list throws here. Every
		// other activity must have at least that many direct costs.
		int maxYear = activities.get(0).getDirectCosts().size();

		for (int i = 0; i < maxYear; i++) {
			BigDecimal sum = new BigDecimal(0);
			for (ActivityDTO activity : activities) {
				// Example: activities [10,20] and [1,2] give [11,22].
				sum = sum.add(activity.getDirectCosts().get(i).getCost());
			}
			subTotals.add(sum);
		}

		return subTotals;
	}

	public static BigDecimal calculateActivitiesDirectCostSubTotals(
			List<ActivityDTO> activities, int directCostId) {

		// An empty activity list gives zero for any index.
		BigDecimal sum = new BigDecimal(0);
		for (ActivityDTO activity : activities) {
			sum = sum.add(activity.getDirectCosts().get(directCostId).getCost());
		}

		return sum;
	}

	/**
	 * Calculate the the connecting activity types sub-totals for all years.
	 * 
	 * @param activities
	 * @return
	 */
	public static BigDecimal calculateActivitiesDirectCostSubTotalTotal(
			List<ActivityDTO> activities) {

		// Has the same precondition: at least one activity.
		BigDecimal sum = new BigDecimal(0);

		List<BigDecimal> subtotals = calculateActivitiesDirectCostSubTotals(activities);

		for (BigDecimal subTot : subtotals) {
			sum = sum.add(subTot);
		}

		return sum;
	}

	/**
	 * Calculate the the global indirect cost for all years.
	 * 
	 * @param indirectCosts
	 * @return
	 */
	public static BigDecimal calculateIndirectCostTotal(
			List<IndirectCostDTO> indirectCosts) {

		BigDecimal sum = new BigDecimal(0);

		for (IndirectCostDTO cost : indirectCosts) {
			sum = sum.add(cost.getCost());
		}

		return sum;
	}

	/**
	 * Calculate the global eligible cost by year.
	 * 
	 * @param activities
	 * @param indirectCosts
	 * @return
	 */
	public static List<BigDecimal> calculateEligibleCost(
			List<ActivityDTO> activities, List<IndirectCostDTO> indirectCosts) {
		List<BigDecimal> sums = new ArrayList<BigDecimal>();

		int i = 0;
		// The number of results follows indirectCosts. Example: indirect [5,5] with one activity
		// [10,20] gives [15,25].
		for (IndirectCostDTO indirectCost : indirectCosts) {
			BigDecimal sum = new BigDecimal(0);
			sum = sum
					.add(indirectCost.getCost())
					.add(CostUtils.calculateActivitiesDirectCostSubTotals(
							activities, i));
			sums.add(sum);
			i++;
		}
		return sums;

	}

	/**
	 * Calculate the global eligible cost for all years.
	 * 
	 * @param activities
	 * @param indirectCosts
	 * @return
	 */
	public static BigDecimal calculateEligibleCostTotal(
			List<ActivityDTO> activities, List<IndirectCostDTO> indirectCosts) {

		BigDecimal sum = new BigDecimal(0);

		List<BigDecimal> eligibleCosts = calculateEligibleCost(activities,
				indirectCosts);

		for (BigDecimal cost : eligibleCosts) {
			sum = sum.add(cost);
		}

		return sum;
	}

	/**
	 * Calculate the global global source of finance eligible cost for all
	 * years.
	 * 
	 * @param globalSofs
	 * @return
	 */
	public static BigDecimal calculateGlobalSourceOfFinancingTotal(
			List<GlobalSourceOfFinancingDTO> globalSofs) {

		BigDecimal sum = new BigDecimal(0);
		for (GlobalSourceOfFinancingDTO gSof : globalSofs) {
			sum = sum.add(gSof.getCost());
		}

		return sum;
	}

	/**
	 *  Calculate the global global source of finance for a certain year,
	 *  including the cost from Applicants.
	 * @param sofs
	 * @param applicants
	 * @param yearIndex
	 * @return
	 */
	public static BigDecimal calculateSourceOfFinancingTotalByYear(
			List<SourceOfFinancingDTO> sofs, List<ApplicantDTO> applicants, int yearIndex) {
		BigDecimal sum = new BigDecimal(0);

		for (SourceOfFinancingDTO sof : sofs) {
			
			// Applicant SOF_1 and SOF_2 amounts are added on top of the global entry's own amount,
			// not instead of it.
			if (SourceOfFinancingCode.SOF_1.equals(sof.getCode())
					|| SourceOfFinancingCode.SOF_2.equals(sof.getCode())){
				int sofIndex = SourceOfFinancingCode.SOF_1.equals(sof.getCode())?0:1;
				
				for (ApplicantDTO applicant : applicants) {
					// Each applicant's source list must hold SOF_1 at index 0 and SOF_2 at index
					// 1.
					SourceOfFinancingDTO source = applicant.getSourcesOfFinancing().get(sofIndex);
					FinancingDTO financing = source.getFinancings().get(yearIndex);
					sum = sum.add(financing.getCost());
				}
			}
			
			// yearIndex must be valid for every financings list involved, or get throws.
			FinancingDTO financing = sof.getFinancings().get(yearIndex);
			sum = sum.add(financing.getCost());
		}
		
		return sum;
	}
	
	public static BigDecimal calculateSourceOfFinancingTotal(SourceOfFinancingDTO sourceOfFinancingDTO) {
        BigDecimal total = new BigDecimal(0);
        for (FinancingDTO financingDTO : sourceOfFinancingDTO.getFinancings()) {
            total = total.add(financingDTO.getCost());
        }
        return total;
    }
	
	public static BigDecimal calculateAllSourceOfFinancingTotal(ApplicationDTO applicationDTO) {
	    return calculateAllSourceOfFinancingTotal(applicationDTO.getSourcesOfFinancing(), applicationDTO.getApplicants());
	}

    /**
     * Calculates the total value of all sources of financing, including applicants (if there's any). 
     * @param sofs
     * @param applicants
     * @return
     */
    public static BigDecimal calculateAllSourceOfFinancingTotal(List<SourceOfFinancingDTO> sofs,
            List<ApplicantDTO> applicants) {
        BigDecimal total = new BigDecimal(0);

        // Unlike the per-year total, this adds every source of each applicant, not just SOF_1 and
        // SOF_2. An empty applicant list adds nothing.
        for (ApplicantDTO applicantDTO : applicants) {
            for (SourceOfFinancingDTO sofDTO : applicantDTO.getSourcesOfFinancing()) {
                total = total.add(calculateSourceOfFinancingTotal(sofDTO));
            }
        }
        
        for (SourceOfFinancingDTO sofDTO : sofs) {
            total = total.add(calculateSourceOfFinancingTotal(sofDTO));
        }
        
        return total;
    }

}
