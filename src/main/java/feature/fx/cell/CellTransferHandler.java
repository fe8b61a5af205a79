package feature.fx.cell;

import feature.fx.FxContext;
import feature.messages.ConfirmMessage;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashSet;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import jclient.Contract2;

import pelbetec.fx.FxHotkeyTarget;
import pelbetec.selection.SelectedItem;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionUtils;
import pelbetec.selection.TargetHandler;

import ji18n.Language;

import belvalio.WindowGroup;

import jutils.NamedThread;

import obtator.jutils.thread.DelayedTask;

/**
 * Drag and Drop implementation
 *
 *
 */
public class CellTransferHandler implements Transferable {
	/**
	 * Flavor used for drag/drop
	 */
	public static final DataFlavor CELL_FLAVOR = new DataFlavor(
			CellTransferHandler.class, "CellTransferer"); //$NON-NLS-1$
	/**
	 * Strategy tried first when dropping a contract
	 */
	private static final CellStrategy NO_OP_STRATEGY = new NoOpCellStrategy();
	/**
	 * Strategy whose cell is replaced after confirmation
	 */
	private static final CellStrategy DEFAULT_STRATEGY = new DefaultCellStrategy();
	/**
	 * Repaint runnable
	 */
	private final Runnable repaintTask = new RepaintRunnable(this);
	/**
	 * Owner of this transfer handler
	 */
	private final FxContext owner;
	/**
	 * Cell action of this handler
	 */
	private final CellAction transferHandler = new OwnerCellAction(this);
	/**
	 * Listeners notified when the active cell changes
	 */
	private final HashSet dropTargets = new HashSet();
	/**
	 * Listeners notified when the selected cell changes
	 */
	private final HashSet dragSources = new HashSet();
	/**
	 * Hold the cell data
	 */
	private final CellRegistry cells = new CellRegistry(this, null);
	/**
	 * The drag label, it should be an image of the asset being dragged
	 */
	private JLabel dragLabel;
	/**
	 * The layered pane of the window where dragging occurs - initialized
	 * lazily when needed
	 */
	private JLayeredPane layeredPane;
	/**
	 * Whether the drag label is shown in the top-level frame's layered pane
	 */
	private boolean hasTopLevel;
	/**
	 * Used to track whether dnd is enabled
	 */
	private boolean enabled;
	/**
	 * The amount the user clicked from top of asset
	 */
	private Point dragOffset;
	/**
	 * Cell currently being dragged
	 */
	private CellView draggedCell;
	/**
	 * Currently active cell
	 */
	private CellView activeCell;
	/**
	 * Currently selected cell
	 */
	private CellView selectedCell;
	/**
	 * Maximum amount of cells allowed in this transfer handler
	 */
	private int maxCells;
	/**
	 * Whether dragging is enabled
	 */
	private final boolean dragEnabled;
	/**
	 * Parent container - gui component
	 */
	private Component component;
	/**
	 * Thread responsible for updating GUI painting
	 */
	private NamedThread repaintThread;

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Return the bean being dragged
	 *
	 * @return
	 */
	public CellView getDraggedCell() {
		return draggedCell;
	}

	/**
	 * @return the owner
	 */
	public FxContext getOwner() {
		return owner;
	}

	/**
	 * Return active cell
	 *
	 *	@return active cell
	 */
	public CellView getActiveCell() {
		return activeCell;
	}

	/**
	 * @return <code>true</code> if the asset is being dragged, else
	 *         <code>false</code>
	 */
	public boolean hasDraggedCell() {
		return draggedCell != null;
	}

	/**
	 * @return the dragEnabled
	 */
	public boolean isDragEnabled() {
		return dragEnabled;
	}

	/**
	 * Returns the parent component
	 *
	 * @return the component
	 */
	public Component getComponent() {
		return component;
	}

	/**
	 * Sets the parent component
	 *
	 * @param component
	 */
	public void setComponent(Component component) {
		this.component = component;
	}

	/**
	 * Sets the maximum amount of cells
	 *
	 * @param maxCells
	 */
	public void setMaxCells(int maxCells) {
		this.maxCells = maxCells;
	}

