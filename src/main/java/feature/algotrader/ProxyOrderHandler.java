/*
 * A proxy handler for the algo popup menu. Each order it receives becomes a selection of that
 * contract in the frame's contract selector, and disposal does nothing.
 */
package feature.algotrader;

import javax.swing.JFrame;

import jclient.Contract;
import jclient.SendingWindow;

import jalrorio.proxy.ProxyHandler;

class ProxyOrderHandler extends ProxyHandler
{
   AlgoPopupMenu owner;

   ProxyOrderHandler(AlgoPopupMenu owner, JFrame jf, SendingWindow sendingWindow)
   {
      super(jf, sendingWindow);
      this.owner = owner;
   }

   @Override
   protected void onDispose()
   {
   }

   @Override
   public void handleOrder(Contract req)
   {
      AlgoTraderFrame.getContractSelector(owner.frame).select(req);
   }
}
