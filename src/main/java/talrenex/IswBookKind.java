package talrenex;

/**
 * The portfolio a position is booked in, as a position names it.
 */
public interface IswBookKind {
    /**
     * The portfolio's name as the position reports it.
     */
    String getName();
}
