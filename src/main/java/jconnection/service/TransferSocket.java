/*
 * Holds a socket detached from a connection, together with its session, endpoint, forward flag and
 * label, so it can be handed on or stored for reuse. startPing schedules a PingTask on a
 * NamedTimer every ten seconds, with the first run after ten seconds. Each run sends a FIX test
 * request framed by MessageFramer, and the task stops the timer itself once sixty seconds have
 * passed since it was created. close stops pinging, then closes the socket and swallows any error.
 */
package jconnection.service;

import java.io.OutputStream;
import java.net.Socket;
import java.util.Timer;

import jfix.FixMessage;
import jfix.FixMessageType;

import jutils.StringUtils;
import jutils.async.NamedTimer;

import obtator.jconnection.MessageFramer;
import obtator.jconnection.PeerAddress;

public class TransferSocket 
{
   private static final int PING_PERIOD_MS = 10000;
   public static final int IDLE_TIMEOUT_MS = 60000;
   private final Socket socket;
   private final PeerAddress session;
   private final LayoutContext endpoint;
   private final boolean forward;
   private final String label;
   /**
    * Null until startPing runs; stopPing cancels only the timer held here.
    */
   private Timer pingTimer;

   public Socket getSocket()
   {
      return this.socket;
   }

   public PeerAddress getSession()
   {
      return this.session;
   }

   public LayoutContext getEndpoint()
   {
      return this.endpoint;
   }

   public boolean isForward()
   {
      return this.forward;
   }

   public String getLabel()
   {
      return this.label;
   }

   public TransferSocket(Socket socket, PeerAddress session, LayoutContext endpoint, boolean forward, String label)
   {
      this.socket = socket;
      this.session = session;
      this.endpoint = endpoint;
      this.forward = forward;
      this.label = label;
   }

   public void startPing()
   {
      this.pingTimer = new NamedTimer("TransferPing-" + this.endpoint.getName(), true);
      // The first delay and the period are both ten seconds, so PingTask's sixty-second limit
      // allows about five or six pings before the timer is cancelled.
      this.pingTimer.scheduleAtFixedRate(new PingTask(this), PING_PERIOD_MS, PING_PERIOD_MS);
   }

   public void stopPing()
   {
      Timer timer = this.pingTimer;
      if(!ServiceConnection.debugFlag)
      {
         // Without a timer there is nothing to cancel; close calls this even when pinging never
         // started.
         if(timer == null)
         {
            return;
         }

         timer = this.pingTimer;
      }

      timer.cancel();
   }

   public void close()
   {
      try
      {
         // Any exception from stopping the timer or closing the socket is swallowed, so close
         // never throws.
         this.stopPing();
         Socket socket = this.socket;
         if(!ServiceConnection.debugFlag)
         {
            // A null socket is skipped without logging.
            if(socket == null)
            {
               return;
            }

            StringUtils.logInfo("Reset transferrable socket:" + this.endpoint + " " + this.session.getDescription());
            socket = this.socket;
         }

         socket.close();
      }
      catch (Exception exception)
      {
         ;
      }

   }

   public void sendPing()
   {
      boolean debug = ServiceConnection.debugFlag;
      try
      {
         Socket socket = this.socket;
         if(!debug)
         {
            if(socket == null)
            {
               return;
            }

            socket = this.socket;
         }

         // Outside debug, a ping is sent only when the socket is connected and not closed, and
         // neither its output nor its input is shut down. A failure while writing is logged, not
         // thrown.
         boolean condition = socket.isConnected();
         if(!debug)
         {
            if(!condition)
            {
               return;
            }

            condition = this.socket.isClosed();
            if(condition)
            {
               return;
            }

            condition = this.socket.isOutputShutdown();
            if(condition)
            {
               return;
            }

            condition = this.socket.isInputShutdown();
         }

         if(!condition)
         {
            StringUtils.log("Send ping for transfer socket:" + this.endpoint + " at " + System.currentTimeMillis());
            FixMessage ping = new FixMessage(FixMessageType.get("FixTestRequest"));
            // The test request is formatted with argument 0, framed, written in a single call and
            // then flushed.
            byte[] frame = (new MessageFramer()).frame(ping.format(0).getBytes());
            OutputStream out = this.socket.getOutputStream();
            out.write(frame, 0, frame.length);
            out.flush();
         }
      }
      catch (Exception exception)
      {
         StringUtils.logException(exception);
      }

   }

   /**
    * Keeps the detached socket alive with test requests until it is taken over or times out.
    */
   public void markTransferred()
   {
      this.startPing();
   }

   /**
    * Hands the socket to the connection control, where the next connect of the same service finds it.
    */
   public void store()
   {
      jclient.AppContext.instance().connectionControl().storeTransferSocket(this);
   }
}
