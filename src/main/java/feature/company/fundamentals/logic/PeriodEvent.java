package feature.company.fundamentals.logic;

import java.util.EventObject;

/**
 * A change of the chart's periods: their layout moved, or their data changed.
 */
public class PeriodEvent extends EventObject {
	public enum Type {
		LAYOUT_CHANGED, DATA_CHANGED
	}

	/** What the financial summary chart does on the event. */
	public enum Kind {
		TOGGLE_EVENT, DATA_EVENT, PERIOD_EVENT, CLEAR_EVENT, ZOOM_EVENT, STYLE_EVENT
	}

	private final Type type;
	private final Kind kind;

	/** A moved layout makes the chart draw again; changed data makes it load its series again. */
	public PeriodEvent(Object source, Type type) {
		// LAYOUT_CHANGED gives ZOOM_EVENT; DATA_CHANGED, and also a null type, gives DATA_EVENT.
		this(source, type, type == Type.LAYOUT_CHANGED ? Kind.ZOOM_EVENT : Kind.DATA_EVENT);
	}

	/**
	 * Any pairing of type and kind is accepted here, nulls included.
	 */
	public PeriodEvent(Object source, Type type, Kind kind) {
		super(source);
		this.type = type;
		this.kind = kind;
	}

	public Kind getKind() {
		return kind;
	}

	public Type getType() {
		return type;
	}

	/**
	 * Shows the type only; the kind is left out.
	 */
	public String toString() {
		return "PeriodEvent[" + type + "]";
	}
}
