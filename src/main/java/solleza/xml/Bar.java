/*
 * Represents one price bar whose values are held as the strings they were set from. Numeric forms
 * of end time, open, close, volume, weighted average and count are parsed on demand and cached,
 * and each setter of one of these resets its cache to the MAX_VALUE sentinel so the next getter
 * reparses. addItem extends the bar by one incoming data item, merge combines two bars into a
 * wider one, and scale divides the price fields by a factor for AdjustedEvent's adjustment
 * handling. equals and hashCode both cover the superclass's event identity plus the end time,
 * prices, count, volume, averages and total value.
 */
package solleza.xml;

import solleza.data.HighLowDataItem;
import solleza.SymbolClassifier;

import jutils.StringUtils;
import jutils.ContractDetails;

public class Bar extends AdjustedEvent
{

	private String m_endTime;
	private String m_hasGaps;
	private String m_high;
	private String m_low;
	private String m_open;
	private String m_close;
	/**
	 * Volume, the averages and total value default to "0", so their parsers get a number even when
	 * never set.
	 */
	private String m_volume = "0";
	private String m_weightedAvg = "0";
	private String m_timeAvg = "0";
	private String m_count;
	private String m_totalValue = "0";
	/**
	 * MAX_VALUE marks a cache as not yet parsed; a parsed value that really equals MAX_VALUE is
	 * therefore reparsed on every read.
	 */
	transient private long volumeValue = Long.MAX_VALUE;
	transient private double weightedAvgValue = Double.MAX_VALUE;
	transient private double openValue = Double.MAX_VALUE;
	transient private double closeValue = Double.MAX_VALUE;
	transient private int countValue = Integer.MAX_VALUE;
	transient private long endMillis = Long.MAX_VALUE;
	transient private long durationMillis = Long.MAX_VALUE;
	/**
	 * totalDuration is the weight merge uses for the time average; it starts at MAX_VALUE, and
	 * merge fills it from end minus start when StringUtils.isSet does not accept it.
	 */
	transient private long totalDuration = Long.MAX_VALUE;
	transient private boolean flagOne;
	transient private boolean flagTwo;

	
	public String getEndTime() {
		return m_endTime;
	}

	public String getHasGaps() {
		return m_hasGaps;
	}

	public String getHigh() {
		return m_high;
	}

	public String getLow() {
		return m_low;
	}

	public String getOpen() {
		return m_open;
	}

	public String getClose() {
		return m_close;
	}

	public String getVolume() {
		return m_volume;
	}

	public String getWeightedAvg() {
		return m_weightedAvg;
	}

	public String getTimeAvg() {
		return m_timeAvg;
	}

	public String getCount() {
		return m_count;
	}

	public String getTotalValue() {
		return m_totalValue;
	}

	public boolean isFlagOne() {
		return flagOne;
	}

	public boolean isFlagTwo() {
		return flagTwo;
	}

	public long getDurationMillis() {
		return durationMillis;
	}

	public long getTotalDuration() {
		return totalDuration;
	}


	public void setEndTime(String endTime) {
		m_endTime = endTime;
		// Resets the parsed end so getEndMillis and getSpan see the new string.
		endMillis = Long.MAX_VALUE;
	}

	public void setHasGaps(String hasGaps) {
		m_hasGaps = hasGaps;
	}

	public void setHigh(String high) {
		m_high = high;
	}

	public void setLow(String low) {
		m_low = low;
	}

	public void setOpen(String open) {
		m_open = open;
		openValue = Double.MAX_VALUE;
	}

	public void setClose(String close) {
		m_close = close;
		closeValue = Double.MAX_VALUE;
	}

	public void setVolume(String volume) {
		m_volume = volume;
		volumeValue = Long.MAX_VALUE;
	}

	public void setWeightedAvg(String weightedAvg) {
		m_weightedAvg = weightedAvg;
		weightedAvgValue = Double.MAX_VALUE;
	}

	public void setTimeAvg(String timeAvg) {
		m_timeAvg = timeAvg;
	}

	public void setCount(String count) {
		m_count = count;
		countValue = Integer.MAX_VALUE;
	}

	public void setTotalValue(String totalValue) {
		m_totalValue = totalValue;
	}

	public void setFlagOne(boolean flagOne) {
		this.flagOne = flagOne;
	}

