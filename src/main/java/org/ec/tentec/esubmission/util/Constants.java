/*
 * Holds shared constants: map keys, file names and extensions, string flags, number formats, combo
 * settings and a field length limit. The static block finishes setting up the three DecimalFormat
 * instances once, when the class loads. Those formats are single shared objects, so any setter
 * called on them changes the output for every user.
 */
package org.ec.tentec.esubmission.util;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * 
 * @category Class which contains constant values. 
 */
@SuppressWarnings("unchecked")
public class Constants {

	// constructor
	// ===========================================================================================
	public Constants() {
	}

	// MAP KEYS
	// ===========================================================================================
	public final static String MAP_UUID = "UUID";
	public final static String MAP_LAST_MODIFICATION = "LAST_MODIF";
	public final static String MAP_FILE_SUBMITION_DATE = "FILE_SUBMITION_DATE";
	public final static String MAP_FILE_READONLY = "FILE_READONLY";
	public final static String MAP_APPLICATION = "application";
	public final static String MAP_VALIDATION_FLAG = "VALIDATION_FLAG";

	// FILE EXTENSIONS
	// ===========================================================================================	
	public final static File CONFIGURATION_FILE =  new File("esub.conf");
	public final static String FILE_EXTENSION_ESUB= "esub";
	public final static String FILE_EXTENSION_PDF= "pdf";
	public final static String FILE_EXTENSION_CONF= "econf";	
	
	// GLOBAL CONSTANTS 
	// ===========================================================================================
	public final static String ERTMS_CODE = "60";
	public final static String IMGPATH_FLAG_EU = "/resources/img/EU_Flag.jpg"; 
	public final static String TRUE = "true"; 
	public final static String FALSE = "false"; 
	
	// FORMAT
	// ===========================================================================================
	public static final DecimalFormat FORMAT_BIGDECIMAL_VIEW = (DecimalFormat) DecimalFormat.getInstance(Locale.FRANCE);
	/**
	 * Uses the default locale's symbols; the pattern caps fractions at two digits and the static
	 * block forces two, so 1234.5 gives 1,234.50 under an English locale.
	 */
	public static final DecimalFormat FORMAT_BIGDECIMAL_PRINT = new DecimalFormat("#,###.##");
	public static final DecimalFormat FORMAT_BIGDECIMAL_EDIT = new DecimalFormat("#,###.##");
	
	// COMBO VALUES
	// ===========================================================================================
	public static final int COMBO_START_YEAR= 2000;
	public static final int COMBO_MAX_YEAR= 20; 

	// FIELDS MAX NUMBER OF CHAR		  	
	public static final int DESCRIPTION_MAX_CHAR = 3500; // description
	
    static {
        FORMAT_BIGDECIMAL_VIEW.setMinimumFractionDigits(2);
        FORMAT_BIGDECIMAL_VIEW.setCurrency(Currency.getInstance("EUR"));
        // Only the positive suffix is set, so zero also gets " €" but negative numbers get no
        // suffix.
        FORMAT_BIGDECIMAL_VIEW.setPositiveSuffix(" €");

        FORMAT_BIGDECIMAL_EDIT.setMinimumFractionDigits(2);
        FORMAT_BIGDECIMAL_PRINT.setMinimumFractionDigits(2);

    }	
}