	/**
	 * Check if this transfer handler has owner
	 *
	 *	@return true if no owner applied
	 */
	public boolean hasNoOwner() {
		return owner == null;
	}

	/**
	 * Constructor
	 *
	 * @param maxCells
	 * @param dragEnabled <code>true</code> if drag is enabled, else <code>false</code>
	 */
	public CellTransferHandler(int maxCells, boolean dragEnabled) {
		// With no owner, methods that use the owner, such as dropContract and
		// cancelOrdersWithPrompt, need one set first.
		this( null, maxCells, dragEnabled);
	}

	/**
	 * Constructor
	 *
	 * @param owner
	 * @param maxCells
	 * @param dragEnabled <code>true</code> if drag is enabled, else <code>false</code>
	 */
	public CellTransferHandler( FxContext owner, int maxCells,
			boolean dragEnabled) {
		this.maxCells = maxCells;
		this.owner =  owner;
		this.dragEnabled = dragEnabled;
	}

	/**
	 * Add cell to the cells array list
	 *
	 * @param cell
	 */
	public void addCell(CellView cell) {
		CellRegistry.addCell(cells, cell);
		// Adding any cell starts the repaint thread if it is not already running.
		startRepaint();
	}

	/**
	 * Return cell index
	 *
	 *	@param cell
	 *	@return index
	 */
	public int indexOf( CellView cell) {
		return CellRegistry.indexOf( cells, cell);
	}

	/**
	 * Test if we have enough cards to drop on rows x columns area
	 *
	 * @param comp
	 * @param rows
	 * @param cols
	 * @return
	 */
	public boolean dropWithinLimit(Component comp, int rows, int cols) {
		// When the registry holds more cells than rows times columns, the user is asked to cancel
		// the extra orders. For a 2x3 grid the limit is 6 cells.
		int count = CellRegistry.sizeOf(cells);
		int limit = rows * cols;
		if (count > limit) {
			return cancelOrdersWithPrompt(comp, rows * cols);
		} else {
			return true;
		}
	}

	/**
	 * Cancel orders of all cells, after confirmation
	 */
	public boolean cancelOrders(Component parent) {
		// A limit of 0 counts every cell as extra, so the prompt covers all cells that have
		// orders.
		return cancelOrdersWithPrompt(parent, 0);
	}

	/**
	 * Cancel orders with prompt
	 *
	 * @param comp
	 * @param maxAllowed
	 * @return boolean true if we have approval to drop new orders
	 */
	public boolean cancelOrdersWithPrompt(Component comp, int maxAllowed) {

		// prepare summary
		CellSummary sum = new CellSummary(maxAllowed, null);
		CellRegistry.collect(cells, sum);
		// overflow holds the cells over the limit; symbols and totalSizes feed the message
		// placeholders.
		ArrayList overflow = CellSummary.getCells(sum);
		StringBuilder symbols = CellSummary.getLabels(sum);
		int totalSizes = CellSummary.getCount(sum);

		// display
		boolean display = overflow.size() > 0;
		// With nothing over the limit the result is true without prompting.
		if (display) {

			// prompt to cancel orders
			String msg = Language
					.format(
							"FX_Cancel_Orders_Prompt", new String[] {symbols.toString()}).replaceAll("%1", overflow.size() == 1 ? "" : "s") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					.replaceAll("%2", totalSizes == 1 ? "" : "s") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					.replaceAll("%3", overflow.size() == 1 ? "This" : "Those") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					.replaceAll("%4", totalSizes == 1 ? "a" : ""); //$NON-NLS-1$ //$NON-NLS-2$

			// Placeholders %1 to %4 choose between singular and plural wording from the cell count
			// and the size count.
			AlgoSummaryKind ans = AlgoSummaryKind.ask(
					comp,
					msg);

			// cancel the overflowing cells' orders
			if (ans.confirmed()) {
				// For each extra cell, hotkeys for its currency are released before its orders are
				// cancelled.
				for (int i = 0; i < overflow.size(); i++) {

					// release hotkeys
					getOwner().getHotkeys().release(
							((CellView)overflow.get(i)).getData()
							.getContract().getCurrency(),
							true);

					// finish processing
					(((CellView)overflow.get(i))).cancelOrders();
				}
			} else if (ans.declined()) {
				// Only an explicit decline returns false; any other answer that is not a confirm
				// still returns true.
				display = false;
			}
		} else {
			display = true;
		}
		return display;
	}