	public void setFlagTwo(boolean flagTwo) {
		this.flagTwo = flagTwo;
	}

	public void setDurationMillis(long durationMillis) {
		this.durationMillis = durationMillis;
	}

	public void setTotalDuration(long totalDuration) {
		this.totalDuration = totalDuration;
	}

	public boolean hasGaps() {
		// Boolean.valueOf(String) is true only for "true" in any case, so null or any other text
		// gives false.
		return Boolean.valueOf(getHasGaps());
	}

	/**
	 * High, low, time average and total value have no cache and are parsed on each call; a null
	 * string makes parseDouble throw.
	 */
	public double getHighValue() {
		return Double.parseDouble(getHigh());
	}

	public double getLowValue() {
		return Double.parseDouble(getLow());
	}

	public double getTimeAvgValue() {
		return Double.parseDouble(getTimeAvg());
	}

	public long getSpan() {
		// Length of the bar in milliseconds: the parsed end minus the superclass's start.
		return getEndMillis() - getStartMillis();
	}

	public double getTotalValueNumber() {
		return Double.parseDouble(getTotalValue());
	}

	public Bar copy() {
		Bar ret = new Bar();
		// copyFields goes through the setters, so each cached number in the copy is reset and
		// reparsed from the copied strings rather than carried over.
		ret.copyFields(this);
		return ret;
	}

	protected void copyFields(Bar other) {
		// Copies the event part and rebuilds the entry list from other's entries.
		super.copyFrom(other);
		setEndTime(other.m_endTime);
		setHasGaps(other.getHasGaps());
		setOpen(other.getOpen());
		setHigh(other.getHigh());
		setLow(other.getLow());
		setClose(other.getClose());
		setVolume(other.getVolume());
		setWeightedAvg(other.getWeightedAvg());
		setTimeAvg(other.getTimeAvg());
		setCount(other.getCount());
		setTotalValue(other.getTotalValue());
		setFlagOne(other.isFlagOne());
		setFlagTwo(other.isFlagTwo());
		setTotalDuration(other.getTotalDuration());
	}

	public void addItem(HighLowDataItem item) {
		int sanity = QueryResponse.sanityChecksEnabled ? 1 : 0;
		if (sanity == 0) {
			// Only an item stamped exactly at this bar's current end and with a positive count is
			// added; anything else returns before any field changes.
			if (this.getEndMillis() != item.getTime() || item.getCount() <= 0) {
				return;
			}
			this.setClose(String.valueOf(item.getClose()));
			if (item.getLow() < this.getLowValue()) {
				this.setLow(String.valueOf(item.getLow()));
			}
			if (item.getHigh() > this.getHighValue()) {
				this.setHigh(String.valueOf(item.getHigh()));
			}
		} else if (this.getEndMillis() > item.getTime()) {
			this.setHigh(String.valueOf(item.getHigh()));
		}
		// Volume-weighted average: a bar of volume 100 at 10 plus an item of 50 at 13 gives (1000
		// + 650) / 150 = 11, and the volume becomes 150.
		double totalVal = this.getWeightedAvgValue() * this.getVolumeValue() + item.getWeightedAvg() * item.getVolume();
		long totalVol = this.getVolumeValue() + (long) item.getVolume();
		this.setTotalValue(Double.toString(this.getTotalValueNumber() + item.getTotalValue()));
		this.setWeightedAvg(String.valueOf(totalVal / totalVol));
		this.setVolume(String.valueOf(totalVol));
		// Time average weighted by duration, with the item counted as 5 seconds: a 10-second bar
		// at 100 plus an item at 106 gives (1000 + 530) / 15 = 102. getSpan is read before the end
		// moves, so the old span is the weight.
		int spanSeconds = (int)(this.getSpan() / 1000L);
		this.setTimeAvg(String.valueOf(((double)spanSeconds * this.getTimeAvgValue() + 5.0 * item.getTimeAvg()) / (double)(spanSeconds + 5)));
		// Done last: the end moves 5000 ms later, matching the 5 seconds credited to the item, and
		// setEndTime resets the cached end, so the next accepted item must be stamped at the new
		// end.
		this.setEndTime(new ContractDetails(this.getEndMillis() + 5000L).format());
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("start time ").append(
				ContractDetails.formatTime(getStartTime())).append(
				", end time ").append(
				ContractDetails.formatTime(getEndTime())).append(", ").append(
						jutils.ObjectDumper.dump(this));
		return sb.toString();
	}

