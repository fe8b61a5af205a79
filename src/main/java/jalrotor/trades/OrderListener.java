package jalrotor.trades;

/**
 * The names under which the session is told the paths of its trade and order logs; the
 * diagnostics bundle adds the files they name.
 */
public class OrderListener {

    /**
     * One instance per log; each key names the session value that holds the path of that log.
     */
    public static final OrderListener[] sessionTags = {
        new OrderListener("tradeLog"),
        new OrderListener("orderLog")
    };

    private final String key;

    private OrderListener(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
