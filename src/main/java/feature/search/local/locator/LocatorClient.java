package feature.search.local.locator;

import jclient.AppContext;
import jclient.ApplicationMode;

/**
 * The application as the locators drive it.
 */
public class LocatorClient {

    /** The main window's controls. */
    public static class MainView {
        private final LocatorClient client;

        MainView(LocatorClient client) {
            this.client = client;
        }

        public ModeSwitch modeSwitch() {
            return new ModeSwitch(client);
        }
    }

    /** Switches the application between its two modes, trading and financial data. */
    public static class ModeSwitch {
        private final LocatorClient client;

        ModeSwitch(LocatorClient client) {
            this.client = client;
        }

        public void toggle() {
            AppContext context = client.getContext();
            if (context == null) {
                return;
            }
            context.setApplicationMode(context.getApplicationMode() == ApplicationMode.FINANCIAL_DATA
                    ? ApplicationMode.TRADING : ApplicationMode.FINANCIAL_DATA);
        }
    }

    private final AppContext context;

    public LocatorClient(AppContext context) {
        this.context = context;
    }

    public AppContext getContext() {
        return context;
    }

    /** The market data of the session. */
    public jclient.MarketData marketData() {
        return context.marketData();
    }

    public MainView mainView() {
        return new MainView(this);
    }
}
