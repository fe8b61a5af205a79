package jalrorio.strategy;

import java.util.ArrayList;
import java.util.List;

/**
 * The known combo strategies, by id; the first is the default.
 */
public class StrategyFactory {
    public static final StrategyFactory INSTANCE = new StrategyFactory();

    private final List<Strategy> strategies = new ArrayList<Strategy>();

    private StrategyFactory() {
        // The ids are the array positions, so Vertical has id 0 and is the default.
        String[] names = { "Vertical", "Calendar", "Straddle", "Strangle", "Butterfly", "Condor" };
        for (int i = 0; i < names.length; i++) {
            strategies.add(new Strategy(i, names[i]));
        }
    }

    /** Every known strategy, the default first. */
    public List<Strategy> getStrategies() {
        // The list itself, not a copy; a change to it is seen by every caller.
        return strategies;
    }

    public Strategy getDefault() {
        return strategies.get(0);
    }

    /** A new strategy like the default one, whose security type its user sets. */
    public Strategy createDefault() {
        Strategy def = getDefault();
        // A new instance, so setting its security type leaves the shared default alone; its type
        // and chain handle start null.
        return new Strategy(def.getId(), def.getName());
    }

    /** The strategy with the id; IllegalArgumentException for an unknown id. */
    public Strategy fromId(int id) {
        for (Strategy s : strategies) {
            if (s.getId() == id) {
                return s;
            }
        }
        // Only ids 0 to 5 are found; the registry's -1 and -2 throw here.
        throw new IllegalArgumentException("Unknown strategy id: " + id);
    }
}
