package jclient;

public class PagePolicy {
    /**
     * False until it is set.
     */
    private boolean silentClose;

    public boolean isSilentClose() {
        return silentClose;
    }

    public void setSilentClose(boolean silentClose) {
        this.silentClose = silentClose;
    }
}
