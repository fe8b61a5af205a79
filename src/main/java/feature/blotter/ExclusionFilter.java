/*
 * Accepts a row only when it has an order that the settings' exclusions do not exclude; null rows
 * and rows without an order are rejected.
 */
package feature.blotter;

import jclient.AppContext;
import jclient.ColumnRow;

class ExclusionFilter implements RowFilter {
  public boolean accepts(ColumnRow row) {
    if (row == null) {
      return false;
    } else if ((row.getOrder() != null) &&
        !AppContext.getInstance().getSettings().getExclusions().isExcluded(row.getOrder())) {
      return true;
    } else {
      return false;
    }
  }
}
