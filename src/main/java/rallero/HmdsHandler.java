/*
 * Dispatches the messages of one market-data session to the session, its connection and its
 * authenticator, all three fixed at construction. Text messages are parsed into a PendingKind and
 * branched on their message type. Type "U" messages are re-parsed with their raw bytes and routed
 * by tag 6040 to connection callbacks, which run under the lock from StringUtils.getLock(). Tick
 * bindings attach contracts to per-server-tag groups. Updates go out through the connection one
 * contract at a time. The create factory chooses this class or its historical-data subclass by
 * service type.
 */
package rallero;

import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;

import torlerel.TorleRelSubscriber;
import torlerel.TickRequestContext;

import jauthentication.Authenticator;

import jccp.MarketDataType;
import jccp.MarketDataUpdate;

import jclient.AppContext;
import jclient.Contract2;
import jclient.LocalTag;
import jclient.MarketState;

import jconnection.MarketDataConnection;
import jconnection.service.ServiceType;

import jfix.PendingKind;

import jmarketrules.MarketRuleContext;

import jutils.StringUtils;

class HmdsHandler extends MessageDispatcher {
   /**
    * Connection takes routed messages, contract lookups and outgoing requests; session takes
    * lifecycle callbacks; authenticator takes auth payloads.
    */
   private MarketDataConnection connection;
   private PendingItem session;
   private Authenticator authenticator;

   protected PendingItem getSession() {
      return this.session;
   }

   protected HmdsHandler(String name, Object parent, MarketDataConnection connection, PendingItem session, Authenticator autenticator) {
      super(name, parent, session.getConfig());
      this.connection = connection;
      this.session = session;
      this.authenticator = autenticator;
   }

   public static HmdsHandler create(String name, Object parent, MarketDataConnection connection, PendingItem session, Authenticator autenticator) {
      // Only sessions of the HISTORICAL_DATA service type get the subclass that decodes binary
      // five-second frames; all other sessions use this class directly.
      return session.getServiceType() != ServiceType.HISTORICAL_DATA ? new HmdsHandler(name, parent, connection, session, autenticator) : new HistoricalDataDispatcher(parent, connection, session, autenticator);
   }

   @Override
   public void handleAuthMessage(byte[] buff, int offset, int len) {
      // the payload follows a 5-byte header
      if (buff == null || offset < 0 || len < 0 || (long)offset + 5L + (long)len > (long)buff.length) {
         // Reached when the bounds test fails. The sum is computed in long, so a large offset or
         // len cannot wrap around and pass the check.
         StringUtils.logError("Error: auth message length " + len + " does not fit the received data");
         return;
      }

      // For example, offset 10 and len 20 copy buff[15] through buff[34]. The authenticator
      // receives the payload before the session is told of the auth message.
      byte[] res = new byte[len];
      System.arraycopy(buff, offset + 5, res, 0, len);
      this.authenticator.onAuthData(len, res);
      this.session.onAuthMsg();
   }

   @Override
   public void processMessage(String type, byte[] bytes, int offset) {
      PendingKind pkg = new PendingKind(type);
      // Tag 35 holds the message type that chooses the branch below; a type matching no branch
      // gets no handling beyond the session notice.
      String msgType = pkg.getString(35);
      if (this.session.getContext().isTraceEnabled()) {
         this.session.getContext().trace(type);
      }

      // Every type except "0" and "1" reaches notifyDisconnect, which here only reports a received
      // message to the session. For "3", "A", "W" and "U", that notice comes before the handler
      // runs.
      if (!msgType.equals("0") && !msgType.equals("1")) {
         this.notifyDisconnect();
      }

      if (msgType.equals("1")) {
         this.session.onTestRequest(pkg);
      } else if (msgType.equals("3")) {
         // Rejects take the lock returned by StringUtils.getLock(), as the ack, update, status and
         // error handlers do.
         synchronized(StringUtils.getLock()) {
            this.session.onReject(pkg);
         }
      } else if ("A".equals(msgType)) {
         this.session.onLogon(pkg);
      } else if (msgType.equals("W")) {
         this.handleNotify(pkg);
      } else if (msgType.equals("U")) {
         // Only "U" messages are re-parsed together with the raw bytes before routing.
         this.routeByTag(new PendingKind(type, bytes));
      }

   }

