/*
 * A workspace context popup that joins the workspace menu items with the selector's items. Before
 * showing, it tells the selector which tab the click came from.
 */
package trader.workspace.ui;

import java.awt.event.MouseEvent;

import jclient.AppContext;
import jclient.popup.ContextPopup;

import jutils.StringUtils;

@SuppressWarnings("serial")
class WorkspaceContextMenu extends ContextPopup
{
  private final WorkspaceSelector selector;

  public WorkspaceContextMenu(final AppContext platformContext)
  {
    final WorkspaceMenu menu = new WorkspaceMenu(platformContext);
    selector = new WorkspaceSelector(platformContext);

    // The workspace menu items come first and the selector items follow.
    addItems(menu.getMenuItems());
    addItems(selector.getMenuItems());
  }

  @Override
  protected void showMenu(final MouseEvent evt)
  {
    // A tab click makes that tab the selector's target. A splitter click clears the target to
    // null. Any other source only logs a warning and shows no menu.
    if(evt.getSource() instanceof WorkspaceTab) {
      selector.setTargetTab((WorkspaceTab)evt.getSource());
      super.showMenu(evt);
      return;
    }
    if(evt.getSource() instanceof WorkspaceSplitter) {
      selector.setTargetTab((WorkspaceTab)null);
      super.showMenu(evt);
      return;
    }
    StringUtils.warn("can't recognize source of event [" + evt + "]");
  }
}
