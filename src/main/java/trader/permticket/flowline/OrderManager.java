package trader.permticket.flowline;

/**
 * Styles the cells of a ticket table: a persistent ticket draws its cells narrower.
 */
class OrderManager {

    /**
     * False until set, so a ticket table draws normal-width cells by default.
     */
    private boolean persistent;

    public boolean isPersistent() {
        return persistent;
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }
}
