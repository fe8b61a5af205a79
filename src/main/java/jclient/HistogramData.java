package jclient;

public class HistogramData {
    private boolean ready;
    private Double[] prices;

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public Double[] getPrices() {
        return prices;
    }

    public void setPrices(Double[] prices) {
        this.prices = prices;
    }

    /**
     * Guarded by the synchronized getVolume and setVolume; prices are matched with Double.equals.
     */
    private final java.util.Map<Double, Long> volumes = new java.util.HashMap<Double, Long>();

    /** The volume traded at the price; 0 for a price without any. */
    public synchronized long getVolume(Double price) {
        Long volume = volumes.get(price);
        return volume == null ? 0L : volume.longValue();
    }

    public synchronized void setVolume(Double price, long volume) {
        // Replaces any volume the price had; it does not add to it.
        volumes.put(price, volume);
    }

    private java.util.List<Object> listeners = new java.util.ArrayList<Object>();

    public void addListener(Object listener) {
        // A listener already in the list is not added twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
