package jfix;

import jutils.Response;

/**
 * The bonds found for a bond lookup.
 */
public class BondDetailsResponse implements Response {
    private final BondDetail[] bonds;

    public BondDetailsResponse(BondDetail[] bonds) {
        // Copied in and out, so neither side can change the other's array; the bonds themselves
        // are shared. A null array throws.
        this.bonds = bonds.clone();
    }

    public BondDetail[] getBonds() {
        return bonds.clone();
    }
}
