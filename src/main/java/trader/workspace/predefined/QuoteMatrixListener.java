package trader.workspace.predefined;

import belvalio.AbstractContent;
import belvalio.WindowConfiguration;
import belvalio.WindowConfigurationListener;

/** Once the market watchlist matrix gets its content, makes sure the market layout exists. */
class QuoteMatrixListener implements WindowConfigurationListener {
    final DefaultWorkspaceLayout layout;

    QuoteMatrixListener(DefaultWorkspaceLayout layout) {
        this.layout = layout;
    }

    /**
     * Called for each content set, so addMarketLayout may be asked more than once. Without the
     * built-in quote matrix layout, nothing is added.
     */
    public void contentSet(WindowConfiguration configuration, AbstractContent content) {
        // The layout is made as a copy of the built-in quote matrix layout, so it needs that one.
        if (jclient.AppContext.getInstance().getUserSettings().getColumnSettings().getLayouts().hasLayout("Quote Matrix")) {
            layout.addMarketLayout();
        }
    }
}
