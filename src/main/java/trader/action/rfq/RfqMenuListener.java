package trader.action.rfq;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Brings the RFQ actions menu's items up to date each time the menu opens.
 */
class RfqMenuListener implements MenuListener
{
  final RfqActionMenu menu;

  RfqMenuListener(RfqActionMenu menu)
  {
    this.menu = menu;
  }

  public void menuSelected(MenuEvent e)
  {
    // Refreshed on opening, so the items match the selection at that moment.
    menu.refreshState();
  }

  public void menuDeselected(MenuEvent e)
  {
  }

  public void menuCanceled(MenuEvent e)
  {
  }
}
