package talrenex;

/**
 * What an average cost calculator remembers of the last trade it applied: the buyer, the whole
 * size and the value at the security's multiplier, so that a corrected report can replace it.
 */
final class TradeSnapshot {
    private final RowDetails buyer;
    private final int size;
    private final double value;

    private TradeSnapshot(RowDetails buyer, int size, double value) {
        this.buyer = buyer;
        this.size = size;
        this.value = value;
    }

    static TradeSnapshot create(ExecTrade trade, BulkQuery security) {
        return new TradeSnapshot(trade.getBuyer(), trade.getIntSize(), trade.valueWith(security.getMultiplier()));
    }

    static RowDetails getBuyer(TradeSnapshot snapshot) {
        return snapshot.buyer;
    }

    static int getSize(TradeSnapshot snapshot) {
        return snapshot.size;
    }

    /** Double.MAX_VALUE when the trade had no valid price. */
    static double getValue(TradeSnapshot snapshot) {
        return snapshot.value;
    }

    @Override
    public String toString() {
        return "buyer=" + buyer + " size=" + size + " value=" + value;
    }
}
