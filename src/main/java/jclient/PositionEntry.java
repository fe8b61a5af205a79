package jclient;

public class PositionEntry {
    private jclient.Instrument2 instrument2;

    /**
     * Leaves the instrument null; getInstrument2 then returns null.
     */
    public PositionEntry() {
    }

    public PositionEntry(jclient.Instrument2 instrument2) {
        this.instrument2 = instrument2;
    }

    public jclient.Instrument2 getInstrument2() {
        return instrument2;
    }
}
