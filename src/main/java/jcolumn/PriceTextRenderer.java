package jcolumn;

import java.awt.Component;

import javax.swing.JTable;

import jclient.Contract2;

import qmor.tickdot.TickDotLocation;

import jtable.basic.TextRenderer;

/**
 * The shared renderer of price cells. A column tells it the contract of the row being rendered
 * (updateEC) and may put a prefix before the text.
 */
public class PriceTextRenderer extends TextRenderer {
    private static final long serialVersionUID = 1L;

    /**
     * A single renderer is shared by all price columns, so every cell overwrites its state.
     */
    private static final PriceTextRenderer INSTANCE = new PriceTextRenderer();

    private transient Contract2 contract;
    private boolean iconShown = true;
    private TickDotLocation tickDotLocation = TickDotLocation.NONE;

    public static PriceTextRenderer getInstance() {
        return INSTANCE;
    }

    private static final PriceTextRenderer COMPACT_INSTANCE = new PriceTextRenderer();

    private boolean compact;

    /** The renderer of prices in full, or in their compact form: without icon and tick dot. */
    public static PriceTextRenderer getInstance(boolean compact) {
        if (!compact) {
            return INSTANCE;
        }
        // Only COMPACT_INSTANCE is ever set to compact, and it is never unset, so INSTANCE always
        // renders in full.
        COMPACT_INSTANCE.compact = true;
        return COMPACT_INSTANCE;
    }

    /** The contract of the row being rendered. */
    public void updateEC(Contract2 contract) {
        this.contract = contract;
    }

    public Contract2 getContract() {
        return contract;
    }

    /** Puts the text before the cell text. */
    public void updatePrefix(String prefix) {
        if (prefix != null) {
            String text = getText();
            // With prefix "~" and text "12.50" the cell shows "~12.50"; with no text it shows the
            // prefix alone.
            setText(text != null ? prefix + text : prefix);
        }
    }

    /** Shows the text instead of the cell value, for the data of the row. */
    public void updateEC(Object data, String text) {
        // Data that is not a Contract2 clears the contract, so none is left over from another row.
        this.contract = data instanceof Contract2 ? (Contract2) data : null;
        setText(text);
    }

    /** Takes the price state of the other renderer: its contract, icon and tick dot. */
    public void syncWith(PriceTextRenderer other) {
        this.contract = other.contract;
        this.iconShown = other.iconShown;
        this.tickDotLocation = other.tickDotLocation;
    }

    public void setOpaqueLocal(boolean opaque) {
        setOpaque(opaque);
    }

    /** Whether the cell's icon is shown. */
    public void renderIcon(boolean shown) {
        this.iconShown = shown;
        if (!shown) {
            setIcon(null);
        }
    }

    /** Where the dot of the last tick is drawn; NONE for no dot. */
    public void tickDotLocation(TickDotLocation location) {
        // Null is taken as NONE, so getTickDotLocation never returns null.
        this.tickDotLocation = location != null ? location : TickDotLocation.NONE;
    }

    public TickDotLocation getTickDotLocation() {
        return tickDotLocation;
    }

    public void cancelTickDot() {
        tickDotLocation = TickDotLocation.NONE;
    }

    public boolean isIconShown() {
        return iconShown;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        // The renderer is shared across rows, so the contract and icon flag are reset before each
        // cell. Values left by the last row would otherwise carry over.
        contract = null;
        iconShown = true;
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Done after super so the compact form wins over whatever super set up.
        if (compact) {
            renderIcon(false);
            cancelTickDot();
        }
        return c;
    }
}
