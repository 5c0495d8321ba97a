/*
 * Enumerates six application kinds, three of them sharing the ERTMS prefix.
 */
package org.ec.tentec.esubmission.dto.type;

public enum ApplicationType {
    STUDY,WORK,STUDY_AND_WORK,ERTMS_TRACKSIDE_INFRA,ERTMS_ONBOARD_EQUIP,ERTMS_TRACKSIDE_AND_ONBOARD
}
