/*
 * Service connection for compatible (ccp) mode. It is connectable only when AppContext reports ccp
 * mode and the control's ccp connection exists and is connected. newConnection builds an
 * AuthManager from the login info, service info, client id, auth options and, in ccp mode, the
 * login session token, keeps it in a field, and wraps it in a MessageHandler dispatcher.
 * forwardSimpleAuth later relays messages to that same manager, so it can deliver only after
 * newConnection has run. Failure handling adds a counter of on-dispatch socket failures to the
 * base class's count.
 */
package jconnection.service;

import jclient.AppContext;

import rallero.PendingItem;

import jutils.StringUtils;

import obtator.jclient.login.LoginInfo;
import obtator.jconnection.MessageDispatcher;

public class CompatibleConnection extends ServiceConnection
{
   private static final int MAX_FAILED_ATTEMPTS = 2;
   private final RoutingListener listener;
   private jauthentication.AuthManager authManager;
   /**
    * Counts socket-open failures in the ON_DISPATCH state; it is reset together with the base
    * class's failures in resetFailures.
    */
   private int failureCount2 = 0;

   public RoutingListener getListener()
   {
      return this.listener;
   }

   public CompatibleConnection(ServiceType t1, String s1, RouteSource r1, RoutingListener h1)
   {
      super(t1, new LayoutContext(s1), r1);
      this.listener = h1;
   }

   @Override
   protected boolean isConnectable()
   {
      // Outside compatible mode the ccp connection is never consulted.
      if(!this.isCompatibleMode())
      {
         return false;
      }

      if(!ServiceConnection.debugFlag)
      {
         if(!this.getControl().hasCcpConnection())
         {
            return false;
         }

         if(this.getControl().getCcpConnection() == null)
         {
            return false;
         }
      }

      return this.getControl().getCcpConnection().isConnected();
   }

   protected boolean isCompatibleMode()
   {
      return AppContext.isCcpMode();
   }

   /**
    * Each call replaces authManager, so forwardSimpleAuth always reaches the manager of the most
    * recent dispatcher. The dispatcher is named after the service plus "Dispatcher".
    */
   public MessageDispatcher newConnection(PendingItem yd1)
   {
      LoginInfo l1 = this.getConnectionControl().getLoginInfo();
      this.authManager = new jauthentication.AuthManager(l1, this.getServiceInfo(),
    		  this.getServiceType(), yd1.getClientId(), this.getConnectionControl().getAuthOptions(),
    		  this.isCompatibleMode()?this.getControl().getLoginSession().getToken():null);
      return new MessageHandler(this.getServiceInfo().getName() + "Dispatcher", this.authManager, yd1);
   }

   @Override
   public synchronized void forwardSimpleAuth(jauthentication.AuthMessage e1){
	      if(!ServiceConnection.debugFlag) {
	         // Before any newConnection the message is dropped with an info log instead of being
	         // delivered.
	         if(this.authManager == null) {
	            StringUtils.logInfo("Cannot forward compatible simple auth, auth mgr is null");
	            return;
	         }

	         this.authManager.forwardSimpleAuth(e1);
	         return;
	      }
	      
	      this.authManager.forwardSimpleAuth(e1);
	      StringUtils.logInfo("Cannot forward compatible simple auth, auth mgr is null");
	   }

   @Override
   protected void onOpenSocketFailure(Exception exception, ServiceConnection$FailureConnectionState failureconnectionstate){
      if(!ServiceConnection.debugFlag)
      {
         super.onOpenSocketFailure(exception, failureconnectionstate);
         if(failureconnectionstate == ServiceConnection$FailureConnectionState.ON_DISPATCH)
         {
            ++this.failureCount2;
         }
      }

      // Checks the base class's failure count, not failureCount2. With the threshold of two, the
      // second failed attempt logs the farm-unreachable message, and so does each later one.
      if(this.getFailureCount() >= 2){
         StringUtils.log("Unable to connect to " + this.getServiceType() + " farm through ccp conman after " + this.getFailureCount() + " attempts");
      }

   }

   @Override
   protected void resetFailures()
   {
      super.resetFailures();
      this.failureCount2 = 0;
   }
}
