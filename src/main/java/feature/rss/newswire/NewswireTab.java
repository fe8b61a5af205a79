package feature.rss.newswire;

import belvalio.NewswirePageContent;

import veldaren.wintab.WintabContent;

import trader.tab.TabItem;

/**
 * A newswire page: it holds the page content, that is the contracts and sources whose news it
 * shows, and is titled after it.
 */
public class NewswireTab extends TabItem implements WintabContent {
    private final NewswirePageContent content;

    private final NewswirePanel panel;
    private trader.tab.TradeWindow attachedWindow;

    public NewswireTab(NewswirePageContent content) {
        this.content = content;
        setName(content.getTitle() != null ? content.getTitle() : "Newswire");
        // the page shows its content in a newswire panel
        this.panel = new NewswirePanel(new ContentProvider(content), null, new feature.rss.NewsSubscription());
        setLayout(new java.awt.BorderLayout());
        add(panel, java.awt.BorderLayout.CENTER);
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
        tabModel.fire(TabGroupEvent.Type.ACTIVATION);
    }

    @Override
    public void close(trader.tab.TradeWindow window) {
        super.close(window);
        tabModel.fire(TabGroupEvent.Type.ACTIVATION);
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        tabModel.fire(TabGroupEvent.Type.CONTENT);
    }
}
