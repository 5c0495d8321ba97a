/*
 * Combo model of section-number reference pairs, narrowed by the key of a chosen priority project;
 * the first load runs in the base constructor, while the field is null, so it fetches all
 * sections.
 */
package org.ec.tentec.esubmission.ui.form.model.combo;

import java.util.List;

import org.ec.tentec.esubmission.ui.uimsg.UIMsg;
import org.ec.tentec.esubmission.util.Pair;

public class SectionComboModel extends WrappedReferenceDataComboModel<Pair<String>> {

	private Pair<String> priorityProject;
	
	@Override
	protected List<Pair<String>> loadObjectList() {
		try {
			if (priorityProject != null) {
				return getDataService().getSectionNumberRefDataByPP(priorityProject.getKey());
			} else {
				return getDataService().getSectionNumberRefData();
			}
		} catch (Exception e) {
			UIMsg.showDetailedErrorMsg(null, "Error", null, e);
			return null;
		}
	}

	public Pair<String> getPriorityProject() {
		return priorityProject;
	}

	/**
	 * A null project restores all sections; listeners are notified by setObjectList and then once
	 * more by the explicit fire.
	 */
	public void setPriorityProject(Pair<String> priorityProject) {
		this.priorityProject = priorityProject;
		setObjectList(loadObjectList());
		fireDataChangeListeners();
	}
	
	
}
