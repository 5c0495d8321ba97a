/*
 * Builds and prepares the form panel for a menu item type, given the object it edits. Every branch
 * uses the same order: set the command object, copy it into the fields with modelToView, then
 * register modification listeners. Loading values before the listeners exist keeps the new form
 * READY rather than MODIFIED.
 */
package org.ec.tentec.esubmission.ui.form.core;

import org.ec.tentec.esubmission.dto.ApplicantDTO;
import org.ec.tentec.esubmission.dto.ApplicationDTO;
import org.ec.tentec.esubmission.ui.form.FormA1;
import org.ec.tentec.esubmission.ui.form.FormA2_1;
import org.ec.tentec.esubmission.ui.form.FormA2_2;
import org.ec.tentec.esubmission.ui.form.FormA2_3;
import org.ec.tentec.esubmission.ui.form.FormA2_4;
import org.ec.tentec.esubmission.ui.form.FormA3_1;
import org.ec.tentec.esubmission.ui.form.FormA3_2;
import org.ec.tentec.esubmission.ui.form.FormA3_3;
import org.ec.tentec.esubmission.ui.form.FormA3_4;
import org.ec.tentec.esubmission.ui.tree.MenuItemType;

public class FormPanelFactory {
		
	/**
	 * obj must be an ApplicationDTO for A1 and the A3 types, and an ApplicantDTO for the A2 types;
	 * any other type throws ClassCastException. A type with no branch returns null, so callers
	 * must check the result.
	 */
	public static AbstractFormPanel buildFormPanel(MenuItemType type, Object obj) {
		if (MenuItemType.A1.equals(type)) {
			FormA1 a1 = new FormA1();
			a1.setCommandObject((ApplicationDTO) obj);
			a1.modelToView();
			a1.registerModificationListenersOnField();
			return a1;
		}
		else if (MenuItemType.A2_1.equals(type)) {
			FormA2_1 a2_1 = new FormA2_1();
			a2_1.setCommandObject((ApplicantDTO) obj);
			a2_1.modelToView();
			a2_1.registerModificationListenersOnField();
			return a2_1;
		}
		else if (MenuItemType.A2_2.equals(type)) {
			FormA2_2 a2_2 = new FormA2_2();
			a2_2.setCommandObject((ApplicantDTO) obj);
			a2_2.modelToView();
			a2_2.registerModificationListenersOnField();
			return a2_2;
		}
		else if (MenuItemType.A2_3.equals(type)) {
			FormA2_3 a2_3 = new FormA2_3();
			// Unlike the other A2 forms, A2_3 edits the applicant's bank account rather than the
			// applicant itself.
			a2_3.setCommandObject(((ApplicantDTO) obj).getBankAccount());
			a2_3.modelToView();
			a2_3.registerModificationListenersOnField();
			return a2_3;
		}
		else if (MenuItemType.A2_4.equals(type)) {
			FormA2_4 a2_4 = new FormA2_4();
			a2_4.setCommandObject((ApplicantDTO) obj);
			a2_4.modelToView();
			a2_4.registerModificationListenersOnField();
			return a2_4;
		}
		else if (MenuItemType.A3_1.equals(type)) {
			FormA3_1 a3_1 = new FormA3_1();
			a3_1.setCommandObject((ApplicationDTO) obj);
			a3_1.modelToView();
			a3_1.registerModificationListenersOnField();
			return a3_1;
		}
		else if (MenuItemType.A3_2.equals(type)) {
			FormA3_2 a3_2 = new FormA3_2();
			a3_2.setCommandObject((ApplicationDTO) obj);
			a3_2.modelToView();
			a3_2.registerModificationListenersOnField();
			return a3_2;
		}
		else if (MenuItemType.A3_3.equals(type)) {
			FormA3_3 a3_3 = new FormA3_3();
			a3_3.setCommandObject((ApplicationDTO) obj);
			a3_3.modelToView();
			a3_3.registerModificationListenersOnField();
			return a3_3;
		}
		else if (MenuItemType.A3_4.equals(type)) {
			FormA3_4 a3_4 = new FormA3_4();
			a3_4.setCommandObject((ApplicationDTO) obj);
			a3_4.modelToView();
			a3_4.registerModificationListenersOnField();
			return a3_4;
		}
		return null;
	}
	
}
