package trader.quotedetails;

/**
 * Lays the quote table out again: headers, row heights, then the panel.
 */
class OrderListener implements Runnable {

    final QuoteTablePanel owner;

    OrderListener(QuoteTablePanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Layout first, then rows, then revalidate before repaint, so the paint uses the new
        // sizes.
        owner.resetLayout();
        owner.refreshRows();
        owner.revalidate();
        owner.repaint();
    }
}
