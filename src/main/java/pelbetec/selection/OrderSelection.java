package pelbetec.selection;

/**
 * A selection source whose items are orders (a blotter, an order table).
 */
public interface OrderSelection extends SelectionSource {
}
