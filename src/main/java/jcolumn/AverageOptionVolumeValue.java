/*
 * Formats a row's average option volume for a column cell in the format type the caller asks for.
 * The value comes from the contract's statistics, and a row with no contract gives null instead of
 * a formatted string.
 */
package jcolumn;

import jclient.VolumeFormatType;
import jclient.ColumnRow;
import jclient.Contract2;

class AverageOptionVolumeValue extends FormattedValueColumn{
    final AverageOptionVolumeColumn column;
    
    AverageOptionVolumeValue(AverageOptionVolumeColumn column) {
        this.column = column;
    }

    protected String formatVolume(ColumnRow row, VolumeFormatType formatType) {
        Contract2 ct = row.getContract();
        return ct == null ? null : row.getContract().getStatistics().formatAverageOptionVolume(formatType);
    }

    @Override
    protected Object formatValue(ColumnRow row, VolumeFormatType formatType) {
        return formatVolume(row, formatType);
    }
}
