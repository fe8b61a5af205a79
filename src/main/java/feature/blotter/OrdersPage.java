package feature.blotter;

import javax.swing.table.TableModel;

/**
 * The model of the orders a blotter orders table shows.
 */
public interface OrdersPage extends TableModel {
}
