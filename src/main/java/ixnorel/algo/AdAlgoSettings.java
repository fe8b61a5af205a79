package ixnorel.algo;

import feature.algotrader.AccDistFields;
import feature.algotrader.TimeUnit;

/**
 * The A/D algo parameters an API client sends with an order: the child order size, the seconds
 * between child orders and the randomize, catch-up and wait-for-fill choices. Integer.MAX_VALUE
 * leaves a number as it is.
 */
public class AdAlgoSettings {
    private final int componentSize;
    private final int timeBetweenOrders;
    private final boolean randomizeTime;
    private final boolean randomizeSize;
    private final boolean catchUp;
    private final boolean waitForFill;

    public AdAlgoSettings(int componentSize, int timeBetweenOrders, boolean randomizeTime, boolean randomizeSize,
            boolean catchUp, boolean waitForFill) {
        this.componentSize = componentSize;
        this.timeBetweenOrders = timeBetweenOrders;
        this.randomizeTime = randomizeTime;
        this.randomizeSize = randomizeSize;
        this.catchUp = catchUp;
        this.waitForFill = waitForFill;
    }

    /** Writes these parameters into the order's A/D settings. */
    public void applyTo(AccDistFields fields) {
        // Integer.MAX_VALUE leaves the order's existing child size untouched.
        if (componentSize != Integer.MAX_VALUE) {
            fields.setOrderSize(componentSize);
        }
        if (timeBetweenOrders != Integer.MAX_VALUE) {
            // The duration and its seconds unit are set together, so a duration left unchanged
            // keeps whatever unit it had.
            fields.setActiveDuration(timeBetweenOrders);
            fields.setTimeUnitDuration(TimeUnit.SECONDS.durationInMillis());
        }
        // The boolean choices have no "leave as is" value, so they always overwrite the order's
        // settings.
        fields.setRandomizeTime(randomizeTime);
        fields.setRandomizeSize(randomizeSize);
        fields.setCatchUp(catchUp);
        fields.setWaitForFill(waitForFill);
    }
}
