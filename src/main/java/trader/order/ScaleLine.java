package trader.order;

/**
 * One price level of a scale order as shown in the scale progress table: the parent order at the
 * level and its profit-taking order, with their fill and open sizes.
 */
class ScaleLine {
    private final String priceText;
    private final boolean buy;
    /**
     * parentOrder and profitOrder only ever become true; nothing here resets them.
     */
    private boolean currentLevel;
    private boolean parentOrder;
    private boolean parentTriggered;
    private int filled;
    private int open;
    private boolean profitOrder;
    private boolean profitTriggered;
    private int profitFilled;
    private int profitOpen;

    ScaleLine(String priceText, boolean buy) {
        this.priceText = priceText;
        this.buy = buy;
    }

    String getPriceText() {
        return priceText;
    }

    boolean isBuy() {
        return buy;
    }

    boolean isCurrentLevel() {
        return currentLevel;
    }

    void setCurrentLevel(boolean currentLevel) {
        this.currentLevel = currentLevel;
    }

    boolean hasParentOrder() {
        return parentOrder;
    }

    boolean isParentTriggered() {
        return parentTriggered;
    }

    /** Records the parent order at this level and its sizes. */
    void setParent(boolean triggered, int filled, int open) {
        // Marks the level as having a parent order, so its size texts show; calling again
        // overwrites the sizes.
        this.parentOrder = true;
        this.parentTriggered = triggered;
        this.filled = filled;
        this.open = open;
    }

    boolean hasProfitOrder() {
        return profitOrder;
    }

    boolean isProfitTriggered() {
        return profitTriggered;
    }

    /** Records the profit-taking order at this level and its sizes. */
    void setProfit(boolean triggered, int filled, int open) {
        this.profitOrder = true;
        this.profitTriggered = triggered;
        this.profitFilled = filled;
        this.profitOpen = open;
    }

    String getFilledText() {
        // Empty rather than 0 when the level has no parent order, so a missing order differs from
        // an unfilled one.
        return parentOrder ? String.valueOf(filled) : "";
    }

    String getOpenText() {
        return parentOrder ? String.valueOf(open) : "";
    }

    String getProfitFilledText() {
        // Empty when the level has no profit-taking order, as for the parent.
        return profitOrder ? String.valueOf(profitFilled) : "";
    }

    String getProfitOpenText() {
        return profitOrder ? String.valueOf(profitOpen) : "";
    }
}
