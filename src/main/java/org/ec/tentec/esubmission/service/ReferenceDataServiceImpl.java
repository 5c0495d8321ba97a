/*
 * Serves reference lists and code lookups read from CSV resources on the classpath, one file per
 * table. Every public method asks getParser for a fresh labeled parser on its file, walks the
 * rows, and pulls named columns either into a list of code/description pairs or into a single
 * string. List methods sort with Pair's natural ordering before returning, except
 * getTechnicalInformationTitles, which keeps file order. Lookup methods return the description of
 * the first row whose code matches, and an empty string when none does. Apart from the shared
 * instance the class keeps no state, so its methods may be called in any order.
 */
package org.ec.tentec.esubmission.service;

import com.Ostermiller.util.CSVParser;
import com.Ostermiller.util.LabeledCSVParser;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.ec.tentec.esubmission.util.Pair;

public class ReferenceDataServiceImpl implements ReferenceDataService {

    /**
     * Singleton instance
     */
    private static volatile ReferenceDataServiceImpl uniqueInstance;

    /**
     * relative path from the class of this class
     * to the directory containing the csv files
     */
    private final static String RELATIVE_PATH="/resources/csv/";

    /**
     * Private so that instances come only from getInstance or are handed in through setInstance.
     */
    private ReferenceDataServiceImpl(){
    }

    /**
     * Singleton
     */
    public static ReferenceDataServiceImpl getInstance() {
        // Double-checked locking: the unlocked test skips the lock once the instance exists, and
        // the volatile field makes a fully built instance visible to other threads.
        if (uniqueInstance == null) {
            synchronized (ReferenceDataServiceImpl.class) {
                // Checked again under the lock because another thread may have created the
                // instance while this one waited.
                if (uniqueInstance == null) {
                    uniqueInstance = new ReferenceDataServiceImpl();
                }
            }
        }
        return uniqueInstance;
    }

    /**
     * Replaces the shared instance under the same lock getInstance uses; later getInstance calls
     * return the given object, and passing null makes the next call build a new one.
     */
    public static void setInstance(ReferenceDataServiceImpl referenceDataServiceImpl){
        synchronized(ReferenceDataServiceImpl.class){
            uniqueInstance = referenceDataServiceImpl;
        }
    }

    @Override
    public List<Pair<String>> getApplicationTypeRefData() throws Exception {
        // Columns are read by header name, so their order in the file does not matter; the parser
        // takes the first row as the labels, and getLine returns only the rows after it.
        LabeledCSVParser parser= getParser("APPLICATION_TYPE_REF");

        // A new list is built on every call, so a caller may change the returned list without
        // affecting later calls.
        List<Pair<String>> applicationTypeRefData =  new ArrayList<Pair<String>>();

        //parse the reference data
        while (parser.getLine()!=null){
            String applicationTypeCode = parser.getValueByLabel("APPLICATION_TYPE_CODE");
            String applicationTypeDescription = parser.getValueByLabel("APPLICATION_TYPE_DESCRIPTION");
            Pair<String> pair = new Pair<String>(applicationTypeCode, applicationTypeDescription);

            applicationTypeRefData.add(pair);
        }
        //sort the list
        Collections.sort(applicationTypeRefData);
        return applicationTypeRefData;
    }

    @Override
    public List<Pair<String>> getISICRefData() throws Exception {
        LabeledCSVParser parser= getParser("ISIC_REF");

        List<Pair<String>> isicRefData =  new ArrayList<Pair<String>>();

        //parse the reference data
        while (parser.getLine()!=null){
        	String isicCode = parser.getValueByLabel("ISIC_CODE");
        	String isicDescription = parser.getValueByLabel("ISIC_DESCRIPTION");     
        	Pair<String> pair = new Pair<String>(isicCode, isicDescription);
            isicRefData.add(pair);
        }
        //sort the list
        Collections.sort(isicRefData);
        return isicRefData;
    }

