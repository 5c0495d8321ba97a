package org.ec.tentec.esubmission.ui.form.model.list;

import org.ec.tentec.esubmission.dto.type.TechnicalInformationSourceType;
import org.ec.tentec.esubmission.service.ReferenceDataServiceImpl;
import org.ec.tentec.esubmission.ui.EsubmissionUIManager;
import org.ec.tentec.esubmission.ui.uimsg.UIMsg;
import org.ec.tentec.esubmission.util.Pair;

/**
 * ListModel which manages the content (row headers) of the technical table.
 * <br>In that case:
 * <ul>
 *   <li>There is only 1 row header per row for the table</li>
 *   <li>The list of row headers come from the reference data service.</li>
 * </ul>
 * 
 */
public class TechnicalInfoRowHeaderListModel extends AbstractObjectListListModel<Pair<String>>{

	public TechnicalInfoRowHeaderListModel(TechnicalInformationSourceType sourceType) {
		// Starts with a null list; if loading fails it stays null and the model shows no rows.
		super(null);
		try {
			// Titles are looked up by the source type's enum name.
			setObjectList(ReferenceDataServiceImpl.getInstance().getTechnicalInformationTitles(sourceType.name()));
		} catch (Exception e) {
			// The error dialog is shown over the main frame.
			UIMsg.showDetailedErrorMsg(EsubmissionUIManager.getInstance().getMainFrameInstance(), "Error", 
					null, e);
		}
	}
}
