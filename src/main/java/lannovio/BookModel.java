package lannovio;

/**
 * The market depth data behind a book window.
 */
public interface BookModel {

    /** The orders in the book. */
    trader.action.ActionSet getBook();
}
