package talrenex;

import java.util.ArrayList;

/**
 * The executions a row or an export holds, in the order they were added.
 */
public class TradeList extends ArrayList<Trade> {

    public Trade getTrade(int index) {
        return get(index);
    }
}
