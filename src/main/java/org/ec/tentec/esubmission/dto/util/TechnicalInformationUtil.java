/*
 * Turns a transport-sector enum value into its display title, with a fixed fallback text.
 */
package org.ec.tentec.esubmission.dto.util;

import org.ec.tentec.esubmission.dto.type.TechnicalInformationSourceType;

public class TechnicalInformationUtil {

	
	/**
	 * Each of the seven constants has its own branch, so only null reaches 'Title not found'.
	 * Calling equals on the constant keeps a null argument from throwing.
	 */
	public static String loadTechnicalInfoSourceTitle(TechnicalInformationSourceType sourceType){
		
		if (TechnicalInformationSourceType.AIRPORTS.equals(sourceType)) {
			return "Airports";
		} else if (TechnicalInformationSourceType.ATM.equals(sourceType)) {
			return "Air Traffic Management";
		} else if (TechnicalInformationSourceType.INLAND_WATERWAYS.equals(sourceType)) {
			return "Inland Waterways";
		} else if (TechnicalInformationSourceType.MOTORWAYS_OF_THE_SEA.equals(sourceType)) {
			return "Motorways of the Sea";
		} else if (TechnicalInformationSourceType.PORTS.equals(sourceType)) {
			return "Ports";
		} else if (TechnicalInformationSourceType.RAILWAYS.equals(sourceType)) {
			return "Railways";
		} else if (TechnicalInformationSourceType.ROADS.equals(sourceType)) {
			return "Roads";
		} else {
			return "Title not found";
		}
	}
}
