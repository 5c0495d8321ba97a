package org.ec.tentec.esubmission.ui.tree;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * @category This class define rendering for tree items
 * 
 */
public class MenuTreeCellRenderer extends DefaultTreeCellRenderer {

	/* (non-Javadoc)
	 * @see javax.swing.tree.DefaultTreeCellRenderer#getTreeCellRendererComponent(javax.swing.JTree, java.lang.Object, boolean, boolean, boolean, int, boolean)
	 */
	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		
		// Every node in a tree using this renderer must be a MenuNode, or this cast throws
		// ClassCastException.
		MenuNode node = (MenuNode)value;

		// ONLY FOR APPLCANTS NODE: an empty applicants node is still rendered as a folder
		if (node.getItemType().equals(MenuItemType.ROOT_APPLICANTS) && leaf){
			// Changes only the leaf flag given to the default renderer, which picks the icon from
			// it; the tree model is unchanged.
			leaf=!leaf;
		}
	
	
	    JLabel label = (JLabel)super.getTreeCellRendererComponent(tree, value,sel,expanded,leaf,row,hasFocus); 
	        
	        
	        // One label is reused for every cell, so the tooltip must be cleared when absent, or
	        // the previous cell's text would stay.
	        String tooltip = node.getTooltip();
	        if (tooltip != null && !tooltip.equals(""))
	            label.setToolTipText(tooltip);
	        else        	
	        	label.setToolTipText(null);
	
	        	
	        return label;
	}
	

	


}
