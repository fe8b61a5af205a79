package trader.common;

import java.util.Comparator;

import jclient.Contract2;

/** The third order of contracts: by strike, then by symbol. */
class DynamicColorsListener implements Comparator<Contract2> {
    @Override
    public int compare(Contract2 a, Contract2 b) {
        // Double.compare orders NaN last and -0.0 before 0.0; equal strikes fall back to symbols.
        int result = Double.compare(a.getStrike(), b.getStrike());
        return result != 0 ? result : FirstOrderComparator.compareText(a.getSymbol(), b.getSymbol());
    }
}