    @Override
    public List<Pair<String>> getLegalStatusRefData() throws Exception {
        LabeledCSVParser parser= getParser("LEGAL_STATUS_REF");

        List<Pair<String>> legalStatusRefData =  new ArrayList<Pair<String>>();

        while (parser.getLine()!=null){
            String legalStatusCode = parser.getValueByLabel("LEGAL_STATUS_CODE");
            String legalStatusDescription = parser.getValueByLabel("LEGAL_STATUS_DESCRIPTION");
            Pair<String> pair = new Pair<String>(legalStatusCode, legalStatusDescription);

            legalStatusRefData.add(pair);
        }
        //sort the list
        Collections.sort(legalStatusRefData);
        return legalStatusRefData;
    }

    @Override
    public List<Pair<String>> getMAPCallSubTypeRefData() throws Exception {
        LabeledCSVParser parser = getParser("MAP_CALL_SUBTYPE_REF");

        List<Pair<String>> mapCallSubTypeRefData = new ArrayList<Pair<String>>();

        while (parser.getLine()!=null){
            // This file uses the generic headers KEY and VALUE instead of code and description
            // names, so each pair is key first, then value.
            String key = parser.getValueByLabel("KEY");
            String value = parser.getValueByLabel("VALUE");
            Pair<String> pair = new Pair<String>(key, value);

            mapCallSubTypeRefData.add(pair);
        }
        //sort the list
        Collections.sort(mapCallSubTypeRefData);
        return mapCallSubTypeRefData;
    }

    /**
     * includeEU decides whether a row coded exactly "EU" is kept; for rows EU, FR and DE, passing
     * false yields only the FR and DE pairs.
     */
    public List<Pair<String>> getMemberStateRefData(boolean includeEU) throws Exception {
    	LabeledCSVParser parser= getParser("MEMBER_STATE_REF");
        
    	List<Pair<String>> memberStateRefData =  new ArrayList<Pair<String>>();
    	
    	while (parser.getLine()!=null){
    		String memberStateCode = parser.getValueByLabel("MEMBER_STATE_CODE");
    		String memberStateName = parser.getValueByLabel("MEMBER_STATE_NAME"); 
    		
    		Pair<String> pair = new Pair<String>(memberStateCode, memberStateName);
    		                
        	if(includeEU) {
        		memberStateRefData.add(pair);
        	}
        	else {
        		// The literal is on the left, so a row with no code is compared without throwing
        		// and is kept; the match is case-sensitive, so "eu" is not dropped.
        		if(!"EU".equals(memberStateCode)) {
        			memberStateRefData.add(pair);
        		}
        	}	
    	}
    	//sort the list
    	Collections.sort(memberStateRefData);
    	return memberStateRefData;
    }

    @Override
    public List<Pair<String>> getPriorityProjectRefData() throws Exception {
        LabeledCSVParser parser= getParser("PRIORITY_PROJECT_REF");

        List<Pair<String>> priorityProjectRefData =  new ArrayList<Pair<String>>();

        while (parser.getLine()!=null){
            String priorityProjectCode = parser.getValueByLabel("PRIORITY_PROJECT_CODE");
            String priorityProjectDescription = parser.getValueByLabel("PRIORITY_PROJECT_DESCRIPTION");
            Pair<String> pair = new Pair<String>(priorityProjectCode, priorityProjectDescription);

            priorityProjectRefData.add(pair);
        }
        //sort the list
        Collections.sort(priorityProjectRefData);
        return priorityProjectRefData;
    }

    @Override
    public List<Pair<String>> getRegionRefData() throws Exception {
        LabeledCSVParser parser= getParser("REGION_REF");

        List<Pair<String>> regionRefData =  new ArrayList<Pair<String>>();

        while (parser.getLine()!=null){
            String regionCode = parser.getValueByLabel("REGION_CODE");
            String regionName = parser.getValueByLabel("REGION_NAME");
            Pair<String> pair = new Pair<String>(regionCode, regionName);
            regionRefData.add(pair);
        } 
        //sort the list
        Collections.sort(regionRefData);
        return regionRefData;
    }

