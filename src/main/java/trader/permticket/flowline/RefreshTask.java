package trader.permticket.flowline;

/**
 * Reads the rows of the ticket table again and lays the panel out.
 */
class RefreshTask implements Runnable {

    final OrderTicketTablePanel owner;

    RefreshTask(OrderTicketTablePanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The rows are read again before revalidate, so the layout works on the new rows.
        owner.refreshRows();
        owner.revalidate();
    }
}
