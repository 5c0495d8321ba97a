package org.ec.tentec.esubmission.dto.type;

/**
 * CostUtils maps SOF_1 and SOF_2 to positions 0 and 1 of each applicant's source list.
 */
public enum SourceOfFinancingCode {
    //states budgets
    SOF_1,
    //regional/local budgets
    SOF_2,
    //project/action promoter
    SOF_3,
    //EIB loan
    SOF_4,
    //other loans
    SOF_5,
    //TEN financing
    SOF_6,
    //other eu funds
    SOF_7,
    //other sources
    SOF_8
}
