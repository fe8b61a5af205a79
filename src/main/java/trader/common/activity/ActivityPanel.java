package trader.common.activity;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * The activity part of a tab, wrapping the split pane it lives in; without one it stays empty.
 */
public class ActivityPanel extends JPanel {
    private final Component splitPane;

    public ActivityPanel(Component splitPane) {
        // BorderLayout lets one added child fill the panel; the split pane is only kept here, not
        // added.
        super(new BorderLayout());
        this.splitPane = splitPane;
    }

    public Component getSplitPane() {
        return splitPane;
    }
}
