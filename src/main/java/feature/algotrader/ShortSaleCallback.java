package feature.algotrader;

import jclient.ShortSaleSlot;

import ji18n.Language;

import veldaren.ShortSaleDialog;

/**
 * Refuses an algo's short sale slot larger than the lots the algo may sell short per day.
 */
class ShortSaleCallback implements ShortSaleDialog.Check {
    private final AlgoOrderManager manager;
    private final int maxShortLotsPerDay;

    ShortSaleCallback(AlgoOrderManager manager, int maxShortLotsPerDay) {
        this.manager = manager;
        this.maxShortLotsPerDay = maxShortLotsPerDay;
    }

    @Override
    public String check(ShortSaleSlot slot) {
        // A quantity equal to the limit passes. Only larger slots are refused.
        if (slot.getQuantity() > maxShortLotsPerDay) {
            manager.logInfo("short sale of " + slot.getQuantity() + " exceeds " + maxShortLotsPerDay + " lots per day");
            return Language.get("Short_sale_limit_exceeded");
        }
        // Null returns no refusal text, so the slot is let through.
        return null;
    }
}
