package jcolumn;

import jclient.ColumnRow;
import jclient.VolumeFormatType;

import trader.common.VolumeText;

/**
 * Formats the option volume of a row's contract for the option volume column; no text when the
 * volume is not known.
 */
class OptionVolumeValueProvider extends ValueFormatter {

    /**
     * The column is not kept; the value comes only from the row's contract.
     */
    OptionVolumeValueProvider(OptionVolumeColumn column) {
    }

    @Override
    protected Object formatValue(ColumnRow row, VolumeFormatType type) {
        // A row, a contract or market data may each be missing; the cell then stays empty.
        if (row == null || row.getContract() == null || row.getContract().getMarketData() == null) {
            return null;
        }
        int volume = row.getContract().getMarketData().getOptionVolume();
        // Integer.MAX_VALUE marks a volume that is not known, so the cell shows no text rather
        // than that number.
        return volume == Integer.MAX_VALUE ? null : VolumeText.format(row.getContract(), volume, type);
    }
}
