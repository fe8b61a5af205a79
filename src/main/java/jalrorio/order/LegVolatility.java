/*
 * Stores one volatility per combo leg in a fixed-size array, where Double.MAX_VALUE marks a leg
 * with no value. Instances come from a bag contract, from percent strings, or from the copy and
 * factory helpers. Readers put a caller default in place of unset slots. Writes through
 * setValueAndNotify, updateFrom and convertUnits notify listeners only when the timestamp is
 * positive and a listener was registered; setValue and reset never notify.
 */
package jalrorio.order;

import java.util.Arrays;

import jclient.Contract2;
import jclient.VolatilityFormat;

import jalrorio.ComboLegs;

import jfix.VolType;

import syvivio.OrderType;

import jutils.ArString;
import jutils.QuoteRequest;
import jutils.StringUtils;

import optionmodel.Level1Type;

import trader.common.tag.ActionTags;

/**
 * Container holding one volatility value per combo leg. A leg without a value holds
 * Double.MAX_VALUE.<br>
 *
 * This type is mutable and not thread-safe.<br>
 */
public class LegVolatility {

	/**
	 * Has zero slots, so loops over it do nothing, isFull reports true and hasAnyValue reports
	 * false.
	 */
	public static final LegVolatility EMPTY = new LegVolatility(new double[0]);

	private final double[] volatilities;
	private QuoteRequest listeners;

	public LegVolatility(Contract2 bag) {
		// Slots exist only for a bag whose order type needs volatility; a three-leg bag that needs
		// it gets three slots, and any other contract gets none.
		volatilities = bag.isBag() && OrderType.requiresVolatility(bag)
						? new double[bag.getLegs().size()]
						: new double[0];
		// New double arrays hold 0.0, which would read as a set value, so every slot starts unset.
		for (int i = 0; i < volatilities.length; i++) {
			volatilities[i] = Double.MAX_VALUE;
		}
	}

	/**
	 * Parses values given in percent; Double.MAX_VALUE stays as it is.
	 */
	public LegVolatility(ArString strings) {

		volatilities = new double[strings.size()];
		for (int i = 0; i < volatilities.length; i++) {
			// Input is in percent, so "25" becomes 0.25; a parsed Double.MAX_VALUE is kept
			// unscaled so it still means unset, and a non-numeric entry throws
			// NumberFormatException.
			double d = Double.parseDouble(strings.get(i));
			volatilities[i] = (d == Double.MAX_VALUE
								? Double.MAX_VALUE
								: d / 100.0);
		}
	}

	private LegVolatility(double[] volatilities) {
		this.volatilities = volatilities;
	}

	/** The volatilities of an order's legs, with the given number of slots, none of them set yet. */
	public static LegVolatility of(jfix.OrderId orderId, int size) {
		// A negative size yields an empty container instead of throwing.
		double[] vols = new double[Math.max(size, 0)];
		Arrays.fill(vols, Double.MAX_VALUE);
		return new LegVolatility(vols);
	}

	public int size() {
		return volatilities.length;
	}

	public LegVolatility copy() {
		return copyOf(this, null);
	}

	public static LegVolatility copyOf(LegVolatility copyFrom, ComboLegs defaultSize) {
		if (copyFrom == null)
			return null;
		double[] vols = StringUtils.copy(copyFrom.volatilities);
		// An empty source is widened to one unset slot per leg of defaultSize, so four legs give
		// four Double.MAX_VALUE slots; copy() passes null and never widens.
		if (vols.length == 0 && defaultSize != null && defaultSize.size() > 0) {
			vols = new double[defaultSize.size()];
			Arrays.fill(vols, Double.MAX_VALUE);
		}
		return new LegVolatility(vols);
	}

	public static LegVolatility reuseOrCreate(LegVolatility existing, Contract2 newBag) {
		// The existing object is kept when the new contract needs no per-leg values or has the
		// same leg count; otherwise a fresh all-unset container is built.
		if (existing != null
						&& (!newBag.isBag()
							|| !OrderType.requiresVolatility(newBag)
							|| existing.volatilities.length == newBag.getLegs().size()))
			return existing;
		return new LegVolatility(newBag);
	}

	public double getOrDefault(int legIdx, double defaultVolatility) {
		double vol = volatilities[legIdx];
		return vol != Double.MAX_VALUE
						? vol
						: defaultVolatility;
	}

