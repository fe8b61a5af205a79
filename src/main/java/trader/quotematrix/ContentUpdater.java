package trader.quotematrix;

import java.util.List;

import jclient.page.ScannerLayoutNewKind;

/**
 * Loads a tab's saved column content into the panel's columns once the page's layout is ready.
 */
class ContentUpdater implements PendingAction {

    private final QuoteMatrixContent content;
    private final List columns;

    ContentUpdater(QuoteMatrixContent content, List columns) {
        this.content = content;
        this.columns = columns;
    }

    /** Set once the content is loaded: the load refreshes the panel's layout, which asks again. */
    private boolean applied;

    public boolean tryApply(QuoteMatrixPanel panel) {
        // Later refreshes call again; returning true keeps the content from loading twice.
        if (applied) {
            return true;
        }
        // With no columns or no saved content yet, this waits for a later refresh.
        if (columns.isEmpty() || content.getColumnContent() == null) {
            return false;
        }
        Object page = ((QuoteMatrixTab) panel.getTabState()).getPage();
        ScannerLayoutNewKind layout = page instanceof QuoteMatrixPageBuilder ? ((QuoteMatrixPageBuilder) page).getLayoutKind() : null;
        if (layout == null || !layout.isReady()) {
            return false;
        }
        // Set before loading, because the load refreshes the layout, which calls this again.
        applied = true;
        panel.loadContent(content.getColumnContent(), layout);
        return true;
    }
}
