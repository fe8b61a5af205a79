package feature.company.fundamentals.logic;

import java.util.EventObject;

/**
 * A change of the financial data model: data loaded, failed or loading, or columns changed.
 */
public class ModelEvent extends EventObject {
	public enum Type {
		/**
		 * A type is always given; the event carries no other payload besides its source.
		 */
		LOADED, FAILED, LOADING, COLUMNS_CHANGED
	}

	private final Type type;

	public ModelEvent(Object source, Type type) {
		super(source);
		this.type = type;
	}

	public Type getType() {
		return type;
	}

	/**
	 * Shows the type only; the source is left out.
	 */
	public String toString() {
		return "ModelEvent[" + type + "]";
	}
}
