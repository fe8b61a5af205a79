package talrenex;

import jclient.AppContext;
import trader.common.factory.ResolvedValue;

public class ExecutionWindowManager implements ResolvedValue {

    private final AppContext context;

    public ExecutionWindowManager(AppContext context) {
        this.context = context;
    }
}
