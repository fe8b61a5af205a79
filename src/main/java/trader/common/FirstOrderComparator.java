package trader.common;

import java.util.Comparator;

import jclient.Contract2;

/** The first order of contracts: by symbol. */
class FirstOrderComparator implements Comparator<Contract2> {
    @Override
    public int compare(Contract2 a, Contract2 b) {
        return compareText(a.getSymbol(), b.getSymbol());
    }

    static int compareText(String a, String b) {
        if (a == null || b == null) {
            // Null sorts before any text; two nulls are equal.
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        // compareTo is case-sensitive: uppercase letters sort before lowercase.
        return a.compareTo(b);
    }
}
