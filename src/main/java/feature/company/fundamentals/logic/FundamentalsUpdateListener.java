package feature.company.fundamentals.logic;

/**
 * Told each time the fundamentals data of a company changes; what CompanyFundamentalsManager
 * notifies.
 */
public interface FundamentalsUpdateListener {

    /**
     * Called once per event; getType tells which part changed.
     */
    void onUpdate(FundamentalsEvent2 event);
}
