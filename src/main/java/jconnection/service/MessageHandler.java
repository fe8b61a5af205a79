/*
 * Dispatcher for one pending client: it decodes incoming auth, FIX and framed messages and passes
 * them to the client and its AuthManager. Auth payloads are copied from past a five-byte header
 * and given to the manager before the client is told. FIX heartbeats and test requests are kept
 * apart from other traffic, and logons are passed on. A framed message of type "T" carries a
 * routing table. The handler detaches the connection's socket, marks the connection destroyed and
 * starts a ForwardRouting thread that runs InverseFormat with the socket, table, service details
 * and the connection's listener.
 */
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

class MessageHandler extends AppState
{
   private static final int HEADER_LENGTH = 5;
   private final PendingItem client;
   private final jauthentication.AuthManager authManager;

   public MessageHandler(String name, jauthentication.AuthManager authManager, PendingItem client){
      super(name, client.getMessageQueue());
      this.authManager = authManager;
      this.client = client;
   }

   @Override
   public void handleAuthMessage(byte[] data, int offset, int length){
      byte[] payload = new byte[length];
      // Copies length bytes that start right after the header, so data must hold at least offset +
      // 5 + length bytes or arraycopy throws. Example: offset 0 and length 10 read bytes 5 through
      // 14.
      System.arraycopy(data, offset + HEADER_LENGTH, payload, 0, length);
     this.authManager.onAuthMessage(length, payload);
      this.client.onAuthMsg();
   }

   @Override
   public void handleFixMessage(String text, byte[] data, int length){
      boolean debug = ServiceConnection.debugFlag;
      PendingKind message = new PendingKind(text);
      // Tag 35 is the FIX MsgType: "0" is Heartbeat, "1" is TestRequest and "A" is Logon.
      String msgType = message.getField(35);
      boolean typeMatches = msgType.equals("0");
      if(!debug)
      {
         // Every message other than a heartbeat or test request counts as activity for the client.
         if(!typeMatches && !msgType.equals("1"))
         {
            this.client.onActivity();
         }

         // A test request goes to the client's handler and is not checked further.
         typeMatches = msgType.equals("1");
         if(typeMatches)
         {
            this.client.onTestRequest(message);
            return;
         }

         typeMatches = "A".equals(msgType);
      }

      if(typeMatches) {
    	   this.client.onLogon(message);
       }
      
   }

   @Override
   public void handleMessage(byte[] data, int offset, int length){
      boolean debug = ServiceConnection.debugFlag;
      String text;
      int headerLength = this.getHeaderLength(data, offset);
      if(!debug) 
      {
         if(headerLength != 0)
         {
            int bodyStart = offset + headerLength;
            // The header text is the first headerLength - 1 bytes, leaving out the header's last
            // byte; the body starts right after the full header.
            text = new String(data, offset, headerLength - 1);
            String msgType = (new jconnection.MessageHeader(text)).getMsgType();
            // Each message with a header is passed to forwardMessage before its type is checked.
            this.forwardMessage(data, offset, length);
            if(msgType.equals( "T" )) 
            {
               RoutingTable table = RoutingTableParser.parse(data, bodyStart, length, offset);
               text = table.getRequestId();
               // A table without a request id is dropped and the connection keeps running.
               if(StringUtils.isEmpty(text)) 
               {
                  StringUtils.logInfo("Routing table omitted due to missing request id");
                  return;
               }

               RoutingListener listener = ((CompatibleConnection)client.getConnection()).getListener();
               TransferSocket keptSocket = null;

               // If stopping or destroying throws, the error is logged and forwarding still goes
               // ahead, with a null socket when stopKeepSocket failed.
               try
               {
                  keptSocket = client.getConnection().stopKeepSocket(DisconnectReason.DISCONNECT_BY_DESIGN);
                  client.getConnection().markDestroyed();
               }
               catch (Exception exception)
               {
                  StringUtils.logError(exception);
               }

               TransferSocket socket = keptSocket;
               LayoutContext serviceInfo = client.getConnection().getServiceInfo();
               PeerAddress address = client.getPeerAddress();
               ServiceType serviceType = client.getServiceType();
               // The forward runs on its own thread, so this handler returns without waiting for
               // it; the thread name carries the service type.
               NamedThread forwardThread = new NamedThread(new InverseFormat(this, listener, socket, table, serviceType, serviceInfo, address), "ForwardRouting-" + client.getServiceType());
               forwardThread.start();
            }

            return;
         }

         StringUtils.logInfo("Error: no msg type");
      }
   }

   private void forwardMessage(byte[] data, int offset, int length)
   {
      // Logs only when native upgrade is allowed. The text starts at index 0, not at offset, and
      // runs to offset + length, capped at the array length. Example: offset 4 and length 10 on a
      // 12-byte array log all 12 bytes.
      if(this.client.getConnection().isNativeUpgradeAllowed())
      {
         String text = new String(data, 0, Math.min(offset + length, data.length));
         this.client.getConnection().logIncoming(text);
      }

   }

   
}
