/*
 * Row headers for the financing plan table: the first two source-of-financing codes, each followed
 * by one indented row per applicant, then the remaining codes, then a Total row.
 */
package org.ec.tentec.esubmission.ui.form.model.list;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

import org.ec.tentec.esubmission.dto.ApplicantDTO;
import org.ec.tentec.esubmission.dto.type.SourceOfFinancingCode;
import org.ec.tentec.esubmission.dto.util.SourceOfFinancingUtils;

/**
 * This ListModel manages the content (row headers) of the financing plan table.
 * 
 */
public class SOFRowHeaderListModel extends AbstractListModel {

    private List<ApplicantDTO> applicants;

    public SOFRowHeaderListModel() {
        super();
        this.applicants = new ArrayList<ApplicantDTO>();

    }

    public SOFRowHeaderListModel(List<ApplicantDTO> applicants) {
        super();
        this.applicants = applicants;
    }

    @Override
    public Object getElementAt(int row) {
        // decal is increased inside the branch conditions, so the branches must be tested in this
        // order. With two applicants, rows 0 to 6 read code 0, Applicant 1, Applicant 2, code 1,
        // Applicant 1, Applicant 2, code 2.
        int decal = 1;        
        if (row == 0) {

            return SourceOfFinancingUtils.getGlobalSofDescription(SourceOfFinancingCode.values()[0]);
        } else if (row < applicants.size() + decal) {
            return "    Applicant " + (row);

        } else if (row == (decal += applicants.size())) {
            return SourceOfFinancingUtils.getGlobalSofDescription(SourceOfFinancingCode.values()[1]);

        } else if (row < applicants.size() + decal + 1) {
            return "    Applicant " + (row - decal);
        } else if (row < getSize() - 1) {
            return SourceOfFinancingUtils.getGlobalSofDescription(SourceOfFinancingCode.values()[row - (decal += applicants.size()) + 1]);
        } else {
            return "Total";
        }
    }

    @Override
    public int getSize() {
        // There is one row per code, two per applicant, plus the Total row.
        return SourceOfFinancingCode.values().length + (applicants.size() * 2) + 1;
    }

    public List<ApplicantDTO> getApplicants() {
        return applicants;
    }

    /**
     * The event range uses the size computed from the new list.
     */
    public void setApplicants(List<ApplicantDTO> applicants) {
        this.applicants = applicants;
        fireContentsChanged(this, 0, getSize());
    }
}
