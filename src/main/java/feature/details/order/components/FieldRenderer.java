package feature.details.order.components;

import jclient.Order;

/**
 * Writes the one-line summary of an order's fields ("label value " pairs) for the step list.
 * Renderers write through appendValue; writers that only know appendTo are called through it.
 */
interface FieldRenderer {

   default void appendValue(StringBuffer sb, Order order) {
      appendTo(sb, order);
   }

   /**
    * Writes nothing, so a renderer overriding neither method leaves the buffer unchanged.
    */
   default void appendTo(StringBuffer sb, Order order) {
   }
}
