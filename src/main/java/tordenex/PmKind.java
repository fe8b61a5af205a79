package tordenex;

import jclient.Order;

/** An order placed as part of a basket. */
public class PmKind extends Order {
}
