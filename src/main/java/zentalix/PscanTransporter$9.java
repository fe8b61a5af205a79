/*
 * Task that hands a map of closing volumes to every observer of the owning transporter.
 */
package zentalix;

import java.util.Map;

class PscanTransporter$9 implements Runnable {
   final PscanTransporterITF.PscanServerType type;
   final Map closingVols;
   final PscanTransporter owner;


   PscanTransporter$9(PscanTransporter transporter, final PscanTransporterITF.PscanServerType type, Map closingVols1) {
      this.owner = transporter;
      this.type = type;
      closingVols = closingVols1;
   }

   public void run() {
      Object listeners[];
      // Snapshot taken under the lock; callbacks run outside it, last observer first.
      synchronized (owner) {
         listeners = PscanTransporter.observersOf(owner).toArray();
      }
      for (int i = -1 + listeners.length; i >= 0; i--)
         ((PscanTransporterObserverITF) listeners[i]).onClosingVolReady(type, closingVols);

   }
}
