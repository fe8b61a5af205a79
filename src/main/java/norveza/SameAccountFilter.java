/*
 * Decides whether a trade record belongs to the same contract as the given one. A record passes
 * only if it is a ClickTraderWindow2 whose contract is the same instance. Otherwise both must
 * share roll date and symbol, and a rolling contract accepts nothing beyond the identical
 * instance.
 */
package norveza;

import jclient.Contract2;
import jclient.TradeRecord;

import trader.common.AlertFilterBase;

//=============================================================================
// Alert filters for the GUI
//=============================================================================
class SameAccountFilter implements AlertFilterBase {

    final Contract2 account;
    final ClickTraderWindow owner;

    SameAccountFilter(ClickTraderWindow owner,Contract2 account) {
        this.owner = owner;
        this.account = account;
    }

    public boolean accept(TradeRecord tr) {
        if(!(tr instanceof ClickTraderWindow2)) return false;
        Contract2 c = ((ClickTraderWindow2) tr).getContract();
        if(c==account) return true;
        if(account.isRolling()) return false;
        // same roll date
        if(c.getRollDate()!=account.getRollDate()) return false;
        // same symbol
        if(!c.getSymbol().equals(account.getSymbol())) return false;
        return true;
    }
}
