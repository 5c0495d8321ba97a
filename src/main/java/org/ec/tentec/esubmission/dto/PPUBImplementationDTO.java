/*
 * Holds a ministry legal name and an address for a public-body implementation entry. The
 * constructor creates an empty address, so completeness checks can call into it straight away.
 * Equality and hashing look only at the ministry legal name, so two entries with different
 * addresses still compare equal.
 */
package org.ec.tentec.esubmission.dto;

import java.io.Serializable;

public class PPUBImplementationDTO implements Serializable{

    private String ministryLegalName;
    private AddressDTO address;

    public PPUBImplementationDTO() {
        address=new AddressDTO();
    }

    /**
     * True only when the name is non-null and non-empty and the address reports its own required
     * fields present. The address must be non-null; the constructor ensures this until setAddress
     * replaces it.
     */
    public boolean requiredFieldsPopulated(){
        return ministryLegalName!=null && ! "".equals(ministryLegalName) && address.requiredFieldsPopulated();
    }
    
    
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((ministryLegalName == null) ? 0 : ministryLegalName.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PPUBImplementationDTO other = (PPUBImplementationDTO) obj;
		if (ministryLegalName == null) {
			if (other.ministryLegalName != null)
				return false;
		} else if (!ministryLegalName.equals(other.ministryLegalName))
			return false;
		return true;
	}
	public String getMinistryLegalName() {
		return ministryLegalName;
	}
	public void setMinistryLegalName(String ministryLegalName) {
		this.ministryLegalName = ministryLegalName;
	}
	public AddressDTO getAddress() {
		return address;
	}
	public void setAddress(AddressDTO address) {
		this.address = address;
	}


   
}
