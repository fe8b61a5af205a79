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

    /**
     * Copy-on-write lets listeners be added or removed while the list is read.
     */
    private final java.util.List<BulletinListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    /**
     * A listener that is already registered is not added a second time.
     */
    public void addListener(BulletinListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(BulletinListener listener) {
        listeners.remove(listener);
    }

    /** What the indicators blink for: the bulletins, while there are any. */
    public BulletinBlinkSourceType getBlinkSourceType() {
        return model.hasBulletins() ? BulletinBlinkSourceType.BULLETINS : BulletinBlinkSourceType.NONE;
    }
}
