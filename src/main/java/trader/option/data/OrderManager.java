package trader.option.data;

import jclient.AppContext;

/**
 * The order section of the option trader's settings: the order presets and the order reference.
 */
class OrderManager {
    private final AppContext host;
    private final OptionTraderConfig config;

    OrderManager(AppContext host, OptionTraderConfig config) {
        this.host = host;
        this.config = config;
    }

    AppContext getContext() {
        return host;
    }

    String getOrderPresets() {
        return config.getOrderPresets();
    }

    String getOrderRef() {
        return config.getOrderRef();
    }
}
