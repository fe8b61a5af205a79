package feature.customerpanel;

import jclient.AppContext;
import trader.common.factory.ResolvedValue;

/**
 * Owns the one settings object shared by every customer panel it creates.
 */
public class CustomerPanelManager implements ResolvedValue {

    private final AppContext context;

    public CustomerPanelManager(AppContext context) {
        this.context = context;
    }

    private final CustomerPanelSettings settings = new CustomerPanelSettings();

    public CustomerPanelSettings getSettings() {
        return settings;
    }

    /** Shows the customer panel over the main frame: the panel it opens from is not shown. */
    public javax.swing.Action getOpenAction() {
        // Built with no item list; the panel carries only the shared settings.
        return new OpenCustomerPanelAction(new IdSet(null, settings), trader.common.tag.ActionTags.TRADER_DASHBOARD, null);
    }

    /** Makes the customer panels of the trading tabs. */
    public CustomerPanelManager getPanelFactory() {
        return this;
    }

    /** A customer panel for a tab of the settings, showing the customer panel's items. */
    public CustomerPanel createPanel(trader.configuration.data.TraderConfig config) {
        CustomerPanelItems items = new CustomerPanelItems();
        // Every panel made here shares the manager's single settings object.
        IdSet content = new IdSet(items, settings);
        content.setTransferHandler(new CustomerTransferHandler(items));
        CustomerPanelMenu menu = new CustomerPanelMenu();
        menu.add(new PasteAction(content));
        content.setComponentPopupMenu(menu);
        // Items load once the handler and menu are set; the returned panel starts collapsed.
        items.load(content);
        return new CustomerPanel(content, config);
    }
}