	/**
	 * Cells repaint task
	 */
	private void scheduleRepaint() {
		if (CellRegistry.sizeOf(cells) > 0) {
			// Nothing is queued while the registry is empty.
			SwingUtilities.invokeLater(repaintTask);
		}
	}

	/**
	 * Enable/disable drop
	 *
	 * @param enabled
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		// Queues an action that applies the new flag to the cells.
		addCellAction(new EnabledCellAction(this));
	}

	/**
	 * Activate cell
	 *
	 *	@param cell to activate
	 */
	public boolean select(CellView cell) {
		// Does nothing when the cell is already both active and selected, and returns true.
		if (activeCell != cell || selectedCell != cell) {
			if (activeCell != cell) {
				CellView comp = activeCell;
				if (activeCell != null) {
					// A cell that refuses to deactivate keeps its place; the selection is left
					// unchanged and false is returned.
					if (!activeCell.canDeactivate()) {
						activeCell.deactivate();
						return false;
					}
					activeCell.setActive(false);
				}
				// The cell must be non-null here, since it is activated right away.
				activeCell = cell;
				activeCell.setActive(true);
				// Listeners get the old and new active cells after both flags are set.
				notifyDropTargets(comp, activeCell);
			}
			if (selectedCell != cell) {
				CellView comp = selectedCell;
				if (selectedCell != null) {
					selectedCell.setSelected(false);
				}
				selectedCell = cell;
				selectedCell.setSelected(true);
				notifyDragSources(comp, selectedCell);
			}
		}
		return true;
	}

	/**
	 * Deactivate cell
	 *
	 *	@param cell to deactivate
	 */
	public void deselect(CellView cell) {
		CellView comp = selectedCell;
		// Clears the selection only when this cell is selected; drag listeners are notified either
		// way.
		if (this.selectedCell == cell) {
			selectedCell = null;
			cell.setSelected(false);
		}
		notifyDragSources(comp, selectedCell);
	}

	/**
	 *	Return selected hotkey targets
	 *
	 *	@param handler to use in targets
	 *	@return targets
	 */
	public FxHotkeyTarget[] hotkeyTargets( TargetHandler handler) {
		// The window and group are found before the null check, so they must accept a null cell.
		final Window quote = SelectionUtils.windowOf( activeCell);
		final WindowGroup group = SelectionUtils.groupOf( activeCell);
		// return targets
		return activeCell != null ? new FxHotkeyTarget[]{
			new FxHotkeyTarget( activeCell, handler, group, quote)
		} :
			FxHotkeyTarget.EMPTY;
	}

	/**
	 * Drop contract to some cell.<br>
	 *
	 * @param contract
	 * @param select
	 * @return true if were able to drop contract
	 */
	public boolean dropContract( Contract2 contract, boolean select) {

		// check view for same contract
		CellView view = null;
		// With focus-existing on, a cell already holding the contract is focused after a 100 ms
		// delay instead of taking a new cell.
		if (owner.isFocusExistingCell()) {
			CellStrategy st = new ContractMatchStrategy( this, contract);
			view = lookup( st);
			if (view != null) {
				DelayedTask.schedule( 100, new DelayedDrop( this, view, select));
				return true;
			}
		}

		// A cell from the no-op strategy gets the contract without any prompt.
		CellStrategy strategy = NO_OP_STRATEGY;
		view = lookup( strategy);
		if (view != null) {
			view.setData( CellData.forContract( contract, false, view), true);
			SwingUtilities.invokeLater( new OrderDropTask( this, view, select));
			return true;
		}

		// ask for replace
		strategy = DEFAULT_STRATEGY;
		// The default strategy's cell is replaced only after the user confirms. The prompt shows
		// symbol.currency, for example EUR.USD.
		view = lookup( strategy);
		if (view != null) {
			String currPair = contract.getSymbol() + "." + contract.getCurrency(); //$NON-NLS-1$
			// create prompt
			final String confirmMsg = ConfirmMessage.CONFIRM_FX_CELL_REPLACE_TITLE.getPrompt().format(
					new String[] {currPair});
			// test resolution
			if (ConfirmMessage.CONFIRM_FX_CELL_REPLACE_TITLE.confirmText(confirmMsg)) {
				view.setData( CellData.forContract( contract, false, view), true);
				SwingUtilities.invokeLater( new MessageDropTask( this, view, select));
				return true;
			}
			// A declined replace still returns true, because a matching cell was found.
			notifyDrop( select);
			return true;
		}

		notifyDrop( select);
		// False only when no strategy found a cell.
		return false;
	}

