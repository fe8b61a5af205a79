package trader.common.factory;

import ji18n.Language;
import jclient.AppContext;
import jutils.StringUtils;

/** Shows the trading start-up notice to a user who may trade. */
class TradingStartupTask implements Runnable {
    private final ApplicationFactory factory;

    TradingStartupTask(ApplicationFactory factory) {
        this.factory = factory;
    }

    @Override
    public void run() {
        // The notice is shown over the frame, with its text looked up by the key Trading_Startup.
        StringUtils.showMessage(AppContext.getFrame(), Language.get("Trading_Startup"));
    }
}
