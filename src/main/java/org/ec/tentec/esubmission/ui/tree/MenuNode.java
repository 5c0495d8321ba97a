/*
 * Extends Swing's DefaultMutableTreeNode so each menu node also carries a MenuItemType, an
 * action-item flag, an attached object with its class, and an optional tooltip. The userObject
 * given to the last two constructors is the node's display value, and the others leave it null.
 * The attached object and class are kept as a pair that MenuItemFactory fills in.
 */
package org.ec.tentec.esubmission.ui.tree;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * @category This class extend DefaultMutableTreenode to attach some information
 * 
 */
public class MenuNode extends DefaultMutableTreeNode {
	private MenuItemType itemType;
	private Object attachedObjectItem;
	private Class attachedObjectClass;
	private boolean actionItem;
	/**
	 * Stays null unless set; the tree renderer treats null or empty as no tooltip.
	 */
	private String tooltip;
	
	
    /**
     * This form always marks the node as an action item.
     */
    public MenuNode(MenuItemType itemType,Class attachedObjectClass, Object attachedObjectItem) {
        super();
        this.itemType = itemType;
        this.actionItem = true;
        this.attachedObjectItem = attachedObjectItem;
        this.attachedObjectClass = attachedObjectClass;
       
    }
    
    public MenuNode(MenuItemType itemType, boolean actionItem,Class attachedObjectClass, Object attachedObjectItem) {
        super();
        this.itemType = itemType;
        this.actionItem = actionItem;
        this.attachedObjectItem = attachedObjectItem;
        this.attachedObjectClass = attachedObjectClass;
    }

    /**
     * With allowsChildren false, DefaultMutableTreeNode rejects any child added later with
     * IllegalStateException.
     */
    public MenuNode(MenuItemType itemType, Object userObject, boolean allowsChildren,boolean actionItem, Class attachedObjectClass, Object attachedObjectItem) {
        super(userObject, allowsChildren);
        this.itemType = itemType;
        this.actionItem = actionItem;
        this.attachedObjectItem = attachedObjectItem;
        this.attachedObjectClass = attachedObjectClass;
    }

    /**
     * Children are allowed here; this is the form MenuItemFactory uses for all its nodes.
     */
    public MenuNode(MenuItemType itemType, Object userObject , boolean actionItem, Class attachedObjectClass, Object attachedObjectItem) {
        super(userObject);
        this.itemType = itemType;
        this.actionItem = actionItem;
        this.attachedObjectItem = attachedObjectItem;
        this.attachedObjectClass = attachedObjectClass;
    }

	public MenuItemType getItemType() {
		return itemType;
	}

	public void setItemType(MenuItemType itemType) {
		this.itemType = itemType;
	}

	public boolean isActionItem() {
		return actionItem;
	}

	public void setActionItem(boolean actionItem) {
		this.actionItem = actionItem;
	}

	public Object getAttachedObjectItem() {
		return attachedObjectItem;
	}

	/**
	 * Object and class are set together so one is never changed without the other.
	 */
	public void setAttachedObjectItem(Class attachedObjectClass,Object attachedObjectItem) {
		this.attachedObjectItem = attachedObjectItem;
		this.attachedObjectClass = attachedObjectClass;
	}

	public Class getAttachedObjectClass() {
		return attachedObjectClass;
	}

	public void setAttachedObjectClass(Class attachedObjectClass) {
		this.attachedObjectClass = attachedObjectClass;
	}

	/**
	 * @return the tooltip
	 */
	public String getTooltip() {
		return tooltip;
	}

	/**
	 * @param tooltip the tooltip to set
	 */
	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	} 
	
	

}
