/*
 * Stand-in for the Windows-only look and feel of the JDK, which this platform's JDK does not
 * export: a plain stand-in over the cross-platform look and feel, so that the callers' checks run.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * getName and getID give "Metal" here, where the JDK class gives "Windows".
 */
public class WindowsLookAndFeel extends MetalLookAndFeel {
}
