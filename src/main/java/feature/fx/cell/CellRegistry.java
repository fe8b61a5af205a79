package feature.fx.cell;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * The cells of a {@link CellTransferHandler} in grid order, and the actions applied to each of
 * them, including those added later; it also follows which cell is under the mouse.
 */
class CellRegistry extends MouseAdapter {
	private final CellTransferHandler owner;
	private final List<CellView> cells = new ArrayList<>();
	private final List<CellAction> actions = new ArrayList<>();
	private CellView hovered;

	/**
	 * @param action applied to every cell besides the handler's own action; may be null
	 */
	CellRegistry(CellTransferHandler owner, CellAction action) {
		this.owner = owner;
		if (action != null) {
			actions.add(action);
		}
	}

	/**
	 * Copies under the lock, so callers can iterate and call out without holding it.
	 */
	private synchronized List<CellView> snapshot() {
		return new ArrayList<>(cells);
	}

	private synchronized List<CellAction> actionSnapshot() {
		List<CellAction> all = new ArrayList<>();
		// The handler's own action runs first, when there is one, then the added actions in order.
		CellAction own = CellTransferHandler.transferHandlerOf(owner);
		if (own != null) {
			all.add(own);
		}
		all.addAll(actions);
		return all;
	}

	static void addCell(CellRegistry registry, CellView cell) {
		synchronized (registry) {
			// A cell already present is ignored, so its actions run once.
			if (registry.cells.contains(cell)) {
				return;
			}
			registry.cells.add(cell);
		}
		// Removed first, so the registry is never listed twice among the cell's mouse listeners.
		cell.removeMouseListener(registry);
		cell.addMouseListener(registry);
		// Actions run outside the lock, so an action may call back into the registry.
		for (CellAction action : registry.actionSnapshot()) {
			action.apply(cell);
		}
	}

	static synchronized int indexOf(CellRegistry registry, CellView cell) {
		return registry.cells.indexOf(cell);
	}

	static int sizeOf(CellRegistry registry) {
		synchronized (registry) {
			return registry.cells.size();
		}
	}

	/**
	 * The dragged cell takes the target's place and the target the dragged cell's.
	 */
	static void replace(CellRegistry registry, CellView target, CellView dragged) {
		synchronized (registry) {
			int to = registry.cells.indexOf(target);
			int from = registry.cells.indexOf(dragged);
			// An unknown target changes nothing. An unknown dragged cell takes the target's slot,
			// and the target leaves the list. For example, [A, B, C] with target C and dragged A
			// becomes [C, B, A].
			if (to == -1) {
				return;
			}
			registry.cells.set(to, dragged);
			if (from != -1) {
				registry.cells.set(from, target);
			}
		}
	}

	static CellView lookupAt(CellRegistry registry, boolean last) {
		synchronized (registry) {
			if (registry.cells.isEmpty()) {
				return null;
			}
			// Gives the last cell in grid order when last is true, else the first.
			return registry.cells.get(last ? registry.cells.size() - 1 : 0);
		}
	}

	static CellView selected(CellRegistry registry) {
		for (CellView cell : registry.snapshot()) {
			if (cell.isSelected()) {
				return cell;
			}
		}
		return null;
	}

	static CellView last(CellRegistry registry) {
		return lookupAt(registry, true);
	}

	static CellView hovered(CellRegistry registry) {
		return registry.hovered;
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		// The cast holds because addCell attaches the registry only to CellViews.
		hovered = (CellView) e.getComponent();
	}

	@Override
	public void mouseExited(MouseEvent e) {
		// Clears only when leaving the hovered cell, so an exit that arrives after the next enter
		// leaves it set.
		if (hovered == e.getComponent()) {
			hovered = null;
		}
	}

	static void clear(CellRegistry registry) {
		synchronized (registry) {
			// The actions are kept, so cells added after a clear still get them.
			registry.cells.clear();
			registry.hovered = null;
		}
	}

	/**
	 * Applies the action to the cells there are now and to every cell added later.
	 */
	static void addAction(CellRegistry registry, CellAction action) {
		synchronized (registry) {
			// An action is stored once, but forEach below applies it again to every current cell.
			if (!registry.actions.contains(action)) {
				registry.actions.add(action);
			}
		}
		forEach(registry, action);
	}

	static void forEach(CellRegistry registry, CellAction action) {
		for (CellView cell : registry.snapshot()) {
			action.apply(cell);
		}
	}

	static CellView lookup(CellRegistry registry, CellStrategy strategy) {
		for (CellView cell : registry.snapshot()) {
			if (strategy.matches(cell)) {
				return cell;
			}
		}
		return null;
	}

	/**
	 * Lets the summary count each cell at its index.
	 */
	static void collect(CellRegistry registry, CellSummary summary) {
		// The index is the grid position; CellSummary ignores indexes below its limit.
		List<CellView> all = registry.snapshot();
		for (int i = 0; i < all.size(); i++) {
			CellSummary.add(summary, all.get(i), i);
		}
	}
}
