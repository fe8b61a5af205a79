package trader.configuration.data;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import trader.action.ActionException;

/**
 * A configuration page for one settings object. load shows the settings, save stores what the
 * user set and marks the settings changed; subclasses load and save their own fields around them.
 */
public class ConfigPanelBase extends JPanel {
    private final TraderConfig config;
    private final boolean showTitle;

    protected ConfigPanelBase(TraderConfig config, boolean showTitle) {
        this.config = config;
        this.showTitle = showTitle;
    }

    public TraderConfig getConfig() {
        return config;
    }

    /** Called once the page's fields show the settings. */
    public void load(ConfigSession session) {
        // Layout and painting are redone once the fields show the loaded values.
        revalidate();
        repaint();
    }

    /** Called once the page's fields are stored: the settings are marked changed and kept by the session. */
    public void save(ConfigSession session) throws ActionException {
        // Only mutable settings are marked changed; others are still recorded with the session.
        if (config instanceof MutableTraderConfig) {
            ((MutableTraderConfig) config).setModified(true);
        }
        // Without a session the settings are only marked changed.
        if (session != null) {
            session.saved(config);
        }
    }

    /** The head of the page: the title of its settings when the page shows it, else an empty row. */
    protected Component createHeader() {
        // Empty text instead of null keeps the header row in place when no title is shown.
        JLabel header = new JLabel(showTitle && config != null && config.getTitle() != null ? config.getTitle() : "");
        header.setAlignmentX(LEFT_ALIGNMENT);
        return header;
    }

    /** A panel for one section of the page, its items stacked and aligned like the page. */
    protected JPanel createSectionPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setAlignmentX(LEFT_ALIGNMENT);
        return panel;
    }
}
