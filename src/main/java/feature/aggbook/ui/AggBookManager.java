package feature.aggbook.ui;

import jclient.AppContext;
import trader.common.factory.ResolvedValue;

public class AggBookManager implements ResolvedValue {

    private final AppContext context;

    public AggBookManager(AppContext context) {
        this.context = context;
    }
}
