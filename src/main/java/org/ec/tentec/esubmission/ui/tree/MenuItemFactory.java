/*
 * Builds a Swing tree of MenuNode objects for one ApplicationDTO: a root holding an A1 leaf, an
 * Applicants folder with one subtree per applicant, and an A3 folder with four leaves. Leaves are
 * marked as action items and carry the DTO they act on plus its class, while folders are not
 * action items. createApplicantNode numbers applicants by their position in the factory's current
 * application, so that field must hold the list the applicant comes from. createDefaultMenu gives
 * a bare root with no application attached.
 */
package org.ec.tentec.esubmission.ui.tree;

import org.ec.tentec.esubmission.dto.ApplicantDTO;
import org.ec.tentec.esubmission.dto.ApplicationDTO;

/**
 * @category This class create the tree of application menu
 * 
 */
public class MenuItemFactory {
	private ApplicationDTO application; 
	
    public MenuItemFactory(ApplicationDTO application) {
    	this.application = application;
    }	

    public static MenuNode createDefaultMenu(){
    	return new MenuNode(MenuItemType.ROOT_APPLICATION, "Application",false,null,null);
    }
    

    
	public MenuNode createMenu() {
		
        // The root is not an action item and has no attached object, so nothing is bound to it.
        MenuNode root = new MenuNode(MenuItemType.ROOT_APPLICATION, "Application",false,null,null);
       
       
        // The class recorded here is the runtime class of the application, not
        // ApplicationDTO.class as on the other nodes, so a subclass instance keeps its own class.
        root.add(new MenuNode(MenuItemType.A1, "A1",true,application.getClass(),application));
        
        //Applicants node
        MenuNode applicants = new MenuNode(MenuItemType.ROOT_APPLICANTS, "Applicants",false,ApplicationDTO.class,application);
        applicants.setTooltip("RIGHT CLICK TO OPEN THE CONTEXTUAL MENU");
        root.add(applicants);
        
        //One applicant node
        if(application.getApplicants() !=null){
            // With a null applicant list the folder stays empty, and MenuTreeCellRenderer still
            // draws it as a folder rather than a leaf.
            for (ApplicantDTO applicant :application.getApplicants()){
           	 applicants.add(createApplicantNode(applicant));
            }        	
        }


        //A3 non primary node
        MenuNode a3 = new MenuNode(MenuItemType.ROOT_A3, "A3",false,null,null);
        a3.add(new MenuNode(MenuItemType.A3_1, "A3.1",true,ApplicationDTO.class,application));
        a3.add(new MenuNode(MenuItemType.A3_2, "A3.2",true,ApplicationDTO.class,application));
        a3.add(new MenuNode(MenuItemType.A3_3, "A3.3",true,ApplicationDTO.class,application));
        a3.add(new MenuNode(MenuItemType.A3_4, "A3.4",true,ApplicationDTO.class,application));        
        root.add(a3);
        
        return root;       

	}
	
	public MenuNode createApplicantNode(ApplicantDTO applicant){
        // The label comes from indexOf, which matches with equals, so the second applicant becomes
        // "Applicant 2", two equal applicants share the first one's number, and an applicant not
        // in the list gets "Applicant 0".
        String nodeName ="Applicant "+(application.getApplicants().indexOf(applicant)+1);
        MenuNode a2 = new MenuNode(MenuItemType.A2, nodeName,false,ApplicantDTO.class,applicant);
        a2.setTooltip("RIGHT CLICK TO OPEN THE CONTEXTUAL MENU");
        a2.add(new MenuNode(MenuItemType.A2_1, "A2.1",true,ApplicantDTO.class,applicant));
        a2.add(new MenuNode(MenuItemType.A2_2, "A2.2",true,ApplicantDTO.class,applicant));
        a2.add(new MenuNode(MenuItemType.A2_3, "A2.3",true,ApplicantDTO.class,applicant));
        a2.add(new MenuNode(MenuItemType.A2_4, "A2.4",true,ApplicantDTO.class,applicant));
        return a2;

	}
	/**
	 * @return the application
	 */
	public ApplicationDTO getApplication() {
		return application;
	}

	/**
	 * @param application the application to set
	 */
	public void setApplication(ApplicationDTO application) {
		this.application = application;
	}  


}
