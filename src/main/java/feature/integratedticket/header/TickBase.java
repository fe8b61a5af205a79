package feature.integratedticket.header;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import jclient.AuctionData;

import ji18n.Language;

/**
 * One cell of the ticket header: an optional title and a value of fixed width. update reads the
 * cell's value from the market data (on any thread) and tells whether the shown text or colour
 * must change; refresh then shows it on the event thread.
 */
abstract class TickBase extends JPanel {

    private final FixedWidthLabel valueLabel;
    private final ResolveTarget target;
    private String text = "";
    private Color color;
    /**
     * Set under the lock whenever text or colour changes and cleared by refresh, so a refresh with
     * nothing new never touches the label.
     */
    private boolean dirty;

    TickBase(String name, String tooltipKey, int width) {
        this(name, tooltipKey, ResolveTarget.PRICE, width);
    }

    TickBase(String name, String tooltipKey, ResolveTarget target, int width) {
        super(new BorderLayout(3, 0));
        setOpaque(false);
        this.target = target;
        valueLabel = new FixedWidthLabel(width);
        valueLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        if (name != null) {
            add(new JLabel(Language.getText(name)), BorderLayout.WEST);
        }
        add(valueLabel, BorderLayout.CENTER);
        if (tooltipKey != null) {
            setToolTipText(Language.getText(tooltipKey));
        }
    }

    /** The number the cell shows; Double.MAX_VALUE when it has none. */
    protected double value(AuctionData auctionData) {
        return Double.MAX_VALUE;
    }

    protected boolean hasData(AuctionData auctionData) {
        return AuctionData.isValid(value(auctionData));
    }

    protected boolean updateDisplay(AuctionData auctionData) {
        return updateText(value(auctionData));
    }

    /** Reads the cell's value; true when the shown text or colour changes. */
    public boolean update(AuctionData auctionData) {
        // A null or invalid reading empties the text and keeps the colour, which is not visible on
        // empty text.
        if (auctionData != null && hasData(auctionData)) {
            return updateDisplay(auctionData);
        }
        return updateText("");
    }

    protected boolean updateText(double value) {
        return updateText(AuctionData.isValid(value) ? target.format(value) : "");
    }

    protected synchronized boolean updateText(String newText) {
        // Null counts as empty text, so asking twice to empty the cell marks it dirty only once.
        String next = newText == null ? "" : newText;
        // Equal text returns false and leaves dirty unset, so repeated ticks with the same value
        // cost the event thread nothing.
        if (next.equals(text)) {
            return false;
        }
        text = next;
        dirty = true;
        return true;
    }

    protected synchronized void setColor(Color newColor) {
        // Null-safe comparison; setting the same colour again, or null twice, does not mark the
        // cell dirty.
        if (newColor == null ? color != null : !newColor.equals(color)) {
            color = newColor;
            dirty = true;
        }
    }

    /** Shows the text and colour read last; true when anything shown changed. */
    public boolean refresh() {
        String shownText;
        Color shownColor;
        // Text and colour are copied under the lock and the label is set outside it, so a
        // market-data thread never waits on Swing calls.
        synchronized (this) {
            if (!dirty) {
                return false;
            }
            dirty = false;
            shownText = text;
            shownColor = color;
        }
        valueLabel.setText(shownText);
        // With no colour set, the label takes the panel's own foreground.
        valueLabel.setForeground(shownColor != null ? shownColor : getForeground());
        return true;
    }

    /** Empties the cell. */
    public void clear() {
        synchronized (this) {
            text = "";
            color = null;
            // The cell is marked dirty whatever it showed before, so the refresh below always
            // repaints the label.
            dirty = true;
        }
        refresh();
    }
}
