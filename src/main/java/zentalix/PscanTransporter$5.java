/*
 * Observer that only logs transporter events: rejections, ready price sets with their conids, and
 * closing-volume keys.
 */
package zentalix;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.LogWriter;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import riskenv.ia.TheoreticalPriceSet;

class PscanTransporter$5 implements PscanTransporterObserverITF {
   final PscanTransporter transporter;

   PscanTransporter$5(PscanTransporter transporter) {
      super();
      this.transporter = transporter;
   }

   public void onTPSRejected(final PscanTransporterITF.PscanServerType type, final String sourceName, ContractID conid, final String rejectReason) {
      LogWriter.Info(transporter, new Object[] {
         type, "PScan rejected", sourceName, conid, rejectReason
      });
   }

   public void onTPSReady(PscanTransporterITF.PscanServerType type, String sourceName, List priceSets) {
      // For conids 1 and 2, "[ 1,2," is built and the last comma cut, giving "[ 1,2]"; an empty
      // list loses the space instead, giving "[]".
      StringBuilder conids = new StringBuilder();
      conids.append('[').append(' ');
      for (TheoreticalPriceSet ps : (List<TheoreticalPriceSet>) priceSets) {
         conids.append(ps.getConid());
         conids.append(",");
      }
      conids.setLength(conids.length() - 1);
      conids.append("]");
      LogWriter.Info(transporter, new Object[] {
         type, "PScan ready", sourceName, conids.toString()
      });
   }

   public void onClosingVolReady(PscanTransporterITF.PscanServerType type, Map volumes) {
      // Logs with the observer itself as source, while the other callbacks pass the transporter.
      LogWriter.Info(this, new Object[] {
         "ClosingVolReady", Arrays.toString(volumes.keySet().toArray())
      });
   }
}
