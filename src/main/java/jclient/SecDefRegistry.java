package jclient;

import java.util.ArrayList;
import java.util.List;

import elrelin.SecDef;

/**
 * The security definitions published for the whole session.
 */
public class SecDefRegistry {

    private final List<SecDef> secDefs = new ArrayList<SecDef>();

    public synchronized void register(SecDef secDef) {
        // contains uses equals, so a definition equal to one already registered is kept once.
        if (!secDefs.contains(secDef)) {
            secDefs.add(secDef);
        }
    }

    public synchronized List<SecDef> getSecDefs() {
        // Returns a copy, so callers may change it without touching the registry.
        return new ArrayList<SecDef>(secDefs);
    }
}
