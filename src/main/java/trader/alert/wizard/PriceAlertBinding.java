package trader.alert.wizard;

import jclient.Instrument2;

import trader.alert.data.PriceCondition;
import trader.common.data.InstrumentListener;

/**
 * Fills the price page's value field once the condition's instrument is resolved.
 */
class PriceAlertBinding implements InstrumentListener {

    final PriceAlertPage page;
    final PriceCondition condition;

    PriceAlertBinding(PriceAlertPage page, PriceCondition condition) {
        this.page = page;
        this.condition = condition;
    }

    @Override
    public void instrumentResolved(Instrument2 instrument) {
        // With no stored value the field is set to null, which leaves it empty.
        PriceAlertPage.getValueField(page).setText(condition.hasValue() ? condition.getValue() : null);
    }
}
