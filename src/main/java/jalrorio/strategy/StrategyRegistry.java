package jalrorio.strategy;

/**
 * The two strategies that stand for no search: "none", before one is chosen, and "unsupported",
 * for one this client can't run. The strategies searches run with are {@link StrategyFactory}'s.
 */
public class StrategyRegistry {
    public static final StrategyRegistry INSTANCE = new StrategyRegistry();

    /**
     * Negative ids keep these apart from the factory's, which start at 0; StrategyFactory.fromId
     * rejects them.
     */
    private final Strategy none = new Strategy(-1, "None");
    private final Strategy unsupported = new Strategy(-2, "Unsupported");

    private StrategyRegistry() {
    }

    public Strategy getNone() {
        return none;
    }

    public Strategy getUnsupported() {
        return unsupported;
    }
}
