/*
 * Name, address and legal status of an organisation. Equality and hashing use the legal name
 * alone, and toString returns the name or an empty string. Only legal status changes are pushed to
 * PropertyChangeListeners, which the object keeps in its own EventListenerList; the name and
 * address setters fire nothing. requiredFieldsPopulated reports whether the name, the address's
 * required fields and the status are all present.
 */
package org.ec.tentec.esubmission.dto;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.EventListenerList;

import org.ec.tentec.esubmission.dto.type.LegalStatus;

public class LegalEntityDTO {
    
    public static final String PROPERTY_LEGAL_STATUS = "legalStatus";
    
    /**
     * Transient, so listeners are not part of the serialized form.
     */
    private transient EventListenerList listenerList;
    private String legalName;
    private AddressDTO address;
    private LegalStatus legalStatus;
    
    /**
     * The address starts empty and the legal status null, so a new instance fails
     * requiredFieldsPopulated.
     */
    public LegalEntityDTO(){
        listenerList = new EventListenerList();
        address = new AddressDTO();
    }
    
    /**
     * Checks short-circuit left to right. For example, an empty name returns false without
     * consulting the address.
     */
    public boolean requiredFieldsPopulated(){
        return (legalName != null) &&
               !"".equals(legalName) &&
               address.requiredFieldsPopulated() && (legalStatus != null);
    }
    
    public void addPropertyChangeListener(PropertyChangeListener listener){
        listenerList.add(PropertyChangeListener.class, listener);
    }
    
    public void removePropertyChangelistener(PropertyChangeListener listener){
        listenerList.remove(PropertyChangeListener.class, listener);
    }
    
    /**
     * Each listener gets its own new event. Unlike PropertyChangeSupport, this fires even when the
     * old and new values are equal.
     */
    public void firePropertyChangeListener(
            String propertyName, Object oldValue, Object newValue){
        for(PropertyChangeListener pcl : 
            listenerList.getListeners(PropertyChangeListener.class)){
            pcl.propertyChange(
                new PropertyChangeEvent(this, propertyName, oldValue, newValue));
        }
    }
    
    @Override
    public String toString() {
    	// Null maps to an empty string, so callers never get null from toString.
    	if(legalName == null){
    		return "";
    	}else{
    		return legalName;
    	}
    }

    /**
     * Depends only on the legal name, matching equals.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((legalName == null) ? 0 : legalName.hashCode());
        return result;
    }

    /**
     * Two entities with the same name are equal even when their address and status differ, and two
     * with null names are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        LegalEntityDTO other = (LegalEntityDTO) obj;
        if (legalName == null) {
            if (other.legalName != null) {
                return false;
            }
        } else if (!legalName.equals(other.legalName)) {
            return false;
        }
        return true;
    }

    /**
     * @return the legalName
     */
    public String getLegalName() {
        return legalName;
    }

    /**
     * @param legalName the legalName to set
     */
    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    /**
     * @return the address
     */
    public AddressDTO getAddress() {
        return address;
    }

    /**
     * @param address the address to set
     */
    public void setAddress(AddressDTO address) {
        this.address = address;
    }

    /**
     * @return the legalStatus
     */
    public LegalStatus getLegalStatus() {
        return legalStatus;
    }

    /**
     * @param legalStatus the legalStatus to set
     */
    public void setLegalStatus(LegalStatus legalStatus) {
        // The previous status is read before the overwrite so the event reports both the old and
        // the new value.
        Object oldValue = this.legalStatus;
        this.legalStatus = legalStatus;
        firePropertyChangeListener(PROPERTY_LEGAL_STATUS, oldValue, legalStatus);
    }
}
