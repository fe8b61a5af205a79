package feature.company.fundamentals;

import jclient.Instrument2;

/** Opens the fundamentals windows of the session through one launcher. */
public class FundamentalsManager {
    /**
     * Made with the manager and never replaced, so getLauncher always returns the same instance.
     */
    private final FundamentalsLauncher launcher = new FundamentalsLauncher();

    public FundamentalsLauncher getLauncher() {
        return launcher;
    }

    /** Shows fundamentals for the contract. */
    public void addContract(Instrument2 contract) {
        launcher.loadForAccount(contract);
    }

    /** Shows fundamentals without a contract. */
    public void open() {
        launcher.showDefaultWindow();
    }
}
