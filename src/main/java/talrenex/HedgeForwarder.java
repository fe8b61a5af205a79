/*
 * Forwards each hedge request to its router's writer as an order for the request's contract and
 * size. It does so only when the router's HedgeOwner accepts that order size.
 */
package talrenex;

class HedgeForwarder implements HedgeRequestListener {

          final HedgeRouter router;

          HedgeForwarder(HedgeRouter router) {

               this.router = router;
          }

          @Override
          public void forward(HedgeRequest event) {

               HedgeRouter router = this.router;

               HedgeOwner filter = router.filter;

               if (!HedgeOwner.acceptsOrderSize(filter, event.getSize())) return;

               router.writer.writeOrder(event.getContract(), event.getSize());
          }
     }
