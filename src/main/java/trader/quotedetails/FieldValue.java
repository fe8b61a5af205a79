package trader.quotedetails;

/**
 * Repaints the quote table panel.
 */
class FieldValue implements Runnable {

    final QuoteTablePanel owner;

    FieldValue(QuoteTablePanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Only repaints; unlike OrderListener it does no layout.
        owner.repaint();
    }
}
