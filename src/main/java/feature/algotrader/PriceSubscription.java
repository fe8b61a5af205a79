package feature.algotrader;

import jclient.Contract2;

import jutils.StringUtils;

/**
 * The control price of an algo: the order's base price plus the algo's price offset, taken while
 * the subscription runs. The callback is told each time a valid price is taken.
 */
public class PriceSubscription {
    private final AlgoOrderManager manager;
    private AlgoOwner callback;
    private double price = Double.MAX_VALUE;
    private String error;
    private boolean running;

    public PriceSubscription(AlgoOrderManager manager, AlgoOwner callback) {
        this.manager = manager;
        this.callback = callback;
    }

    public void setCallback(AlgoOwner callback) {
        this.callback = callback;
    }

    public void start() {
        running = true;
        refresh();
    }

    public void stop() {
        running = false;
    }

    /** Takes the price again; a base price that is not set leaves no price. */
    public void refresh() {
        if (!running) {
            return;
        }
        try {
            Contract2 contract = manager.getMarketContext();
            double target = manager.getTargetPrice();
            price = (contract == null || Double.isNaN(target) || target == Double.MAX_VALUE
                    || target >= Double.MAX_VALUE / 2) ? Double.MAX_VALUE : target;
            error = null;
        } catch (RuntimeException e) {
            price = Double.MAX_VALUE;
            error = e.getMessage();
            StringUtils.logError(e);
        }
        if (price != Double.MAX_VALUE && callback != null) {
            callback.onPriceReady();
        }
    }

    public double getPrice() {
        return price;
    }

    public boolean isValid() {
        return price != Double.MAX_VALUE;
    }

    public boolean hasError() {
        return error != null;
    }

    public String getError() {
        return error;
    }

    public boolean isRunning() {
        return running;
    }
}
