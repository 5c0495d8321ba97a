/*
 * Shows each member state code in a list as the display value from reference data that is loaded
 * once, when the renderer is built. If loading throws, the error is shown to the user and the list
 * stays empty, so every code then displays as itself.
 */
package org.ec.tentec.esubmission.ui.form.renderer.list;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import org.ec.tentec.esubmission.service.ReferenceDataServiceImpl;
import org.ec.tentec.esubmission.ui.uimsg.UIMsg;
import org.ec.tentec.esubmission.util.Pair;

public class MemberStateCodeListRenderer extends DefaultListCellRenderer
{

	private List<Pair<String>> membersStates = new ArrayList<Pair<String>>();
	
	public MemberStateCodeListRenderer()
	{
		try{
			
			// Each renderer instance loads this once, so later changes to the reference data are
			// not seen by an existing renderer.
			this.membersStates = ReferenceDataServiceImpl.getInstance().getMemberStateRefData(false);	
			
			}
		
		catch(Exception e)
		{
			UIMsg.showDetailedErrorMsg(null, e);
		}
	}
	
	@Override
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
	
		// The probe pair holds the code and an empty value, so whether an entry is found depends
		// on how Pair equality compares the two parts.
		int codeIndex = membersStates.indexOf(new Pair<String>((String) value, ""));
		// A null value or a code missing from the reference data shows as it is.
		Pair<String> memberState = codeIndex < 0 ? new Pair<String>((String) value, (String) value) : membersStates.get(codeIndex);
		
		// The value of the found or fallback pair becomes the cell text, while selection and focus
		// styling stay with the superclass.
		return super.getListCellRendererComponent(list, memberState.getValue(), index, isSelected,
                cellHasFocus);
	
	}
}
