/*
 * Holds the member state code chosen in a dialog; MemberStateDialogValidator reports an error when
 * that code is empty.
 */
package org.ec.tentec.esubmission.ui.form.dialog.command;

/**
 * Command object for member state selection
 */
public class MemberStateCommand {
	private String memberStateCode;
	
	public String getMemberStateCode() {
		return memberStateCode;
	}
	public void setMemberStateCode(String memberStateCode) {
		this.memberStateCode = memberStateCode;
	}
}
