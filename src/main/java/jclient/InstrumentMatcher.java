package jclient;

public class InstrumentMatcher {
    /**
     * Null when made with the no-argument constructor.
     */
    private jclient.Instrument2 instrument2;

    public InstrumentMatcher() {
    }

    public InstrumentMatcher(jclient.Instrument2 instrument2) {
        this.instrument2 = instrument2;
    }

    public jclient.Instrument2 getInstrument2() {
        return instrument2;
    }
}
