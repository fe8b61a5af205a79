/*
 * Owns one CompatibleConnection to the market data or historical data farm described by a
 * FarmEndPoints. connect builds the request list from the farm's host and port, creates the
 * connection with a ForwardingListener around the caller's listener, marks itself connected, and
 * sends or queues a message built by BuildFlags2. matchesEndPoints compares new end points with
 * the stored ones for this service type and disconnects when they differ. forwardAuth passes a
 * simple auth message on only when its farm equals this connector's farm. The static accessors let
 * ForwardingListener clear the connected flag and the connection when a route forward arrives.
 */
package jconnection.service;

import java.util.ArrayList;

import jutils.StringUtils;

import obtator.jconnection.DisconnectReason;

public class ServiceConnector
{
   private static final boolean ENABLED = true;
   private final ServiceType serviceType;
   private final FarmEndPoints endPoints;
   /**
    * Replaced on each connect and set to null by ForwardingListener on a route forward; after
    * that, forwardAuth logs instead of forwarding.
    */
   private CompatibleConnection connection;
   /**
    * True from connect until disconnect or a route forward; it makes a second disconnect return
    * early.
    */
   private boolean connected;

   public ServiceConnector(ServiceType serviceType, FarmEndPoints endPoints)
   {
      this.serviceType = serviceType;
      this.endPoints = endPoints;
   }

   /**
    * With no usable endpoint only the default request is queued; otherwise the farm's own endpoint
    * is used. For a service type other than market data or historical data, endPoint stays null and
    * isEmpty throws.
    */
   public void connect(RoutingListener listener)
   {
      boolean debug = ServiceConnection.debugFlag;
      String farm = null;
      SymbolAddPanel endPoint = null;
      if(!debug)
      {
         if(this.serviceType == ServiceType.MARKET_DATA) 
         {
            farm = this.endPoints.getMdFarm();
            endPoint = new SymbolAddPanel(this.endPoints.getMd(), this.endPoints.getMdPort());
         }
         else if(this.serviceType == ServiceType.HISTORICAL_DATA) 
         {
            farm = this.endPoints.getHmdsFarm();
            endPoint = new SymbolAddPanel(this.endPoints.getHmds(), this.endPoints.getHmdsPort());
         }
      }
      else if(this.serviceType == ServiceType.MARKET_DATA)
      {
         farm = this.endPoints.getHmdsFarm();
         endPoint = new SymbolAddPanel(this.endPoints.getHmds(), this.endPoints.getHmdsPort());
      }

      // Outside debug the list holds one request: the farm's endpoint when it is non-empty,
      // otherwise QuoteRequest.DEFAULT. With the debug flag the list stays empty.
      ArrayList requests = new ArrayList();
      boolean noEndPoint = endPoint.isEmpty();
      if(!debug)
      {
         if(!noEndPoint) 
         {
            QuoteRequest request = new QuoteRequest(farm, this.serviceType);
            request.setEndPoint(endPoint);
            requests.add(request);
            if(debug) {
                requests.add(QuoteRequest.DEFAULT);
             }
         }
         else
         {
            requests.add(QuoteRequest.DEFAULT);
         }
      }

      // The caller's listener is wrapped, so a route forward clears this connector's state before
      // the caller sees it.
      this.connection = this.createConnection(farm, new ResolvedValue(requests), new ForwardingListener(this, listener));
      this.connected = true;
      BuildFlags2 flags = new BuildFlags2();
      this.connection.sendOrQueue(flags.build(0));
   }

   /**
    * Overridable factory; CompatibleConnection wraps the farm string in a LayoutContext.
    */
   protected CompatibleConnection createConnection(String farm, ResolvedValue requests, RoutingListener listener)
   {
      return new CompatibleConnection(this.serviceType, farm, requests, listener);
   }

   /**
    * Returns true when the caller should reconnect: either this connector is not connected, or the
    * host, farm or port for its service type changed, in which case it has already disconnected.
    * Example: a market data connector whose md port changes from 1 to 2 disconnects and returns
    * true. An unchanged host, farm and port give false. A connected connector of any other service
    * type always disconnects and returns true.
    */
   public boolean matchesEndPoints(FarmEndPoints newEndPoints)
   {
      if(ServiceConnection.debugFlag)
      {
         if(this.serviceType == ServiceType.MARKET_DATA)
         {
            return StringUtils.areEqual(newEndPoints.getHmds(), this.endPoints.getHmds());
         }

         this.disconnect();
         return true;
      }

      // Nothing is open, so any end points are accepted and no disconnect is needed.
      if(!this.connected)
      {
             return true;
      }
      
      if((this.serviceType == ServiceType.MARKET_DATA)
         && StringUtils.areEqual(newEndPoints.getMd(), this.endPoints.getMd())
         && StringUtils.areEqual(newEndPoints.getMdFarm(), this.endPoints.getMdFarm())
         && newEndPoints.getMdPort() == this.endPoints.getMdPort())
      {
         return false;
      }

      if((this.serviceType == ServiceType.HISTORICAL_DATA)
         && StringUtils.areEqual(newEndPoints.getHmds(), this.endPoints.getHmds())
         && StringUtils.areEqual(newEndPoints.getHmdsFarm(), this.endPoints.getHmdsFarm())
         && newEndPoints.getHmdsPort() == this.endPoints.getHmdsPort())
      {
         return false;
      }

      // the farm end points changed, so the current connection is dropped
      this.disconnect();
      return true;
   }

   public void disconnect()
   {
      // connected is cleared before the stop, so a second call returns early. The connection is
      // stopped with a by-design reason and then marked destroyed.
      if(!ServiceConnection.debugFlag)
      {
         if(!this.connected)
         {
            return;
         }

         this.connected = false;
         this.connection.stop(DisconnectReason.DISCONNECT_BY_DESIGN);
      }

      this.connection.markDestroyed();
   }

   /**
    * Returns whether the message belonged to this farm, even when the cleared connection meant it
    * could not be delivered. It returns false when not connected, when this connector's farm is
    * empty, or when the farms differ.
    */
   public boolean forwardAuth(jauthentication.SimpleAuthMessage message){
      if(ServiceConnection.debugFlag)
      {
         return this.connected;
      }

      if(this.connected)
      {
       String   farm = null;
          if(this.serviceType == ServiceType.MARKET_DATA)
         {
            farm = this.endPoints.getMdFarm();
         }
         else if(this.serviceType == ServiceType.HISTORICAL_DATA)
         {
            farm = this.endPoints.getHmdsFarm();
         }

         boolean forwarded = false;
         if(StringUtils.isNotEmpty(farm))
         {
            boolean sameFarm = StringUtils.areEqual(farm, message.getFarm());
            if(sameFarm)
            {
               forwarded = true;
               CompatibleConnection current = this.connection;
               if(current == null)
               {
                  StringUtils.logInfo("Cannot forward compatible simple auth, connection is null");
               }
               else
               {
                  current.forwardSimpleAuth(message);
               }
            }
         }
            return forwarded;
      }

      return false;
   }

   /**
    * Static accessors let ForwardingListener read and change this connector's private state.
    */
   static boolean isConnected(ServiceConnector connector)
   {
      return connector.connected;
   }

   static boolean setConnected(ServiceConnector connector, boolean connected)
   {
      return connector.connected = connected;
   }

   static CompatibleConnection setConnection(ServiceConnector connector, CompatibleConnection connection)
   {
      return connector.connection = connection;
   }
}
