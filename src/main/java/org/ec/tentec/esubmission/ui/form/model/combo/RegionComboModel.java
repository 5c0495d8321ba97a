/*
 * Combo model of region reference pairs, narrowed to one member state's regions once a code is
 * set.
 */
package org.ec.tentec.esubmission.ui.form.model.combo;

import java.util.List;

import org.ec.tentec.esubmission.ui.uimsg.UIMsg;
import org.ec.tentec.esubmission.util.Pair;

public class RegionComboModel extends WrappedReferenceDataComboModel<Pair<String>> {

	private String memberStateCode;

	@Override
	protected List<Pair<String>> loadObjectList() {
		try {
			// During base construction this field is still null, so the first load fetches all
			// regions.
			if (memberStateCode != null) {
				return getDataService().getRegionRefDataByMemberState(memberStateCode);
				
			} else {
				return getDataService().getRegionRefData();
			}
		} catch (Exception e) {
			UIMsg.showDetailedErrorMsg(null, "Error", null, e);
			return null;
		}
	}
	
	public String getMemberStateCode() {
		return memberStateCode;
	}

	/**
	 * Reloads the list and, through setObjectList, notifies listeners; a null code goes back to
	 * all regions.
	 */
	public void setMemberStateCode(String memberStateCode) {
		this.memberStateCode = memberStateCode;
		setObjectList(loadObjectList());
	}

}