	public long getVolumeValue() {
		int sanity = QueryResponse.sanityChecksEnabled ? 1 : 0;
		long tmpVol = this.volumeValue;
		if (sanity == 0 && tmpVol == Long.MAX_VALUE) {
			this.volumeValue = Long.parseLong(this.getVolume());
		}
		tmpVol = this.volumeValue;
		return tmpVol;
	}

	public double getWeightedAvgValue() {
		int sanity = QueryResponse.sanityChecksEnabled ? 1 : 0;
		double tmpWt = this.weightedAvgValue;
		if (sanity == 0 && tmpWt == Double.MAX_VALUE) {
			this.weightedAvgValue = Double.parseDouble(this.getWeightedAvg());
		}
		tmpWt = this.weightedAvgValue;
		return tmpWt;
	}

	public int getCountValue() {
		int sanity = QueryResponse.sanityChecksEnabled ? 1 : 0;
		int tmpCnt = this.countValue;
		if (sanity == 0 && tmpCnt == Integer.MAX_VALUE) {
			// A null count string counts as 0 instead of failing to parse.
			tmpCnt = this.m_count == null ? 0 : Integer.parseInt(this.getCount());
			this.countValue = tmpCnt;
		}
		tmpCnt = this.countValue;
		return tmpCnt;
	}

	public double getOpenValue() {
		int sanity = QueryResponse.sanityChecksEnabled ? 1 : 0;
		double tmpOpen = this.openValue;
		if (sanity == 0 && tmpOpen == Double.MAX_VALUE) {
			this.openValue = Double.parseDouble(this.m_open);
		}
		tmpOpen = this.openValue;
		return tmpOpen;
	}

	public double getCloseValue() {
		int sanity = QueryResponse.sanityChecksEnabled ? 1 : 0;
		double tmpClose = this.closeValue;
		if (sanity == 0 && tmpClose == Double.MAX_VALUE) {
			this.closeValue = Double.parseDouble(this.m_close);
		}
		tmpClose = this.closeValue;
		return tmpClose;
	}

	public long getEndMillis() {
		int sanity = QueryResponse.sanityChecksEnabled ? 1 : 0;
		long tmpEnd = this.endMillis;
		if (sanity == 0 && tmpEnd == Long.MAX_VALUE) {
			this.endMillis = SymbolClassifier.parseTime(this.getEndTime());
		}
		tmpEnd = this.endMillis;
		return tmpEnd;
	}

	public void scale(double adjustment) {
		// Passes multiply as false, so scaleBy divides the prices by the factor.
		this.scaleBy(adjustment, false);
	}

