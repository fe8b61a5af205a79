/*
 * Task that hands a ready price-set list to every observer registered on the owning transporter.
 */
package zentalix;

import java.util.List;

class PscanTransporter$7 implements Runnable {
   final PscanTransporterITF.PscanServerType type;
   final String sourceName;
   final List priceSets;
   final PscanTransporter owner;


   PscanTransporter$7(PscanTransporter transporter, final PscanTransporterITF.PscanServerType type, final String sourceName, final List priceSets) {
      this.owner = transporter;
      this.type = type;
      this.sourceName = sourceName;
      this.priceSets = priceSets;
   }

   public void run() {
      Object listeners[];
      // Observers are copied under the owner's lock and called after it is released, from the last
      // array entry to the first.
      synchronized (owner) {
         listeners = PscanTransporter.observersOf(owner).toArray();
      }
      for (int i = -1 + listeners.length; i >= 0; i--)
         ((PscanTransporterObserverITF) listeners[i]).onTPSReady(type, sourceName, priceSets);

   }
}
