package feature.mdbuttons;

import java.util.HashMap;
import java.util.Map;

import jclient.AccessLevelSource;
import jclient.AuctionData;
import jclient.Contract2;
import jclient.PositionRow;
import jclient.record.IAccessLevelListener;

import jtable.basic.TableFlags;
import jtable.overline.AbstractOverline;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineModel;

/**
 * The market data buttons shown over the rows of a table: their overline model, and the hookup of
 * a row's contract to the table so the table hears when the access to its data changes.
 */
public final class MarketDataButtons {

    /**
     * Keeps each row's listener so detach can unregister that same instance. Guarded by
     * synchronizing on the map itself.
     */
    private static final Map<PositionRow, MdButtonsListener> ATTACHED = new HashMap<PositionRow, MdButtonsListener>();

    private MarketDataButtons() {
    }

    /** The overline model that marks the rows whose market data button shows. */
    public static OverlineModel createOverlineModel(final OverlineDataType type, boolean sticky, boolean shared) {
        // Only the data type is supplied here; everything else comes from AbstractOverline.
        return new AbstractOverline() {
            @Override
            public OverlineDataType getDataType() {
                return type;
            }
        };
    }

    /** Whether the market data holds something to show: it is valid or active. */
    public static boolean hasData(AuctionData data) {
        // Null data counts as having nothing to show.
        return data != null && (data.isValid() || data.isActive());
    }

    private static Contract2 contractOf(PositionRow row) {
        // The row's own contract wins; otherwise its instrument is used when that is a contract,
        // else there is none.
        if (row.getContract() != null) {
            return row.getContract();
        }
        return row.getInstrument() instanceof Contract2 ? (Contract2) row.getInstrument() : null;
    }

    /** Has the host told when the access to the row's market data changes. */
    public static void attach(PositionRow row, final MarketDataHost host) {
        Contract2 contract = contractOf(row);
        // A row without a contract gets no listener, so detach later finds nothing to remove.
        if (contract == null) {
            return;
        }
        MdButtonsListener listener = new MdButtonsListener() {
            @Override
            public void onAccessLevelChanged(AccessLevelSource source, IAccessLevelListener.Action action) {
                host.onAccessLevelChanged(source, action);
            }
        };
        synchronized (ATTACHED) {
            ATTACHED.put(row, listener);
        }
        MdButtonsRegistry.register(contract, listener);
    }

    /** Stops telling the table about the row's market data. */
    public static void detach(PositionRow row, TableFlags table) {
        MdButtonsListener listener;
        synchronized (ATTACHED) {
            // Removed under the lock, so a second detach of the same row finds no listener and
            // unregisters nothing.
            listener = ATTACHED.remove(row);
        }
        Contract2 contract = contractOf(row);
        if (listener != null && contract != null) {
            MdButtonsRegistry.unregister(contract, listener);
        }
    }
}
