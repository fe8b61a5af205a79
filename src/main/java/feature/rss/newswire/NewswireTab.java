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

    public NewswireTab(NewswirePageContent content) {
        this.content = content;
        setName(content.getTitle() != null ? content.getTitle() : "Newswire");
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
