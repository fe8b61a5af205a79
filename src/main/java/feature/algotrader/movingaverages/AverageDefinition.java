package feature.algotrader.movingaverages;

/**
 * The moving average a price follows: the shared average's key.
 */
public class AverageDefinition {

    /**
     * Only carried here. Two definitions are equal only when they are the same object, since
     * equals is not overridden.
     */
    private final MovingAverageKey2 key;

    public AverageDefinition(MovingAverageKey2 key) {
        this.key = key;
    }

    public MovingAverageKey2 getKey() {
        return key;
    }
}
