package feature.search.ui;

import jclient.AppContext;
import trader.common.factory.ResolvedValue;

public class SearchWindowManager implements ResolvedValue {

    private final AppContext context;

    public SearchWindowManager(AppContext context) {
        this.context = context;
    }
}
