/*
 * Links a BasketPanel's visibility to the price feed in BasketRegistry. Hiding the panel closes
 * the visible price for the current basket's conid, and showing it reopens that price and stores
 * the basket returned by the registry as the panel's current basket.
 */
package com.ib.nia.omed.view.basket;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import com.ib.nia.omed.model.basket.BasketRegistry;

class BasketComponentListener extends ComponentAdapter
{
  final BasketPanel panel;

  BasketComponentListener(final BasketPanel panel)
  {
    super();
    this.panel = panel;
  }

  public void componentHidden(ComponentEvent e)
  {
    if (BasketPanel.currentBasket(panel) != null) BasketRegistry.getInstance().closeVisiblePrice(BasketPanel.currentBasket(panel).getConid());
  }

  public void componentShown(ComponentEvent e)
  {
    if (BasketPanel.guard == 0)
    {
      // With a zero guard, showing a panel that has no current basket does nothing.
      if (BasketPanel.currentBasket(panel) == null) return;
    }
    BasketPanel.setCurrentBasket(panel, BasketRegistry.getInstance().openVisiblePrice(BasketPanel.currentBasket(panel).getConid()));
  }
}
