// Stand-in for the risk engine's per-portfolio risk data (outside risk engine code): currencies and the value held in each.
package ia.jalvatra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.ib.jolt.ref.interest.Currency;

public class RiskData {

    private Currency currency;
    private Currency baseCurrency;
    private final Map<Currency, Double> values = new LinkedHashMap<Currency, Double>();
    private final Map<Currency, Object> details = new HashMap<Currency, Object>();
    private final List<RiskData> linked = new ArrayList<RiskData>();

    public Currency getCurrency() {
        return currency;
    }

    /** Same as getCurrency. */
    public Currency currency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public Currency getBaseCurrency() {
        return baseCurrency;
    }

    public void setBaseCurrency(Currency baseCurrency) {
        this.baseCurrency = baseCurrency;
    }

    /** The value held in the currency; 0 when there is none. */
    public synchronized double value(Currency currency) {
        Double value = values.get(currency);
        return value == null ? 0 : value.doubleValue();
    }

    public synchronized void putValue(Currency currency, double value) {
        values.put(currency, Double.valueOf(value));
    }

    /** Sets the value held in the currency, with the details it came with. */
    public synchronized void setValue(Currency currency, double value, Object detail) {
        values.put(currency, Double.valueOf(value));
        if (detail == null) {
            details.remove(currency);
        } else {
            details.put(currency, detail);
        }
    }

    public synchronized Object details(Currency currency) {
        return details.get(currency);
    }

    /** A copy of the values, currency to value. */
    public synchronized Map<Currency, Double> currencyValues() {
        return new LinkedHashMap<Currency, Double>(values);
    }

    /** Links this data to the target, whose values include this data's. */
    public synchronized void linkTo(RiskData target) {
        if (target != this && !linked.contains(target)) {
            linked.add(target);
        }
    }

    public synchronized List<RiskData> getLinked() {
        return new ArrayList<RiskData>(linked);
    }

    /** Makes the target a copy of this data. */
    public synchronized void copyTo(RiskData target) {
        if (target == this) {
            return;
        }
        synchronized (target) {
            target.currency = currency;
            target.baseCurrency = baseCurrency;
            target.values.clear();
            target.values.putAll(values);
            target.details.clear();
            target.details.putAll(details);
        }
    }
}
