/*
 * Each time a key is released in the BasketPanel's search field, sets the current basket's custom
 * symbol from the field text and refreshes the panel.
 */
package com.ib.nia.omed.view.basket;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import com.ib.nia.omed.model.basket.Basket;

class SearchKeyListener extends KeyAdapter
{
  final BasketPanel panel;

  SearchKeyListener(final BasketPanel panel)
  {
    super();
    this.panel = panel;
  }

  public void keyReleased(KeyEvent e)
  {
    String txt = BasketPanel.getSearchField(panel).getText();
    Basket basket = BasketPanel.currentBasket(panel);

    String symbol = txt;
    if (BasketPanel.guard == 0)
    {
      // Empty text is stored as null, which clears the custom symbol. For example, "" becomes null
      // while "ABC" is kept as it is.
      if (txt != null) symbol = txt.length() > 0 ? txt : null;
    }
    basket.setCustomSymbol(symbol);
    panel.refresh();
  }
}