   private void routeByTag(PendingKind pkg) {
      // Tag 6040 picks the handler. Values 10002 and 10005 are both treated as acks, and any other
      // value is ignored.
      int tag = pkg.getInt(6040);
      switch(tag) {
      case 10002:
      case 10005:
         this.handleAck(pkg);
         break;
      case 10012:
         this.handleUpdate(pkg);
         break;
      case 10022:
         this.handleStatus(pkg);
         break;
      case 10032:
         this.handleError(pkg);
      }

   }

   @Override
   protected void handleText(byte[] bytes, int offset, int len) {
      if (this.session.getContext().isTraceEnabled()) {
         // The trace covers the buffer from index 0, not from offset, clamped to its length. For
         // example, offset 4, len 10 and a 12-byte buffer trace 12 bytes, decoded with the
         // platform default charset.
         int messSize = Math.min(offset + len, bytes.length);
         String srcMess = new String(bytes, 0, messSize);
         this.session.getContext().trace(srcMess);
      }

   }

   // rejects zero, negative and NaN values as well as Double.MAX_VALUE
   private boolean isValidMinTick(double minTick) {
      // Written as a negated comparison because every comparison with NaN is false, so NaN falls
      // into this branch.
      if (!(minTick > 0.0D)) {
         return false;
      }
      return minTick != Double.MAX_VALUE;
   }

   // entries are separated by ';', each one is "conId,minTick,lastPrice"
   @Override
   protected void handleLastInfo(String buf) {
      StringTokenizer strtok = new StringTokenizer(buf, ";");

      try {
         while(strtok.hasMoreElements()) {
            String currentLine = (String)strtok.nextElement();
            // Empty pieces, such as one after a trailing ';', are skipped.
            if (currentLine != null && currentLine.length() > 0) {
               StringTokenizer currt = new StringTokenizer(currentLine, ",");
               if (currt.countTokens() != 3) {
                  StringUtils.logError("Wrong number of elements in last info, " + currentLine);
                  continue;
               }

               // A number that fails to parse throws out to the catch below, which ends the whole
               // loop, so later entries in the string are not applied.
               Integer conId = Integer.valueOf((String)currt.nextElement());
               Double minTick = Double.valueOf((String)currt.nextElement());
               Integer lastPrice = Integer.valueOf((String)currt.nextElement());
               MarketState state = this.connection.findContract(conId.intValue());
               if (state == null) {
                  StringUtils.logError("Error: can't find contract for conid " + conId);
               } else {
                  if (!this.isValidMinTick(minTick.doubleValue())) {
                     StringUtils.logWarning("Warning: minTick from farm (" + minTick + ") is not valid for:" + state);
                     // Invalid values are replaced by 0.01 before being applied, so the tick
                     // passed on is always positive.
                     minTick = 0.01D;
                  }

                  this.applyLastInfo(lastPrice.intValue(), minTick.doubleValue(), state);
               }
            }
         }
      } catch (Exception e) {
         StringUtils.logError("Exception caught in handle last info");
      }

   }

   @Override
   protected void handleTick(int serverTag, LocalTag localTag, double minTick) {
      // Looks up the pending subscription by local tag; when there is none, handling is left to
      // handleMissingSubscription.
      TooltipTextBuilder state = this.session.getContext().findSubscription(localTag);
      if (state != null) {
         if (!this.isValidMinTick(minTick)) {
            StringUtils.logWarning("Warning: minTick from farm (" + minTick + ") is not valid for:" + state);
            minTick = 0.01D;
         }

         DebuggableComponent objd = state.getSubscriber();
         if (objd == null) {
            StringUtils.logError("Error: no EC or gen tick for local tag " + localTag + " and server tag " + serverTag);
         } else if (objd instanceof Contract2) {
            Contract2 contract = (Contract2)objd;
            // The contract gets the farm's tick and the tag binding first; for deep requests its
            // book is then reset.
            contract.setMinTick(minTick, state.getRequestKind());
            contract.bindTag(localTag, state.getRequestKind(), state.getRequestDetails());
            if (state.getRequestKind().isDeep()) {
               contract.getDeepBook().reset();
            }

            // Contracts sharing a server tag share one group. The group is created by the first
            // contract seen for that tag, and later contracts join it without changing its tick.
            ContractGroup conIdStore = (ContractGroup)this.getTickGroup(serverTag);
            if (conIdStore == null) {
               if (contract.hasMarketRules()) {
                  // Only the new group gets the default market-rule tick; the contract itself
                  // already received the farm's value.
                  minTick = MarketRuleContext.DEFAULT.getMinTick();
               }

               conIdStore = new ContractGroup(state.getRequestKind(), state.getRequestKey(), minTick);
               this.putTickGroup(serverTag, conIdStore);
            }

            conIdStore.add(contract);
         } else {
            if (!(objd instanceof TorleRelSubscriber)) {
               StringUtils.logError("Error: unknown type " + objd.getClass());
               return;
            }

            TorleRelSubscriber subscriber = (TorleRelSubscriber)objd;
            // A subscriber that is also an OrderSource is told its server tag before it is
            // registered.
            if (subscriber instanceof OrderSource) {
               ((OrderSource)subscriber).setServerTag(serverTag, state.getRequestKind());
            }

            this.addTorleRel(serverTag, minTick, subscriber, state.getRequestKey());
         }
      } else {
         this.handleMissingSubscription(serverTag, localTag);
      }

   }

