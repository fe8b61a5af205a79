/*
 * Value column that formats yesterday's volume for a row's contract in the requested volume
 * format. It yields null when the row has no contract or no volume is recorded.
 */
package jcolumn;

import jclient.VolumeFormatType;
import jclient.ColumnRow;
import jclient.AuctionData;
import jclient.Contract2;

class YesterdayVolumeValueColumn extends FormattedValueColumn {
	final YesterdayVolumeColumn column;

	YesterdayVolumeValueColumn(YesterdayVolumeColumn column) {
		this.column = column;
	}

	protected String formatVolume(ColumnRow row, VolumeFormatType volumeFormatType) {
		Contract2 contract = row.getContract();
		if (contract == null) {
			return null;
		} else {
			AuctionData auctionData = contract.getAuctionData();
			// Integer.MAX_VALUE marks a missing volume
			return auctionData.getYesterdayVolume() == Integer.MAX_VALUE ? null : row.getContract().getAuctionData().formatYesterdayVolume(volumeFormatType);
		}
	}

	/**
	 * The cell value is the formatted string, or null; all the formatting happens in formatVolume.
	 */
	@Override
	protected Object formatValue(ColumnRow row, VolumeFormatType volumeFormatType) {
		return formatVolume(row, volumeFormatType);
	}
}
