/*
 * List model over given region strings, with no null row.
 */
package org.ec.tentec.esubmission.ui.form.model.list;

import java.util.List;

public class RegionListModel extends AbstractObjectListListModel<String> {
	
	public RegionListModel(List<String> regions) {
		super(regions);
	}
}
