package trader.configuration.data;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.LayoutManager;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import ji18n.Language;

/**
 * A settings page of the configuration window for one settings object (the subclass keeps it).
 * From the top: with
 * common options, their two check boxes; then the content panel, which the page fills; then the
 * trailing glue that keeps it packed at the top. loadFromConfig shows the settings, saveToConfig
 * stores what the user set.
 */
public abstract class ConfigPage extends JPanel {
    private final JCheckBox firstCommonBox = new JCheckBox(Language.getText("Common_option_1"));
    private final JCheckBox secondCommonBox = new JCheckBox(Language.getText("Common_option_2"));
    private final JPanel contentPanel = new JPanel();
    private final Component trailingComponent = Box.createVerticalGlue();

    protected ConfigPage(Object config, boolean commonOptions) {
        // Vertical stack; BoxLayout places children by their alignmentX, so every child is set to
        // LEFT_ALIGNMENT or they would be offset from each other.
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        if (commonOptions) {
            // Wrapped in left-flow rows so the check boxes sit at the left edge, aligned with the
            // content panel.
            add(wrap(firstCommonBox));
            add(wrap(secondCommonBox));
        }
        contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.PAGE_AXIS));
        contentPanel.setAlignmentX(LEFT_ALIGNMENT);
        add(contentPanel);
        // The glue is added last and takes the leftover height, keeping the content at the top.
        add(trailingComponent);
    }

    private static JPanel wrap(Component component) {
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        row.setAlignmentX(LEFT_ALIGNMENT);
        row.add(component);
        return row;
    }

    public abstract void loadFromConfig();

    public abstract void saveToConfig();

    protected JPanel getContentPanel() {
        return contentPanel;
    }

    /** A panel for a group of the page, laid out by the layout and aligned like the page. */
    protected JPanel createPanel(LayoutManager layout) {
        // Left-aligned like the page's other children, so it lines up in the BoxLayout.
        JPanel panel = new JPanel(layout);
        panel.setAlignmentX(LEFT_ALIGNMENT);
        return panel;
    }

    protected JCheckBox getFirstCommonBox() {
        return firstCommonBox;
    }

    protected JCheckBox getSecondCommonBox() {
        return secondCommonBox;
    }

    /** The glue at the end of the page. */
    protected Component getTrailingComponent() {
        return trailingComponent;
    }
}
