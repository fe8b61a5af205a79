/*
 * Drains the pending subscriptions for one server type and sends them to the server in batches.
 * Subscriptions with sid "_V" and "_C" are each merged into one conid set, and the rest pass
 * through unchanged. A batch is flushed when its weighted conid count passes 200 or the queue
 * empties. After each flush the task pauses to fill out the poll delay.
 */
package zentalix;

import com.ib.jolt.util.LogWriter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class PscanTransporter$10 implements Runnable {
   final PscanTransporterITF.PscanServerType type;

   final PscanTransporter owner;

   PscanTransporter$10(PscanTransporter transporter, PscanTransporterITF.PscanServerType type) {
      this.owner = transporter;
      this.type = type;
   }

   public void run() {
      // Items are removed from the owner's list itself, and the loop re-checks its size on every
      // pass.
      List pendingSubscriptions = PscanTransporter.subscriptionListOf(owner, type);
      if (pendingSubscriptions.size() == 0)
         return;
      if (PscanTransporter.stateOf(owner) != PscanTransporter.State.OK) {
         LogWriter.Warn(this, new Object[] {"Pscan is not initialized!", type, "Pending subscriptions", new Integer(pendingSubscriptions.size())});
         return;
      }
      final List subList = new ArrayList();
      Set clVolSet = null;
      Set sArray = null;
      // Weighted count: 600 "_V" conids add 60 and 150 "_C" conids add 150, so together 210 pass
      // 200 and force a flush.
      double conidCount = 0.0D;
      while (pendingSubscriptions.size() > 0) {
         long startProcTime = System.currentTimeMillis();
         DynPsSubscriptionITF ps = (DynPsSubscriptionITF) pendingSubscriptions.remove(0);
         if (ps != null) {
            if ("_V".equals(ps.getSid())) {
               conidCount += 0.1D * ps.getConids().size();
               if (clVolSet == null)
                  clVolSet = new HashSet(ps.getConids());
               else
                  clVolSet.addAll(ps.getConids());
            } else if ("_C".equals(ps.getSid()))
             {
               conidCount += ps.getConids().size();
               if (sArray == null)
                  sArray = new HashSet(ps.getConids());
               else
                  sArray.addAll(ps.getConids());
            } else
            {
               conidCount += ps.getConids().size();
               subList.add(ps);
            }
            if (conidCount > 200D || pendingSubscriptions.size() == 0) {
               if (clVolSet != null) {
                  subList.add(new CLVolSubscription(type, clVolSet));
                  clVolSet = null;
               }
               if (sArray != null) {
                  subList.add(new DynPsSubscription(type, "_C", sArray));
                  sArray = null;
               }
               if (subList.size() > 0) {
                  PscanTransporter.downloadVia(owner, type, subList, 0);
                  // Timed from this item's start, so download time is taken off the poll delay.
                  long sleepFor = (PscanTransporter.pollDelayOf(owner) + startProcTime) - System.currentTimeMillis();
                  PscanTransporter.sleepVia(owner, sleepFor);
               }
               subList.clear();
               conidCount = 0.0D;
            }
         }
         // While no content has arrived, each item also waits out the content delay.
         if (!PscanTransporter.contentReceivedOf(owner)) {
            long sleepFor = (PscanTransporter.contentWaitMsOf(owner) + startProcTime) - System.currentTimeMillis();
            PscanTransporter.sleepVia(owner, sleepFor);
         }
      }
   }
}
