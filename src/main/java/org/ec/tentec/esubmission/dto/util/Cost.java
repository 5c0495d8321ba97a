/*
 * Single-method view of anything that exposes its cost as a BigDecimal.
 */
package org.ec.tentec.esubmission.dto.util;

import java.math.BigDecimal;

public interface Cost {

	public BigDecimal getCost();
	
}
