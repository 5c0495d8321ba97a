package org.ec.tentec.esubmission.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.ec.tentec.esubmission.dto.type.TechnicalInformationSourceType;
import org.ec.tentec.esubmission.dto.type.TechnicalInformationType;
import org.ec.tentec.esubmission.dto.util.TypeUtil;

/**
 * The technical information of one transport mode (one table of form A3.4).
 */
public class TechnicalInformationSourceDTO implements Serializable {
    private TechnicalInformationSourceType type;
    private List<TechnicalInformationDTO> technicalInformations;

    public TechnicalInformationSourceDTO() {
        technicalInformations = new ArrayList<TechnicalInformationDTO>();
    }

    /**
     * One empty row per TechnicalInformationType of the source, in enum order. The source type's
     * name is the prefix of its group of types, e.g. ROADS for ROADS_1 to ROADS_12.
     */
    public static TechnicalInformationSourceDTO buildDefaultInstance(TechnicalInformationSourceType type) {
        TechnicalInformationSourceDTO source = new TechnicalInformationSourceDTO();
        source.setType(type);
        String[] infoTypes = TypeUtil.listValuesWithPrefix(type.name(),
                TechnicalInformationType.class, TechnicalInformationType.values());
        for (String infoType : infoTypes) {
            TechnicalInformationDTO info = new TechnicalInformationDTO();
            info.setType(TechnicalInformationType.valueOf(infoType));
            source.getTechnicalInformations().add(info);
        }
        return source;
    }

    public TechnicalInformationSourceType getType() {
        return type;
    }

    public void setType(TechnicalInformationSourceType type) {
        this.type = type;
    }

    public List<TechnicalInformationDTO> getTechnicalInformations() {
        return technicalInformations;
    }

    public void setTechnicalInformations(List<TechnicalInformationDTO> technicalInformations) {
        this.technicalInformations = technicalInformations;
    }
}
