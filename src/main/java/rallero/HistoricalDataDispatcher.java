/*
 * Decodes one frame of five-second historical data from the front of a byte buffer and returns
 * whatever bytes follow it. A frame has a 9-byte header: a 32-bit request id, a 32-bit time in
 * seconds and an 8-bit payload size. The payload bytes follow the header. The payload goes to the
 * update router that the five-second service registered under this session's service key and the
 * request id. When no router exists, the request is cancelled instead. Each call first tells the
 * session that a message arrived.
 */
package rallero;

import java.util.logging.Level;

import solleza.update.RouterRegistry;
import solleza.update.UpdateRouter;

import jauthentication.Authenticator;

import jccp.BitReader;
import jccp.BitReaderException;

import jclient.AppContext;

import jconnection.MarketDataConnection;
import jconnection.service.ServiceKey;

import jutils.AppLogger;
import jutils.ChartLogWriter;

public class HistoricalDataDispatcher extends HmdsHandler {
   /**
    * SIZE_PREFIX_BYTES is unused here; HEADER_BYTES is the size of a frame's header.
    */
   private static final int SIZE_PREFIX_BYTES = 32;
   private static final int HEADER_BYTES = 9;
   /**
    * Service key taken from the session's context at construction; it selects the router registry
    * and names the service in cancel requests.
    */
   private final ServiceKey router;

   private static AppContext getClient() {
      return AppContext.getInstance();
   }

   protected HistoricalDataDispatcher(Object parent, MarketDataConnection connection, PendingItem session, Authenticator autenticator) {
      super("HmdsDispatcher", parent, connection, session, autenticator);
      this.router = session.getContext().getServiceKey();
   }

   @Override
   protected byte[] routeFrame(byte[] lock) {
      AppLogger.log(ChartLogWriter.DebugArea.FIVE_SEC, Level.FINEST, this, new Object[]{"Incoming data", lock});
      this.getSession().onMessageReceived();
      BitReader adaptor = new BitReader(lock, lock.length * 8);

      // frame header: request id (32 bits), time in seconds (32 bits), payload size (8 bits)
      Integer reqId;
      int timestamp;
      int sizeInt;
      try {
         reqId = new Integer(adaptor.readBits(32));
         timestamp = adaptor.readBits(32);
         sizeInt = adaptor.readBits(8);
      } catch (BitReaderException e) {
         AppLogger.log(ChartLogWriter.DebugArea.FIVE_SEC, Level.SEVERE, this, new Object[]{e});
         return null;
      }

      // Full frame length. For example, a size byte of 20 needs 29 bytes, and a 40-byte buffer
      // then leaves 11 bytes to return to the caller.
      int payloadBytes = sizeInt + HEADER_BYTES;
      if (lock.length >= payloadBytes) {
         RouterRegistry handler = getClient().getHistoricalDataManager().getFiveSecService().getRouterRegistries().get(this.router);
         UpdateRouter updateRouter = handler != null ? handler.getRouter(reqId) : null;
         if (updateRouter != null) {
            byte[] dst = new byte[sizeInt];
            System.arraycopy(lock, HEADER_BYTES, dst, 0, sizeInt);
            // Multiplying by 1000L widens the value to long, so seconds become milliseconds
            // without int overflow.
            updateRouter.onData(timestamp * 1000L, dst);
         } else {
            AppLogger.log(ChartLogWriter.DebugArea.FIVE_SEC, Level.INFO, this, new Object[]{"5Sec router not found, sending cancel", reqId, this.router.getName()});
            getClient().getHistoricalDataManager().getFiveSecService().cancel(reqId.intValue(), this.router);
         }

         // whatever follows this frame is handed back to the caller
         int remaining = lock.length - payloadBytes;
         if (remaining > 0) {
            byte[] dst = new byte[remaining];
            System.arraycopy(lock, payloadBytes, dst, 0, remaining);
            return dst;
         } else {
            // Null means the buffer held exactly one frame. Null is also returned when the header
            // cannot be read or the payload is short.
            return null;
         }
      } else {
         AppLogger.log(ChartLogWriter.DebugArea.FIVE_SEC, Level.SEVERE, this, new Object[]{"Not enough data", Integer.valueOf(lock.length), Integer.valueOf(payloadBytes)});
         return null;
      }
   }
}
