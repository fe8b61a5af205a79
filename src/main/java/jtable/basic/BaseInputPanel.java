package jtable.basic;

import javax.swing.JPanel;

/**
 * Base of the input panels of the tables; the input panel setting of the loaded UI settings is
 * published here for all of them.
 */
public abstract class BaseInputPanel extends JPanel {
    /** The input panel setting of the UI settings last loaded. */
    public static int s_inputPanelSetting;
}
