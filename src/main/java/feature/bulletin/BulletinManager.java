package feature.bulletin;

import jclient.AppContext;
import trader.common.factory.ResolvedValue;

public class BulletinManager implements ResolvedValue {

    private final AppContext context;
    private final BulletinModel model = new BulletinModel();

    public BulletinManager(AppContext context) {
        this.context = context;
    }

    public BulletinModel getBulletinModel() {
        return model;
    }
}
