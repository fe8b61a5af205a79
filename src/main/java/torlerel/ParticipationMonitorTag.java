/*
 * Tag 370 for bond participation monitoring. isValid needs the monitor enabled on the connection
 * and a bond contract, then accepts on the contract's own permission or, failing that, on the
 * permission of the security the client finds for it. parse builds a PmFeature from the bytes and
 * applies it to the auction data.
 */
package torlerel;

import feature.ctt.BondTypeManager;

import feature.pm.PmFeature;

import jccp.MarketDataType;

import jclient.AuctionData;
import jclient.Contract2;

import jfix.SecurityType;

public class ParticipationMonitorTag extends BondTorleRelTag {
   public ParticipationMonitorTag(BondTypeManager.BondType bondType) {
      super(370, "ParticipationMonitor", bondType);
   }

   @Override
   public boolean isValid(Contract2 ticker, OverrideValidityCheck overrideCheck) {
      boolean dbg = TickTag.debugFlag;
      boolean valid;
      if (this.getClient().getConnection().isParticipationMonitorEnabled() && (dbg || ticker.getSecurityType() == SecurityType.BOND)) {
         valid = ticker.getPermissions().hasParticipationMonitor();
         if (dbg) {
            return valid;
         } else if (valid) {
            valid = true;
            return valid;
         } else {
            // The lookup keys on contract id, this tag's bond type, exchange, security type,
            // currency and symbol.
            valid = this.getClient().findSecurity(ticker.getContractId(), this.getBondType(), ticker.getExchange(), ticker.getSecurityType(), ticker.getCurrency(), ticker.getSymbol()).hasParticipationMonitor();
            if (dbg) {
               return valid;
            } else {
               return valid ? true : false;
            }
         }
      } else {
         valid = false;
         return valid;
      }
   }

   @Override
   public int parse(int tickType, double value, byte[] array, AuctionData ad, int security_id, MarketDataType marketDataType) {
      PmFeature pm = new PmFeature(array);
      pm.apply(ad);
      return -1;
   }
}
