package org.ec.tentec.esubmission.ui.form.renderer.list;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import org.ec.tentec.esubmission.dto.MilestoneDTO;

/**
 * A list renderer for milestones.
 * 
 * <p>It displays each milestone's name in a separate line under its index. The index
 * itself can be styled as well. Here, the index is rendered with the bold font.
 * 
 */
public class MilestoneListRenderer extends
        DefaultListCellRenderer {
	
	 @Override
	    public Component getListCellRendererComponent(
	        JList list, Object value, int index,
	        boolean isSelected, boolean cellHasFocus)
	    {
	
		MilestoneDTO milestone = (MilestoneDTO) value;
		
		StringBuilder displayString = new StringBuilder();
		
		// HTML text lets the cell span two lines: the number in bold on top, then the milestone
		// name beneath it.
		displayString.append("<html><body><table><tr><td><b>");
		// The row index is zero-based, so the first milestone shows 1.
		displayString.append(index+1);
		displayString.append("</b></td></tr><tr><td>");
		displayString.append(milestone.getName());
		displayString.append("</td></tr></body></html>");
		
		return super.getListCellRendererComponent(list, displayString.toString(), index,
                isSelected, cellHasFocus);
	 }
}
