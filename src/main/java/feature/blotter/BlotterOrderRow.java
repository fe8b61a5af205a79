package feature.blotter;

/**
 * A row of a blotter table that shows an order; child order rows of this kind stay editable in
 * the blotter.
 */
public interface BlotterOrderRow {
}
