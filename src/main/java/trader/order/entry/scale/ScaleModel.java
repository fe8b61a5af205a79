package trader.order.entry.scale;

/** The scale order an order entry edits, as its scale labels and panels share it. */
public class ScaleModel {
}
