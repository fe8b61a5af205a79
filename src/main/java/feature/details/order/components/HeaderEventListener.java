package feature.details.order.components;

/**
 * The header's listener on the wizard model: refreshes the header on session, order and name
 * changes (as OrderStateListener does).
 */
class HeaderEventListener extends OrderStateListener {

   /**
    * Behaves exactly as OrderStateListener does for the given header.
    */
   HeaderEventListener(OrderHeaderPanel header) {
      super(header);
   }
}
