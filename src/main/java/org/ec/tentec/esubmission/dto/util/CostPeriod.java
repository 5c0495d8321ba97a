package org.ec.tentec.esubmission.dto.util;

import java.util.Calendar;

/**
 * The years a program type covers, as CostFactory.calculateCostPeriod computes them: from the
 * start year to the end year, plus a ">end year" column when yearAfter is set.
 */
public class CostPeriod {
    private Calendar startDate;
    private Calendar endDate;
    private boolean yearAfter;

    public CostPeriod(Calendar startDate, Calendar endDate, boolean yearAfter) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.yearAfter = yearAfter;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public boolean isYearAfter() {
        return yearAfter;
    }
}
