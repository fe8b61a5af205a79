/*
 * Builds the average volume text for its AverageVolumeColumn. The base ValueFormatter calls
 * formatValue with a format type, and formatVolume fetches the row's VolumeStatistics from the
 * column and lets them format the average volume. Outside AverageVolumeColumn's legacy mode,
 * missing statistics produce null instead of text.
 */
package jcolumn.miscstats;

import jclient.ColumnRow;
import jclient.VolumeFormatType;
import jclient.VolumeStatistics;

import jcolumn.ValueFormatter;

class AverageVolumeFormatter extends ValueFormatter {
    // =================================================================================================================
    // object's data members

    final AverageVolumeColumn column;

    // =================================================================================================================
    // constructors

    AverageVolumeFormatter( final AverageVolumeColumn column) {
        // Stored so that statistics can be looked up per row through the column. The formatter
        // keeps no row data of its own.
        this.column = column;
    }

    // =================================================================================================================
    // helper methods

    protected String formatVolume( ColumnRow userData, VolumeFormatType formatType) {
        // Uses the column's lookup, so the text and the numeric value are based on the same
        // statistics object.
        VolumeStatistics stats = column.getStatistics( userData);
        return (!AverageVolumeColumn.legacyMode) ?
                ((null != stats) ? stats.formatAverageVolume( formatType) :
                 null) : stats.formatAverageVolume( formatType);
    }

    /** Gets the value displayed in the table cell or tooltips for this column. */
    @Override
    protected Object formatValue( ColumnRow userData, VolumeFormatType formatType) { return formatVolume( userData, formatType); }
}
