package norveza;

import jclient.AppContext;
import trader.common.factory.ResolvedValue;

/**
 * Holds only the session context it was made for.
 */
public class ClickTraderManager implements ResolvedValue {

    private final AppContext context;

    public ClickTraderManager(AppContext context) {
        this.context = context;
    }
}
