package feature.integratedticket;

import jclient.AppContext;
import trader.common.factory.ResolvedValue;

public class IntegratedTicketManager implements ResolvedValue {

    private final AppContext context;

    public IntegratedTicketManager(AppContext context) {
        this.context = context;
    }
}
