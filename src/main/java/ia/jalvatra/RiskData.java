// Stand-in for the risk engine's per-portfolio risk data (outside risk engine code).
package ia.jalvatra;

import com.ib.jolt.ref.interest.Currency;

public class RiskData {

    private Currency currency;

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }
}
