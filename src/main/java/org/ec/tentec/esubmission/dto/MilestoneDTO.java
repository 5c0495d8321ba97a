/*
 * Describes a milestone by name, description, expected date and means of verification, plus a
 * random reference string. equals and hashCode agree on expectedDate and name only, so list calls
 * such as contains, indexOf and remove find a milestone by those two fields, not by identity or
 * reference. Both fields are mutable, so changing them while the object sits in a hash-based
 * collection leaves it filed under its old hash.
 */
package org.ec.tentec.esubmission.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

/**
 * A milestone of the action. Equality and hash use the name and the expected date, so the
 * application keeps no two milestones alike.
 */
public class MilestoneDTO implements Serializable {

    private String name;
    private String description;
    private Date expectedDate;
    private String verificationMeans;
    // Identifies this object in a saved file, where activities refer to it.
    private String reference = UUID.randomUUID().toString();

    /**
     * Needs a name and an expected date, as the milestone dialog does.
     */
    public boolean requiredFieldsPopulated() {
        // A name of only spaces passes, and the description and verification means are optional.
        return name != null && !"".equals(name) && expectedDate != null;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Example: two milestones named "Design" with equal Dates get equal hashes even when their
        // descriptions and references differ. A null field contributes 0.
        result = prime * result + ((expectedDate == null) ? 0 : expectedDate.hashCode());
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Because the classes must match exactly, a subclass instance never equals a MilestoneDTO,
        // even with the same name and date.
        if (getClass() != obj.getClass()) {
            return false;
        }
        MilestoneDTO other = (MilestoneDTO) obj;
        if (expectedDate == null) {
            if (other.expectedDate != null) {
                return false;
            }
        } else if (!expectedDate.equals(other.expectedDate)) {
            return false;
        }
        if (name == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!name.equals(other.name)) {
            return false;
        }
        return true;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getExpectedDate() {
        return expectedDate;
    }

    public void setExpectedDate(Date expectedDate) {
        this.expectedDate = expectedDate;
    }

    public String getVerificationMeans() {
        return verificationMeans;
    }

    public void setVerificationMeans(String verificationMeans) {
        this.verificationMeans = verificationMeans;
    }

    public String getReference() {
        return reference;
    }

    /**
     * Replacing the reference changes neither equality nor the hash.
     */
    public void setReference(String reference) {
        this.reference = reference;
    }
}
