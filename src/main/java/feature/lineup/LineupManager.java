package feature.lineup;

import jclient.AppContext;
import trader.common.factory.ResolvedValue;

/**
 * Keeps the application context it was made with.
 */
public class LineupManager implements ResolvedValue {

    private final AppContext context;

    public LineupManager(AppContext context) {
        this.context = context;
    }
}
