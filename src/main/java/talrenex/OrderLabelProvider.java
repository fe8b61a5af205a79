/*
 * Labels a trade with its order reference only when its order source is tracked, and otherwise
 * with an empty string.
 */
package talrenex;

class OrderLabelProvider implements ActivityMonitorOrdersKind {

          @Override
          public String labelOf(Trade order) {

               return !order.getOrderSource().isTracked() ? "" : order.getOrderReference();
          }

          @Override
          public String textOf(ExecutionRow source) {

               return source.getOrderRef();
          }
     }
