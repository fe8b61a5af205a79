/*
 * Shows a security's 52 week high in the misc stats group. The row's VolumeStatistics format the
 * high with the contract's price format for the cell, and getNumericValue returns the same high as
 * a double. When AverageVolumeColumn's legacy mode is off, missing statistics give a null cell and
 * Double.MAX_VALUE as the number.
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
 * A 52 week high for a security.
 */
public class Week52HiColumn extends AbstractMiscStatsColumn {
    // =================================================================================================================
    // object's data members

    private final static List requiredFields = fieldList( new SnapshotMarketData[] { SnapshotMarketData.WEEK_52_HIGH });

    // =================================================================================================================
    // constructors

    public Week52HiColumn() {
        super( 375, 1262, ColumnCategory.MISC_STATS);
        setAlignment( 4);
    }

    // =================================================================================================================
    // initialize methods

    @Override
    public void initialize(AppContext appContext, Layout layout, int columnMode) {
        // Passes the constructor's first value as the mode, ignoring the caller's columnMode.
        super.initialize( appContext, layout, 375);
        setName( Language.get( "hi_52week"));
        setToolTip( Language.get( "Column_Tip_75"));
    }

    // =================================================================================================================
    // gui methods

    @Override
    public final Object getDisplayValue( ColumnRow userData) {
        // The statistics are fetched once per call, and the contract is read only when they are
        // present.
        VolumeStatistics stats = getStatistics( userData);
        return (!AverageVolumeColumn.legacyMode) ?
                ((null != stats) ? stats.formatWeek52High( userData.getContract().getPriceFormat()) :
                 null) : stats.formatWeek52High( userData.getContract().getPriceFormat());
    }

    @Override
    protected double getNumericValue( ColumnRow userData) {
        VolumeStatistics stats = getStatistics( userData);
        // Outside legacy mode, missing statistics return the Double.MAX_VALUE marker, as in the
        // other week columns.
        return (!AverageVolumeColumn.legacyMode) ?
                ((null != stats) ?
                 stats.getWeek52High() : Double.MAX_VALUE) : stats.getWeek52High();
    }

    // =================================================================================================================
    // data value getters

    public List getRequiredFields() {
        // Only the 52 week high snapshot field is requested for this column.
        return requiredFields;
    }
}