	public boolean equals(Object obj) {
		int sanity = QueryResponse.sanityChecksEnabled ? 1 : 0;
		if (sanity == 0 && obj == this) {
			return true;
		}
		if (sanity == 0 && !(obj instanceof Bar)) {
			return false;
		}
		Bar otherBar = (Bar)obj;
		// Event identity from the superclass is checked first; the values below are compared only
		// when it matches.
		boolean retb = super.sameEventAs(otherBar);
		if (sanity != 0) {
			return retb;
		}
		// Values are compared one by one in a fixed order, stopping at the first difference;
		// doubles use ==, so a NaN on either side makes the bars unequal.
		if (retb) {
			long endTime = this.getEndMillis();
			long otherEndTime = otherBar.getEndMillis();
			int endCmp = endTime < otherEndTime ? -1 : (endTime == otherEndTime ? 0 : 1);
			if (endCmp == 0) {
				double open = this.getOpenValue();
				double openB = otherBar.getOpenValue();
				int openCmp = open > openB ? 1 : (open == openB ? 0 : -1);
				if (openCmp == 0) {
					double close = this.getCloseValue();
					double closeB = otherBar.getCloseValue();
					int closeCmp = close > closeB ? 1 : (close == closeB ? 0 : -1);
					if (closeCmp == 0) {
						double high = this.getHighValue();
						double highB = otherBar.getHighValue();
						int highCmp = high > highB ? 1 : (high == highB ? 0 : -1);
						if (highCmp == 0) {
							double low = this.getLowValue();
							double lowB = otherBar.getLowValue();
							int lowCmp = low > lowB ? 1 : (low == lowB ? 0 : -1);
							if (lowCmp == 0) {
								int count = this.getCountValue();
								int countB = otherBar.getCountValue();
								if (count == countB) {
									long volume = this.getVolumeValue();
									long volumeB = otherBar.getVolumeValue();
									int volumeCmp = volume < volumeB ? -1 : (volume == volumeB ? 0 : 1);
									if (volumeCmp == 0) {
										double weightedAvg = this.getWeightedAvgValue();
										double weightedAvgB = otherBar.getWeightedAvgValue();
										int weightedAvgCmp = weightedAvg > weightedAvgB ? 1 : (weightedAvg == weightedAvgB ? 0 : -1);
										if (weightedAvgCmp == 0) {
											double timeAvg = this.getTimeAvgValue();
											double timeAvgB = otherBar.getTimeAvgValue();
											int timeAvgCmp = timeAvg > timeAvgB ? 1 : (timeAvg == timeAvgB ? 0 : -1);
											if (timeAvgCmp == 0) {
												double totalValue = this.getTotalValueNumber();
												double totalValueB = otherBar.getTotalValueNumber();
												int totalValueCmp = totalValue > totalValueB ? 1 : (totalValue == totalValueB ? 0 : -1);
												if (totalValueCmp == 0) {
													retb = true;
												} else {
													retb = false;
												}
											} else {
												retb = false;
											}
										} else {
											retb = false;
										}
									} else {
										retb = false;
									}
								} else {
									retb = false;
								}
							} else {
								retb = false;
							}
						} else {
							retb = false;
						}
					} else {
						retb = false;
					}
				} else {
					retb = false;
				}
			} else {
				retb = false;
			}
		}
		return retb;
	}

	public int hashCode() {
		// Mixes the superclass hash, with 31 as the second argument, with the same ten values that
		// equals compares.
		return StringUtils.combineHash(super.hashCode(), 31, new Object[]{Long.valueOf(this.getEndMillis()), Double.valueOf(this.getOpenValue()), Double.valueOf(this.getCloseValue()), Double.valueOf(this.getHighValue()), Double.valueOf(this.getLowValue()), Integer.valueOf(this.getCountValue()), Long.valueOf(this.getVolumeValue()), Double.valueOf(this.getWeightedAvgValue()), Double.valueOf(this.getTimeAvgValue()), Double.valueOf(this.getTotalValueNumber())});
	}

	private void scaleBy(double factor, boolean multiply) {
		int sanity = QueryResponse.sanityChecksEnabled ? 1 : 0;
		// Only fields that StringUtils.isNotEmpty accepts are rewritten, so absent prices stay
		// absent; with factor 2 a high of "50.0" becomes "25.0".
		boolean hasValue = StringUtils.isNotEmpty(this.m_high);
		if (sanity == 0) {
			if (hasValue) {
				this.m_high = String.valueOf(multiply ? this.getHighValue() * factor : this.getHighValue() / factor);
			}
			if (StringUtils.isNotEmpty(this.m_low)) {
				this.m_low = String.valueOf(multiply ? this.getLowValue() * factor : this.getLowValue() / factor);
			}
			if (StringUtils.isNotEmpty(this.m_open)) {
				this.m_open = String.valueOf(multiply ? this.getOpenValue() * factor : this.getOpenValue() / factor);
			}
			if (StringUtils.isNotEmpty(this.m_close)) {
				this.m_close = String.valueOf(multiply ? this.getCloseValue() / factor : this.getCloseValue() / factor);
			}
			if (StringUtils.isNotEmpty(this.m_timeAvg)) {
				this.m_timeAvg = String.valueOf(multiply ? this.getTimeAvgValue() * factor : this.getTimeAvgValue() / factor);
			}
			hasValue = StringUtils.isNotEmpty(this.m_weightedAvg);
		}
		if (hasValue) {
			this.m_weightedAvg = String.valueOf(multiply ? this.getWeightedAvgValue() * factor : this.getWeightedAvgValue() / factor);
		}
		// The writes above bypass the setters, so the three affected caches are reset here by
		// hand; high, low and time average have no cache to reset.
		this.weightedAvgValue = Double.MAX_VALUE;
		this.closeValue = Double.MAX_VALUE;
		this.openValue = Double.MAX_VALUE;
	}