	private void notifyDrop( boolean select) {
		// With select set, a release task is queued on the event thread.
		if (select) {
			SwingUtilities.invokeLater( new ReleaseTask( this));
		}
	}

	/**
	 * Starts dragging the given cell.
	 *
	 * @param component cell that is to be dragged
	 * @param event event that signals the start of the drag
	 * @param listener drag source listener
	 */
	public void startDrag(CellView component, DragGestureEvent event,
			DragSourceListener listener) {
		if (!dragEnabled) {
			return;
		}
		draggedCell = component;
		// A half-transparent snapshot of the cell serves as both the drag image and the drag
		// label.
		BufferedImage image = new BufferedImage(draggedCell.getWidth(), draggedCell
				.getHeight(), BufferedImage.TYPE_INT_ARGB_PRE);
		Graphics2D g2 = image.createGraphics();
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				0.5f));
		draggedCell.paintTo(g2);
		g2.dispose();
		event.startDrag(DragCursors.forAction(event.getDragAction()), image,
				new Point(0, 0), this, listener);
		Container rootContainer = draggedCell.getTopLevelAncestor();
		dragLabel = new JLabel(new ImageIcon(image));
		dragLabel.setOpaque(false);
		dragLabel.setSize(new Dimension(draggedCell.getWidth(), draggedCell
				.getHeight()));
		// Without a top-level ancestor no label is shown, and clearDrag does nothing.
		if (rootContainer == null) {
			hasTopLevel = false;
			return;
		}
		hasTopLevel = true;
		if (rootContainer instanceof JWindow) {
			layeredPane = ((JWindow)rootContainer).getLayeredPane();
		}
		// This if is separate from the JWindow check, so its else sets hasTopLevel false for a
		// JWindow too; only a JFrame shows the label.
		if (rootContainer instanceof JFrame) {
			layeredPane = ((JFrame)rootContainer).getLayeredPane();
		} else {
			hasTopLevel = false;
		}
		if (hasTopLevel) {
			// The offset keeps the label under the cursor at the same place inside the cell where
			// the drag began.
			dragOffset = SwingUtilities.convertPoint(event.getComponent(),
					event.getDragOrigin(), component);
			// move the drag label to the drag origin
			moveDragLabel(event.getDragOrigin(), ((DragGestureRecognizer)event
					.getSource()).getComponent());
			layeredPane.add(dragLabel, JLayeredPane.DRAG_LAYER);
		}
	}

	/**
	 * Returns this handler as the transfer data.
	 *
	 * @return this handler
	 */
	public Object getTransferData(DataFlavor flavor) {
		// The handler itself is the transfer data, whatever flavor is asked for.
		return this;
	}

	/**
	 * Returns the single DataFlavor used for drag&drop.
	 *
	 * @return the DRAG_FLAVOR array
	 */
	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] {
				CELL_FLAVOR
		};

	}

	/**
	 * @see java.awt.datatransfer.Transferable#isDataFlavorSupported
	 * (java.awt.datatransfer.DataFlavor)
	 */
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		// Reference comparison, so only the CELL_FLAVOR instance is accepted.
		return flavor == CELL_FLAVOR;
	}

	/**
	 * Dropped asset over the given viewer component.
	 *
	 * @param c Component where the asset to be dropped
	 * @param dropAction the drop action performs when the asset is dropped
	 */
	public void dropOn(CellView c, int dropAction) {
		if (!dragEnabled) {
			return;
		}
		CellData v;
		if (draggedCell == null) {
			return;
		}

		v = draggedCell.getData();
		// Any action other than move swaps data between the two cells and leaves the registry as
		// it is.
		if (dropAction != DnDConstants.ACTION_MOVE) {

			draggedCell.setData(c.getData(), false);
			c.setData(v, false);
			c.requestFocus();
			return;
		}
		// For a move, the registry entry for the target is replaced by the dragged cell before the
		// target gets the dragged data.
		CellRegistry.replace(cells, c, draggedCell);
		c.setData(v, false);
		c.requestFocus();
	}

	/**
	 * DropTargetListener
	 *
	 * @param event to update
	 */
	public void dragOver(DropTargetDragEvent event) {
		Point dropLocation = event.getLocation();
		Component component = ((DropTarget)event.getSource()).getComponent();
		updateDragPosition(dropLocation, component);
	}

	/**
	 * Update drag position
	 *
	 * @param point
	 * @param component
	 */
	private final void updateDragPosition(final Point point,
			final Component component) {

		// There seems to be an inconsistency in ordering of dragOver events if
		// updating the drag label location is done directly
		SwingUtilities.invokeLater(new PointDragTask(
				this, point, component));
	}

	/**
	 * Move drag label
	 *
	 * @param point
	 * @param component
	 */
	private void moveDragLabel(Point point, Component component) {
		// The point is converted to layered-pane coordinates, then shifted by the grab offset. A
		// grab at (10,5) moves the label 10 left and 5 up.
		Point p = SwingUtilities.convertPoint(component, point, layeredPane);
		p.x -= dragOffset.x;
		p.y -= dragOffset.y;
		dragLabel.setLocation(p);
	}

	/**
	 * Clear the drag.
	 */
	public void clearDrag() {
		if (!dragEnabled) {
			return;
		}
		// draggedCell is cleared only when a label was shown; otherwise it stays set.
		if (!hasTopLevel) {
			return;
		}
		layeredPane.remove(dragLabel);
		this.draggedCell = null;
		layeredPane.repaint();
	}

	/**
	 * Return first cell in cells array list
	 *
	 * @return first cell
	 */
	public CellView getFirstCell() {
		return getCellAt( false);
	}

	/**
	 * Return last cell in cells array list
	 *
	 * @return last cell
	 */
	public CellView getLastCell() {
		return getCellAt( true);
	}

	/**
	 * Return cell by below/above location
	 *
	 *	@param last flag
	 *	@return cell
	 */
	private CellView getCellAt( boolean last) {
		return CellRegistry.lookupAt( cells, last);
	}

	/**
	 * Return selected cell
	 *
	 *	@return cell
	 */
	public CellView getSelectedCell() {
		return CellRegistry.selected( cells);
	}

	/**
	 * Return the owner cell
	 *
	 * @return cell
	 */
	public CellView getOwnerCell() {
		return CellRegistry.last( cells);
	}

	/**
	 * @return the hoveredCell
	 */
	public CellView getHoveredCell() {
		return CellRegistry.hovered( cells);
	}

	/**
	 * Start repainting cells
	 */
	public void startRepaint() {
		// The check and the start are done together under the lock, so at most one repaint thread
		// exists.
		synchronized (this) {
			if (repaintThread == null) {
				repaintThread = new RepaintThread(this, "Repaint"); //$NON-NLS-1$
				repaintThread.start();
			}
		}
	}

	/**
	 * Stop repainting cells
	 */
	public void stopRepaint() {
		synchronized (this) {
			if (repaintThread != null) {
				// The interrupt makes the thread's sleep throw, which ends its loop.
				repaintThread.interrupt();
				repaintThread = null;
			}
		}
	}

	/**
	 * Stops the repainting of the cells.
	 */
	public void stop() {
		stopRepaint();
	}

	/**
	 * Drops the drag state and the cells.
	 */
	public void clear() {
		clearDrag();
		reset();
	}

	public void reset() {
		// Clears the active cell but not the selected cell.
		activeCell = null;
		CellRegistry.clear( cells);
	}

	/**
	 * Attach cell transfer handler
	 *
	 * @param handler
	 */
	public void addCellAction( CellAction handler) {
		CellRegistry.addAction( cells, handler);
	}

	/**
	 * Find cell that corresponds to strategy. See example {@link ContractMatchStrategy}
	 *
	 * @param strategy
	 * @return cell
	 */
	public CellView lookup( CellStrategy strategy) {
		return CellRegistry.lookup( cells, strategy);
	}

	/**
	 * Notify drop listeners about active cell change
	 *
	 * @param oldActive
	 * @param nuActive
	 */
	private void notifyDropTargets( CellView oldActive, CellView nuActive) {
		CellListener[] listeners;
		// Listeners are copied under the lock and called outside it, so a listener can add or
		// remove listeners.
		synchronized (dropTargets) {
			listeners = (CellListener[])dropTargets
			.toArray(new CellListener[dropTargets.size()]);
		}

		for (int i = 0; i < listeners.length; i++) {
			listeners[i].cellChanged( oldActive, nuActive);
		}
	}

	/**
	 * Notify drag listeners about selected cell change
	 *
	 * @param oldActive
	 * @param nuActive
	 */
	private void notifyDragSources( CellView oldActive, CellView nuActive) {
		CellListener[] listeners;
		// Same copy-then-call pattern as for the drop listeners.
		synchronized (dragSources) {
			listeners = (CellListener[])dragSources
			.toArray(new CellListener[dragSources.size()]);
		}

		for (int i = 0; i < listeners.length; i++) {
			listeners[i].cellChanged( oldActive, nuActive);
		}
	}

	/**
	 * Attach cell listener to active cell
	 *
	 *	@param l listener
	 */
	public void addDropListener(CellListener l) {
		synchronized (dropTargets) {
			dropTargets.add( l);
		}
	}

	/**
	 * Detach cell listener to active cell
	 *
	 *	@param l listener
	 */
	public void removeDropListener(CellListener l) {
		synchronized (dropTargets) {
			dropTargets.remove( l);
		}
	}

	/**
	 * Attach cell listener to selected cell
	 *
	 *	@param l listener
	 */
	public void addDragListener(CellListener l) {
		synchronized (dragSources) {
			dragSources.add( l);
		}
	}

	/**
	 * Applies the action to every cell, in grid order
	 *
	 * @param action
	 */
	public void forEachCell( CellAction action) {
		CellRegistry.forEach( cells, action);
	}

	/**
	 * Drop contract to some cell, see {@link #dropContract}
	 */
	public boolean handleContract( Contract2 contract, boolean select) {
		return dropContract( contract, select);
	}

	/**
	 * The contract of the active cell as the selection; none without an active cell
	 *
	 * @param provider
	 * @return selections
	 */
	public SelectionItem[] getSelections( SelectionProvider provider) {
		CellView cell = activeCell;
		if (cell == null || cell.getData() == null || cell.getData().getContract() == null) {
			return new SelectionItem[0];
		}
		return new SelectionItem[] {
			new SelectedItem( cell.getData().getContract(), null, null)
		};
	}

	static CellAction transferHandlerOf(CellTransferHandler handler) {
		return handler.transferHandler;
	}

	static void notifyDropFor(CellTransferHandler handler, boolean select) {
		handler.notifyDrop(select);
	}

	static FxContext ownerOf(CellTransferHandler handler) {
		return handler.owner;
	}

	static boolean hasTopLevelOf(CellTransferHandler handler) {
		return handler.hasTopLevel;
	}

	static void moveDragLabelFor(CellTransferHandler handler, Point point, Component component) {
		handler.moveDragLabel(point, component);
	}

	static void requestRepaint(CellTransferHandler handler) {
		handler.scheduleRepaint();
	}

	static boolean dragEnabledOf(CellTransferHandler handler) {
		return handler.dragEnabled;
	}

	static CellView activeCellOf(CellTransferHandler handler) {
		return handler.activeCell;
	}

	static int maxCellsOf(CellTransferHandler handler) {
		return handler.maxCells;
	}

}
