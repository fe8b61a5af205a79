package torlerel;

import java.awt.event.MouseEvent;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;

import jcolumn.MultiTextRenderer;

import jtable.basic.ColumnedTableModel;

/**
 * Mouse handling of the mark that contract cells show for a calculated index: hovering tells how
 * the index value is made, a click asks for the index value again.
 */
public class TickHandler {

    private static TorleRelManager getManager() {
        // Looked up on every call, never cached.
        return AppContext.getInstance().getMarketData().getTorleRelManager();
    }

    /** True when the contract is a calculated index, so the hover shows its tick information. */
    public boolean handleHover(Contract2 c, MultiTextRenderer mr, MouseEvent e) {
        // Only answers whether to show the information; it changes nothing.
        return !Contract2.isInvalid(c) && IndexCapabilitiesTick.isCalculatedIndex(c);
    }

    public void handleClick(ColumnedTableModel ctm, ColumnRow crow, MouseEvent me) {
        handleRowMouse(ctm, crow, crow.getContract(), me, null);
    }

    public void handleMouse(Contract2 contract, MouseEvent me) {
        // Without a model and row there is no row to repaint, so only the tick is refreshed.
        handleRowMouse(null, null, contract, me, null);
    }

    /**
     * A click on a calculated index refreshes its tick and repaints its row, when there is one.
     */
    public void handleRowMouse(ColumnedTableModel ctm, ColumnRow crow, Contract2 t, MouseEvent me, String tooltip) {
        // Only clicks count; presses, releases, moves, invalid contracts and indices that are not
        // calculated are ignored.
        if (me == null || me.getID() != MouseEvent.MOUSE_CLICKED || Contract2.isInvalid(t)
                || !IndexCapabilitiesTick.isCalculatedIndex(t)) {
            return;
        }
        getManager().refreshTick(t);
        // The row is repainted only when both the model and the row are given.
        if (ctm != null && crow != null) {
            ctm.fireRowUpdated(crow);
        }
    }

    /** The tooltip with the capability of the index added, for an index whose capability is known. */
    public static String appendTickInfo(ColumnedTableModel ctm, ColumnRow crow, MouseEvent me, Contract2 contract,
            String tooltip) {
        if (Contract2.isInvalid(contract)) {
            return tooltip;
        }
        // Null while the capability is not known yet; the tooltip is then returned as given.
        IndexCapability capability = getManager().getCapability(contract);
        if (capability == null) {
            return tooltip;
        }
        // For example "Price" with CALCULATED gives "Price (CALCULATED)"; a null or empty tooltip
        // gives "(CALCULATED)".
        return (tooltip == null || tooltip.length() == 0 ? "" : tooltip + " ") + "(" + capability + ")";
    }
}
