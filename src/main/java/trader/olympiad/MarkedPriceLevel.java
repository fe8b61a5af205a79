package trader.olympiad;

/** A price level that carries a mark: regular, or deleted. */
public class MarkedPriceLevel extends PriceLevel {
    private final LevelType levelType;

    public MarkedPriceLevel(double price, int size, long time, LevelType levelType) {
        super(price, size, time);
        this.levelType = levelType;
    }

    /**
     * Overrides the plain REG, so the mark given at construction is returned.
     */
    @Override
    public LevelType getLevelType() {
        return levelType;
    }
}
