// Stand-in for the risk environment's directory of installed adapters (outside risk engine code).
package riskenv;

public class Directory {

    private static final Directory INSTANCE = new Directory();

    private volatile RiskNavAdapterIf riskNavAdapter;

    public static Directory getInstance() {
        return INSTANCE;
    }

    public RiskNavAdapterIf getRiskNavAdapter() {
        return riskNavAdapter;
    }

    public void setRiskNavAdapter(RiskNavAdapterIf riskNavAdapter) {
        this.riskNavAdapter = riskNavAdapter;
    }
}
