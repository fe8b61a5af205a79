package jcolumn.portfolio;

import jclient.ValueColumn;

/**
 * The key under which a row keeps the minimum percent of its position value range, for the
 * range column that owns it.
 */
class MinPctColumn implements ValueColumn {
  /**
   * The range column this key belongs to.
   */
  final PctRangePositionValueColumn owner;

  MinPctColumn(PctRangePositionValueColumn owner) {
    this.owner = owner;
  }
}
