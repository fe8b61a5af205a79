package feature.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.ToolTipManager;

/**
 * Follows the mouse over a component whose tooltip it took over from the shared tooltip
 * manager; when the mouse leaves, the component is handed back to the manager.
 */
public class ComponentTipTracker extends MouseAdapter {

	private final JComponent owner;

	public ComponentTipTracker(JComponent owner) {
		this.owner = owner;
	}

	public void addTo(JComponent c) {
		// Removing first keeps a second addTo from adding this listener twice.
		removeFrom(c);
		c.addMouseListener(this);
		c.addMouseMotionListener(this);
	}

	public void removeFrom(JComponent c) {
		c.removeMouseListener(this);
		c.removeMouseMotionListener(this);
	}

	@Override
	public void mouseExited(MouseEvent e) {
		// When the mouse leaves, tracking stops and the shared manager shows the owner's tooltip
		// again.
		removeFrom(owner);
		ToolTipManager.sharedInstance().registerComponent(owner);
	}
}
