package trader.workspace.predefined;

import java.util.ArrayList;
import java.util.List;

import elrelin.SecDef;

/**
 * A predefined set of security definitions that a workspace's quote columns are filled from.
 */
public class PredefinedSet {

    private final String name;
    private final List<SecDef> secDefs = new ArrayList<SecDef>();

    public PredefinedSet(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Synchronized with getSecDefs, so adds from other threads are seen there.
     */
    public synchronized void add(SecDef secDef) {
        secDefs.add(secDef);
    }

    /**
     * A copy, so callers can iterate while others add.
     */
    public synchronized List<SecDef> getSecDefs() {
        return new ArrayList<SecDef>(secDefs);
    }
}
