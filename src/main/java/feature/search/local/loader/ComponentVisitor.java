/*
 * Traversal listener that forwards search data for each visited Swing component to
 * ConfigurationLoader's static helpers, passing along the database, plugin, key and feature key
 * fixed at construction. Only JComponents whose whole parent chain is visible, that are not
 * MouseEventHelper instances and that pass checkSearchable are used. One component can yield a
 * recorder row, a titled border row and list item rows. As a side effect it hides time and sales
 * kind components when rapid order entry is disabled.
 */
package feature.search.local.loader;

import feature.configure.plugins.generic.ConfigurationNode;
import feature.configure.data_holders.layout.ChartTimeSalesKind;
import feature.search.local.SearchHelper;
import feature.search.recorder.RecorderSupport;
import feature.search.recorder.SearchDB;
import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JList;

import veldaren.MouseEventHelper;
import veldaren.plaf.SmartLineBorder;

import jutils.StringUtils;

import obtator.trader.common.traverse.TraversalListener;

/** walks the visible ui component tree and records searchable components, titled borders and list items */
class ComponentVisitor implements TraversalListener {

  final SearchDB searchDb;
  final ConfigurationNode plugin;
  final String key;
  final FeatureKey selector;
  final ConfigurationLoader outer;

  ComponentVisitor(ConfigurationLoader aOuter, SearchDB aSearchDb, ConfigurationNode aPlugin, String aKey, FeatureKey aSelector) {
    outer = aOuter;
    searchDb = aSearchDb;
    plugin = aPlugin;
    key = aKey;
    selector = aSelector;
  }

  @Override public void visit(Component component) {
    if (!(component instanceof JComponent))
      return;

    // The component and every ancestor must be visible; a single hidden ancestor drops the
    // component.
    Component l_current = component;
    while (l_current != null) {
      if (!l_current.isVisible())
        return;
      l_current = l_current.getParent();
    }
    if (component instanceof MouseEventHelper)
      return;
    JComponent l_comp = (JComponent)component;

    if (!ConfigurationLoader.checkSearchable(l_comp))
      return;
    // Not exclusive with the border check below, so a recordable component with border text is
    // forwarded twice, once under its recorder name and once under the border text.
    if (RecorderSupport.isRecordable(l_comp)) {
      ConfigurationLoader.forwardComponentRecord(outer, l_comp, RecorderSupport.componentNameOf(l_comp), searchDb, plugin, key, selector);
    }

    if (l_comp.getBorder() instanceof SmartLineBorder) {
      SmartLineBorder l_border = (SmartLineBorder)l_comp.getBorder();
      if (StringUtils.hasText(l_border.getText())) {
        ConfigurationLoader.forwardComponentRecord(outer, l_comp, l_border.getText(), searchDb, plugin, key, selector);
      }
    }

    if (component instanceof JList) {
      ConfigurationLoader.forwardListItems(outer, (JList)component, searchDb, plugin, key, selector);
    }

    // Reached only for visible, searchable components. It only ever marks them hidden and never
    // sets them visible again.
    if (component instanceof ChartTimeSalesKind) {
      if (!SearchHelper.current().getServices().isEnabled(TradingFeatures.rapidOrderEntry))
        ((ChartTimeSalesKind)component).markHidden(true);
    }
  }

  /**
   * Nothing is needed after a component's children have been visited.
   */
  @Override public void visitEnd(Component component) {
  }

}
