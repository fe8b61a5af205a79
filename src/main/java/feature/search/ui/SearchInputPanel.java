package feature.search.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JTextField;

import trader.common.qfilter.SearchField;

/**
 * A search field with its button, to be put in a toolbar; it is framed while the search window
 * is shown. Its release handler runs when the panel is taken out of its window. It is a search
 * field, so the search hotkey finds it and puts the focus into it.
 */
public class SearchInputPanel extends SearchField {
    private static final long serialVersionUID = 1L;

    private final JTextField field;
    private KeyListener inputHandler;
    private Runnable releaseHandler;

    public SearchInputPanel(JTextField field, String hint, SearchAction action) {
        super(field, hint);
        this.field = field;
        JButton button = action.createButton();
        // The button carries no text of its own.
        button.setText(null);
        add(button, BorderLayout.EAST);
        // Starts unframed; the empty border is one pixel on each side, the same as the gray line
        // frame, so framing never shifts the layout.
        setActive(false);
    }

    public void setInputHandler(KeyListener handler) {
        // Only one key handler is attached at a time: the previous one is removed first, and null
        // just detaches it.
        if (inputHandler != null) {
            field.removeKeyListener(inputHandler);
        }
        inputHandler = handler;
        if (handler != null) {
            field.addKeyListener(handler);
        }
    }

    public void setReleaseHandler(Runnable handler) {
        this.releaseHandler = handler;
    }

    public void setText(String text) {
        field.setText(text == null ? "" : text);
    }

    /** Frames the panel while the search window is shown. */
    public void setActive(boolean active) {
        setBorder(active ? BorderFactory.createLineBorder(Color.GRAY) : BorderFactory.createEmptyBorder(1, 1, 1, 1));
        repaint();
    }

    @Override
    public void removeNotify() {
        // Runs on every removal from a displayable parent, so a panel added and removed again runs
        // the handler again.
        super.removeNotify();
        if (releaseHandler != null) {
            releaseHandler.run();
        }
    }
}
