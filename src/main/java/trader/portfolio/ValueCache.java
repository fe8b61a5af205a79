/*
 * Serves a value per currency from the position collections passed to update, and returns
 * Double.MAX_VALUE for a currency never seen. Primary positions are skipped. Entries are only
 * added or overwritten, never removed, so a currency keeps its last value until a later update
 * replaces it.
 */
package trader.portfolio;

import app.brabeto.ValueSource;

import jalrotor.PortfolioPosition;
import jalrotor.def.AccountSpec;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import jfix.PositionCollection;

class ValueCache implements ValueSource {

  private final ConcurrentHashMap values = new ConcurrentHashMap();

  public double getValue(String symbol) {
    return values.containsKey(symbol) ? ((Double) values.get(symbol)).doubleValue() : Double.MAX_VALUE;
  }

  public void update(PositionCollection positions) {
    for (Iterator i = positions.iterator(); i.hasNext();) {
      PortfolioPosition position = (PortfolioPosition) i.next();
      if (position.isPrimary()) {
        continue;
      }
      values.put(position.getCurrency(), position.getValue());
    }
  }

  public void setAccount(AccountSpec spec) {
  }

  public void subscribe(List accountsToSubscribe) {
  }
}
