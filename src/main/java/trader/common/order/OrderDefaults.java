package trader.common.order;

import belvalio.OrderDefaultSet;

/**
 * The order defaults the orders of one activity start from.
 */
public class OrderDefaults extends OrderDefaultSet {
}
