package feature.configure.panels.generic;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import feature.configure.ConfigItem;
import feature.configure.ConfigValidationException;
import feature.configure.plugins.generic.ConfigurationNode;

/**
 * Base of the panels shown by the configuration dialog. Its parts are laid out top to bottom. The
 * dialog drives it through prepare (load from the settings), apply (store), reset (throw away
 * changes) and setShown; subclasses fill in the hooks.
 */
public class BasePanel extends JPanel implements ConfigItem {
    private ConfigurationNode context;
    private final Component content;
    private boolean shown;
    /**
     * Panels start active.
     */
    private boolean active = true;

    public BasePanel() {
        this(null);
    }

    public BasePanel(Component content) {
        // Parts are stacked top to bottom unless a subclass sets another layout.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        this.content = content;
        // Null content gives an empty panel.
        if (content != null) {
            add(content);
        }
    }

    /** The component this panel was built around, or null. */
    public Component getContent() {
        return content;
    }

    public void setContext(ConfigurationNode context) {
        this.context = context;
    }

    public ConfigurationNode getContext() {
        return context;
    }

    /** What a validation error of this panel names: its configuration node. */
    protected Object getValidationSource() {
        return context;
    }

    /** Called for each part that takes part in the life cycle; groups keep them. */
    public void addChild(ConfigItem child) {
    }

    public void addPanel(JComponent panel) {
        add(panel);
    }

    protected void beforeSave() {
    }

    protected void beforeReset() {
    }

    /** Stores the values of this panel's own fields. */
    protected void loadChildren(boolean active) throws ConfigValidationException {
    }

    protected void save(boolean active) throws ConfigValidationException {
    }

    protected void clearConfig() {
    }

    @Override
    public void prepare(boolean active) {
        // Prepare only reloads the shown values; subclasses do that in beforeSave.
        beforeSave();
    }

    @Override
    public void apply(boolean active) throws ConfigValidationException {
        // Own fields are stored before save; an exception from loadChildren skips save.
        loadChildren(active);
        save(active);
    }

    @Override
    public void reset() {
        beforeReset();
    }

    /** Re-reads the values shown. */
    protected void refresh() {
    }

    public void commitValue(boolean quiet) throws ConfigValidationException {
    }

    public void refreshEditor() {
    }

    public void updateVisibility() {
    }

    public boolean hasContent() {
        return true;
    }

    public boolean acceptsUi() {
        return true;
    }

    public boolean canClose() {
        return true;
    }

    public void setShown(boolean shown) {
        // A repeated call with the same value does nothing, so each hook runs once per change.
        if (this.shown == shown) {
            return;
        }
        this.shown = shown;
        if (shown) {
            onShown();
        } else {
            // Hiding runs onHidden, then onHide; showing runs only onShown.
            onHidden();
            onHide();
        }
    }

    public boolean isShown() {
        return shown;
    }

    public void onShown() {
    }

    public void onHidden() {
    }

    public void onHide() {
    }

    public void onClose() {
    }

    public void onClosed() {
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    /** Called by the dialog before the panel is put on screen. */
    public void prepareForDisplay() {
        updateVisibility();
    }

    public void updateView() {
        // Values are re-read before layout and painting, so the new values are what is drawn.
        refresh();
        revalidate();
        repaint();
    }

    /** True when the dialog should put the panel into a scroll pane. */
    public boolean isScrollable() {
        return true;
    }

    public void destroy() {
    }
}
