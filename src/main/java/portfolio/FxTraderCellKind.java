/*
 * Maps a portfolio update event onto an immutable pair of change kind and position, so listeners
 * can switch on Type instead of the event's own type constants.
 */
package portfolio;

import app.brabeto.FxPosition;

/**
 * One change of a portfolio's positions: a position added, modified or removed.
 */
public class FxTraderCellKind {

	/** What happened to the position. */
	public enum Type {
		added, modified, removed
	}

	private final Type type;
	private final FxPosition entry;

	public FxTraderCellKind(Type type, FxPosition entry) {
		this.type = type;
		this.entry = entry;
	}

	public Type getType() {
		return type;
	}

	/** The position that changed. */
	public FxPosition getEntry() {
		return entry;
	}

	/** The change a portfolio event tells of; null for an event that is no single change. */
	public static FxTraderCellKind of(PortfolioUpdateEvent event) {
		// An event without a position gives null before its type is read.
		if (event == null || event.getPosition() == null) {
			return null;
		}
		// A type other than add, modify or remove also gives null, so callers must check the
		// result.
		PortfolioChangeEvent.EventType type = event.getEventType();
		if (type == PortfolioChangeEvent.EventType.s_ADD) {
			return new FxTraderCellKind(Type.added, event.getPosition());
		}
		if (type == PortfolioChangeEvent.EventType.s_MODIFY) {
			return new FxTraderCellKind(Type.modified, event.getPosition());
		}
		if (type == PortfolioChangeEvent.EventType.s_REMOVE) {
			return new FxTraderCellKind(Type.removed, event.getPosition());
		}
		return null;
	}
}
