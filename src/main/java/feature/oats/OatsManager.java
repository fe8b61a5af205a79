package feature.oats;

import jclient.AppContext;
import trader.common.factory.ResolvedValue;

public class OatsManager implements ResolvedValue {

    private final AppContext context;

    public OatsManager(AppContext context) {
        this.context = context;
    }
}
