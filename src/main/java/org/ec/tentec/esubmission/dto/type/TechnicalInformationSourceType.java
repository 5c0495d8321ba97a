/*
 * Seven transport sectors, each mapped to a display title by TechnicalInformationUtil.
 */
package org.ec.tentec.esubmission.dto.type;

public enum TechnicalInformationSourceType {

    RAILWAYS, 
    ROADS,
    AIRPORTS, 
    ATM, 
    PORTS,
    INLAND_WATERWAYS,
    MOTORWAYS_OF_THE_SEA
}
