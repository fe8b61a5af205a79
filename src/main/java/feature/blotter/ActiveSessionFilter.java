/*
 * Accepts a blotter row only when it has an order and that order reports itself active; a null row
 * or null order is rejected.
 */
package feature.blotter;

import jclient.ColumnRow;
import jclient.Order;

class ActiveSessionFilter implements RowFilter {

  @Override
  public boolean accept(ColumnRow row) {
    if (row == null) {
      return false;
    }

    Order order = row.getOrder();
    if (order == null) {
      return false;
    }

    return row.getOrder().isActive();
  }

}
