package feature.algotrader;

import jclient.AppContext;

import mivalia.DontObfuscate;

/**
 * Settings of the algo trader window, kept with the trader settings: the choices a new algo
 * order starts with.
 */
public class AlgoConfig extends trader.configuration.data.TraderConfig implements DontObfuscate {
    /**
     * All five flags start false, so a new algo order has none of these choices on until stored
     * settings are loaded.
     */
    private boolean waitForFill;
    private boolean catchUp;
    private boolean outsideRth;
    private boolean randomizeTime;
    private boolean randomizeSize;

    public AlgoConfig() {
        // Stores these settings under the ALGO kind of the trader settings.
        super(trader.configuration.data.ConfigKind.ALGO, null);
    }

    /** Called after the settings are loaded. */
    public void init(AppContext context) {
    }

    public boolean isWaitForFill() {
        return waitForFill;
    }

    public void setWaitForFill(boolean waitForFill) {
        this.waitForFill = waitForFill;
    }

    public boolean isCatchUp() {
        return catchUp;
    }

    public void setCatchUp(boolean catchUp) {
        this.catchUp = catchUp;
    }

    public boolean isOutsideRth() {
        return outsideRth;
    }

    public void setOutsideRth(boolean outsideRth) {
        this.outsideRth = outsideRth;
    }

    public boolean isRandomizeTime() {
        return randomizeTime;
    }

    public void setRandomizeTime(boolean randomizeTime) {
        this.randomizeTime = randomizeTime;
    }

    public boolean isRandomizeSize() {
        return randomizeSize;
    }

    public void setRandomizeSize(boolean randomizeSize) {
        this.randomizeSize = randomizeSize;
    }

    /** The column layout of the algo window's activity tables. */
    public jcolumn.Layout getActivityConfig() {
        // The layout is taken from the activity monitor's orders kind rather than kept in these
        // settings.
        return jcolumn.LayoutKind.ACTIVITY_MONITOR_ORDERS_KIND.getLayout();
    }
}
