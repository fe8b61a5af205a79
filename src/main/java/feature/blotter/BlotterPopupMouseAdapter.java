/*
 * Adds a context menu to the executions table: after the inherited mouse handling, a popup trigger
 * shows the owner's ExecPopupMenu at the click point.
 */
package feature.blotter;

import java.awt.event.MouseEvent;

import talrenex.ExecPopupMenu;
import talrenex.ExecTableModel;
import talrenex.TableMouseHandler;

class BlotterPopupMouseAdapter extends TableMouseHandler {
		final ExecutionsView owner;

		BlotterPopupMouseAdapter(final ExecutionsView owner, final ExecTableModel model) {
			super(model);
			this.owner = owner;
		}

		@Override
		protected void handleMouseEvent(final MouseEvent event) {
			super.handleMouseEvent(event);
			if (event.isPopupTrigger()) {
				// the menu is created on first use
				if (ExecutionsView.getPopupMenu(owner) == null) {
					ExecutionsView.setPopupMenu(owner, new ExecPopupMenu(ExecutionsView.getTable(owner), ExecutionsView.getModel(owner)));
				}
				// The menu is refreshed before every showing, not only when it is first created.
				ExecutionsView.getPopupMenu(owner).refresh();
				ExecutionsView.getPopupMenu(owner).show(ExecutionsView.getTable(owner), event.getX(), event.getY());
			}
		}
	}
