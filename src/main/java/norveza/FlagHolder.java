package norveza;

import jclient.Contract2;
import trader.common.EntryPanel;

/**
 * The quick entry panel of a click trader window, for the window's config and group.
 */
class FlagHolder extends EntryPanel {

    private static final long serialVersionUID = 1L;

    final ClickTraderWindow2 window;
    final ClickTraderConfig config;
    final int groupId;

    FlagHolder(ClickTraderWindow2 window, ClickTraderConfig config, Contract2 contract, int groupId) {
        this.window = window;
        this.config = config;
        this.groupId = groupId;
        // Set last, once the config and the group id are already in place.
        setContract(contract);
    }
}
