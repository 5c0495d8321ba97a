/*
 * Adds or removes one trailing "*" on a title to flag unsaved changes; "Applicant" becomes
 * "Applicant*", and "Applicant*" stays unchanged.
 */
package org.ec.tentec.esubmission.ui.form.core;

public class FormUtilities {

	public static String MODIFIED_TITLE_SUFFIX = "*";
	
	public static String markTitleAsModified(String title) {
		if (!title.endsWith(MODIFIED_TITLE_SUFFIX)) {
			title += MODIFIED_TITLE_SUFFIX;
		}
		return title;
	}
	
	/**
	 * Strips a single suffix, so "Applicant*" gives "Applicant"; a title without the suffix is
	 * returned as is.
	 */
	public static String markTitleAsSaved(String title) {
		if (title.endsWith(MODIFIED_TITLE_SUFFIX)) {
			title = title.substring(0, title.length()-MODIFIED_TITLE_SUFFIX.length());
		}
		return title;
	}
	
}
