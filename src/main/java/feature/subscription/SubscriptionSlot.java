package feature.subscription;

/**
 * A slot of a limited market data subscription, such as deep book data. NO_SLOT stands for a
 * window that got none.
 */
public final class SubscriptionSlot {
    /**
     * Index -1 marks no slot. equals is not overridden, so test with this reference or getIndex.
     */
    public static final SubscriptionSlot NO_SLOT = new SubscriptionSlot(-1);

    private final int index;

    public SubscriptionSlot(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public String toString() {
        return "SubscriptionSlot[" + index + "]";
    }
}
