/*
 * Accepts a blotter row only when it has an order that reports itself modifiable; a null row or
 * null order is rejected.
 */
package feature.blotter;

import jclient.ColumnRow;
import jclient.Order;

class ModifiableOrderFilter implements RowFilter {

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
    return order.isModifiable() ? true : false;
  }

}
