package jclient;

import belvalio.SizeDisplayType;

/**
 * How one contract is shown: the way its sizes are displayed (normal unless set otherwise).
 */
public class ContractDisplaySettings {

    /**
     * Starts as NORMAL; the setter accepts any value, null included.
     */
    private SizeDisplayType sizeDisplayType = SizeDisplayType.NORMAL;

    public SizeDisplayType getSizeDisplayType() {
        return sizeDisplayType;
    }

    public void setSizeDisplayType(SizeDisplayType sizeDisplayType) {
        this.sizeDisplayType = sizeDisplayType;
    }
}
