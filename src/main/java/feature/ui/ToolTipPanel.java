package feature.ui;

import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The content of a rich tooltip: a panel that shows a status message and can be active (the
 * mouse is over it, so it stays open) or not.
 */
public abstract class ToolTipPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private final List<JComponent> registered = new ArrayList<JComponent>();

    protected ToolTipPanel(LayoutManager layout) {
        super(layout);
    }

    /** A component of the panel that covers it, so the tooltip treats it as the panel itself. */
    protected void registerComponent(JComponent component) {
        // Duplicates are kept, and nothing removes a component once it is registered.
        registered.add(component);
    }

    public List<JComponent> getRegisteredComponents() {
        // Returns a copy, so callers cannot change the registered list.
        return new ArrayList<JComponent>(registered);
    }

    public abstract void setActive(boolean active);

    /** Shows the status message of the component the tooltip is for. */
    public abstract void setMessage(String message);
}
