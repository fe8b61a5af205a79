// Stand-in for the risk feed's registry (outside risk engine code): it keeps the observers and whether the feed was started.
package ia.jalvatra;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jalvatra.api.RiskPositionObserverITF;

public class JalvaTraRegistry {

    private static final JalvaTraRegistry INSTANCE = new JalvaTraRegistry();

    private final List<RiskPositionObserverITF> observers = new CopyOnWriteArrayList<RiskPositionObserverITF>();
    private volatile boolean started;

    public static JalvaTraRegistry getInstance() {
        return INSTANCE;
    }

    public void addRiskPositionObserver(RiskPositionObserverITF observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public List<RiskPositionObserverITF> getRiskPositionObservers() {
        return observers;
    }

    public void start() {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }
}
