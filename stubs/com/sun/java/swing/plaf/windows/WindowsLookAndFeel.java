/*
 * Stand-in for com.sun.java.swing.plaf.windows.WindowsLookAndFeel, which only the JDKs for Windows
 * contain. com.jgoodies.looks.windows.WindowsLookAndFeel (com.jgoodies:looks) extends it; its
 * constructor, initialize, uninitialize, initClassDefaults and initComponentDefaults calls reach
 * BasicLookAndFeel. The stand-in has no Windows look to give, so it answers that the look is not
 * supported, as the Windows look does off Windows: UIManager.setLookAndFeel then throws and the
 * program keeps the default look.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicLookAndFeel;

public abstract class WindowsLookAndFeel extends BasicLookAndFeel {

    public String getID() {
        return "Windows";
    }

    public boolean isNativeLookAndFeel() {
        return false;
    }

    public boolean isSupportedLookAndFeel() {
        return false;
    }
}
