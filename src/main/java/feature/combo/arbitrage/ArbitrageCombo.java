package feature.combo.arbitrage;

/**
 * Counts the arbitrage combos placed from a panel: how many were sent and how many filled.
 */
public class ArbitrageCombo {
    /**
     * Every access is synchronized, so the counts stay exact when sends and fills are told from
     * different threads.
     */
    private int sent;
    private int filled;

    public synchronized void onSent() {
        sent++;
    }

    public synchronized void onFilled() {
        filled++;
    }

    public synchronized int getSent() {
        return sent;
    }

    public synchronized int getFilled() {
        return filled;
    }

    public synchronized void reset() {
        sent = 0;
        filled = 0;
    }
}
