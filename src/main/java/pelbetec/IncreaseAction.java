package pelbetec;

/**
 * Hotkey action that raises the limit price of each selected order by one tick.
 */
public class IncreaseAction extends MoveAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Increase_price_or_size";

    public IncreaseAction() {
        super(KEY);
        // Set after super, which takes only the key; this is what makes the move go up.
        m_up = true;
    }
}
