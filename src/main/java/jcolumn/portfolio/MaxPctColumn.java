package jcolumn.portfolio;

import jclient.ValueColumn;

/**
 * The key under which a row keeps the maximum percent of its position value range, for the
 * range column that owns it.
 */
class MaxPctColumn implements ValueColumn {
  /**
   * The range column this key belongs to.
   */
  final PctRangePositionValueColumn owner;

  MaxPctColumn(PctRangePositionValueColumn owner) {
    this.owner = owner;
  }
}
