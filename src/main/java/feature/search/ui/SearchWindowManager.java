package feature.search.ui;

import java.awt.Font;

import javax.swing.JComponent;

import jclient.AppContext;
import trader.common.factory.ResolvedValue;

/**
 * Keeps the application's one search results window, made on first use, and the search fields
 * that bring it up.
 */
public class SearchWindowManager implements ResolvedValue {

    private final AppContext context;

    private SearchResultsWindow window;

    public SearchWindowManager(AppContext context) {
        this.context = context;
    }

    /**
     * Synchronized so that two callers on first use cannot make two windows; destroy takes the
     * same lock.
     */
    public synchronized SearchResultsWindow getWindow() {
        if (window == null) {
            window = new SearchResultsWindow();
        }
        return window;
    }

    /** A search field for the host component: Enter searches its text in the search window. */
    public SearchInputPanel createSearchField(JComponent host) {
        return getWindow().createSearchField(host);
    }

    @Override
    public void updateFont(Font font) {
        // Before first use there is no window, and a font change does not create one.
        if (window != null) {
            window.onFontChanged(font);
        }
    }

    @Override
    public synchronized void destroy(boolean keepSettings) {
        if (window != null) {
            window.disposeAndClear();
            // Cleared so that the next getWindow makes a fresh window.
            window = null;
        }
    }
}
