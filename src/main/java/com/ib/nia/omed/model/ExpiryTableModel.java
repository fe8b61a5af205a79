package com.ib.nia.omed.model;

import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.ref.time.ExpiryEntry;
import com.ib.jolt.ref.time.ExpiryMap;
import com.ib.jolt.ref.time.TimeEntry;
import com.ib.jolt.ref.time.TimeSeries;
import com.ib.jolt.util.LogWriter;
import com.ib.nia.omed.model.control.BusyListener;
import com.ib.nia.omed.model.control.Control;
import com.ib.nia.omed.model.control.ControlStateListener;
import com.ib.nia.omed.util.ChangeSource;
import com.ib.nia.omed.util.ToggleNotifier;
import com.ib.nia.refstore.CurveType;
import com.ib.nia.refstore.RefStoreKey;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TreeSet;

import javax.swing.BoundedRangeModel;
import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

import org.jfree.chart.axis.DateAxis;
import org.jfree.data.xy.IntervalXYDataset;

public abstract class ExpiryTableModel extends AbstractTableModel implements Control, ChangeSource {

	private static final long SETTLE_OFFSET_MILLIS = 6500 * 9 * 1000;

	private static final long TWO_YEARS_MILLIS = (long) 2 * 365 * 24 * 60 * 60 * 1000;
	private static final long TEN_DAYS_MILLIS = (long) 10  * 24 * 60 * 60 * 1000;
	private static final long THIRTY_DAYS_MILLIS = (long) 30  * 24 * 60 * 60 * 1000;

	private Expiry minExpiry = null;
	private Expiry maxExpiry = null;

	protected TimeSeries originalTimes = null;

	protected  TimeSeries currentTimes = null;

	private CurveDataset			dataset = null;

	private boolean					useAdjusted = false;

	private boolean					modified = false;

	private ToggleNotifier helper = null;

	private ControlStateListener	listener = null;

	private ValueRangeModel scrollModel = null;

	private DateAxis dateAxis = null;

	private List expiries = null;

	private boolean hasValueColumn = true;

	//used to display fields for adding new rows. If null the interface is not visible. If not null the control is active and the user can 
	//change the Expiry or the value. When the user finishes entering, a new value is created.
	// Every time a new row is created this field is reset to null
	private TimeEntry newRow = null;

	private boolean active = false;

	public void setActive(boolean active) {
		this.active = active;
		this.refresh();
	}

	public ExpiryTableModel(TimeSeries times) {
		this(times, true);
	}

	public ExpiryTableModel(TimeSeries times,boolean hasValue) {
		super();
		helper = new ToggleNotifier(this);
		hasValueColumn = hasValue;
		try {
			// Both series start as separate copies, so edits to the current series never reach the
			// caller's series or the original.
			this.originalTimes = (TimeSeries) times.clone();
			this.currentTimes = (TimeSeries) times.clone();
		} catch (CloneNotSupportedException e1) {
			LogWriter.Error(this, new Object[] { e1 });
		}
		expiries = new ArrayList();
		rebuildExpiries();

		// The initial window starts at the earliest expiry of either series; setMinExpiry then
		// clamps it to the active series.
		if(expiries.size() > 0) {
			this.setMinExpiry((Expiry)expiries.get(0));
		}

	}

	protected abstract void onDataChanged();

	public boolean isActive() {
		return active;
	}

	public abstract String getColumnName(int column) ;

	public abstract String getSeriesName();


	public abstract Class<?> getValueClass();

	public abstract Number toNumber (Object value);

	public abstract String formatValue (Object value);

	public abstract Object fromNumber (Number number) ;

	public abstract Object parseValue(String value) throws ParseException;

	public abstract Object scaleValue(Object value,double coef);

	public abstract Object shiftValue(Object value,double coef);

	public abstract Object createEmptyValue();

	//Merges two entries. One is what is already in the map. The other is created from the input
	protected abstract ExpiryEntry mergeEntries(ExpiryEntry oldEntry, ExpiryEntry  newEntry);

