/*
 * Creates and caches one inline editor per table row, keyed by the row's Order object. getInline
 * only returns an editor that already exists, while getOrCreateInline also builds one on a cache
 * miss. removeInline drops the cache entry and destroys the editor. The JtsRow overloads cast to
 * ColumnRow and delegate to the ColumnRow versions.
 */
package feature.inline;

import feature.hedging.inline.HedgingInline;
import feature.xmlalgo.inline.XmlAlgoInline;

import java.awt.Font;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;

import jclient.ColumnRow;
import jclient.Order;

import jtable.basic.ColumnedTableModel;
import jtable.inline.InlineProvider;
import jtable.jtsrow.JtsRow;
import jtable.layout.InputAcceptingModel;

public class InlineComponentFactory extends InlineProvider {
    /**
     * Raw map from Order key to InlineComponent; createInline adds entries and
     * removeInline(ColumnRow) removes them.
     */
    private final Map inlineComponents = new HashMap();

    public JComponent getInline(ColumnedTableModel model, ColumnRow row) {
        return this.createInline(model, row, false);
    }

    public JComponent getOrCreateInline(ColumnedTableModel model, ColumnRow row) {
        return this.createInline(model, row, true);
    }

    /**
     * On a cache miss, replace=false returns null and replace=true tries to build an editor. A
     * null row, a null order or a model that is not an InputAcceptingModel returns null without
     * touching the cache.
     */
    private JComponent createInline(ColumnedTableModel model, ColumnRow row, boolean replace) {
        InlineComponent component = null;

        if (row == null || !(model instanceof InputAcceptingModel)) {
            return null;
        }

        Object key = row.getOrder();
        if (key == null) {
            return null;
        }

        component = (InlineComponent)this.inlineComponents.get(key);
        if (component == null) {
            boolean useXml = replace;
            if (!useXml) {
                return null;
            }
            // XmlAlgoInline is checked first, so a row that both editors support gets the XML
            // editor. When neither supports the row, null is returned and nothing is cached, so
            // the next call checks the row again.
            useXml = XmlAlgoInline.supports(row);
            if (useXml) {
                component = new XmlAlgoInline();
            } else {
                boolean useHedging = HedgingInline.supports(row);
                if (useHedging) {
                    component = new HedgingInline();
                }
            }
            if (component != null) {
                // The editor is built and given its model and order before it is cached, so a
                // cached editor has been through this setup.
                component.build();
                component.setTableModel((InputAcceptingModel)model);
                Order orderKey = row.getOrder();
                component.setOrder(orderKey);
                this.inlineComponents.put(key, component);
            }
        }

        return (JComponent) component;
    }

    public void removeInline(ColumnRow row) {
        Object key = row.getOrder();
        if (key == null) {
            return;
        }

        InlineComponent component = (InlineComponent)this.inlineComponents.remove(row.getOrder());

        if (component == null) {
            return;
        }

        component.destroy();
    }

    @Override
    public void destroyInline(JComponent comp) {
        if (!(comp instanceof InlineComponent)) {
            return;
        }

        ((InlineComponent)comp).destroy();
    }

    @Override
    public void updateFont(Font font) {
        for (InlineComponent component : (Collection<InlineComponent>) this.inlineComponents.values()) {
            component.refreshFont();
        }
    }

    @Override
    public boolean containsInline(JComponent comp) {
        // Matching uses equals over the cached editors, so a component this factory did not cache
        // returns false.
        return this.inlineComponents.values().contains(comp);
    }

    @Override
    public void removeInline(JtsRow row) {
        this.removeInline((ColumnRow)row);
    }

    @Override
    public JComponent getOrCreateInline(ColumnedTableModel model, JtsRow row) {
        return this.getOrCreateInline(model, (ColumnRow)row);
    }

    @Override
    public JComponent getInline(ColumnedTableModel model, JtsRow row) {
        return this.getInline(model, (ColumnRow)row);
    }
}
