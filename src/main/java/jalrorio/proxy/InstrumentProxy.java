package jalrorio.proxy;

import jclient.Instrument;

/**
 * Stands for the instrument whose order rows are being shown.
 */
public class InstrumentProxy {
    private final Instrument instrument;

    /**
     * The instrument is fixed for the proxy's life; nothing here rejects null.
     */
    public InstrumentProxy(Instrument instrument) {
        this.instrument = instrument;
    }

    public Instrument getInstrument() {
        return instrument;
    }
}
