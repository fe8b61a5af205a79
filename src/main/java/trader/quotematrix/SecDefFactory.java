package trader.quotematrix;

import elrelin.SecDef;

/**
 * Makes the security definition a column slot publishes: by default, one for the slot's name.
 */
public class SecDefFactory {

    public SecDef create(ColumnConfigEntry entry) {
        // Only the symbol is set, taken from the slot's name; a subclass can override this to fill
        // in more.
        SecDef secDef = new SecDef();
        secDef.setSymbol(entry.getName());
        return secDef;
    }
}
