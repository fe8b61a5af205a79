/*
 * Formats a row's open interest for a column cell in the format type the caller asks for. The
 * value comes from the contract's statistics, and a row with no contract gives null.
 */
package jcolumn;

import jclient.VolumeFormatType;
import jclient.ColumnRow;
import jclient.Contract2;

class OpenInterestValue extends FormattedValueColumn{
    final OpenInterestColumn column;
    
    OpenInterestValue(OpenInterestColumn column) {
        this.column = column;
    }

    protected String formatOpenInterest(ColumnRow row, VolumeFormatType formatType) {
        Contract2 ct = row.getContract();
        return ct == null ? null : row.getContract().getStatistics().formatOpenInterest(formatType);
    }

    @Override
    protected Object formatValue(ColumnRow row, VolumeFormatType formatType) {
        return formatOpenInterest(row, formatType);
    }
}
