/*
 * Once the account's positions are loaded, sends a CurrencyPositionMessage for the positions
 * scaled by a fixed ratio, skipping small results and the position named BASE. It reuses the
 * AccountPositions loading, so calling loadPositions leads to sending through the overridden
 * onDataReceived.
 */
package portfolio.model;

import static portfolio.model.DebugFlags.DEBUG;

import jalrotor.PortfolioPosition;
import jalrotor.def.AccountSpec;

import java.util.Iterator;

import jfix.CurrencyPositionMessage;

import jutils.StringUtils;

class OrderSender extends AccountPositions {
    /**
     * Multiplier applied to the quantity of every position sent.
     */
    final double ratio;
    final int currencyId;
    final WithdrawCashWizard handler;

    OrderSender(WithdrawCashWizard handler, AccountSpec accountSpec, int groupId, 
        double ratio, int currencyId) { 
        super(accountSpec, groupId);
        this.handler = handler;
        this.ratio = ratio;
        this.currencyId = currencyId;
    }
    @Override
    public void onDataReceived() { 
        boolean stop = DEBUG; 
        for (Iterator iter = getPositions().iterator(); !stop && iter.hasNext();) {
            PortfolioPosition position = (PortfolioPosition)iter.next();
            stop = stop || DEBUG;
            if (stop || position != null) {
                // Example: quantity 100 with ratio 0.25 sends 25, while quantity 0.02 gives 0.005,
                // which is below the 0.01 threshold and is skipped, as is any negative result.
                double quantity = position.getQuantity() * ratio;
                if (stop || quantity >= 0.01 ) {
                    stop = stop || DEBUG;
                    if (stop || !"BASE".equals(position.getName())) {
                        // Message fields are the account user name, the fixed value Core, the
                        // account code, the position name, the scaled quantity and the currency
                        // id.
                        CurrencyPositionMessage message = new CurrencyPositionMessage(
                            getAccountSpec().getUserName(), "Core", 
                            getAccountSpec().getAccountCode(), position.getName(), 
                            quantity, currencyId);
                        StringUtils.debug(" send currency position %s", new Object[] {message});
                        WithdrawCashWizard.getSender().send(message);
                    }
                }
            }
            stop = stop || DEBUG;
        }
    }
                    
}
