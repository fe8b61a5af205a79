package jclient;

public class ContractUtils {

    /**
     * Whether the contract must be asked for again before a chart uses it: a graph with a
     * sub-symbol needs a contract of that local symbol.
     */
    public static boolean needsUpdate(Instrument2 contract, String subSymbol) {
        // No contract always needs one, an empty sub-symbol never does; otherwise the local symbol
        // must match exactly, case included.
        if (contract == null)
            return true;
        if (subSymbol == null || subSymbol.isEmpty())
            return false;
        return !subSymbol.equals(contract.getLocalSymbol());
    }
}
