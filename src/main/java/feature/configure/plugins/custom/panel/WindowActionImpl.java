package feature.configure.plugins.custom.panel;

import java.awt.event.ActionEvent;

import jclient.AppContext;
import jclient.ConfigurationSupport;

import trader.action.ConfigureAction;
import trader.quotematrix.QuoteMatrixTab;

/**
 * Opens the configuration window at the page of a quote matrix tab, under the Windows page.
 */
class WindowActionImpl extends ConfigureAction {
    private final QuoteMatrixTab tab;

    WindowActionImpl(QuoteMatrixTab tab) {
        // The tab name at construction becomes the action's label.
        super(tab.getTabName());
        this.tab = tab;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ConfigurationSupport support = AppContext.getInstance().getConfigurationSupport();
        String windows = support.pathFor("Windows");
        // The name is read again at click time; for example, a tab Main opens the Windows path
        // followed by #Main.
        support.openInFrame(windows + "#" + tab.getTabName(), AppContext.getMainFrame());
    }
}
