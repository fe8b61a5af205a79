package veldaren.table.sparse;

import javax.swing.JFrame;

/**
 * Lays the frame of a refitted sparse table out again, once the table's new structure is known.
 */
class FrameResizeTask implements Runnable {
	final SparseColumnResizer resizer;
	final JFrame frame;

	FrameResizeTask(SparseColumnResizer resizer, JFrame frame) {
		this.resizer = resizer;
		this.frame = frame;
	}

	@Override
	public void run() {
		// validate lays the frame's invalid components out again; repaint then shows the new
		// layout.
		frame.validate();
		frame.repaint();
	}
}
