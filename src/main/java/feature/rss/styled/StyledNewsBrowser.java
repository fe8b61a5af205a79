package feature.rss.styled;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import feature.rss.browser.FilterModel;
import feature.rss.browser.NewsBrowser;

/**
 * A news browser drawn in the styled look; it can be laid out compactly to fit inside another
 * view.
 */
public class StyledNewsBrowser extends JPanel implements NewsBrowser {
    private final FilterModel filter;
    /**
     * Starts false. It is set only by useCompactLayout and never reset to false here.
     */
    private boolean compact;

    public StyledNewsBrowser(FilterModel filter) {
        super(new BorderLayout());
        this.filter = filter;
    }

    public FilterModel getFilter() {
        return filter;
    }

    public boolean isCompact() {
        return compact;
    }

    public void useCompactLayout() {
        this.compact = true;
        // The layout is recomputed for the compact flag.
        revalidate();
    }
}
