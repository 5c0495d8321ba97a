/*
 * Enumerates five legal status codes, each declared as a short abbreviation.
 */
package org.ec.tentec.esubmission.dto.type;

public enum LegalStatus {
    MS,PRIVATE_UB,PUBLIC_UB,IO,JU
}
