package org.ec.tentec.esubmission.ui.form.renderer.list;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import org.ec.tentec.esubmission.dto.ApplicantDTO;
import org.ec.tentec.esubmission.dto.ApplicationDTO;
import org.ec.tentec.esubmission.ui.EsubmissionUIManager;
import org.ec.tentec.esubmission.util.Constants;

/**
 * <p>An implementation of DefaultListCellRenderer which
 * displays the legal entity of the applicant.
 * The text content of each cell is prefixed by the applicant's
 * index +1 in the application's applicant list.</p>
 * 
 */
public class ApplicantListRenderer extends DefaultListCellRenderer
{

	/**
	 * Loaded once, when the renderer is built. It is used only to number the applicants shown in
	 * the cells.
	 */
	private ApplicationDTO application =
	EsubmissionUIManager.getInstance().getFileManager().loadObject(
	        ApplicationDTO.class,
	        Constants.MAP_APPLICATION);

	public ApplicantListRenderer() 
	
	{	
		
	}
	
	// just override building text content
	@Override
    public Component getListCellRendererComponent(
        JList list, Object value, int index,
        boolean isSelected, boolean cellHasFocus)
    {
		
		ApplicantDTO applicant = (ApplicantDTO) value;

		StringBuilder builder = new StringBuilder();
		
		if (applicant != null)
		{			
			// The number is the applicant's position in this application's list, not the row
			// index. For example, the third applicant shows "3", two spaces, then its legal
			// entity. An applicant not found there gets 0.
			builder.append( this.application.getApplicants().indexOf(applicant)+1);
			builder.append(" ");
			builder.append(" ");
			builder.append(applicant.getLegalEntity().toString());
		}
		else
		{
			// A null cell value shows "none".
			builder.append("none");
		}
		
				
        return super.getListCellRendererComponent(list, builder.toString(), index, isSelected,  
                cellHasFocus);
    }
	
}
