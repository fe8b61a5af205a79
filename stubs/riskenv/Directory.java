// Stand-in for the risk environment's directory of installed adapters (outside risk engine code).
package riskenv;

public class Directory {

    private static final Directory INSTANCE = new Directory();

    private volatile RiskNavAdapterIf riskNavAdapter;

    // No investment-advisor adapter is installed without the risk environment: no account is
    // multi-cleared as far as it knows.
    private volatile IaAdapterIf iaAdapter = () -> () -> false;

    public IaAdapterIf getIaAdapter() {
        return iaAdapter;
    }

    public void setIaAdapter(IaAdapterIf iaAdapter) {
        this.iaAdapter = iaAdapter;
    }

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
