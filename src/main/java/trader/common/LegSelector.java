package trader.common;

import java.util.Comparator;

import jclient.Contract2;

/** The second order of contracts: by symbol, then by local symbol. */
class LegSelector implements Comparator<Contract2> {
    @Override
    public int compare(Contract2 a, Contract2 b) {
        // Local symbol decides only when the symbols compare equal under compareText.
        int result = FirstOrderComparator.compareText(a.getSymbol(), b.getSymbol());
        return result != 0 ? result : FirstOrderComparator.compareText(a.getLocalSymbol(), b.getLocalSymbol());
    }
}
