package trader.configuration.data;

/** Requests the quotes of the list once the session is ready. */
class QuotesReadyCallback implements Runnable {
    final ArQuoteElements elements;

    QuotesReadyCallback(ArQuoteElements elements) {
        this.elements = elements;
    }

    public void run() {
        // Asks for the quotes of the entries as the list stands at this moment.
        elements.refreshQuotes();
    }
}