	/**
	 * Used to display fields for adding a new entry to the dataset
	 * @return the entry being added or {@code null}
	 */
	public TimeEntry getNewRow() {
		return newRow;
	}

	/**
	 * Used to display fields for adding a new entry to the dataset
	 */
	public void setNewRow(TimeEntry newRow) {
		this.newRow = newRow;
		this.fireTableDataChanged();
	}

	public Class<?> getColumnClass(int col) {

		if (col==0)
			return Expiry.class;

		return getValueClass();
	}

	public int getColumnCount() {
		int columnCount = hasValueColumn ? 3 : 2;

		return columnCount;

	}

	public int getRowCount() {
		int rc = this.expiries.size();

		return this.newRow == null ? rc : rc + 1;
	}

	public int indexOfExpiry(Expiry exp) {

		if (exp != null) {
			int offset = this.newRow != null ? 1 : 0;

			for(int i = 0,rows = expiries.size(); i < rows; ++i) {
				Expiry e = (Expiry) expiries.get(i);

				if (e.toYYYYMMDD().equalsIgnoreCase(exp.toYYYYMMDD())) {
					return i + offset;
				}
			}
		}
		return -1;
	}

	public Object getValueAt(int row, int col) {


		// With a pending new row, row 0 is the entry fields and every stored expiry sits one row
		// lower; the branch below shifts the index back before reading expiries.
		if (this.newRow!=null && row == 0) { 
			if (col == 0) {
				return null;
			}

			if (this.hasValueColumn) {
				return col == 1 ? null : this.newRow.getValue();
			}

			return this.useAdjusted ? this.newRow.getValue() : null;

		}

		if (this.newRow!=null) { 
			row--;

		}

		if (col == 0) {
			return this.expiries.get(row);
		}

		Expiry exp = (Expiry) this.expiries.get(row);

		if (this.hasValueColumn) {
			return col == 1 ? this.originalTimes.getValue(exp) : this.currentTimes.getValue(exp);
		}

		return this.useAdjusted ? this.currentTimes.getValue(exp) : this.originalTimes.getValue(exp);

	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {

		if (this.hasValueColumn) {

			// In the three-column layout only the expiry and adjusted columns can be edited, and
			// only while adjusted values are in use and unmodified.
			if (!this.canAdjust()) {
				return false;
			}

			return columnIndex == 0 || columnIndex == 2;
		}

		// In the two-column layout editing is allowed only when the adjusted series is shown.
		if (this.useAdjusted == false || !this.canAdjust()) {
			return false;
		}

		return columnIndex == 0 || columnIndex == 1;

	}

	/**
	 * returns adjusted or non adjusted values depending on
	 * useAdjusted setting
	 * @return the active time series
	 */
	public TimeSeries getActiveTimes() {

		return this.useAdjusted ? currentTimes : originalTimes;

	}

	public boolean canAdjust() {

		// Adjusting is allowed only in adjusted mode and only while no modification is pending.
		return this.useAdjusted ? !modified : false;
	}

	public boolean isUnadjusted() {

		return !this.useAdjusted;
	}

	public void setUseAdjusted(boolean useAdjusted) {

		this.useAdjusted = useAdjusted;
		// Switching to unadjusted values turns off busy notifications, since no adjusted edit is
		// then in progress.
		if (!this.useAdjusted) {
			this.setNotifying(false);
		}
		this.refresh();

	}

	/**
	 * 
	 * replaces the adjusted or the original curve
	 * @param times new time series
	 * @param key key for settings
	 */
	public void applyCurve(TimeSeries times, CurveType key) {
		if(CurveType.ADJUSTED.equals(key)) {
			try {
				this.currentTimes = (TimeSeries) times.clone(); 
			} catch (CloneNotSupportedException e1) {
				LogWriter.Warn(this, new Object[] { e1 });
			}
			setNotifying(false);
			setModified(false);
		} else {

			try {
				this.originalTimes = (TimeSeries) times.clone();
			} catch (CloneNotSupportedException e1) {
				LogWriter.Warn(this, new Object[] { e1 });
			}

			// A new original curve clears the modified state only when it is the one shown.
			if (this.isUnadjusted()) {
				setNotifying(false);
				setModified(false);
			}

		}


		if (this.scrollModel != null) {

			// Setting the scroll value to itself makes the range model re-apply its position
			// against the replaced data.
			this.scrollModel.setValue(this.scrollModel.getValue());
		}

		this.refresh();
	}

	public void scaleAll(double percentile) {

		// The argument is a fraction, not a percent: 0.05 gives a coefficient of 1.05.
		double coef = percentile + 1.0;

		try {
			TimeSeries work = null;

			if (this.currentTimes != null) {
				work = (TimeSeries) this.currentTimes.clone();
			} else {
				work = (TimeSeries) this.originalTimes.clone();
			}


			// Entries are replaced on a clone, so the current series is untouched if cloning
			// fails.
			for (TimeEntry entry : (ArrayList<TimeEntry>) work.getEntries()) {

				work.put((Expiry) entry.getKey(), scaleValue(entry.getValue(), coef));

			}

			this.currentTimes = work;
			this.refresh();
			this.setNotifying(true);

		} catch (CloneNotSupportedException e1) {
			LogWriter.Error(this, new Object[] { e1 });
		}
	}

	public void shiftAll(double shift) {

		try {
			TimeSeries work = null;

			if (this.currentTimes != null) {
				work = (TimeSeries) this.currentTimes.clone();
			} else {
				work = (TimeSeries) this.originalTimes.clone();
			}


			for (TimeEntry entry : (ArrayList<TimeEntry>) work.getEntries()) {
				work.put((Expiry) entry.getKey(), shiftValue(entry.getValue(), shift));
			}

			this.currentTimes = work;
			this.refresh();
			this.setNotifying(true);


		} catch (CloneNotSupportedException e1) {
			LogWriter.Error(this, new Object[] { e1 });
		}
	}

	/* applies original data to current data */
	public void resetAdjusted() {
		try {
			this.currentTimes = (TimeSeries) this.originalTimes.clone();
			this.refresh();
			this.setNotifying(true);
		} catch (CloneNotSupportedException e1) {
			LogWriter.Error(this, new Object[] { e1 });
		}
	}

	public ExpiryEntry getEntryAt(int row) {

		TimeSeries source = this.getActiveTimes();
		return source.getEntry((Expiry) this.expiries.get(row));

	}

	public TimeEntry getEffectiveEntry(int row) {
		Expiry exp = (Expiry) this.expiries.get(row);
		TimeEntry effective = this.getActiveTimes().getEntry(exp);

		// An expiry missing from the active series falls back to the other series, so rows built
		// from the union still show a value.
		if (effective == null) {

			if (this.useAdjusted) {
				effective = this.originalTimes.getEntry(exp);
			} else {
				effective = this.currentTimes.getEntry(exp);
			}

		}

		return effective;

	}


	/**
	 *	gets entry
	 *	@param offset Offset from the beginning of the list
	 *	@return the entry
	 */
	public TimeEntry getListEntry(int offset) {

		TimeSeries source = this.getActiveTimes();
		// The offset is relative to the scroll position, so 0 gives the first entry shown in the
		// scrolled window.
		return (TimeEntry) source.getEntries().get(offset + getScrollOffset());

	}

	public synchronized void putEntry(TimeEntry entry) {
		TimeEntry existing = null;

		// An existing entry for the same expiry is merged with the new one rather than replaced
		// outright.
		if (this.currentTimes != null) {
			existing = this.currentTimes.getEntry((Expiry) entry.getKey());
		} else {
			existing = this.originalTimes.getEntry((Expiry) entry.getKey());
		}

		if (existing != null) {
			entry = this.mergeEntries((ExpiryEntry) existing, (ExpiryEntry) entry);
		}

		this.currentTimes.add(entry);

		this.refresh();
		this.setNotifying(true);
	}

	/*removes an entry;*/
	public synchronized void removeEntry(TimeEntry entry) {
		ArrayList list = this.currentTimes.getExpiries();

		if (!list.contains(entry.getKey())) {
			return;
		}

		this.currentTimes.remove((Expiry) entry.getKey());

		this.refresh();
		this.setNotifying(true);
	}

	public int getScrollOffset() {
		int ofs = 0;
		if(scrollModel == null) {
			ofs = 0;
		} else {
			ofs = scrollModel.getValue();
		}
		return ofs;
	}

	public IntervalXYDataset getDataset() {

		if (this.dataset == null) {
			this.dataset = new ExpirySeriesDataset(this);
		}

		return this.dataset;

	}

	public void refresh() {

		// Expiries must be rebuilt before listeners are told, or row counts would lag the series.
		rebuildExpiries();
		this.fireTableDataChanged();


		if(this.dataset != null) {
			this.dataset.refresh();
		}


		if (this.scrollModel != null) {
			this.scrollModel.update();
		}


		this.onDataChanged();


	}

	/**
	 * Returns model (aka curve data) for scroll (aka interval) bar.
	 * @return  model
	 */
	public BoundedRangeModel getScrollModel() {


		if (this.scrollModel == null) {
			this.scrollModel = new ValueRangeModel(this);
			this.scrollModel.update();
		}

		return this.scrollModel;
	}

	/**
	 * @return	the minDate
	 */
	public Expiry getMinExpiry() {
		return minExpiry;
	}

	/**
	 * @param minDate the minDate to set
	 */
	public void setMinExpiry(Expiry minDate) {


		ArrayList list = this.getActiveTimes().getExpiries();

		if (list.size() == 0) {
			this.minExpiry = null;
			this.maxExpiry = null;

			return;
		}

		Expiry curveStart = (Expiry) list.get(0);

		// The window start is clamped to the first expiry of the active series, so a date before
		// the curve never leaves empty space on the left.
		if (minDate.before(curveStart)) {
			this.minExpiry = curveStart;
		} else {
			this.minExpiry = minDate;
		}


		// The window is two years from the start, then clipped to the curve end by setMaxExpiry;
		// e.g. a start of 2020-01-01 asks for a maximum near 2021-12-31.
		long millis = this.minExpiry.cal().getTimeInMillis() + TWO_YEARS_MILLIS;
		GregorianCalendar maxCalendar = new GregorianCalendar();
		maxCalendar.setTime(new Date(millis));
		// setMaxExpiry reads minExpiry, so minExpiry must be set before this call.
		this.setMaxExpiry(new Expiry(maxCalendar));

		// The axis is padded ten days on each side so the first and last points are not drawn on
		// the plot edge.
		this.getDateAxis().setMinimumDate(new Date(this.getMinExpiry().cal().getTimeInMillis()-TEN_DAYS_MILLIS));
		this.getDateAxis().setMaximumDate(new Date(this.getMaxExpiry().cal().getTimeInMillis()+TEN_DAYS_MILLIS));
	}

	/**
	 * @return	the maxDate
	 */
	public Expiry getMaxExpiry() {
		return maxExpiry;
	}

	/**
	 * @param maxDate the maxDate to set
	 *
	 */
	public void setMaxExpiry(Expiry maxDate) {

		ArrayList list = getActiveTimes().getExpiries();
		// Callers must ensure the active series is not empty; setMinExpiry returns early in that
		// case before calling here.
		Expiry curveEnd = (Expiry) list.get(list.size() - 1);

		if (maxDate.after(curveEnd)) {
			this.maxExpiry = curveEnd;
		} else {
			this.maxExpiry = maxDate;
		}

		// keep at least thirty days between the minimum and the maximum
		if (Math.abs(this.maxExpiry.cal().getTimeInMillis() - this.minExpiry.cal().getTimeInMillis()) < THIRTY_DAYS_MILLIS) {
			this.maxExpiry = new Expiry(this.minExpiry.cal().getTimeInMillis() + THIRTY_DAYS_MILLIS);
		}

	}

	/**
	 * Adds specified listener as busy state listener to control. This
	 * listener should be removed when it is no more needed.
	 * 
	 * @param listener  observer (busy state listener) to be added 
	 */
	@Override
	public void addListener(BusyListener listener) {
		this.helper.addListener(listener);
	}

	/**
	 * Check if model currently notifies listeners about data change.
	 * 
	 * @return  {@code true} if events are allowed
	 */
	@Override
	public boolean isNotifying() {
		return this.helper.isEnabled();
	}

	/**
	 * Removes specified busy state listener from model. Listener 
	 * should be the same instance as one added via method
	 * {@link #addListener(BusyListener)}.
	 * 
	 * @param listener  busy state listener to removed
	 */
	@Override
	public void removeListener(BusyListener listener) {
		this.helper.removeListener(listener);
	}

	/**
	 * Set the flag that determines if model should call busy state listeners about 
	 * data change.
	 * 
	 * @param allow  {@code true} for allow notification
	 */
	@Override
	public void setNotifying(boolean allow) {
		this.helper.setEnabled(allow);
	}

	public boolean isModified() {
		return modified;
	}

	public void setModified(boolean modified) {

		if (this.modified == modified) {
			return;
		}

		this.modified = modified;

		if (this.listener == null) {
			return;
		}

		this.listener.modifiedChanged(this, modified);
	}

	public ControlStateListener getListener() {
		return listener;
	}

	public void setListener(ControlStateListener listener) {
		this.listener = listener;
	}

	/**
	 * Moves the entry of the given row to a new expiry, asking the user
	 * before an existing entry is overwritten.
	 * @param row table row of the entry
	 * @param newExpiry new expiry of the entry
	 * @return {@code true} if the entry was moved
	 */
	public boolean replaceExpiry(int row, Expiry newExpiry) {

		boolean proceed = true;
		Expiry oldExpiry = null;
		TimeEntry originalEntry = null;


		if (this.newRow != null) {
			if (row == 0) {
				oldExpiry = (Expiry)this.newRow.getKey();
				originalEntry = this.newRow;
				// The pending row is cleared before the entry is moved, so a cancelled overwrite
				// still drops the new row; its value is lost unless the move goes ahead.
				this.newRow = null; //if no exception is thrown reset the new row to null
			} else {
				oldExpiry = (Expiry) this.expiries.get(row-1);
				originalEntry = this.currentTimes.getEntry(oldExpiry);
			}
		} else {
			oldExpiry =  (Expiry) this.expiries.get(row);
			originalEntry = this.currentTimes.getEntry(oldExpiry);
		}


		if (originalEntry == null) {
			originalEntry = this.originalTimes.getEntry(oldExpiry);
		}

		TimeEntry e = this.currentTimes.getEntry(newExpiry);


		// Moving an entry onto its own expiry finds the same instance, so no overwrite prompt is
		// shown for an unchanged date.
		if (e != null && e != originalEntry) {

			int result = JOptionPane.showConfirmDialog(null,
					"Given date (" + newExpiry.toYYYYMMDD() + ")  already exisits in the list.\n"
							+" This change overwrites the old value.",
							"Date already exists",
							JOptionPane.OK_CANCEL_OPTION);

			proceed = result==JOptionPane.OK_OPTION;

		}



		if (proceed) {
			this.currentTimes.remove(oldExpiry);
			// The moved entry keeps only the value; any other state of the old entry is not
			// carried to the new expiry.
			TimeEntry newEntry = new TimeEntry(newExpiry,originalEntry.getValue());
			this.currentTimes.add(newEntry);
		}

		this.refresh();

		return proceed;

	} 

	/**
	 * Hides the fields for adding a new entry to the dataset
	 */
	public void clearNewRow() {
		this.setNewRow(null);
	}


	/**
	 * Unions the dates from original and current tables to a set. After that the set is converted to a list.
	 * The result list is ordered. This method must be called if there are any modifications to original or current tables
	 */
	private void rebuildExpiries() {		
		// The union of original and current expiries keeps rows for dates that exist in only one
		// series, so a removed or added entry still shows with a null on the side that lacks it.
		TreeSet set = new TreeSet();
		set.addAll(this.originalTimes.getExpiries());
		set.addAll(this.currentTimes.getExpiries());
		this.expiries.clear();
		this.expiries.addAll(set);
	}


	private synchronized int findCutoffIndex() {

		ArrayList list = getActiveTimes().getExpiries();

		int startIndex = 0;


		if(list.size() > 0) {

			startIndex = list.size() - 1;

			long lastDateEpoch = ((Expiry) list.get(startIndex)).cal().getTimeInMillis();

			lastDateEpoch += -TWO_YEARS_MILLIS;

			Expiry cutoffDate = new Expiry(lastDateEpoch);

			// The result is the first index within two years of the last expiry, capped at the last
			// index, or 0 when no date lies before the cutoff.
			for(int i = startIndex; i >= 0; --i) {
				Expiry entryDate = (Expiry) list.get(i);

				if (entryDate.before(cutoffDate)) {
					return Math.min(startIndex, i + 1);

				}
			}
		}
		return 0;
	}

	private void selectExpiry(int offset) {

		offset = Math.max(offset, 0);

		// An offset past the series size falls back to the start rather than the end of the curve.
		if (offset > this.getActiveTimes().size()) {
			offset = 0;
		}

		ArrayList list = this.getActiveTimes().getExpiries();

		if(offset >= list.size()) {
			return;
		}

		this.setMinExpiry((Expiry) list.get(offset));

		this.refresh();
	}

	/** Moves the entry of the row to the expiry; see replaceExpiry. */
	public boolean applyExpiry(int row, Expiry expiry) {
		return replaceExpiry(row, expiry);
	}

	/** Editing of a row ended: the fields for a new entry are hidden. */
	public void editingDone() {
		clearNewRow();
	}

	static boolean isActiveOf(ExpiryTableModel model) {
		return model.active;
	}

	static Expiry maxExpiryOf(ExpiryTableModel model) {
		return model.maxExpiry;
	}

	static int findCutoffIndexOf(ExpiryTableModel model) {
		return model.findCutoffIndex();
	}

	static void selectExpiryOf(ExpiryTableModel model, int offset) {
		model.selectExpiry(offset);
	}

	public DateAxis getDateAxis() {

		if (this.dateAxis == null) {
			this.dateAxis = new DateAxis();
		}
		return this.dateAxis;
	}

	/* The names the editor's listeners use for the calls above */

	/** The percent offset of the offset panel: all values scaled by 1 + rate. */
	public void setRate(double rate) {
		scaleAll(rate);
	}

	/** The absolute offset of the offset panel: all values shifted by it. */
	public void setValue(double shift) {
		shiftAll(shift);
	}

	public ExpiryEntry getEntry(int row) {
		return getEntryAt(row);
	}

	public void setEntry(ExpiryEntry entry) {
		putEntry(entry);
	}

	public TimeEntry getRow(int row) {
		return getEffectiveEntry(row);
	}

	/** The row being added, if any; while it is pending the other cells are not edited. */
	public TimeEntry getOverride() {
		return getNewRow();
	}

	/** New data for the model: data under the manual key is the adjusted curve, other data the original one. */
	public void update(ExpiryMap data, RefStoreKey key) {
		applyCurve(data, RefStoreKey.MANUAL.equals(key) ? CurveType.ADJUSTED : CurveType.ORIGINAL);
	}

	/** Shows the content again from the model's data. */
	public void reload() {
		refresh();
	}
}
