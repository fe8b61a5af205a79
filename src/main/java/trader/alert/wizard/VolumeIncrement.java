package trader.alert.wizard;

import jclient.Instrument2;

import jfix.SecurityType;

import veldaren.spinner.VolumeSpinner;

/**
 * The step of an alert's volume: a round lot of 100 for stocks, one for other contracts.
 */
class VolumeIncrement implements VolumeSpinner.Increment {
    private static final int ROUND_LOT = 100;

    private final Instrument2 instrument;

    VolumeIncrement(Instrument2 instrument) {
        this.instrument = instrument;
    }

    public int getStep() {
        // A null instrument steps by one, like any contract that is not a stock; a stock's volume
        // moves in steps of 100.
        return instrument != null && instrument.getSecType() == SecurityType.STOCK ? ROUND_LOT : 1;
    }
}
