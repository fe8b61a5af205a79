package feature.fx.cell;

import java.awt.Cursor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;

/** Cursors shown while a cell is dragged. */
final class DragCursors {
	private DragCursors() {
	}

	/**
	 * @param action the drag action of the gesture
	 * @return the copy cursor for a copy, else the move cursor
	 */
	static Cursor forAction(int action) {
		// Any action other than copy, ACTION_COPY_OR_MOVE and link included, gets the move cursor.
		return action == DnDConstants.ACTION_COPY ? DragSource.DefaultCopyDrop : DragSource.DefaultMoveDrop;
	}
}
