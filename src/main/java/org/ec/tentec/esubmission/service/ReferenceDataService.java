/*
 * Lookup contract for reference data: each list method returns Pair<String> entries for a
 * selection, and the single-value methods return the text for one code. Every method declares
 * Exception, so callers must handle lookup failures.
 */
package org.ec.tentec.esubmission.service;

import java.util.List;

import org.ec.tentec.esubmission.util.Pair;

public interface ReferenceDataService {

	public List<Pair<String>> getApplicationTypeRefData() throws Exception;
	public List<Pair<String>> getISICRefData() throws Exception;
	public List<Pair<String>> getLegalStatusRefData() throws Exception;
	public List<Pair<String>> getMAPCallSubTypeRefData() throws Exception;
	/**
	 * The boolean decides whether the list includes an extra all option.
	 */
	public List<Pair<String>> getMemberStateRefData(boolean includeAllOption) throws Exception;
	public List<Pair<String>> getPriorityProjectRefData() throws Exception;
	public List<Pair<String>> getRegionRefData() throws Exception;
	/**
	 * Returns only the regions that belong to the given member state code.
	 */
	public List<Pair<String>> getRegionRefDataByMemberState(String code) throws Exception;
	public List<Pair<String>> getSectionNumberRefData() throws Exception;
	public List<Pair<String>> getSectionNumberRefDataByPP(String code) throws Exception;
	public List<Pair<String>> getSOFRefData() throws Exception;
	/**
	 * Returns only the entries that match the given type code.
	 */
	public List<Pair<String>> getSOFRefDataByType(String code) throws Exception;
	public List<Pair<String>> getTransportModeRefData() throws Exception;
	
	/**
	 * Returns one title for the code, while getTechnicalInformationTitles returns a list of pairs
	 * for it.
	 */
	public String getTechnicalInformationTitle(String code) throws Exception;
	public List<Pair<String>> getTechnicalInformationTitles(String code) throws Exception;
	public String getPriorityProjectDescription(String code) throws Exception;
	public String getSectionDescription(String code) throws Exception;
	public String getTransportModeDescription(String code) throws Exception;
	public String getMAPCallSubTypeDescription(String code) throws Exception;
	public String getMemberStateName(String code) throws Exception;
	public String getRegionName(String code) throws Exception;
	
	
	
}
