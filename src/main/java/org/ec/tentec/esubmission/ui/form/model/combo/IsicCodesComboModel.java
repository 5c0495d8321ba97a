/*
 * Combo model filled, during base construction, with ISIC reference pairs; a failed lookup shows
 * an error dialog and yields a null list.
 */
package org.ec.tentec.esubmission.ui.form.model.combo;

import java.util.List;

import org.ec.tentec.esubmission.ui.uimsg.UIMsg;
import org.ec.tentec.esubmission.util.Pair;

public class IsicCodesComboModel extends WrappedReferenceDataComboModel<Pair<String>> {

	@Override
	protected List<Pair<String>> loadObjectList() {
		try {
			return getDataService().getISICRefData();
		} catch (Exception e) {
			UIMsg.showDetailedErrorMsg(null, "Error", null, e);
			return null;
		}
	}
}