   @Override
   protected void distributeSet(MarketDataUpdate trades) {
      // With FROZEN_TOP and more than one contract, only the first current contract, in HashSet
      // iteration order, receives the update. If none is current, all of them do.
      HashSet set = (HashSet)trades.getContracts();
      if (set != null) {
         HashSet toDistribute = set;
         if (trades.getMarketDataType() == MarketDataType.FROZEN_TOP && set.size() > 1) {
            long ctm = System.currentTimeMillis();
            Iterator trd = set.iterator();

            // only the first contract accepting the current time gets the frozen data
            while(trd.hasNext()) {
               Contract2 contract = (Contract2)trd.next();
               if (contract.isCurrent(ctm)) {
                  toDistribute = new HashSet();
                  toDistribute.add(contract);
                  break;
               }
            }
         }

         Iterator trd = toDistribute.iterator();

         while(trd.hasNext()) {
            Contract2 contract = (Contract2)trd.next();
            // The same update object is reused, with its contract swapped before each distribute
            // call.
            trades.setContract(contract);
            this.connection.distribute(trades);
         }
      }

   }

   @Override
   protected boolean anyMatches(MarketDataUpdate trades) {
      // Returns true as soon as one contract passes the global subscription filter; a null or
      // empty set gives false.
      HashSet set = (HashSet)trades.getContracts();
      if (set == null) {
         return false;
      }

      for (Contract2 contract : (HashSet<Contract2>)set) {
         if (AppContext.getInstance().getMarketDataManager().getSubscriptionFilter().matches(contract)) {
            return true;
         }
      }

      return false;
   }

   @Override
   protected void notifyDisconnect() {
      this.session.onMessageReceived();
   }

   @Override
   protected void onServerError(String errorText) {
      this.session.onServerError(errorText);
   }

   @Override
   protected void handleHeader(MessageHeader header) {
      this.session.onHeader(header);
   }

   @Override
   public void sendRequest(MarketDataRequest req) {
      this.connection.send(req);
   }

   private void handleAck(PendingKind pkg) {
      // Ack, update, status and error callbacks run under the StringUtils lock; notifications do
      // not.
      synchronized(StringUtils.getLock()) {
         this.connection.onAck(pkg);
      }
   }

   private void handleUpdate(PendingKind pkg) {
      synchronized(StringUtils.getLock()) {
         this.connection.onUpdate(pkg);
      }
   }

   private void handleStatus(PendingKind pkg) {
      synchronized(StringUtils.getLock()) {
         this.connection.onStatus(pkg);
      }
   }

   private void handleError(PendingKind pkg) {
      synchronized(StringUtils.getLock()) {
         this.connection.onError(pkg);
      }
   }

   private void handleNotify(PendingKind pkg) {
      this.connection.onNotify(pkg);
   }

   void handleSubscription(Contract2 contract) {
      // Every subscriber of the contract's tick request is handled before the contract itself;
      // with no tick request, only the contract is handled.
      TickRequestContext handler = contract.getTickRequestContext();
      if (handler != null) {
         Iterator iterator = handler.getSubscribers().iterator();

         while(iterator.hasNext()) {
            TorleRelSubscriber subscriber = (TorleRelSubscriber)iterator.next();
            this.handleTorleRel(subscriber);
         }
      }

      this.handleSubscriber((DebuggableComponent)contract);
   }
}
