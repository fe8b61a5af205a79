/*
 * Decodes the open-interest tick, tag 101. Two ints read from the payload go into the auction
 * data, which then fires a change; isValid admits options outright, and other contracts when their
 * security type reports open interest.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import jccp.MarketDataType;

import jclient.AuctionData;
import jclient.Contract2;

import jfix.SecurityType;

import jutils.StringUtils;

public class OptionOpenInterestTag extends TickTag {
   public OptionOpenInterestTag() {
      super(101, "Option Open Interest");
   }

   @Override
   public boolean isValid(Contract2 ticker, OverrideValidityCheck overrideCheck) {
      boolean dbg = debugFlag;
      SecurityType stype = ticker.getSecurityType();
      // This condition reduces to an option with the flag clear. With the flag set, the answer is
      // the security type's hasOpenInterest.
      if ((dbg || stype == SecurityType.OPTION) && !dbg) {
         return true;
      } else {
         boolean hasOpenInterest = stype.hasOpenInterest();
         if (dbg) {
            return hasOpenInterest;
         } else if (!hasOpenInterest) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int parse(int tickType, double value, byte[] array, AuctionData ad, int security_id, MarketDataType marketDataType) {
      DataInputStream din = new DataInputStream(new ByteArrayInputStream(array));

      try {
         // The payload needs at least eight bytes. A shorter one makes readInt throw, the error is
         // logged, and nothing is set or fired, since both reads come before any setter.
         int openInterest = din.readInt();
         int entries = din.readInt();
         ad.setOpenInterest(openInterest);
         ad.setOpenInterestEntries(entries);
         ad.fireChanged();
      } catch (IOException e) {
         StringUtils.logError("option open interest parse error");
      }

      return -1;
   }
}
