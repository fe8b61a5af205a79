package jconnection.service;

import java.util.ArrayList;

import jutils.StringUtils;

import obtator.jconnection.DisconnectReason;

/**
 * Owns one compatible connection to the market data or historical data farm chosen by the service
 * type.
 */
public class ServiceConnector
{
   private static final boolean ENABLED = true;
   private final ServiceType serviceType;
   private final FarmEndPoints endPoints;
   private CompatibleConnection connection;
   private boolean connected;

   public ServiceConnector(ServiceType t1, FarmEndPoints cd1)
   {
      this.serviceType = t1;
      this.endPoints = cd1;
   }

   /**
    * With no usable endpoint only the default request is queued; otherwise the farm's own endpoint
    * is used. For a service type other than market data or historical data, it1 stays null and
    * isEmpty throws.
    */
   public void connect(RoutingListener h1)
   {
      boolean flag = ServiceConnection.debugFlag;
      String s1 = null;
      SymbolAddPanel it1 = null;
      if(!flag)
      {
         if(this.serviceType == ServiceType.MARKET_DATA) 
         {
            s1 = this.endPoints.getMdFarm();
            it1 = new SymbolAddPanel(this.endPoints.getMd(), this.endPoints.getMdPort());
         }
         else if(this.serviceType == ServiceType.HISTORICAL_DATA) 
         {
            s1 = this.endPoints.getHmdsFarm();
            it1 = new SymbolAddPanel(this.endPoints.getHmds(), this.endPoints.getHmdsPort());
         }
      }
      else if(this.serviceType == ServiceType.MARKET_DATA)
      {
         s1 = this.endPoints.getHmdsFarm();
         it1 = new SymbolAddPanel(this.endPoints.getHmds(), this.endPoints.getHmdsPort());
      }

      ArrayList g1 = new ArrayList();
      boolean flag1 = it1.isEmpty();
      if(!flag)
      {
         if(!flag1) 
         {
            QuoteRequest at1 = new QuoteRequest(s1, this.serviceType);
            at1.setEndPoint(it1);
            g1.add(at1);
            if(flag) {
                g1.add(QuoteRequest.DEFAULT);
             }
         }
         else
         {
            g1.add(QuoteRequest.DEFAULT);
         }
      }

      this.connection = this.createConnection(s1, new ResolvedValue(g1), new ForwardingListener(this, h1));
      this.connected = true;
      BuildFlags2 i1 = new BuildFlags2();
      this.connection.sendOrQueue(i1.build(0));
   }

   protected CompatibleConnection createConnection(String s1, ResolvedValue r1, RoutingListener h1)
   {
      return new CompatibleConnection(this.serviceType, s1, r1, h1);
   }

   /**
    * True means the caller must reconnect: the connector is idle, or the endpoints changed and the
    * old connection has just been dropped. An unchanged host, farm and port returns false.
    */
   public boolean matchesEndPoints(FarmEndPoints cd1)
   {
      if(ServiceConnection.debugFlag)
      {
         if(this.serviceType == ServiceType.MARKET_DATA)
         {
            return StringUtils.areEqual(cd1.getHmds(), this.endPoints.getHmds());
         }

         this.disconnect();
         return true;
      }

      if(!this.connected)
      {
             return true;
      }
      
      if((this.serviceType == ServiceType.MARKET_DATA)
         && StringUtils.areEqual(cd1.getMd(), this.endPoints.getMd())
         && StringUtils.areEqual(cd1.getMdFarm(), this.endPoints.getMdFarm())
         && cd1.getMdPort() == this.endPoints.getMdPort())
      {
         return false;
      }

      if((this.serviceType == ServiceType.HISTORICAL_DATA)
         && StringUtils.areEqual(cd1.getHmds(), this.endPoints.getHmds())
         && StringUtils.areEqual(cd1.getHmdsFarm(), this.endPoints.getHmdsFarm())
         && cd1.getHmdsPort() == this.endPoints.getHmdsPort())
      {
         return false;
      }

      // the farm end points changed, so the current connection is dropped
      this.disconnect();
      return true;
   }

   /**
    * Does nothing when not connected, so repeated calls are harmless; the flag is cleared before
    * stopping so forward callbacks see the connector as disconnected.
    */
   public void disconnect()
   {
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
    * Returns true when the message's farm matches this connector's farm, even if the connection
    * has since become null.
    */
   public boolean forwardAuth(jauthentication.SimpleAuthMessage e1){
      if(ServiceConnection.debugFlag)
      {
         return this.connected;
      }

      if(this.connected)
      {
       String   s1 = null;
          if(this.serviceType == ServiceType.MARKET_DATA)
         {
            s1 = this.endPoints.getMdFarm();
         }
         else if(this.serviceType == ServiceType.HISTORICAL_DATA)
         {
            s1 = this.endPoints.getHmdsFarm();
         }

         boolean flag1 = false;
         if(StringUtils.isNotEmpty(s1))
         {
            boolean flag = StringUtils.areEqual(s1, e1.getFarm());
            if(flag)
            {
               flag1 = true;
               CompatibleConnection d1 = this.connection;
               if(d1 == null)
               {
                  StringUtils.logInfo("Cannot forward compatible simple auth, connection is null");
               }
               else
               {
                  d1.forwardSimpleAuth(e1);
               }
            }
         }
            return flag1;
      }

      return false;
   }

   /*synthetic*/ static boolean isConnected(ServiceConnector c1)
   {
      return c1.connected;
   }

   /*synthetic*/ static boolean setConnected(ServiceConnector c1, boolean flag)
   {
      return c1.connected = flag;
   }

   /*synthetic*/ static CompatibleConnection setConnection(ServiceConnector c1, CompatibleConnection d1)
   {
      return c1.connection = d1;
   }
}
