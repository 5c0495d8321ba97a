/*
 * Two program types; CostFactory derives a different cost period for each.
 */
package org.ec.tentec.esubmission.dto.type;

public enum ProgramType {
	MAP,ANNUAL;
}
