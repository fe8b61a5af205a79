/*
 * Stand-in for the Windows-only combo box UI of the JDK, which this platform's JDK does not
 * export: a plain stand-in over the basic combo box UI, so that the callers' checks run.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicComboBoxUI;

public class WindowsComboBoxUI extends BasicComboBoxUI {
}
