package veldaren;

/**
 * The menu bar a trading window gets by default.
 */
public class DefaultMenuBar extends JtsMenuBar {

    /**
     * Fixed serialization id. This class adds no state.
     */
    private static final long serialVersionUID = 1L;
}
