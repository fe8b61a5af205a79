package trader.workspace.predefined;

import belvalio.AbstractContent;
import belvalio.WindowConfiguration;
import belvalio.WindowConfigurationListener;

/** Once the favorites watchlist matrix gets its content, makes sure the favorites layout exists. */
class WatchlistMatrixListener implements WindowConfigurationListener {
    final DefaultWorkspaceLayout layout;

    WatchlistMatrixListener(DefaultWorkspaceLayout layout) {
        this.layout = layout;
    }

    public void contentSet(WindowConfiguration configuration, AbstractContent content) {
        layout.addFavoritesLayout();
    }
}
