package feature.rss.newswire;

import belvalio.NewswirePageContent;

import veldaren.wintab.WintabContent;

import trader.tab.TabItem;

/**
 * A newswire page: it holds the page content, that is the contracts and sources whose news it
 * shows, and is titled after it.
 */
public class NewswireTab extends TabItem implements WintabContent, feature.rss.tabable.NewsTabable {
    private final NewswirePageContent content;

    private final NewswirePanel panel;
    private trader.tab.TradeWindow attachedWindow;

    private java.util.Date cutoffDate;

    /** A page that shows no news older than the cutoff date. */
    public NewswireTab(NewswirePageContent content, java.util.Date cutoffDate) {
        // Delegates first, because only the other constructor sets the final fields.
        this(content);
        this.cutoffDate = cutoffDate;
    }

    /** The date older news are not shown from; null when there is none. */
    public java.util.Date getCutoffDate() {
        return cutoffDate;
    }

    /** The page takes the instruments as its contracts: one alone, several together. */
    public void showCollection(java.util.Collection<jclient.Instrument2> instruments) {
        // Only the mode and the contracts of the derived content are used. The title and other
        // settings stay as this page has them.
        NewswirePageContent shown = feature.rss.tabable.CollectionTabable.contentOf(instruments);
        NewswirePageContent edited = content.copy();
        edited.setMode(shown.getMode());
        // More than one instrument makes the page multi-contract; none or one does not.
        edited.setMultiFlag(instruments.size() > 1);
        // Cleared before adding, so contracts of the previous view do not remain.
        edited.getConidSet().clear();
        edited.getConidSet().addAll(shown.getConidSet());
        // The panel gets the edited copy, while this tab's content field still holds the original.
        panel.setPageContent(edited);
    }

    @Override
    public feature.rss.browser.RssBrowser getBrowser() {
        return panel;
    }

    public NewswireTab(NewswirePageContent content) {
        this.content = content;
        // An empty title falls back to "Newswire".
        setName(jutils.StringUtils.isNotEmpty(content.getTitle()) ? content.getTitle() : "Newswire");
        // the page shows its content in a newswire panel
        this.panel = new NewswirePanel(new ContentProvider(content), null, new feature.rss.NewsSubscription());
        setLayout(new java.awt.BorderLayout());
        add(panel, java.awt.BorderLayout.CENTER);
        // Attached last, once the panel is in the layout.
        panel.attachWorkspace(this);
    }

    /** Hands the page content to the panel. */
    private static class ContentProvider implements belvalio.IContentProvider {
        private final NewswirePageContent content;

        ContentProvider(NewswirePageContent content) {
            this.content = content;
        }

        public belvalio.AbstractContent getContent() {
            return content;
        }
    }

    public NewswirePanel getPanel() {
        return panel;
    }

    public NewswirePageContent getContent() {
        return content;
    }

    @Override
    public java.awt.Component getWintabView() {
        return this;
    }

    /**
     * Field initializers run before the constructor body, so the model exists by the time the
     * panel is attached.
     */
    private final NewswireTabModel tabModel = new NewswireTabModel(this);

    @Override
    public NewswireTabModel getTabModel() {
        return tabModel;
    }

    /** Tells whether the tab is shown. */
    public NewswireTabModel getActivation() {
        return tabModel;
    }

    @Override
    protected void activate(trader.tab.TradeWindow window) {
        super.activate(window);
        // the panel follows the window it is shown in, once per window
        if (window instanceof trader.tab.TabFrame && window != attachedWindow) {
            attachedWindow = window;
            panel.attachWindow((trader.tab.TabFrame) window);
        }
        // Listeners are told on every activation, even when the window did not change.
        tabModel.fire(TabGroupEvent.Type.ACTIVATION);
    }

    @Override
    public void close(trader.tab.TradeWindow window) {
        super.close(window);
        // Closing also fires ACTIVATION, so listeners recheck whether the tab is shown.
        tabModel.fire(TabGroupEvent.Type.ACTIVATION);
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        // A title change is a CONTENT event, not an activation.
        tabModel.fire(TabGroupEvent.Type.CONTENT);
    }
}
