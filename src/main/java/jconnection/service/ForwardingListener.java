/*
 * Wraps a RoutingListener for a ServiceConnector. Socket transfers pass straight through to the
 * delegate. A route forward first marks the connector disconnected and clears its connection, then
 * reaches the delegate.
 */
package jconnection.service;

import obtator.jconnection.PeerAddress;

class ForwardingListener implements RoutingListener
{
   final ServiceConnector owner;
   final RoutingListener delegate;

   ForwardingListener(ServiceConnector c1, RoutingListener h1)
   {
      this.owner = c1;
      this.delegate = h1;
   }

   public void onTransferSocket(TransferSocket t1)
   {
      this.delegate.onTransferSocket(t1);
   }

   public void onRouteForward(String s1, ServiceType t1, LayoutContext e1, PeerAddress s2)
   {
      if(!ServiceConnection.debugFlag)
      {
         // A forward that arrives after the connector is already disconnected is dropped, so
         // outside debug the delegate sees at most one forward per connect.
         if(!ServiceConnector.isConnected(this.owner))
         {
              return;
         }

         ServiceConnector.setConnected(this.owner, false);
      }

      ServiceConnector.setConnection(this.owner, null);
      this.delegate.onRouteForward(s1, t1, e1, s2);
   }
}
