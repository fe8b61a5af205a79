package jconnection.service;

import java.util.List;

import rallero.RoutingTable;

import obtator.jconnection.PeerAddress;

/**
 * Runs a routing hand-off off the dispatch thread: the kept socket goes to the listener, then the
 * service is forwarded to the farm the routing table names first.
 */
class InverseFormat implements Runnable
{
   private final RoutingListener listener;
   private final TransferSocket socket;
   private final RoutingTable table;
   private final ServiceType serviceType;
   private final LayoutContext serviceInfo;
   private final PeerAddress address;

   InverseFormat(MessageHandler handler, RoutingListener listener, TransferSocket socket, RoutingTable table, ServiceType serviceType, LayoutContext serviceInfo, PeerAddress address)
   {
      this.listener = listener;
      this.socket = socket;
      this.table = table;
      this.serviceType = serviceType;
      this.serviceInfo = serviceInfo;
      this.address = address;
   }

   public void run()
   {
      // The socket is optional. Without one, no hand-off happens but the forward below still runs.
      if(this.socket != null)
      {
         // The socket is handed over before the forward, and listeners see the calls in that
         // order.
         this.listener.onTransferSocket(this.socket);
      }

      List<String> entries = this.table.getEntries();
      // An empty table forwards nothing. Only the first entry is used; the rest are ignored.
      if(!entries.isEmpty())
      {
         this.listener.onRouteForward(entries.get(0), this.serviceType, this.serviceInfo, this.address);
      }
   }
}
