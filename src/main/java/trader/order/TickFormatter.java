package trader.order;

/**
 * Turns a price into the text a table shows.
 */
public interface TickFormatter {
    String format(double price);
}
