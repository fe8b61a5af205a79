/*
 * Accepts a blotter row only when it has an order whose contract is routable and which is itself
 * routed; a null row or null order is rejected.
 */
package feature.blotter;

import jclient.ColumnRow;
import jclient.Order;

class RoutingStateFilter implements RowFilter {

  @Override
  public boolean accept(ColumnRow row) {
    if (row == null) {
      return false;
    }

    Order order = row.getOrder();
    if (order == null) {
      return false;
    }

    order = row.getOrder();
    if (order == null) {
        return false;
    }

    order = row.getOrder();
    return order.getContract().isRoutable()
            && row.getOrder().isRouted();
  }

}
