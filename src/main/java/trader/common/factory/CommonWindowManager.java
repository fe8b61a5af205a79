package trader.common.factory;

import jclient.AppContext;

/** The factory component of the windows that belong to no feature of their own. */
public class CommonWindowManager implements ResolvedValue {

    private final AppContext context;

    /**
     * None of the ResolvedValue steps is overridden here, so each one keeps its empty default.
     */
    public CommonWindowManager(AppContext context) {
        this.context = context;
    }
}
