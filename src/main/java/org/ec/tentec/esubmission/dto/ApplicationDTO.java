/*
 * Root object of one proposal. It holds the header fields, applicants, member-state and region
 * codes, GIS nodes, activities, milestones, previous decisions, and the cost and financing lists.
 * Two kinds of observers are notified. PropertyChangeListeners hear about program type and cost
 * changes through a PropertyChangeSupport. ApplicantListListeners hear about applicants being
 * added or removed through an EventListenerList. buildDefautInstance gives a ready instance with
 * default costs and one technical information entry per source type. setProgramType only fires an
 * event; the cost lists keep their old periods until buildAllDefaultCosts rebuilds every one of
 * them from the current program type.
 */
package org.ec.tentec.esubmission.dto;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.event.EventListenerList;

import org.ec.tentec.esubmission.dto.event.ApplicantListEvent;
import org.ec.tentec.esubmission.dto.event.ApplicantListEventSource;
import org.ec.tentec.esubmission.dto.event.ApplicantListListener;
import org.ec.tentec.esubmission.dto.type.ApplicationType;
import org.ec.tentec.esubmission.dto.type.ProgramType;
import org.ec.tentec.esubmission.dto.type.SourceOfFinancingCode;
import org.ec.tentec.esubmission.dto.type.TechnicalInformationSourceType;
import org.ec.tentec.esubmission.dto.util.CostFactory;
import org.ec.tentec.esubmission.dto.util.CostPeriod;

public class ApplicationDTO implements Serializable, ApplicantListEventSource{
    //the default program type - by default, an application is created for annual program
    private static final ProgramType DEFAULT_PROGRAM_TYPE = ProgramType.ANNUAL;
    
    /**
     * Property name under which setProgramType fires old and new program types; register with
     * addPropertyChangeListener using this name.
     */
    public static final String PROPERTY_PROGRAM_TYPE = "programType";
    /**
     * Property name fired by buildAllDefaultCosts once every cost list has been rebuilt; the old
     * and new values carry no meaning.
     */
    public static final String PROPERTY_COSTS = "costs";

    /**
     * Transient, so it is left out of the serialized form; it holds only ApplicantListListener
     * registrations.
     */
    private transient EventListenerList listeners;
    /**
     * Events fired through it carry this application as their source.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this); //thread safe
    /**
     * The only field that equals and hashCode look at.
     */
    private String applicationNumber;
    private ProgramType programType;
    private String title;
    private String priorityProjectCode;
    private String sectionNumberCode;
    private String transportMode;
    private Date startDate;
    private Date endDate;
    private String summary;
    private String proposalField;
    private ApplicationType applicationType;
    
    /**
     * Kept in insertion order; addApplicant appends and fires an event, while edits through
     * getApplicants do neither.
     */
    private List<ApplicantDTO> applicants;
    
    private List<String> memberStateCodes;
    private List<String> regionCodes;
    private List<GISDTO> GISNodes;
    private List<ActivityDTO> activities;
    private List<MilestoneDTO> milestones;
    private List<PreviousDecisionDTO> previousDecisions;
    private List<GlobalSourceOfFinancingDTO> globalSourcesOfFinancing;
    private List<SourceOfFinancingDTO> sourcesOfFinancing;
    private List<IndirectCostDTO> indirectCosts;
    private List<TechnicalInformationSourceDTO> technicalInfoSources;
    
    /**
     * Every list starts empty and the program type is ANNUAL, but no costs or technical
     * information entries are built here; buildDefautInstance adds those.
     */
    public ApplicationDTO() {
        listeners  = new EventListenerList();
        applicants = new ArrayList<ApplicantDTO>();
        memberStateCodes = new ArrayList<String>();
        regionCodes =  new ArrayList<String>();
        GISNodes = new ArrayList<GISDTO>();
        activities = new ArrayList<ActivityDTO>();
        milestones = new ArrayList<MilestoneDTO>();
        previousDecisions = new ArrayList<PreviousDecisionDTO>();
        globalSourcesOfFinancing = new ArrayList<GlobalSourceOfFinancingDTO>();
        sourcesOfFinancing = new ArrayList<SourceOfFinancingDTO>();
        indirectCosts = new ArrayList<IndirectCostDTO>();
        technicalInfoSources = new ArrayList<TechnicalInformationSourceDTO>();
        this.programType = DEFAULT_PROGRAM_TYPE;
    }
    
