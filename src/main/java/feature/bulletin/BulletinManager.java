package feature.bulletin;

import jclient.AppContext;
import trader.common.factory.ResolvedValue;

public class BulletinManager implements ResolvedValue {

    private final AppContext context;

    public BulletinManager(AppContext context) {
        this.context = context;
    }
}
