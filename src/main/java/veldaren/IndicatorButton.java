package veldaren;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JPanel;

import trader.common.tag.Tag;

/**
 * Clickable status label, such as the count of open orders. A click runs the action and the added
 * listeners.
 */
public class IndicatorButton extends JPanel {

    private final JLabel label = new JLabel();
    private final Tag tag;
    /**
     * Raw list of ActionListener; fire casts each entry, so only listeners may be added.
     */
    private final List listeners = new ArrayList();
    private Action action;

    /**
     * @param tag names the indicator; its text is the label's first text
     * @param index place of the indicator among its siblings; the indicator panel orders them
     * @param source where the counts come from; the owner keeps it updating the text
     */
    public IndicatorButton(Tag tag, int index, Object source) {
        super(new BorderLayout());
        this.tag = tag;
        setOpaque(false);
        this.label.setText(tag.getText());
        this.label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        this.label.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                fire();
            }
        });
        add(this.label, BorderLayout.CENTER);
    }

    public JLabel getLabel() {
        return this.label;
    }

    public void setText(String text) {
        this.label.setText(text);
    }

    public void setToolTip(String text) {
        this.label.setToolTipText(text);
    }

    public void setShown(boolean shown) {
        setVisible(shown);
    }

    /**
     * Follows the title pane's size (BladeTitlePane.updateAppearance passes its large setting): the
     * label takes the large or the small blade font size; clicks work in both.
     */
    public void setActive(boolean active) {
        // Derives from the current font, keeping family and style; 14 points when active.
        this.label.setFont(this.label.getFont().deriveFont(active ? 14f : veldaren.plaf.BladeTitlePane.SMALL_FONT_SIZE));
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void addAction(ActionListener listener) {
        this.listeners.add(listener);
    }

    private void fire() {
        // The tag's text is the event's command, whatever text the label shows now.
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, this.tag.getText());
        // A disabled action is skipped, but the listeners still run.
        if (this.action != null && this.action.isEnabled()) {
            this.action.actionPerformed(event);
        }
        for (Object listener : this.listeners) {
            // An action also added as a listener runs once, not twice.
            if (listener != this.action) {
                ((ActionListener) listener).actionPerformed(event);
            }
        }
    }
}
