// Stand-in for the risk navigator's adapter interface, whose implementation is loaded from the risk navigator's own jars.
package riskenv;

import jalvatra.api.RiskPositionObserverITF;

public interface RiskNavAdapterIf {

    /** The observer the risk feed tells of position changes. */
    RiskPositionObserverITF getRiskPositionObserver();
}