    /**
     * Reads the same REGION_REF file as getRegionRefData but keeps only rows whose
     * MEMBER_STATE_CODE equals code; a null code matches no row, because String.equals(null) is
     * false, and the result is an empty list.
     */
    public List<Pair<String>> getRegionRefDataByMemberState(String code) throws Exception {
    	LabeledCSVParser parser= getParser("REGION_REF");
    	
    	List<Pair<String>> regionRefData =  new ArrayList<Pair<String>>();
    	
    	while (parser.getLine()!=null){
    		String memberStateCode = parser.getValueByLabel("MEMBER_STATE_CODE");
    		String regionCode = parser.getValueByLabel("REGION_CODE");
    		String regionName = parser.getValueByLabel("REGION_NAME");
    		if(memberStateCode.equals(code)) {
    			Pair<String> pair = new Pair<String>(regionCode, regionName);
    			regionRefData.add(pair);
    		}          	
    	}
    	//sort the list
    	Collections.sort(regionRefData);
    	return regionRefData;
    }
    
    
    @Override
    public List<Pair<String>> getSectionNumberRefData() throws Exception {
    	LabeledCSVParser parser= getParser("SECTION_NUMBER_REF");
        
    	List<Pair<String>> sectionNumberRefData =  new ArrayList<Pair<String>>();
    	
    	while (parser.getLine()!=null){
    		String sectionNumberCode = parser.getValueByLabel("SECTION_NUMBER_CODE");
    		String sectionNumberDescription =  parser.getValueByLabel("SECTION_NUMBER_DESCRIPTION");
    		Pair<String> pair = new Pair<String>(sectionNumberCode, sectionNumberDescription);

    		sectionNumberRefData.add(pair);
    	}
    	//sort the list
    	Collections.sort(sectionNumberRefData);
    	return sectionNumberRefData;
    }

    /**
     * Filters SECTION_NUMBER_REF on its PRIORITY_PROJECT_CODE column, so each section row belongs
     * to one priority project, and only matching rows become pairs.
     */
    public List<Pair<String>> getSectionNumberRefDataByPP(String code) throws Exception {
    	LabeledCSVParser parser= getParser("SECTION_NUMBER_REF");

    	List<Pair<String>> sectionNumberRefData =  new ArrayList<Pair<String>>();

    	while (parser.getLine()!=null){
    		String priorityProjectCode = parser.getValueByLabel("PRIORITY_PROJECT_CODE");
    		String sectionNumberCode = parser.getValueByLabel("SECTION_NUMBER_CODE");
    		String sectionNumberDescription =  parser.getValueByLabel("SECTION_NUMBER_DESCRIPTION");
    		if(priorityProjectCode.equals(code)) {
    			Pair<String> pair = new Pair<String>(sectionNumberCode, sectionNumberDescription);
    			sectionNumberRefData.add(pair);
    		}
    	}
    	//sort the list
    	Collections.sort(sectionNumberRefData);
    	return sectionNumberRefData;
    }    
    
    @Override
    public List<Pair<String>> getSOFRefData() throws Exception {
    	LabeledCSVParser parser= getParser("SOF_REF");

    	List<Pair<String>> sofRefData =  new ArrayList<Pair<String>>();

    	//parse the reference data
    	while (parser.getLine()!=null){
    		String sofCode = parser.getValueByLabel("SOF_CODE");
    		String sofDescription = parser.getValueByLabel("SOF_DESCRIPTION"); 
    		Pair<String> pair = new Pair<String>(sofCode, sofDescription);
    		sofRefData.add(pair);
    	}
    	//sort the list
    	Collections.sort(sofRefData);
    	return sofRefData;
    }

