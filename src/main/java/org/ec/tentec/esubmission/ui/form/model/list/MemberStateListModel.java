/*
 * List model over a given list of member-state strings, without a null entry.
 */
package org.ec.tentec.esubmission.ui.form.model.list;

import java.util.List;

public class MemberStateListModel extends AbstractObjectListListModel<String> {
	
	public MemberStateListModel(List<String> memberStates) {
		super(memberStates);
	}
}
