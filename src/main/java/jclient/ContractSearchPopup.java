package jclient;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPopupMenu;
import javax.swing.JTextField;

/**
 * Returned by {@link MainFrame#getContractSearchPopup()}: a small popup over the main frame where
 * the user types a symbol to search for. Enter closes it and hands the symbol (the event's
 * command) to the registered listeners; the context of the search says where the contract goes.
 */
public class ContractSearchPopup {
    private final MainFrame frame;
    private final JPopupMenu popup = new JPopupMenu();
    private final JTextField field = new JTextField(12);
    /**
     * Copy-on-write, so a listener may add or remove listeners while Enter is being handed on; the
     * loop sees the list as it was when it started.
     */
    private final List<ActionListener> listeners = new CopyOnWriteArrayList<ActionListener>();
    private SearchContext context;

    public ContractSearchPopup(MainFrame frame) {
        this.frame = frame;
        popup.setLayout(new BorderLayout());
        popup.add(field, BorderLayout.CENTER);
        field.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Hidden first, so the popup closes even when nothing was typed or a listener
                // opens another window.
                popup.setVisible(false);
                String symbol = field.getText().trim();
                // Blank or all-space text tells no one; the symbol handed on is trimmed.
                if (symbol.length() > 0) {
                    ActionEvent event = new ActionEvent(ContractSearchPopup.this, ActionEvent.ACTION_PERFORMED, symbol);
                    for (ActionListener l : listeners) {
                        l.actionPerformed(event);
                    }
                }
            }
        });
    }

    public void addActionListener(ActionListener listener) {
        listeners.add(listener);
    }

    public void removeActionListener(ActionListener listener) {
        listeners.remove(listener);
    }

    /** The context of the search shown last. */
    public SearchContext getContext() {
        return context;
    }

    /** Shows the popup at the point of the main frame, with the symbol typed in and selected. */
    public void show(String symbol, SearchContext context, int x, int y) {
        this.context = context;
        field.setText(symbol == null ? "" : symbol);
        field.selectAll();
        // Without a showing frame the popup gets no invoker, since placing it against a component
        // that is not on screen would fail.
        popup.show(frame.getContentPane().isShowing() ? frame : null, x, y);
        // Focus is asked for after show, as only a showing field can take it; typing then replaces
        // the selected text.
        field.requestFocusInWindow();
    }
}
