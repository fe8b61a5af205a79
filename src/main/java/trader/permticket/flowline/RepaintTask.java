package trader.permticket.flowline;

/**
 * Repaints the ticket table and its panel.
 */
class RepaintTask implements Runnable {

    final OrderTicketTablePanel owner;

    RepaintTask(OrderTicketTablePanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The table is repainted along with the panel because the table is painted on its own.
        OrderTicketTablePanel.getTable(owner).repaint();
        owner.repaint();
    }
}
