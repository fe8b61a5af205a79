/*
 * Accepts a row only when it has a cross order to which OmsCrossType applies; null rows and rows
 * without an order are rejected.
 */
package feature.blotter;

import norrivio.attribs.blotter.OmsCrossType;

import jclient.ColumnRow;

class CrossTypeFilter implements RowFilter {
  public boolean accepts(ColumnRow row) {
    if (row == null) {
      return false;
    } else if (row.getOrder() == null) {
      return false;
    } else if (!row.getOrder().isCrossOrder()) {
      return false;
    } else {
      return OmsCrossType.appliesTo(row.getOrder());
    }
  }
}
