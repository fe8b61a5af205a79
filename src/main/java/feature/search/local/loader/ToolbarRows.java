/*
 * Adds TOOLBAR_ITEM records for toolbar items in the current window layout. A CurrencyListener
 * configured with that layout supplies the point list and a feature selector. Each point that is a
 * ToolbarItem goes to addToolbarItem, which skips resolved items, blank labels and labels already
 * seen. The set of seen labels is created in each addRows call, so duplicates are filtered only
 * within one run.
 */
package feature.search.local.loader;

import feature.configure.data_holders.ContractSelectionCallback;
import feature.configure.data_holders.CurrencyListener;
import feature.configure.data_holders.PointList;
import feature.search.SearchContext;
import feature.search.local.RecordKind;
import feature.search.local.SearchCollector;
import feature.search.local.SearchRecord;
import feature.search.local.locator.ToolbarLocator;
import feature.selector.FeatureSelector;

import java.util.HashSet;
import java.util.Set;

import jtoolbar.ToolbarItem;

import jutils.StringUtils;

/** Adds search rows for configured toolbar items. */
public class ToolbarRows extends AbstractSearchLoader {

  @Override public double getSortWeight() {
    return 20;
  }

  public void addRows(SearchCollector aCollector, SearchContext aContext) {
    CurrencyListener l_currencyListener = new CurrencyListener(getContext());
    l_currencyListener.configure(getContext().getTarget().getWindow().getLayout());
    PointList l_points = l_currencyListener.getPoints();
    FeatureSelector l_selector = l_currencyListener.getSelector();
    Set l_labels = new HashSet();
    // Points that are not ToolbarItems are ignored.
    for (ContractSelectionCallback l_item : l_points) {
      if (l_item instanceof ToolbarItem)
        addToolbarItem(aCollector, (ToolbarItem)l_item, l_selector, l_labels);
    }
  }

  private void addToolbarItem(SearchCollector aCollector, ToolbarItem aItem, FeatureSelector aSelector, Set aLabels) {
    // A resolved item is dropped before its label is recorded, so a later unresolved item with the
    // same text can still get a row.
    if (aItem.isResolved())
      return;
    ToolbarLocator l_locator = new ToolbarLocator(aItem);
    String l_label = aItem.getText();
    if (!StringUtils.hasText(l_label) || aLabels.contains(l_label))
      return;
    // The first item with a given text wins; a second "Buy" item in the same run adds nothing.
    aLabels.add(l_label);
    // The record's locator is wrapped with the feature key the selector assigns to this item, and
    // its display text is the localized label.
    aCollector.add(new SearchRecord(RecordKind.TOOLBAR_ITEM, l_label, label(l_label), wrap(l_locator, aSelector.featureOf(aItem))));
  }

  private String label(String aValue) {
    return localize(aValue);
  }

}
