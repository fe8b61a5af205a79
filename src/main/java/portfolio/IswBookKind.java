package portfolio;

/**
 * Marks a page that shows an investment book; such a page neither modifies nor cancels orders.
 */
public interface IswBookKind {
}
