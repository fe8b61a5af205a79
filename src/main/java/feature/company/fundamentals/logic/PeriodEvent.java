package feature.company.fundamentals.logic;

import java.util.EventObject;

/**
 * A change of the chart's periods: their layout moved, or their data changed.
 */
public class PeriodEvent extends EventObject {
	public enum Type {
		LAYOUT_CHANGED, DATA_CHANGED
	}

	private final Type type;

	public PeriodEvent(Object source, Type type) {
		super(source);
		this.type = type;
	}

	public Type getType() {
		return type;
	}

	public String toString() {
		return "PeriodEvent[" + type + "]";
	}
}
