/*
 * Handles tick tag 230, which carries greek-portfolio VWAP data. parse passes the raw bytes to a
 * portfolio subscriber on the auction record. isValid admits USD portfolio contracts, and supports
 * turns down every security type.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Set;

import feature.greekportfolio.GreekPortfolioSubscriber;

import jccp.MarketDataType;

import jclient.AuctionData;
import jclient.Contract2;

import jfix.SecurityType;

import jutils.StringUtils;

public class GreekPortfolioVwapTag extends TickTag {
  public GreekPortfolioVwapTag() {
    super(230, "GreekPortfolioVWAP");
  }

  @Override
  public int parse(int tickType, double value, byte[] array, AuctionData ad,
      int security_id, MarketDataType marketDataType) {
    boolean dbg = TickTag.debugFlag;
    // Only the subscriber that the set's iterator yields first reads the bytes. When the set is
    // null or empty, the data is dropped with a log line.
    Set subscribers = ad.getRecord().getSubscriptions().getGreekPortfolioSubscribers();
    if (!dbg) {
      if (subscribers != null && subscribers.size() != 0) {
        GreekPortfolioSubscriber portfolio = (GreekPortfolioSubscriber) subscribers.iterator().next();
        ByteArrayInputStream bais = new ByteArrayInputStream(array);
        DataInputStream dis = new DataInputStream(bais);
        // readVwap consumes a stream built over the whole array; this path and every other one
        // return -1.
        portfolio.readVwap(dis);
        return -1;
      }
      StringUtils.logInfo("ignore greek portfolio VWAP data: no subcriber anymore");
    }

    return -1;
  }

  @Override
  public boolean supports(SecurityType securityType) {
    return false;
  }

  @Override
  public boolean isValid(Contract2 ticker, OverrideValidityCheck overrideCheck) {
    boolean dbg = TickTag.debugFlag;
    if (!dbg && ticker == null) {
      return false;
    }
    // With the flag clear, a contract must be a portfolio priced in USD; with it set, being a
    // portfolio is enough.
    boolean portfolio = ticker.isPortfolio();
    if (dbg) {
      return portfolio;
    } else if (!portfolio) {
      return false;
    } else {
      boolean usd = "USD".equals(ticker.getCurrency());
      return usd ? true : false;
    }
  }
}
