package trader.common.data;

import jclient.AppContext;

/** The factory component of the data that the trading windows share. */
public class CommonDataManager {

    /**
     * The application context this manager is given when it is made.
     */
    private final AppContext context;

    public CommonDataManager(AppContext context) {
        this.context = context;
    }
}
