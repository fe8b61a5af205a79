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

    private final java.util.Map<String, RiskData> riskData = new java.util.concurrent.ConcurrentHashMap<String, RiskData>();
    private final java.util.Map<String, Integer> positionCounts = new java.util.concurrent.ConcurrentHashMap<String, Integer>();

    /** Feeds the risk data under the portfolio name. */
    public void register(String name, RiskData data) {
        if (name != null && data != null) {
            riskData.put(name, data);
        }
    }

    /** The risk data fed under the name, or null. */
    public RiskData riskData(String name) {
        return name == null ? null : riskData.get(name);
    }

    public void setPositionCount(String name, Integer count) {
        if (name != null && count != null) {
            positionCounts.put(name, count);
        }
    }

    public Integer getPositionCount(String name) {
        return name == null ? null : positionCounts.get(name);
    }

    /** Moves what is fed under the old name to the new one. */
    public void rename(String oldName, String newName) {
        RiskData data = riskData.remove(oldName);
        if (data != null && newName != null) {
            riskData.put(newName, data);
        }
        Integer count = positionCounts.remove(oldName);
        if (count != null && newName != null) {
            positionCounts.put(newName, count);
        }
    }

    public void start() {
        started = true;
    }

    /** Tells the risk feed that the contract of a portfolio could not be resolved, and why. */
    public void reportFailure(com.ib.jolt.ref.contract.ContractID contract, String reason, String portfolioName) {
        jutils.StringUtils.log("IA: " + portfolioName + " cannot resolve " + contract.getConid() + ": " + reason);
    }

    /** Same as getInstance. */
    public static JalvaTraRegistry instance() {
        return getInstance();
    }
}
