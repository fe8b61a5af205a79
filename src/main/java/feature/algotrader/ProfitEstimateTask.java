/*
 * Computes a derived value for the algo price panel from its relative base and increment spinners,
 * its share field and the account's position in the contract, as base minus increment times
 * position over shares. Any input at Double.MAX_VALUE or Integer.MAX_VALUE, or a
 * NumberFormatException while reading, shows Double.MAX_VALUE instead.
 */
package feature.algotrader;

import jalrotor.def.AccountSpec;

class ProfitEstimateTask implements Runnable {
    final ComponentOwner owner;

    ProfitEstimateTask(ComponentOwner algoPricePanel) {
        this.owner = algoPricePanel;
    }

    @Override
    public void run() {
        try {
            double sellPrice = AlgoPricePanel.getRelBaseSpinnerOf(owner.pricePanel).getDoubleValue();
            double impactPrice = AlgoPricePanel.getRelIncrementSpinnerOf(owner.pricePanel).getDoubleValue();
            int shareCount = AlgoPricePanel.getRelSharesFieldOf(owner.pricePanel).getIntValue();
            double sharePosition = PositionResolver.getPosition(ContentWindow.getOrderModel(owner.pricePanel.context).getContract(), new AccountSpec(ContentWindow.getOrderModel(owner.pricePanel.context).onScreenValues().getAccount()));
            if (sellPrice == Double.MAX_VALUE || impactPrice == Double.MAX_VALUE || shareCount == Integer.MAX_VALUE || sharePosition == Double.MAX_VALUE) {
                AlgoPricePanel.setValueTextOf(owner.pricePanel, Double.MAX_VALUE);
                return;
            }
            // For example, base 50, increment 0.1, position 300 and 100 shares give 50 - 0.1 * 3 =
            // 49.7; the double division means zero shares gives infinity or NaN rather than an
            // exception.
            AlgoPricePanel.setValueTextOf(owner.pricePanel, sellPrice - impactPrice * (sharePosition / (double) shareCount));
        }catch (NumberFormatException e) {
            AlgoPricePanel.setValueTextOf(owner.pricePanel, Double.MAX_VALUE);
        }
    }
}
