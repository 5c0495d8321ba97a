/*
 * Shows each region code in a list as the region name from reference data that is loaded once,
 * when the renderer is built. If loading throws, the error is shown to the user and the list stays
 * empty, so every code then displays as itself.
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

public class RegionCodeListRenderer extends DefaultListCellRenderer
{

	private List<Pair<String>> regions = new ArrayList<Pair<String>>();
	
	public RegionCodeListRenderer()
	{
		try{
			
			// Each renderer instance loads this once, so later changes to the region data are not
			// seen by an existing renderer.
			this.regions = ReferenceDataServiceImpl.getInstance().getRegionRefData();	
			
			}
		
		catch(Exception e)
		{
			UIMsg.showDetailedErrorMsg(null, e);
		}
	}
	
	@Override
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
	
		// The probe pair holds the code and an empty value, so a match depends on how Pair
		// equality compares the two parts.
		int codeIndex = regions.indexOf(new Pair<String>((String) value, ""));
		// A null value or a code missing from the reference data shows as it is.
		Pair<String> regionName = codeIndex < 0 ? new Pair<String>((String) value, (String) value) : regions.get(codeIndex);
		
		// The value of the found or fallback pair becomes the cell text.
		return super.getListCellRendererComponent(list, regionName.getValue(), index, isSelected,
                cellHasFocus);
	
	}
}
