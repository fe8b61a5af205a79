package trader.order.confirm.composite;

import trader.order.confirm.attribs.ConfirmAttribute;

import syvivio.OrderType;

/**
 * The confirmation setting of the default values an order type entry fills in.
 */
class DefaultAttrib extends ConfirmAttribute {

  DefaultAttrib() {
    // No selector, so changes are named "OrderType.Defaults" and the setting applies to every
    // order.
    super("OrderType.Defaults", OrderType.DEFAULT_TYPE.getDisplayName(), null, null);
  }
}
