package feature.company.fundamentals.logic;

import feature.company.fundamentals.types.DataStatus;
import feature.company.fundamentals.types.FundamentalItem;
import feature.company.fundamentals.types.ItemField;

import java.util.HashMap;
import java.util.Map;

/**
 * The current selection of a fundamentals manager and the values loaded for it; selecting or
 * reloading asks the manager for the selected type's data.
 */
public class SelectionState {
	private final CompanyFundamentalsManager manager;
	private Selection selection = Selection.EMPTY;
	/**
	 * The page can differ from the selection's type, because select(page, type) sets the two
	 * separately.
	 */
	private DataStatus page = DataStatus.UNKNOWN;
	/**
	 * Keyed by DataStatus; each entry is a map of that type's loaded values.
	 */
	private final Map values = new HashMap();

	public SelectionState(CompanyFundamentalsManager manager) {
		this.manager = manager;
	}

	public Selection selection() {
		return selection;
	}

	public Selection getSelection() {
		return selection;
	}

	public DataStatus currentType() {
		return selection.getType();
	}

	public DataStatus getCurrentType() {
		return selection.getType();
	}

	/** @return the page that was asked for, which may differ from the type shown on it */
	public DataStatus getCurrentPage() {
		return page;
	}

	public boolean hasData() {
		// The manager is asked with the first field's item, which is null when the type has no
		// fields or none is chosen.
		return manager.hasValue(currentType(), firstItem());
	}

	private FundamentalItem firstItem() {
		ItemField[] fields = currentType().getFields();
		// Only the first field counts; items chosen for later fields never reach a request.
		return fields != null && fields.length > 0 ? selection.getItem(fields[0]) : null;
	}

	/** Opens the type on the page and requests its data. */
	public void select(DataStatus page, DataStatus type) {
		this.page = page;
		// A new Selection drops every item chosen before.
		this.selection = new Selection(type);
		reload();
	}

	public void select(Selection selection) {
		// The page follows the selection's type here, so page and type match.
		this.page = selection.getPage();
		this.selection = selection;
		reload();
	}

	/** Requests the data of the current selection again. */
	public void reload() {
		// UNKNOWN requests nothing, so an empty or flushed state makes no request.
		if (currentType() == DataStatus.UNKNOWN) return;
		manager.requestData(currentType(), firstItem());
	}

	/** Drops the selection and every loaded value. */
	public void flush() {
		// Requests nothing. Inner maps already returned by getValues are not emptied.
		selection = Selection.EMPTY;
		page = DataStatus.UNKNOWN;
		values.clear();
	}

	/** Stores the values loaded for a type, tagged with the type they came from. */
	public void setValues(DataStatus type, DataStatus from, Map loaded) {
		// loaded is copied, and a null loaded throws NullPointerException. TYPE_SELECTOR overrides
		// any entry of that key: setValues(A, B, {x=1}) stores A to {x=1, TYPE_SELECTOR=B}.
		Map typeValues = new HashMap(loaded);
		typeValues.put(DataStatus.TYPE_SELECTOR, from);
		values.put(type, typeValues);
	}

	/** Puts the type back to its single default value. */
	public void reset(DataStatus type, Object defaultValue) {
		Map typeValues = new HashMap();
		// Keyed by the type itself and without TYPE_SELECTOR, unlike setValues; any earlier values
		// of the type are replaced.
		typeValues.put(type, defaultValue);
		values.put(type, typeValues);
	}

	public Map getValues(DataStatus type) {
		// Null for a type that was never stored or has been flushed.
		return (Map) values.get(type);
	}

	/**
	 * Only stored here; select and reload do not check it.
	 */
	private boolean locked;

	/** @return the lock state of the selection, this state itself */
	public SelectionState getState() {
		return this;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	/** @return the loading status of the selection, this state itself */
	public SelectionState getStatus() {
		return this;
	}

	/** @return READY once the selected data is there, PENDING while it is asked for, else INITIAL */
	public FundamentalItem getValue() {
		// Data is checked before pending, so a selection that has data while still pending reports
		// READY.
		if (hasData()) return DataStatus.READY;
		if (manager.isPending(currentType(), firstItem())) return DataStatus.PENDING;
		return DataStatus.INITIAL;
	}

	/** @return the items a field offers; the root field offers the visible sections */
	public FundamentalItem[] getItemsFor(ItemField field) {
		// The root field is compared by identity.
		if (field == DataStatus.ROOT_TYPE) {
			return manager.getVisibleItems();
		}
		return field.getSelectors();
	}

	/** @return the item chosen for the field; for the root field, the selected type */
	public FundamentalItem getItemFor(ItemField field) {
		if (field == DataStatus.ROOT_TYPE) {
			return currentType();
		}
		return selection.getItem(field);
	}

	public Object lookup(ItemField field) {
		return getItemFor(field);
	}

	/** Chooses the item for the field; on the root field this opens the item's type. */
	public void select(ItemField field, FundamentalItem item) {
		if (field == DataStatus.ROOT_TYPE) {
			// The root item's type must be a DataStatus, or this cast throws ClassCastException.
			// It opens as both page and type, which drops the items chosen so far.
			DataStatus type = (DataStatus) item.getType();
			select(type, type);
			return;
		}
		// Other fields keep the type and the earlier choices, replace only this field's item, and
		// then reload.
		select(selection.with(field, item));
	}

	/** @return the answer to the request: the current selection, whose status is its type */
	public Selection getResponse() {
		return selection;
	}
}
