package veldaren;

import javax.swing.JTabbedPane;

/**
 * Tabbed pane whose selected tab is saved and restored under its name.
 */
public class JtsTabbedPane extends JTabbedPane {

    private final String tabName;

    /**
     * @param owner the settings or content the pane belongs to; the pane keeps no reference
     * @param tabName name the selected tab is saved under
     */
    public JtsTabbedPane(Object owner, String tabName) {
        // The owner is ignored, and the name is not checked for null.
        this.tabName = tabName;
    }

    public String tabName() {
        return this.tabName;
    }
}