    /**
     * Keeps SOF_REF rows whose TYPE column equals type exactly, case included; getSOFRefData
     * returns the same rows without this filter.
     */
    public List<Pair<String>> getSOFRefDataByType(String type) throws Exception {
    	LabeledCSVParser parser= getParser("SOF_REF");

    	List<Pair<String>> sofRefData =  new ArrayList<Pair<String>>();

    	//parse the reference data
    	while (parser.getLine()!=null){
    		String sofCode = parser.getValueByLabel("SOF_CODE");
    		String sofDescription =  parser.getValueByLabel("SOF_DESCRIPTION");
    		String sofType = parser.getValueByLabel("TYPE");
    		if(sofType.equals(type)) {
    			Pair<String> pair = new Pair<String>(sofCode, sofDescription);
    			sofRefData.add(pair);
    		}
    	}
    	//sort the list
    	Collections.sort(sofRefData);
    	return sofRefData;
    }
    
    
    @Override
    public List<Pair<String>> getTransportModeRefData() throws Exception {
        LabeledCSVParser parser= getParser("TRANSPORT_MODE_REF");

        List<Pair<String>> transportModeRefData =  new ArrayList<Pair<String>>();

        //parse the reference data
        while (parser.getLine()!=null){
            String transportModeCode = parser.getValueByLabel("TRANSPORT_MODE_CODE");
            String transportModeDescription = parser.getValueByLabel("TRANSPORT_MODE_DESCRIPTION");
            Pair<String> pair = new Pair<String>(transportModeCode, transportModeDescription);

            transportModeRefData.add(pair);
        }
        //sort the list
        Collections.sort(transportModeRefData);
        return transportModeRefData;
    }

    /**
     * Matches on INFO_CODE alone, whatever the row's SOURCE_CODE, so when two rows share an info
     * code the one earlier in the file is returned.
     */
    public String getTechnicalInformationTitle(String titleCode) throws Exception {
    	LabeledCSVParser parser= getParser("TECHNICAL_INFO_REF");

    	//parse the reference data
    	while (parser.getLine()!=null){
            String sourceCode = parser.getValueByLabel("SOURCE_CODE");
            String infoCode = parser.getValueByLabel("INFO_CODE");
            String description = parser.getValueByLabel("DESCRIPTION");
            if(infoCode.equals(titleCode)) {
            	return description;
            }
        }
        // An empty string, not null, signals that no row matched; a caller cannot tell this apart
        // from a matching row whose description is empty.
        return "";
    }    
    
    /**
     * Returns as soon as a row matches and leaves the rest of the file unread; the parser needs no
     * closing, because getParser has already closed the underlying stream.
     */
    public String getPriorityProjectDescription(String priorityProjectCode) throws Exception {
    	LabeledCSVParser parser= getParser("PRIORITY_PROJECT_REF");
    	
    	//parse the reference data
    	while (parser.getLine()!=null){
    		String code = parser.getValueByLabel("PRIORITY_PROJECT_CODE");
    		String priorityProjectDescription = parser.getValueByLabel("PRIORITY_PROJECT_DESCRIPTION");
    		if(code.equals(priorityProjectCode)) {
    			return priorityProjectDescription;
    		}
    	}
    	return "";
    }
    
    /**
     * Case-sensitive lookup by code: for "FR" it returns the MEMBER_STATE_NAME of the first row
     * coded FR, or "" if there is none.
     */
    public String getMemberStateName(String memberStateCode) throws Exception {
    	LabeledCSVParser parser= getParser("MEMBER_STATE_REF");
    	
    	//parse the reference data
    	while (parser.getLine()!=null){
    		String code = parser.getValueByLabel("MEMBER_STATE_CODE");
    		String memberStateName = parser.getValueByLabel("MEMBER_STATE_NAME");
    		if(code.equals(memberStateCode)) {
    			return memberStateName;
    		}
    	}
    	return "";
    }

    /**
     * Region codes are matched across the whole file, whatever the member state, so one lookup
     * resolves a name without knowing its country.
     */
    public String getRegionName(String regionCode) throws Exception {
    	LabeledCSVParser parser= getParser("REGION_REF");
    	
    	//parse the reference data
    	while (parser.getLine()!=null){
    		String code = parser.getValueByLabel("REGION_CODE");
    		String regionName = parser.getValueByLabel("REGION_NAME");
    		if(code.equals(regionCode)) {
    			return regionName;
    		}
    	}
    	return "";
    }

