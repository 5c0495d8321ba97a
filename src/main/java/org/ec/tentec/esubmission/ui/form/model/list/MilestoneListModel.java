/*
 * List model showing a given list of milestone records, with no leading null row.
 */
package org.ec.tentec.esubmission.ui.form.model.list;

import java.util.List;

import org.ec.tentec.esubmission.dto.MilestoneDTO;

public class MilestoneListModel extends AbstractObjectListListModel<MilestoneDTO> {

	public MilestoneListModel(List<MilestoneDTO> objectList) {
		super(objectList);
	}
}
