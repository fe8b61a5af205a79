/*
 * Shows a security's 13 week high in the misc stats group. The cell text is formatted by the row's
 * VolumeStatistics using the contract's price format, and getNumericValue reads the same statistic
 * as a double for sorting. Outside AverageVolumeColumn's legacy mode, missing statistics give a
 * null cell and the Double.MAX_VALUE marker as the number.
 */
package jcolumn.miscstats;

import java.util.List;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.VolumeStatistics;
import jclient.record.SnapshotMarketData;

import jcolumn.ColumnCategory;
import jcolumn.Layout;

import ji18n.Language;

/**
 * A 13 week high for a security.
 */
public class Week13HiColumn extends AbstractMiscStatsColumn  {
    // =================================================================================================================
    // object's data members

    private final static List requiredFields = fieldList( new SnapshotMarketData[] { SnapshotMarketData.WEEK_13_HIGH });

    // =================================================================================================================
    // constructors

    public Week13HiColumn() {
        // The fixed values passed here identify the column to the base class, and the first one is
        // passed again in initialize.
        super( 371, 1250, ColumnCategory.MISC_STATS);
        setAlignment( 4);
    }

    // =================================================================================================================
    // initialize methods

    @Override
    public void initialize( AppContext appContext, Layout layout, int columnMode) {
        // Passes the constructor's first value as the mode, ignoring the caller's columnMode.
        super.initialize( appContext, layout, 371);
        setName( Language.get( "hi_13week"));
        setToolTip( Language.get( "Column_Tip_71"));
    }

    // =================================================================================================================
    // gui methods

    @Override
    public final Object getDisplayValue( ColumnRow userData) {
        // The statistics are fetched once per call, and the contract is read only when they are
        // present.
        VolumeStatistics stats = getStatistics( userData);
        Object value =
                (!AverageVolumeColumn.legacyMode) ?
                    ((null != stats) ? stats.formatWeek13High( userData.getContract().getPriceFormat()) :
                     null) : stats.formatWeek13High( userData.getContract().getPriceFormat());
        return value;
    }

    @Override
    protected double getNumericValue( ColumnRow userData) {
        VolumeStatistics stats = getStatistics( userData);
        // Outside legacy mode, missing statistics return Double.MAX_VALUE, the same marker the
        // volume columns use.
        return (!AverageVolumeColumn.legacyMode) ?
                ((null != stats) ?
                 stats.getWeek13High() : Double.MAX_VALUE) : stats.getWeek13High();
    }

    // =================================================================================================================
    // data value getters

    public List getRequiredFields() {
        // Only the 13 week high snapshot field is requested for this column.
        return requiredFields;
    }
}
