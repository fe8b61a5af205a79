package jconnection.service;

import jconnection.AppState;

import jfix.PendingKind;

import rallero.PendingItem;
import rallero.RoutingTable;
import rallero.RoutingTableParser;

import jutils.NamedThread;
import jutils.StringUtils;

import obtator.jconnection.DisconnectReason;
import obtator.jconnection.PeerAddress;

/**
 * Dispatches inbound frames: auth payloads go to the auth manager, FIX admin messages go to the
 * client, and routing tables trigger a socket hand-off.
 */
class MessageHandler extends AppState
{
   private static final int HEADER_LENGTH = 5;
   private final PendingItem client;
   private final jauthentication.AuthManager authManager;

   public MessageHandler(String s1, jauthentication.AuthManager f1, PendingItem y1){
      super(s1, y1.getMessageQueue());
      this.authManager = f1;
      this.client = y1;
   }

   @Override
   public void handleAuthMessage(byte[] i1, int i2, int i3){
      // The payload starts after the 5-byte header; for example, with offset 10 and length 20 it
      // copies bytes 15 through 34.
      byte[] i4 = new byte[i3];
      System.arraycopy(i1, i2 + 5, i4, 0, i3);
     this.authManager.onAuthMessage(i3, i4);
      this.client.onAuthMsg();
   }

   @Override
   public void handleFixMessage(String s1, byte[] i1, int i2){
      boolean flag = ServiceConnection.debugFlag;
      PendingKind g1 = new PendingKind(s1);
      String s2 = g1.getField(35);
      boolean flag1 = s2.equals("0");
      if(!flag)
      {
         // Every type other than heartbeat "0" and test request "1" counts as activity; a test
         // request is answered and then returns early.
         if(!flag1 && !s2.equals("1"))
         {
            this.client.onActivity();
         }

         flag1 = s2.equals("1");
         if(flag1)
         {
            this.client.onTestRequest(g1);
            return;
         }

         flag1 = "A".equals(s2);
      }

      if(flag1) {
    	   this.client.onLogon(g1);
       }
      
   }

   @Override
   public void handleMessage(byte[] i1, int i2, int i3){
      boolean flag = ServiceConnection.debugFlag;
      String ex;
      int i6 = this.getHeaderLength(i1, i2);
      if(!flag) 
      {
         if(i6 != 0)
         {
            // The body begins right after the header; the header string drops the header's last
            // byte.
            int i7 = i2 + i6;
            ex = new String(i1, i2, i6 - 1);
            String s1 = (new jconnection.MessageHeader(ex)).getMsgType();
            this.forwardMessage(i1, i2, i3);
            if(s1.equals( "T" )) 
            {
               RoutingTable r1 = RoutingTableParser.parse(i1, i7, i3, i2);
               ex = r1.getRequestId();
               if(StringUtils.isEmpty(ex)) 
               {
                  StringUtils.logInfo("Routing table omitted due to missing request id");
                  return;
               }

               // The socket is kept rather than closed, and the connection is destroyed before the
               // hand-off, so the forward runs on a socket that no connection still owns.
               RoutingListener h1 = ((CompatibleConnection)client.getConnection()).getListener();
               TransferSocket obj = null;

               try
               {
                  obj = client.getConnection().stopKeepSocket(DisconnectReason.DISCONNECT_BY_DESIGN);
                  client.getConnection().markDestroyed();
               }
               catch (Exception exception)
               {
                  StringUtils.logError(exception);
               }

               TransferSocket t1 = obj;
               LayoutContext e1 = client.getConnection().getServiceInfo();
               PeerAddress s2 = client.getPeerAddress();
               ServiceType t2 = client.getServiceType();
               // The forward runs on its own thread so the listener callback does not block
               // message dispatch.
               NamedThread j1 = new NamedThread(new InverseFormat(this, h1, t1, r1, t2, e1, s2), "ForwardRouting-" + client.getServiceType());
               j1.start();
            }

            return;
         }

         StringUtils.logInfo("Error: no msg type");
      }
   }

   private void forwardMessage(byte[] i1, int i2, int i3)
   {
      if(this.client.getConnection().isNativeUpgradeAllowed())
      {
         // The length is capped at the buffer size, so an offset and length past the end cannot
         // throw.
         String s1 = new String(i1, 0, Math.min(i2 + i3, i1.length));
         this.client.getConnection().logIncoming(s1);
      }

   }

   
}
