package feature.ctt;

/**
 * The kinds of bonds the bond windows work on.
 */
public final class BondTypeManager {
    private BondTypeManager() {
    }

    /** The kind of bonds a bond window works on. */
    public enum BondType {
        NONE,
        CORP,
        MUNI;

        /** A kind of bond that the bond (PM) windows and scanners work on; NONE is none. */
        public boolean isPM() {
            // Every kind but NONE counts.
            return this != NONE;
        }

        /** Whether a scanner instrument is a bond of this kind: a bond whose sub-kind names it. */
        public boolean appliesInstrument(scanner.Instrument instrument) {
            // NONE and a null instrument never match; the sub-kind is matched without regard to
            // case, so corp matches CORP.
            return this != NONE && instrument != null && "BOND".equals(instrument.getKind())
                    && name().equalsIgnoreCase(instrument.getSubKind());
        }
    }
}
