package feature.configure.panels.generic;

import java.awt.Component;

/**
 * A page that stands in for one not built yet; it holds no settings, so the search skips it.
 */
public class PlaceholderPanel extends BasePanel {

    public PlaceholderPanel() {
        super();
    }

    /**
     * The content is shown as it is; the page stores nothing.
     */
    public PlaceholderPanel(Component content) {
        super(content);
    }
}
