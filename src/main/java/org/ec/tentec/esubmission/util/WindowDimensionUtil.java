/*
 * Reads a window size written as width x height, such as "800x600", from the looks resource
 * bundle. The key is prefixed with "win" when the JGoodies Windows look and feel is active and
 * "metal" otherwise.
 */
package org.ec.tentec.esubmission.util;

import com.jgoodies.looks.windows.WindowsLookAndFeel;

import java.awt.Dimension;
import java.util.ResourceBundle;

import javax.swing.UIManager;

/**
 * <b>Util class</b> to get the window dimension
 * 
 * 
 */
@SuppressWarnings("nls")
public final class WindowDimensionUtil {

	/**
	 * <b>Util method</b> to get the window dimension
	 * @param key
	 * @return the window dimension
	 */
	public static final Dimension getWindowDimension(String key) {
		String prefix = "";
		if (isJGoodiesWindowsLookAndFeelInUse())
			prefix = "win";
		else
			prefix = "metal";

		String value = ResourceBundle.getBundle("resources.properties.looks").getString(prefix + "." + key);

		// Returned as 0 by 0 whenever the value cannot be parsed.
		Dimension dim = new Dimension();

		if (value != null) {
			String[] dims = value.split("x");
			// A value such as "1024x768" sets 1024 by 768, while "1024" or a non-numeric part
			// leaves the size at 0 by 0.
			if (dims.length == 2) {
				try {
					int width = new Integer(dims[0]), height = new Integer(dims[1]);
					dim.setSize(width, height);
				} catch (Exception e) {
				}
			}
		}

		return dim;
	}

	private static final boolean isJGoodiesWindowsLookAndFeelInUse() {
		return (UIManager.getLookAndFeel() instanceof WindowsLookAndFeel);
	}
}