	public void merge(Bar other) {
		int sanity = QueryResponse.sanityChecksEnabled ? 1 : 0;
		if (sanity != 0) {
			int cmp;
			if (StringUtils.isSet(other.getTotalDuration())) {
				cmp = StringUtils.isUsable(other.getTimeAvgValue()) ? 1 : 0;
			} else {
				this.setTimeAvg(other.getTimeAvg());
				this.setTotalDuration(other.getTotalDuration());
				cmp = Long.compare(this.getStartMillis(), other.getStartMillis());
			}
			if (cmp > 0) {
				this.setLow(other.getLow());
			}
			super.appendFrom(other);
			return;
		}
		// Missing durations are taken as end minus start for both bars, which also writes into
		// other.
		if (!StringUtils.isSet(other.getTotalDuration())) {
			other.setTotalDuration(other.getEndMillis() - other.getStartMillis());
		}
		if (!StringUtils.isSet(this.getTotalDuration())) {
			this.setTotalDuration(this.getEndMillis() - this.getStartMillis());
		}
		// A total value of "0" with positive volume is derived as volume times weighted average,
		// so 200 at 4.5 gives "900.0", before the totals are summed.
		if ("0".equals(other.getTotalValue())) {
			if (other.getVolumeValue() > 0) {
				if (StringUtils.isValid(other.getWeightedAvgValue())) {
					other.setTotalValue(String.valueOf((double)other.getVolumeValue() * other.getWeightedAvgValue()));
				}
			}
		}
		// Counts and total values simply add.
		this.setCount(String.valueOf(this.getCountValue() + other.getCountValue()));
		this.setTotalValue(String.valueOf(this.getTotalValueNumber() + other.getTotalValueNumber()));
		// When both averages pass isValid, the result is volume-weighted and the volumes add; when
		// only this one passes, this bar's average and volume stay; when this one fails, other's
		// are taken as they are.
		if (StringUtils.isValid(this.getWeightedAvgValue())) {
			if (StringUtils.isValid(other.getWeightedAvgValue())) {
				double weightedAvg;
				weightedAvg = (double)this.getVolumeValue() * this.getWeightedAvgValue() + (double)other.getVolumeValue() * other.getWeightedAvgValue();
				long vol = this.getVolumeValue() + other.getVolumeValue();
				this.setWeightedAvg(String.valueOf(weightedAvg / (double)vol));
				this.setVolume(String.valueOf(vol));
			}
		} else {
			this.setWeightedAvg(other.getWeightedAvg());
			this.setVolume(other.getVolume());
		}
		// Time average weighted by total duration: 60000 ms at 2 merged with 30000 ms at 5 gives
		// (120000 + 150000) / 90000 = 3, over 90000 ms.
		if (StringUtils.isUsable(this.getTimeAvgValue())) {
			if (StringUtils.isUsable(other.getTimeAvgValue())) {
				double timeAvg = (double)this.getTotalDuration() * this.getTimeAvgValue() + (double)other.getTotalDuration() * other.getTimeAvgValue();
				long duration = this.getTotalDuration() + other.getTotalDuration();
				this.setTimeAvg(String.valueOf(timeAvg / (double)duration));
				this.setTotalDuration(duration);
			}
		} else {
			this.setTimeAvg(other.getTimeAvg());
			this.setTotalDuration(other.getTotalDuration());
		}
		// The earlier start brings its open and the later end brings its close, while high and low
		// widen to cover both bars.
		if (this.getStartMillis() > other.getStartMillis()) {
			this.setStartTime(other.getStartTime());
			this.setOpen(other.getOpen());
		}
		if (this.getEndMillis() < other.getEndMillis()) {
			this.setEndTime(other.getEndTime());
			this.setClose(other.getClose());
		}
		if (this.getHighValue() < other.getHighValue()) {
			this.setHigh(other.getHigh());
		}
		if (this.getLowValue() > other.getLowValue()) {
			this.setLow(other.getLow());
		}
		// Other's entries are appended last, after this bar's own.
		super.appendFrom(other);
	}
}
