/*
 * Holds a decision number and title as mutable strings. With the number as the only key, two
 * entries with the same number but different titles count as one in contains or remove. Two
 * entries with null numbers are also equal.
 */
package org.ec.tentec.esubmission.dto;

import java.io.Serializable;

/**
 * A previous Commission decision on the action. Equality and hash use the decision number alone,
 * so the application keeps each number once.
 */
public class PreviousDecisionDTO implements Serializable {

    private String number;
    private String title;

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Example: a null number gives 31 * 1 + 0 = 31, the same hash as every other decision with
        // a null number.
        result = prime * result + ((number == null) ? 0 : number.hashCode());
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
        if (getClass() != obj.getClass()) {
            return false;
        }
        PreviousDecisionDTO other = (PreviousDecisionDTO) obj;
        if (number == null) {
            if (other.number != null) {
                return false;
            }
        } else if (!number.equals(other.number)) {
            return false;
        }
        return true;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The title can change freely without affecting equality or the hash.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
