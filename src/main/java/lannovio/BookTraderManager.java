package lannovio;

import jclient.AppContext;
import trader.common.factory.ResolvedValue;

public class BookTraderManager implements ResolvedValue {

    private final AppContext context;

    public BookTraderManager(AppContext context) {
        this.context = context;
    }
}
