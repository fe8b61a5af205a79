package feature.description;

import jclient.AppContext;
import trader.common.factory.ResolvedValue;

public class DescriptionManager implements ResolvedValue {

    private final AppContext context;

    public DescriptionManager(AppContext context) {
        this.context = context;
    }
}
