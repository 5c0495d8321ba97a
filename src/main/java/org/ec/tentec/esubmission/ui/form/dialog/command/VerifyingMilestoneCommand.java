/*
 * Carries the milestones a user marks as verifying, kept in insertion order.
 */
package org.ec.tentec.esubmission.ui.form.dialog.command;

import java.util.ArrayList;
import java.util.List;

import org.ec.tentec.esubmission.dto.MilestoneDTO;

public class VerifyingMilestoneCommand {
	private List<MilestoneDTO> verifyingMilestones = new ArrayList<MilestoneDTO>();
	
	public VerifyingMilestoneCommand(){};
	
	
	public void addVerifyingMilestone(MilestoneDTO verifyingMilestone){
		// Checks for duplicates by equals, so adding the same milestone twice keeps a single
		// entry.
		if(!this.verifyingMilestones.contains(verifyingMilestone))
			this.verifyingMilestones.add(verifyingMilestone);
	}
	
	public void removeVerifyingMilestone(MilestoneDTO verifyingMilestone){
		this.verifyingMilestones.remove(verifyingMilestone);
	}
	public List<MilestoneDTO> getVerifyingMilestones() {
		// Returns the live list, not a copy; VerifyingMilestonePanel clears and refills it in
		// place.
		return verifyingMilestones;
	}

	public void setVerifyingMilestones(List<MilestoneDTO> verifyingMilestones) {
		// Replaces the list reference; pass a non-null list, because the other methods dereference
		// it.
		this.verifyingMilestones = verifyingMilestones;
	}
}