    public String getTransportModeDescription(String transportModeCode) throws Exception {
    	LabeledCSVParser parser= getParser("TRANSPORT_MODE_REF");
    	
    	//parse the reference data
    	while (parser.getLine()!=null){
    		String code = parser.getValueByLabel("TRANSPORT_MODE_CODE");
    		String transportModeDescription = parser.getValueByLabel("TRANSPORT_MODE_DESCRIPTION");
    		if(code.equals(transportModeCode)) {
    			return transportModeDescription;
    		}
    	}
    	return "";
    }
    
    /**
     * Looks up by the KEY column and returns VALUE, the same columns getMAPCallSubTypeRefData
     * turns into pairs.
     */
    public String getMAPCallSubTypeDescription(String mapCallSubTypeCode) throws Exception {
    	LabeledCSVParser parser= getParser("MAP_CALL_SUBTYPE_REF");
    	
    	//parse the reference data
    	while (parser.getLine()!=null){
    		String code = parser.getValueByLabel("KEY");
    		String mapCallSubTypeDescription = parser.getValueByLabel("VALUE");
    		if(code.equals(mapCallSubTypeCode)) {
    			return mapCallSubTypeDescription;
    		}
    	}
    	return "";
    }    
    
    /**
     * Searches every row regardless of PRIORITY_PROJECT_CODE, so a section code listed under
     * several projects resolves to its first occurrence.
     */
    public String getSectionDescription(String sectionNumberCode) throws Exception {
    	LabeledCSVParser parser= getParser("SECTION_NUMBER_REF");
    	
    	//parse the reference data
    	while (parser.getLine()!=null){
    		String code = parser.getValueByLabel("SECTION_NUMBER_CODE");
    		String sectionDescription = parser.getValueByLabel("SECTION_NUMBER_DESCRIPTION");
    		if(code.equals(sectionNumberCode)) {
    			return sectionDescription;
    		}
    	}
    	return "";
    }


    /**
     * Collects info codes and descriptions for one SOURCE_CODE and, unlike the other list methods,
     * does not sort, so the result follows the row order of the file.
     */
    public List<Pair<String>> getTechnicalInformationTitles(String sourceCode) throws Exception {
    	LabeledCSVParser parser= getParser("TECHNICAL_INFO_REF");
    	
    	List<Pair<String>> technicalInfos =  new ArrayList<Pair<String>>();
    	
        //parse the reference data
    	while (parser.getLine()!=null){
            String sourceType = parser.getValueByLabel("SOURCE_CODE");
            String infoCode = parser.getValueByLabel("INFO_CODE");
            String description = parser.getValueByLabel("DESCRIPTION");
        	if(sourceType.equals(sourceCode)) {
        		technicalInfos.add(new Pair<String>(infoCode, description));
        	}
         }
        return technicalInfos;
    }    
    
    /**
     * Opens a labeled CSV parser on the UTF-8 csv resource with the given name.
     */
    private LabeledCSVParser getParser(String fileName) throws Exception{
        // The leading slash makes Class.getResource resolve the path from the classpath root, not
        // from this class's package; "REGION_REF" becomes /resources/csv/REGION_REF.csv.
        String filePath = RELATIVE_PATH + fileName + ".csv";
        // getResource returns null when no such resource exists; openStream below then throws
        // NullPointerException, which reaches the caller through its throws clause.
        URL file = this.getClass().getResource(filePath);
        // Each call opens a new stream, so every public method re-reads its whole file from the
        // first row and nothing is cached between calls. The file is read whole and its stream
        // closed here, since the callers return as soon as they find their row.
        InputStream in = file.openStream();
        final BufferedReader reader;
        try {
            // Decoding explicitly as UTF-8 keeps non-ASCII names independent of the platform's
            // default charset.
            reader = new BufferedReader(new StringReader(new String(in.readAllBytes(), "UTF-8")));
        } finally {
            in.close();
        }
        // CSVParser splits the text into fields, and the labeled wrapper maps header names to
        // column positions for getValueByLabel.
        return new LabeledCSVParser(new CSVParser(reader));
    }
}
