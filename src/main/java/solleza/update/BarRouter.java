package solleza.update;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Instrument2;

import solleza.ChartCheckException;
import solleza.settings.TimeInterval;

/**
 * Routes the live bars of one contract, bar size and data type to the series updaters of the charts
 * that show them.
 */
public class BarRouter {

    private final Instrument2 contract;
    private final TimeInterval barSize;
    private final Object dataType;
    /**
     * Copy-on-write, so updates can be walked while charts add or remove updaters.
     */
    private final List<SeriesUpdater> updaters = new CopyOnWriteArrayList<SeriesUpdater>();

    public BarRouter(Instrument2 contract, TimeInterval barSize, Object dataType) {
        this.contract = contract;
        this.barSize = barSize;
        this.dataType = dataType;
    }

    public Instrument2 getContract() {
        return contract;
    }

    public TimeInterval getBarSize() {
        return barSize;
    }

    public Object getDataType() {
        return dataType;
    }

    public boolean matches(TimeInterval barSize, Object dataType) {
        // The contract is not part of the match; only bar size and data type are compared.
        return equal(this.barSize, barSize) && equal(this.dataType, dataType);
    }

    private static boolean equal(Object a, Object b) {
        // Null equals only null.
        return a == null ? b == null : a.equals(b);
    }

    public void addUpdater(SeriesUpdater updater) {
        // Nulls and updaters already present, by equals, are skipped.
        if (updater != null && !updaters.contains(updater)) {
            updaters.add(updater);
        }
    }

    public void removeUpdater(SeriesUpdater updater) {
        updaters.remove(updater);
    }

    public List<SeriesUpdater> getUpdaters() {
        // Returns the live list rather than a copy, so changes made through it change routing.
        return updaters;
    }

    /** Checks that the router still has charts to route to. */
    public void validate() throws ChartCheckException {
        // A router with no updaters has no chart to feed.
        if (updaters.isEmpty()) {
            throw new ChartCheckException("router of " + contract + " " + barSize + " has no updaters");
        }
    }
}
