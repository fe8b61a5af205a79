package feature.configure.panels.generic;

import java.awt.Component;

import feature.configure.ConfigContext;

/**
 * A group whose content a subclass builds for its context, the first time it is displayed.
 */
public abstract class ContentPanel extends GenericGroupPanel {
    private final ConfigContext context;
    private boolean built;

    protected ContentPanel(ConfigContext context) {
        this.context = context;
    }

    protected abstract Component createContentPanel(ConfigContext context);

    @Override
    public void prepareForDisplay() {
        // Built once: later displays reuse the content.
        if (!built) {
            built = true;
            Component content = createContentPanel(context);
            // A subclass may return null to show nothing; it is not asked again.
            if (content != null) {
                add(content);
            }
        }
        // Runs after building, so visibility takes in the new content.
        super.prepareForDisplay();
    }
}
