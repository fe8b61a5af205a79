package feature.company.fundamentals.data;

/**
 * Visits the items of a chart of accounts.
 */
public interface AccountMapVisitor {

    /**
     * Called with each item of the chart being visited.
     */
    void visit(AccountMapItem item);
}
