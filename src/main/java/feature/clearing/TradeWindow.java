package feature.clearing;

import java.awt.KeyboardFocusManager;

import javax.swing.JDialog;
import javax.swing.JFrame;

import obtator.trader.common.ConditionComponent;

/**
 * The window that shows the clearing choices of a clearing field beside it. It is active once it
 * got the focus; while active, focus moving elsewhere reloads its choices. Closing it releases the
 * given context.
 */
public class TradeWindow extends JDialog {
    private static final String FOCUSED_WINDOW = "focusedWindow";

    private final ClearingComboBox field;
    private final ConditionComponent context;
    private ClearingSelectionPanel panel;
    private CurrencyEntry focusTracker;
    private boolean active;

    TradeWindow(JDialog owner, ClearingComboBox field, ConditionComponent context) {
        super(owner);
        this.field = field;
        this.context = context;
        build();
    }

    TradeWindow(JFrame owner, ClearingComboBox field, ConditionComponent context) {
        super(owner);
        this.field = field;
        this.context = context;
        build();
    }

    private void build() {
        // Undecorated, so the window sits beside the field without a title bar. DISPOSE_ON_CLOSE
        // sends closing through dispose, which does the cleanup.
        setUndecorated(true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        ClearingState state = field.getState();
        // The state is reset before the panel is built, so the panel starts from freshly loaded
        // choices.
        state.reset();
        panel = new ClearingSelectionPanel(field, new ClearingHelper(field, state), field.getHandler(), this);
        getContentPane().add(panel);
        pack();
        focusTracker = new CurrencyEntry(this, field);
        // Only the focusedWindow property is watched. The listener must be removed in dispose, or
        // the global focus manager keeps this window reachable.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener(FOCUSED_WINDOW, focusTracker);
    }

    static boolean isActive(TradeWindow window) {
        return window.active;
    }

    /**
     * The flag is only stored here; it is set from outside the window.
     */
    static void setActive(TradeWindow window, boolean active) {
        window.active = active;
    }

    /** Reloads the clearing choices. */
    public void refresh() {
        panel.table.refresh();
    }

    @Override
    public void dispose() {
        // focusTracker is cleared on the first pass, so a repeated dispose skips the cleanup. The
        // panel is closed and the context released only once.
        if (focusTracker != null) {
            KeyboardFocusManager.getCurrentKeyboardFocusManager().removePropertyChangeListener(FOCUSED_WINDOW, focusTracker);
            focusTracker = null;
            panel.onClose();
            if (context != null) {
                context.destroy();
            }
        }
        super.dispose();
    }
}
