package app.brabeto;

import jclient.AppContext;
import trader.common.factory.ResolvedValue;

public class IaWindowManager implements ResolvedValue {

    private final AppContext context;

    /**
     * The context is stored as given, without a null check.
     */
    public IaWindowManager(AppContext context) {
        this.context = context;
    }
}
