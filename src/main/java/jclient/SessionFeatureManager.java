package jclient;

/**
 * Returned by {@link AppContext#featureManager()}.
 */
public class SessionFeatureManager {

    private boolean inTransaction;

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void setInTransaction(boolean inTransaction) {
        this.inTransaction = inTransaction;
    }
}
