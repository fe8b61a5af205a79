package feature.rss.browser;

import java.util.Set;

import belvalio.IContentProvider;

import feature.rss.styled.StyledNewsBrowser;

/**
 * Makes the news browsers of other views, each showing the news of a set of contract ids.
 */
public class NewsBrowserFactory {
    public NewsBrowser createBrowser(IContentProvider provider, Set contractIds, NewsBrowserMode mode) {
        // The filter copies the ids, so later changes to the set are not seen.
        StyledNewsBrowser browser = new StyledNewsBrowser(new FilterModel(contractIds));
        // Only the embedded mode changes the layout.
        if (mode == NewsBrowserMode.EMBEDDED) {
            browser.useCompactLayout();
        }
        return browser;
    }
}
