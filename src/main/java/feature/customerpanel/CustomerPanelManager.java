package feature.customerpanel;

import jclient.AppContext;
import trader.common.factory.ResolvedValue;

public class CustomerPanelManager implements ResolvedValue {

    private final AppContext context;

    public CustomerPanelManager(AppContext context) {
        this.context = context;
    }

    private final CustomerPanelSettings settings = new CustomerPanelSettings();

    public CustomerPanelSettings getSettings() {
        return settings;
    }
}
