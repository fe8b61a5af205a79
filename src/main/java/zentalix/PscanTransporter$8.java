/*
 * Task that tells every observer of the owning transporter that one contract's price set was
 * rejected, with the reason.
 */
package zentalix;

import com.ib.jolt.ref.contract.ContractID;

class PscanTransporter$8 implements Runnable {
   final PscanTransporterITF.PscanServerType type;
   final String sourceName;
   final ContractID conid;
   final String reason;
   final PscanTransporter owner;


   PscanTransporter$8(PscanTransporter transporter, final PscanTransporterITF.PscanServerType type, final String sourceName, final ContractID conid, final String reason) {
      this.owner = transporter;
      this.type = type;
      this.sourceName = sourceName;
      this.conid = conid;
      this.reason = reason;
   }

   public void run() {
      Object listeners[];
      // The snapshot is taken under the owner's lock, so callbacks run without holding it and see
      // a fixed observer set.
      synchronized (owner) {
         listeners = PscanTransporter.observersOf(owner).toArray();
      }
      for (int i = -1 + listeners.length; i >= 0; i--)
         ((PscanTransporterObserverITF) listeners[i]).onTPSRejected(type, sourceName, conid, reason);

   }
}
