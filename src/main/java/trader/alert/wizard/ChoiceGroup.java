/*
 * Keeps a set of mutually exclusive choice items for an alert wizard and converts between the
 * selected item and an AlertCondition. All items share one action listener. updateEnabled enables
 * the items that fit the condition's instrument, and selectMatching then selects the first item
 * whose type and item data equal the condition's. resolveItem turns the current selection back
 * into a condition, reusing the given one when it still fits. Because every item also sits in one
 * ButtonGroup, at most one is selected at a time.
 */
package trader.alert.wizard;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;

import jclient.Instrument2;

import jutils.StringUtils;

import trader.alert.data.AlertCondition;
import trader.alert.data.AlertPriceCondition;
import trader.alert.data.ItemData;
import trader.alert.data.SelectableField;

class ChoiceGroup {

  /**
   * Holds ContractListener items in insertion order; getItem casts each entry back, so only
   * addItem should add to it.
   */
  private final List items = new ArrayList();
  private ButtonGroup group = new ButtonGroup();
  private final ActionListener listener;

  public ContractListener getItem(int index) {
    return (ContractListener) items.get(index);
  }

  private int itemCount() {
    return items.size();
  }

  public ChoiceGroup(ActionListener listener) {
    this.listener = listener;
  }

  /**
   * The item is put in both the list and the ButtonGroup, and the shared listener is attached, so
   * selecting it deselects the others and reports to the same listener.
   */
  public void addItem(ContractListener item) {
    items.add(item);
    group.add(item);
    item.addActionListener(listener);
  }

  public void selectMatching(AlertCondition condition, boolean hasPos) {
    for (int i = 0; i < itemCount(); i++) {
      ContractListener item = getItem(i);
      boolean matches = false;
      // A disabled item still qualifies when hasPos is false; with hasPos true only enabled items
      // are considered.
      matches = item.isEnabled() ? true : !hasPos;
      if (matches) {
        matches = item.getItemData().getType() == condition.getType();
      }
      if (matches) {
        // Only items of the condition's type reach this full item-data equality check.
        matches = condition.getItemData().equals(item.getItemData());
      }
      if (matches) {
        item.setSelected(true);
        // Stops at the first match, so among equal items the earliest added one is selected.
        break;
      }
    }
  }

  /**
   * With hasPos false every item is disabled. Otherwise an item is enabled when
   * Instrument2.isUnset reports inst unset, or when its item data supports the instrument's
   * security type. inst stays null for any condition that is not a price condition.
   */
  public void updateEnabled(AlertCondition condition, boolean hasPos) {
    Instrument2 inst = null;
    if (condition instanceof AlertPriceCondition) {
      inst = ((AlertPriceCondition) condition).getInstrument();
    }
    for (int i = 0; i < itemCount(); i++) {
      boolean matches = hasPos;
      ContractListener item = getItem(i);
      if (matches) {
        matches = Instrument2.isUnset(inst) || item.getItemData().supports(inst.getSecurityType());
      }
      item.setEnabled(matches);
    }
  }

  /**
   * Logs and returns null when nothing is selected. The given condition is kept only when its type
   * equals the selected item data's type and StringUtils.areEqual reports the item data's class
   * equal to the item's class. Otherwise the selected item data builds a new condition from the
   * given one. Example: with a type mismatch, createCondition(condition) supplies the result.
   */
  public AlertCondition resolveItem(AlertCondition condition) {
    AlertCondition resolved = null;

    ContractListener selection = getSelected();

    if (selection == null) {
      StringUtils.logError("selection is null");
      return resolved;
    }
    ItemData selected = selection.getItemData();
    AlertCondition newCondition = null;
    if (selected.getType() != condition.getType()) {
      newCondition = null;
    } else if (!StringUtils.areEqual(selected.getClass(), selection.getClass())) {
      newCondition = null;
    } else {
      newCondition = condition;
    }
    if (newCondition == null) {
      newCondition = selected.createCondition(condition);
    }
    resolved = newCondition;
    return resolved;
  }

  public ContractListener getSelected() {
    ContractListener selection = null;
    for (int i = 0; i < itemCount(); i++) {
      ContractListener item = getItem(i);
      if (item.isSelected()) {
        selection = item;
        break;
      }
    }
    return selection;
  }

  /**
   * Maps the selected item's data to a wizard page; FieldGridPage.FACTORY is reported as null, the
   * same as having no selection.
   */
  public WizardPage getSelectedType() {
    WizardPage value = null;
    ContractListener selection = getSelected();
    if (selection != null) {
      value = SelectableField.pageFor(selection.getItemData());
    }
    if (value == FieldGridPage.FACTORY) {
      value = null;
    }
    return value;
  }
}
