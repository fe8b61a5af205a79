package jclient;

/** The contract a ticker view shows; a paused view keeps its contract but shows no updates. */
public class TickerModel {
    private jclient.Contract2 contract;
    private boolean paused;
    private boolean disposed;

    public void setContract(jclient.Contract2 contract) {
        this.contract = contract;
    }

    public jclient.Contract2 getContract() {
        return contract;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Pausing keeps the contract; resume clears only the paused flag.
     */
    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isDisposed() {
        return disposed;
    }

    /** The view is no longer used: it drops its contract. */
    public void dispose() {
        disposed = true;
        // Nothing clears disposed, so isDisposed stays true from here on.
        contract = null;
    }
}
