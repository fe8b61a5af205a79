package pelbetec;

/**
 * Hotkey action that lowers the limit price of each selected order by one tick.
 */
public class DecreaseAction extends MoveAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Decrease_price_or_size";

    public DecreaseAction() {
        super(KEY);
        // False turns MoveAction's move downward.
        m_up = false;
    }
}
