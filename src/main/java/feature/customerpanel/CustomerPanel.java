package feature.customerpanel;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import trader.configuration.data.TraderConfig;

/**
 * The customer panel shown above a trading tab: the customer panel's items as its settings lay
 * them out. Collapsed, it keeps its place but shows nothing; released, it lets go of its items.
 */
public class CustomerPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private final TraderConfig config;
    private JComponent content;
    private boolean expanded;

    public CustomerPanel(JComponent content, TraderConfig config) {
        super(new BorderLayout());
        this.config = config;
        this.content = content;
        if (content != null) {
            add(content, BorderLayout.CENTER);
            // The panel starts collapsed, so the items show only after setExpanded(true).
            content.setVisible(false);
        }
    }

    public TraderConfig getConfig() {
        return config;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** Shows or hides the items. */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (content != null) {
            content.setVisible(expanded);
        }
        // A visibility change alters the layout, so the panel is laid out and painted again.
        revalidate();
        repaint();
    }

    /** Lets go of the items. */
    public void release() {
        // After this, setExpanded only records the flag, since there is no content left to show.
        removeAll();
        content = null;
        expanded = false;
    }
}
