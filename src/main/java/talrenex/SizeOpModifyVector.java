package talrenex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import jclient.AppContext;

/**
 * The clearing ticket rows (size, price, trader and contra codes of each order leg) as they are
 * kept in the layout file between sessions: flush takes in the session's rows before the vector
 * is written, reset hands the rows read back to the session.
 */
public class SizeOpModifyVector extends Vector<ExecOrderData> {
    /**
     * Kept fixed so that layout files written earlier still read back.
     */
    private static final long serialVersionUID = 1L;

    private static RowStore rowStore() {
        return AppContext.getInstance().orderData().tickets().rowStore();
    }

    /** Replaces the rows held with the session's current ticket rows; transient rows stay out. */
    public synchronized void flush() {
        // Cleared first, so rows gone from the session are not written again.
        clear();
        for (ExecOrderData row : rowStore().getAllRows()) {
            // Transient rows are never written to the layout file.
            if (!row.isTransient()) {
                add(row);
            }
        }
    }

    /** Gives the rows read from the file back to the session's ticket rows, leg by leg. */
    public synchronized void reset() {
        // LinkedHashMap keeps the legs in file order, and each leg's rows keep their order.
        Map<RowDetails, List<ExecOrderData>> byLeg = new LinkedHashMap<RowDetails, List<ExecOrderData>>();
        for (Iterator<ExecOrderData> it = iterator(); it.hasNext();) {
            ExecOrderData row = it.next();
            // A row with no leg cannot be filed. It is also removed from the vector, so the next
            // write leaves it out.
            if (row == null || row.order == null) {
                it.remove();
                continue;
            }
            List<ExecOrderData> rows = byLeg.get(row.order);
            if (rows == null) {
                rows = new ArrayList<ExecOrderData>();
                byLeg.put(row.order, rows);
            }
            rows.add(row);
        }
        for (Map.Entry<RowDetails, List<ExecOrderData>> e : byLeg.entrySet()) {
            // setRows replaces the leg's whole list, dropping rows the session already held for
            // it. Legs absent from the file are left untouched.
            rowStore().setRows(e.getKey(), e.getValue());
        }
    }
}
