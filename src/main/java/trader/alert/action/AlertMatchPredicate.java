/*
 * Accepts an alert as soon as any one of its conditions refers to the given instrument. A symbol
 * condition matches when its symbol, security type and exchange each equal the instrument's or are
 * the ANY wildcard. A price condition matches by contract id. Other condition kinds are skipped,
 * and an alert with no matching condition is rejected.
 */
package trader.alert.action;

import jclient.Instrument2;

import jfix.SecurityType;

import trader.alert.data.AlertCondition;
import trader.alert.data.AlertFilter;
import trader.alert.data.AlertPriceCondition;
import trader.alert.data.AlertSymbolCondition;
import trader.alert.data.Alert;

public class AlertMatchPredicate implements AlertFilter {
    private final Instrument2 order;

    public AlertMatchPredicate(Instrument2 order) {
        this.order = order;
    }
    
    public boolean accept(Alert alert) {
        for (AlertCondition acondition: alert.getConditions()) {
            boolean match = false;
            if (acondition instanceof AlertSymbolCondition) {
                AlertSymbolCondition symbolCond = (AlertSymbolCondition)acondition;
                String symbol = symbolCond.getSymbol();
                SecurityType symbolType = symbolCond.getSecurityType();
                String primaryExchange = symbolCond.getExchange();
                // Example: symbol ANY, type ANY and an exchange equal to the instrument's exchange
                // gives a match. The same condition with another exchange does not match, and the
                // loop moves on to the next condition.
                match = "ANY".equals(symbol) || symbol.equals(order.getSymbol());
                match = match && ((SecurityType.ANY == symbolType) || symbolType.equals(order.getSecurityType()));
                match = match && ("ANY".equals(primaryExchange) || primaryExchange.equals(order.getExchange()));
                if (match) {
                    return true;
                } 
            }
            else if (acondition instanceof AlertPriceCondition) {
                AlertPriceCondition pcondition = (AlertPriceCondition)acondition;
                if ((pcondition.getInstrument() != null)&&(order != null)&&(order.getConid() == pcondition.getInstrument().getConid())) {
                    return true;
                }
            }
        }
        return false;
    }
}