    /**
     * Depends on applicationNumber alone. For example, with a null number the result is 31 * 1 + 0
     * = 31.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime
                * result
                + ((applicationNumber == null) ? 0 : applicationNumber
                .hashCode());
        return result;
    }

    /**
     * Two applications are equal exactly when their application numbers are equal, and two with
     * null numbers count as equal. Applicants, costs and every other field are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        ApplicationDTO other = (ApplicationDTO) obj;
        if (applicationNumber == null) {
            if (other.applicationNumber != null) {
                return false;
            }
        } else if (!applicationNumber.equals(other.applicationNumber)) {
            return false;
        }
        return true;
    }
    
    
    /**
     * The listener receives events only for the named property. PropertyChangeSupport skips an
     * event when the old and new values are equal and non-null.
     */
    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(propertyName, listener);
    }

    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(propertyName, listener);
    }
    
    /**
     * Costs are built before technical information. On a fresh instance there are no activities or
     * applicants yet, so only the application-level cost lists are filled. The costs event fires
     * before any listener can have been registered, so no one receives it.
     */
    public static ApplicationDTO buildDefautInstance(){
        ApplicationDTO application = new ApplicationDTO();
        application.buildAllDefaultCosts();
        application.buildAllDefaultTechnicalInformations();
        return application;
    }
    
    /**
     * Adds one entry per TechnicalInformationSourceType in enum order, appending without clearing;
     * it is private and called only from buildDefautInstance.
     */
    private void buildAllDefaultTechnicalInformations(){
        TechnicalInformationSourceType[] sourceTypes = TechnicalInformationSourceType.values();
        for(int i = 0; i < sourceTypes.length; i++){
            technicalInfoSources.add(
                TechnicalInformationSourceDTO.buildDefaultInstance(sourceTypes[i]));
        }
    }
    
    /**
     * Returns the first entry of the given type, or null when none exists. That is the case for
     * every type on an instance made with the plain constructor, whose list is empty.
     */
    public TechnicalInformationSourceDTO loadTechnicalInformationSource(TechnicalInformationSourceType sourceType){
        for(TechnicalInformationSourceDTO ts : technicalInfoSources){
            if(ts.getType().equals(sourceType)){
                return ts;
            }
        }
        return null;
    }
    
    /**
     * Gives the 1-based position of the first milestone equal to the argument, or 0 when none
     * matches. For example, a match at index 2 gives 2 + 1 = 3. indexOf also uses equals, so it
     * finds the same element the loop matched.
     */
    public int getMilestoneNumber(MilestoneDTO milestoneDTO){
        for(MilestoneDTO m : milestones){
            if(m.equals(milestoneDTO)){
                return milestones.indexOf(m) + 1;
            }
        }
        return 0;
    }
    
    /**
     * Registers under the ApplicantListListener class key, which fireApplicantListListeners reads
     * back.
     */
    public void addApplicantListListener(ApplicantListListener listener){
        listeners.add(ApplicantListListener.class, listener);
    }
    
    public void removeApplicantListListener(ApplicantListListener listener){
        listeners.remove(ApplicantListListener.class, listener);
    }
    
    
	//action 0 = applicant added, action 1 = applicant removed
	public void fireApplicantListListeners(ApplicantListEvent event){
		// getListeners returns a fresh array, so a listener may unregister during dispatch without
		// disturbing the loop. Events with any action other than the two constants reach no
		// listener method.
		for(ApplicantListListener al : listeners.getListeners(ApplicantListListener.class)){
			if(event.getAction() == ApplicantListEvent.APPLICANT_ADDED){
				al.applicantAdded(event);
			}else if (event.getAction() == ApplicantListEvent.APPLICANT_REMOVED) {
				al.applicantRemoved(event);
			}
		}
	}
    
    //add/remove implementation
    public void addApplicant(ApplicantDTO applicant){
        // The applicant is appended, then its financing is reset to the defaults for the current
        // program type, replacing any it had, and only then are listeners told. Listeners
        // therefore see it already in the list with its SOF_1 and SOF_2 entries. No duplicate
        // check is made here, unlike for milestones.
        applicants.add(applicant);
        applicant.buildDefaultSourcesOfFinancing(programType);
        fireApplicantListListeners(
        	new ApplicantListEvent(ApplicantListEvent.APPLICANT_ADDED, applicant, this));
    }
    
    public void addMemberStateCode(String memberStateCode){
        // List.contains uses String.equals, so adding a code already present has no effect.
        if(!memberStateCodes.contains(memberStateCode))
            memberStateCodes.add(memberStateCode);
    }
    
    public void addRegionCode(String regionCode){
        if(!regionCodes.contains(regionCode))
            regionCodes.add(regionCode);
    }
    
    public void addGISNode(GISDTO gis){
        GISNodes.add(gis);
    }
    
    public void addActivity(ActivityDTO activity){
        // The activity's direct costs are built for the program type current at the moment of
        // adding; a later program type change is applied only through buildAllDefaultCosts.
        activities.add(activity);
        activity.buildDefaultDirectCosts(programType);
    }
    
    public void addMilestone(MilestoneDTO milestone){
        // Duplicates are decided by MilestoneDTO.equals; an equal milestone already listed keeps
        // its place.
        if(!milestones.contains(milestone))
            milestones.add(milestone);
    }
    
    public void addPreviousDecision(PreviousDecisionDTO previousDecision){
        if(!previousDecisions.contains(previousDecision))
            previousDecisions.add(previousDecision);
    }
    
    public void addGlobalSourceOfFinancing(GlobalSourceOfFinancingDTO gsof){
        globalSourcesOfFinancing.add(gsof);
    }
    
    public void removeApplicant(ApplicantDTO applicant){
        // Removes the first applicant equal by ApplicantDTO.equals: the legal name, or identity
        // for blank names. The removed event fires whether or not anything was in the list.
        applicants.remove(applicant);
        fireApplicantListListeners(	
        	new ApplicantListEvent(ApplicantListEvent.APPLICANT_REMOVED, applicant, this));
    }
    
    public void removeMemberStateCode(String memberStateCode){
        memberStateCodes.remove(memberStateCode);
    }
    
    public void removeRegionCode(String regionCode){
        regionCodes.remove(regionCode);
    }
    
    public void removeGISNode(GISDTO gis){
        GISNodes.remove(gis);
    }
    
    public void removeActivity(ActivityDTO activity){
        // Only drops the activity; no cost list is recomputed.
        activities.remove(activity);
    }
    
    public void removeMilestone(MilestoneDTO milestone){
        milestones.remove(milestone);
    }
    
    public void removePreviousDecision(PreviousDecisionDTO previousDecision){
        previousDecisions.remove(previousDecision);
    }
    
    public void removeGlobalSourceOfFinancing(GlobalSourceOfFinancingDTO gsof){
        globalSourcesOfFinancing.remove(gsof);
    }
    
    /**
     * Rebuilds every current activity's direct costs for the current program type.
     */
    private void buildActivityDirectCosts(){
        for(ActivityDTO activity : activities){
            activity.buildDefaultDirectCosts(programType);
        }
    }
    
    /**
     * Unlike the other builders, which clear and refill their existing lists, this one assigns the
     * field to the list CostFactory returns. A list fetched earlier through getIndirectCosts is
     * not modified by this method.
     */
    private void buildDefaultIndirectCosts(){
        CostPeriod period = CostFactory.calculateCostPeriod(programType);
        indirectCosts = CostFactory.buildDefaultIndirectCosts(
                period.getStartDate(), period.getEndDate(), period.isYearAfter());
    }
    
    /**
     * Rebuilds one global entry per SourceOfFinancingCode, each starting at zero, so earlier
     * amounts are lost.
     */
    private void buildDefaultGlobalSourceOfFinancing(){
        globalSourcesOfFinancing.clear();
        for(SourceOfFinancingCode code : SourceOfFinancingCode.values()){
            globalSourcesOfFinancing.add(
                new GlobalSourceOfFinancingDTO(code, new BigDecimal(0.0)));
        }
    }
    
    /**
     * Each applicant gets only SOF_1 and SOF_2, while the application-level list built below gets
     * one entry for every code.
     */
    private void buildDefaultApplicantSourcesOfFinancing(){
        for(ApplicantDTO applicant : applicants){
            applicant.buildDefaultSourcesOfFinancing(programType);
        }
    }
    
    /**
     * One entry per SourceOfFinancingCode, each with its own default list. All the lists are built
     * from a single CostPeriod, so they cover the same years.
     */
    private void buildDefaultSourceOfFinancing(){
        sourcesOfFinancing.clear();
        CostPeriod period = CostFactory.calculateCostPeriod(programType);
        for(SourceOfFinancingCode code : SourceOfFinancingCode.values()){
            sourcesOfFinancing.add(
                new SourceOfFinancingDTO(code,
                    CostFactory.buildDefaultSourceOfFinancing(
                        period.getStartDate(), period.getEndDate(), period.isYearAfter())));
        }
    }
    
    /**
     * Rebuilds activity costs, applicant financing, indirect costs, global financing and
     * application financing, in that order, from the current program type. Every amount entered
     * before is replaced. The costs event fires only after all five lists are updated, so
     * listeners never see a partial rebuild.
     */
    public void buildAllDefaultCosts(){
        buildActivityDirectCosts();
        buildDefaultApplicantSourcesOfFinancing();
        buildDefaultIndirectCosts();
        buildDefaultGlobalSourceOfFinancing();
        buildDefaultSourceOfFinancing();
        pcs.firePropertyChange(PROPERTY_COSTS, 0, 1);//differing values so the event is always fired
    }

    
    /**
     * @return the programType
     */
    public ProgramType getProgramType() {
        return programType;
    }

    /**
     * @param programType the programType to set
     */
    public void setProgramType(ProgramType programType) {
        // The old value is captured before the overwrite so the event carries both values. Setting
        // the same non-null type again fires nothing, because PropertyChangeSupport suppresses
        // equal values. Costs are not rebuilt here.
        ProgramType oldValue = this.programType;
        this.programType = programType;
        pcs.firePropertyChange(PROPERTY_PROGRAM_TYPE, oldValue, this.programType);
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the priorityProjectCode
     */
    public String getPriorityProjectCode() {
        return priorityProjectCode;
    }

    /**
     * @param priorityProjectCode the priorityProjectCode to set
     */
    public void setPriorityProjectCode(String priorityProjectCode) {
        this.priorityProjectCode = priorityProjectCode;
    }

    /**
     * @return the sectionNumberCode
     */
    public String getSectionNumberCode() {
        return sectionNumberCode;
    }

    /**
     * @param sectionNumberCode the sectionNumberCode to set
     */
    public void setSectionNumberCode(String sectionNumberCode) {
        this.sectionNumberCode = sectionNumberCode;
    }

    /**
     * @return the transportMode
     */
    public String getTransportMode() {
        return transportMode;
    }

    /**
     * @param transportMode the transportMode to set
     */
    public void setTransportMode(String transportMode) {
        this.transportMode = transportMode;
    }

    /**
     * @return the startDate
     */
    public Date getStartDate() {
        return startDate;
    }

    /**
     * @param startDate the startDate to set
     */
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * @return the endDate
     */
    public Date getEndDate() {
        return endDate;
    }

    /**
     * @param endDate the endDate to set
     */
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /**
     * @return the summary
     */
    public String getSummary() {
        return summary;
    }

    /**
     * @param summary the summary to set
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * @return the proposalField
     */
    public String getProposalField() {
        return proposalField;
    }

    /**
     * @param proposalField the proposalField to set
     */
    public void setProposalField(String proposalField) {
        this.proposalField = proposalField;
    }

    /**
     * @return the applicationType
     */
    public ApplicationType getApplicationType() {
        return applicationType;
    }

    /**
     * @param applicationType the applicationType to set
     */
    public void setApplicationType(ApplicationType applicationType) {
        this.applicationType = applicationType;
    }

    /**
     * @return the applicants
     */
    public List<ApplicantDTO> getApplicants() {
        // Returns the live list. Adding or removing through it skips the listener events and
        // default financing that addApplicant and removeApplicant apply.
        return applicants;
    }

    /**
     * @param applicants the applicants to set
     */
    public void setApplicants(List<ApplicantDTO> applicants) {
        // Replaces the list without firing any applicant event or building default financing.
        this.applicants = applicants;
    }

    /**
     * @return the memberStateCodes
     */
    public List<String> getMemberStateCodes() {
        return memberStateCodes;
    }

    /**
     * @param memberStateCodes the memberStateCodes to set
     */
    public void setMemberStateCodes(List<String> memberStateCodes) {
        this.memberStateCodes = memberStateCodes;
    }

    /**
     * @return the regionCodes
     */
    public List<String> getRegionCodes() {
        return regionCodes;
    }

    /**
     * @param regionCodes the regionCodes to set
     */
    public void setRegionCodes(List<String> regionCodes) {
        this.regionCodes = regionCodes;
    }

    /**
     * @return the GISNodes
     */
    public List<GISDTO> getGISNodes() {
        return GISNodes;
    }

    /**
     * @param nodes the GISNodes to set
     */
    public void setGISNodes(List<GISDTO> nodes) {
        GISNodes = nodes;
    }

    /**
     * @return the activities
     */
    public List<ActivityDTO> getActivities() {
        return activities;
    }

    /**
     * @param activities the activities to set
     */
    public void setActivities(List<ActivityDTO> activities) {
        this.activities = activities;
    }

    /**
     * @return the milestones
     */
    public List<MilestoneDTO> getMilestones() {
        return milestones;
    }

    /**
     * @param milestones the milestones to set
     */
    public void setMilestones(List<MilestoneDTO> milestones) {
        this.milestones = milestones;
    }

    /**
     * @return the previousDecisions
     */
    public List<PreviousDecisionDTO> getPreviousDecisions() {
        return previousDecisions;
    }

    /**
     * @param previousDecisions the previousDecisions to set
     */
    public void setPreviousDecisions(List<PreviousDecisionDTO> previousDecisions) {
        this.previousDecisions = previousDecisions;
    }

    /**
     * @return the globalSourcesOfFinancing
     */
    public List<GlobalSourceOfFinancingDTO> getGlobalSourcesOfFinancing() {
        return globalSourcesOfFinancing;
    }

    /**
     * @param globalSourcesOfFinancing the globalSourcesOfFinancing to set
     */
    public void setGlobalSourcesOfFinancing(List<GlobalSourceOfFinancingDTO> globalSourcesOfFinancing) {
        this.globalSourcesOfFinancing = globalSourcesOfFinancing;
    }

    /**
     * @return the sourcesOfFinancing
     */
    public List<SourceOfFinancingDTO> getSourcesOfFinancing() {
        return sourcesOfFinancing;
    }

    /**
     * @param sourcesOfFinancing the sourcesOfFinancing to set
     */
    public void setSourcesOfFinancing(List<SourceOfFinancingDTO> sourcesOfFinancing) {
        this.sourcesOfFinancing = sourcesOfFinancing;
    }

    /**
     * @return the indirectCosts
     */
    public List<IndirectCostDTO> getIndirectCosts() {
        return indirectCosts;
    }

    /**
     * @param indirectCosts the indirectCosts to set
     */
    public void setIndirectCosts(List<IndirectCostDTO> indirectCosts) {
        this.indirectCosts = indirectCosts;
    }

    /**
     * @return the technicalInfoSources
     */
    public List<TechnicalInformationSourceDTO> getTechnicalInfoSources() {
        return technicalInfoSources;
    }

    /**
     * @param technicalInfoSources the technicalInfoSources to set
     */
    public void setTechnicalInfoSources(List<TechnicalInformationSourceDTO> technicalInfoSources) {
        this.technicalInfoSources = technicalInfoSources;
    }

    /**
     * @return the applicationNumber
     */
    public String getApplicationNumber() {
        return applicationNumber;
    }

    /**
     * @param applicationNumber the applicationNumber to set
     */
    public void setApplicationNumber(String applicationNumber) {
        // Changing the number changes equals and hashCode, so it should not be changed while the
        // instance sits in a hash-based collection.
        this.applicationNumber = applicationNumber;
    }
}