	public double getScaled(int legIdx, double defaultVolatility) {
		double vol = getOrDefault(legIdx, defaultVolatility);
		// Stored values are fractions, so 0.25 comes back as 25.0; if both the slot and the
		// default are unset, the sentinel passes through unscaled.
		return vol == Double.MAX_VALUE
						? Double.MAX_VALUE
						: vol * 100.0;
	}

	public boolean isFull() {
		for (int i = 0; i < volatilities.length; i++) {
			if (volatilities[i] == Double.MAX_VALUE)
				return false;
		}

		return true;
	}

	public void setValue(int position, double volatility) {
		// A timestamp of -1 fails the positive check in notifyListeners, so plain sets stay
		// silent.
		setValueAndNotify(position, volatility, -1L);
	}

	public void setValueAndNotify(int position, double volatility, long timestamp) {
		volatilities[position] = volatility;
		notifyListeners(timestamp);
	}

	public void updateFrom(LegVolatility source, long timestamp) {
		if (source == null) {
			reset();
			notifyListeners(timestamp);
			return;
		}
		// On a length mismatch the values stay unchanged, an error is logged and no listener
		// fires.
		if (source.volatilities.length == volatilities.length) {
			for (int i = 0; i < volatilities.length; i++) {
				volatilities[i] = source.volatilities[i];
			}
			notifyListeners(timestamp);
		} else
			StringUtils.logError("Unable to update leg volatility - size mismatch: expected=" + volatilities.length + " received=" + source.volatilities.length);
	}

	public void reset() {
		for (int i = 0; i < volatilities.length; i++) {
			volatilities[i] = Double.MAX_VALUE;
		}
	}

	/**
	 * @return true if this Leg volatility contains at least one value that is not Double.MAX_VALUE
	 */
	public boolean hasAnyValue() {
		for (int i = 0; i < volatilities.length; i++) {
			if (volatilities[i] != Double.MAX_VALUE)
				return true;
		}
		return false;
	}

	/**
	 * @param value new value to use to fill in leg vol that is currently Double.MAX_VALUE
	 */
	public void fillMissing(double value) {
		for (int i = 0; i < volatilities.length; i++) {
			if (volatilities[i] == Double.MAX_VALUE)
				volatilities[i] = value;
		}
	}

	public String toHtml(char currency, int decimals, double defaultVol, VolType volType, ComboLegs bagLegs) {
		StringBuffer sb = new StringBuffer();
		sb.append("<html><table>");
		sb.append("<tr><th>").append(ActionTags.columnOne.text()).append("</th><th>").append(ActionTags.columnTwo.text()).append("</th></tr>");
		for (int i = 0; i < volatilities.length; i++) {
			// Unset slots show defaultVol; bagLegs needs at least as many legs as there are slots.
			String volStr = VolatilityFormat.format(getOrDefault(i, defaultVol), volType);
			sb.append("<tr><td>").append(bagLegs.getLeg(i).describe(currency, decimals)).append(""
							+ "</td><td align=right><b>").append(volStr).append("</b></td></tr>");
		}

		sb.append("</table></html>");
		return sb.toString();
	}

	private void notifyListeners(long timestamp) {
		if (timestamp > 0 && listeners != null)
			listeners.fire(new Long(timestamp));
	}

	public void convertUnits(VolType oldUnits, VolType newUnits, long timestamp) {
		if (oldUnits != newUnits) {
			if (this.hasAnyValue())
				for (int i = 0; i < size(); i++) {
					double vol = getOrDefault(i, Double.MAX_VALUE);
					if (StringUtils.isValid(vol)) {
						if (newUnits == VolType.NONE)
							continue;
						// A valid value is left as is when converting to or from NONE; converting
						// from DAILY multiplies it by Level1Type.UNIT_FACTOR, and any other
						// conversion divides it; setValue is silent, so one notification covers
						// the whole pass.
						if (oldUnits != VolType.NONE)
							setValue(i, oldUnits == VolType.DAILY ? vol * Level1Type.UNIT_FACTOR : vol / Level1Type.UNIT_FACTOR);
					}
				}
			notifyListeners(timestamp);
		}
	}

	public void addListener(Listener listener) {
		if (listeners == null)
			listeners = new QuoteRequest();
		listeners.addListener(listener);
	}

	public void removeListener(Listener listener) {
		if (listeners != null)
			listeners.removeListener(listener);
	}

}
