package org.ec.tentec.esubmission.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.TimeZone;

import org.apache.log4j.Logger;
import org.ec.tentec.esubmission.util.io.configuration.NetworkConfiguration;

import java.util.Base64;

/**
 * @Category This class implements a method that call an atomic clock and get
 *           the official time
 */
public final class DateUtil {

	public static final Logger logger = Logger.getLogger(DateUtil.class);

	/**
	 * Plain text response read line by line; only the line containing '*' carries the time.
	 */
	public static final String ATOMICTIME_SERVER = "http://132.163.4.101:13";

	/**
	 * getAtomicTime->Get the official atomic time
	 * <p/>
	 * 
	 * @return Official atomic time
	 * @throws java.io.IOException
	 */
	public final static GregorianCalendar getAtomicTime(NetworkConfiguration netConf) throws IOException {

		BufferedReader in = null;
		GregorianCalendar calendar = null;

		try {
			URL atomicTimeURL = new URL(ATOMICTIME_SERVER);

			URLConnection conn = atomicTimeURL.openConnection();

			// if proxy is enabled, authenticate the user
			if (netConf.isProxyServerEnabled() && netConf.getProxyUsername() != null
					&& !netConf.getProxyUsername().equals("")) {
				// basic proxy authentication
				Base64.Encoder encoder = Base64.getEncoder();
				// Proxy user and password joined with ':' and Base64 encoded for the HTTP Basic
				// scheme.
				String encodedUserPwd = encoder.encodeToString((netConf.getProxyUsername() + ":" + netConf.getProxyPassword()).getBytes());
				conn.setRequestProperty("Proxy-Authorization", "Basic " + encodedUserPwd);
			}

			in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			String atomicTime;
			// skip lines until the one carrying the time stamp (marked with '*')
			while ((atomicTime = in.readLine()) != null && atomicTime.indexOf("*") <= -1)
				;
			if (atomicTime == null)
				throw new IOException("No time stamp in the reply of " + ATOMICTIME_SERVER);
			logger.debug("Atomic Time String received from server : " + atomicTime);

			// Fields are split on single spaces: index 1 holds the date, index 2 the time.
			String[] fields = atomicTime.split(" ");

			calendar = new GregorianCalendar();
			String[] date = fields[1].split("-");
			// The first date part is a year offset added to 2000.
			calendar.set(Calendar.YEAR, 2000 + Integer.parseInt(date[0]));
			calendar.set(Calendar.MONTH, Integer.parseInt(date[1]) - 1);
			calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(date[2]));
			// ADDITION OF THE JVM TIME ZONE TO THE MINUTES
			// ------------------------------------------------------------------------------
			TimeZone tz = TimeZone.getDefault();
			// The offset in minutes: 7200000 ms gives 120, and 19800000 ms gives 330.
			int gmt = tz.getOffset(System.currentTimeMillis()) / 60000;
			logger.debug("GMT TIME DECAL" + gmt);
			// ------------------------------------------------------------------------------
			String[] time = fields[2].split(":");
			// The lenient default calendar carries minutes above 59 or below 0 into the hours and
			// days.
			calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
			calendar.set(Calendar.MINUTE, Integer.parseInt(time[1]) + gmt);
			calendar.set(Calendar.SECOND, Integer.parseInt(time[2]));
		} catch (IOException ioe) {
			logger.error("Cannot retrieve time !", ioe);
			// Rethrown after logging so callers still see the failure; the finally block closes
			// the reader either way.
			throw ioe;
		} finally {
			if (in != null)
				in.close();
		}

		return calendar;

	}

	/**
	 * Self test method
	 * <p/>
	 * 
	 * @param args
	 * @throws java.io.IOException
	 */
	public static void main(String[] args) throws IOException {
		Properties systemproperties = System.getProperties();
		systemproperties.put("proxyHost", "203.0.113.13");
		systemproperties.put("proxyPort", "8012");
		systemproperties.put("proxySet", "true");
		NetworkConfiguration netConf = new NetworkConfiguration(); 
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		System.out.println("My Atomic Date is : " + sdf.format(getAtomicTime(netConf).getTime()));
		System.setProperties(systemproperties);
	}
}
