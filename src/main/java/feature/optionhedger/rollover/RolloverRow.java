package feature.optionhedger.rollover;

import jclient.Contract2;

/**
 * One position to roll over: its instrument and size, under the rollover's spec. Rows sort by
 * symbol, then by size.
 */
public class RolloverRow implements Comparable {
    private final RolloverSpec spec;
    private final Contract2 instrument;
    private final int position;

    public RolloverRow(RolloverSpec spec, Contract2 instrument, int position) {
        this.spec = spec;
        this.instrument = instrument;
        this.position = position;
    }

    public RolloverSpec getSpec() {
        return spec;
    }

    public Contract2 getInstrument() {
        return instrument;
    }

    public int getPosition() {
        return position;
    }

    private String symbol() {
        // A missing instrument or symbol sorts as the empty string, ahead of every named row.
        return instrument == null || instrument.getSymbol() == null ? "" : instrument.getSymbol();
    }

    /**
     * Only other RolloverRows may be compared; anything else throws ClassCastException.
     */
    public int compareTo(Object o) {
        RolloverRow other = (RolloverRow) o;
        int c = symbol().compareTo(other.symbol());
        // Integer.compare, not subtraction, so large opposite positions cannot overflow.
        return c != 0 ? c : Integer.compare(position, other.position);
    }
}
