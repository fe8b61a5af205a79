/*
 * Holds the ConfigurableButtonItem objects of one TabGroup. Both rebuild and destroyAll call
 * destroy on every held item before clearing, so each item's popup adapter is released before the
 * list drops it.
 */
package trader.common.buttons;

import java.util.ArrayList;

import trader.configuration.data.button.ArButton;

class ButtonList extends ArrayList {
  final TabGroup panel;

  private ButtonList(TabGroup panel) {
    this.panel = panel;
  }

  public void rebuild(ArButton cButtons) {
    for (int i = 0; i < size(); i++) {
      ConfigurableButtonItem item = (ConfigurableButtonItem) get(i);
      item.destroy();
    }

    clear();

    // One item is built per configured button, in the order of cButtons; an empty cButtons leaves
    // the list empty.
    for (int i = 0; i < cButtons.size(); i++) {
      add(new ConfigurableButtonItem(panel, cButtons.getButton(i)));
    }
  }


  public void destroyAll() {
    for (int i = 0; i < size(); i++) {
      ConfigurableButtonItem item = (ConfigurableButtonItem) get(i);
      item.destroy();
    }

    clear();
  }

  ButtonList(TabGroup panel, PositionChangedTask marker) {
    this(panel);
  }
}
