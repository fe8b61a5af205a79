package elrelin;

import java.util.ArrayList;

/**
 * The columns a definition table shows, in order.
 */
public class OptionChainKind extends ArrayList<ColumnIdEnum> {
    /**
     * A fixed serial version keeps saved column lists readable after this class changes.
     */
    private static final long serialVersionUID = 1L;
}
