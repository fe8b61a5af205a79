/*
 * Table view for account margin requirements. The constructor builds a MarginTablePanel with a
 * MarginTableFilter, wraps the table with a header inside a ConfigPanel titled from the language
 * bundle, and wires up resizing and binding. addComponents then builds a toolbar from a help
 * component, an expand button for the table model and the component passed in. It chooses which of
 * these appear from the model's compact and help flags and attaches the toolbar as part of the
 * panel's border.
 */
package jalrotor.margin;

import java.awt.Component;

import javax.swing.BorderFactory;

import feature.ui.ExpandablePanel;

import jalrotor.base.ConfigPanel;
import jalrotor.base.TableViewBase;
import jalrotor.base.ToolBarItems;

import jclient.AppContext;

import ji18n.Language;

import belvalio.IContentProvider;

import trader.common.AttachedToolBar;
import trader.common.SwingUiUtils;
import trader.common.buttons.TableExpandButton;

import obtator.jutils.AppFlags;

public class MarginPage extends TableViewBase {

    /**
     * Identifier handed to ConfigPanel for this page.
     */
    private static final String MARGIN_ID = "Margin";

    private static AppContext getModel() {
        return AppContext.getInstance();
    }

    public MarginPage(IContentProvider provider) {
        super(provider, new MarginTablePanel(provider, new MarginTableFilter()));
        boolean toggle = MarginTablePanel.toggle;
        this.panel = new ConfigPanel(this, MARGIN_ID, Language.get("Margin_Requirements"), null, SwingUiUtils.wrapTableWithHeader(this.table));
        addResizeListener(this.table);
        bindTable(this.table, this.panel);
        if (AppFlags.flag) {
            MarginTablePanel.toggle = !toggle;
        }
    }

    @Override
    public void addComponents(Component c) {
        boolean toggle = MarginTablePanel.toggle;
        // Help content loaded by its page key.
        Component compo = loadComponent("usersguidebook_realtimeactivitymonitoring_real-time_margin_monitoring_htm");
        TableExpandButton button = TableExpandButton.createForModel(((MarginTablePanel) this.table).getTableModel());
        // The expand button controls the visibility of the config panel.
        ExpandablePanel.bindVisibility(this.panel, button, true);
        int flag = getModel().isCompactMode() ? 1 : 0;
        Component[] comps;
        // toolbar contents depend on the model's compact and help flags
        select: {
            if (!toggle) {
                if (flag != 0) {
                    flag = getModel().isHelpEnabled() ? 1 : 0;
                    if (flag != 0) {
                        comps = new Component[] { compo, button };
                        break select;
                    }
                }
                flag = getModel().isCompactMode() ? 1 : 0;
                if (flag != 0) {
                    comps = new Component[] { button };
                    break select;
                }
                flag = getModel().isHelpEnabled() ? 1 : 0;
                if (flag != 0) {
                    comps = new Component[] { c, compo, button };
                    break select;
                }
                flag = 2;
            }
            // On the path where neither flag is set, flag is 2, which sizes the array for c and
            // the button.
            Component[] arrayOfComponent = new Component[flag];
            arrayOfComponent[0] = c;
            arrayOfComponent[1] = button;
            comps = arrayOfComponent;
        }
        AttachedToolBar toolBar = AttachedToolBar.createEmptyComponents(comps, true, false);
        toolBar.addItem(ToolBarItems.DEFAULT);

        toolBar.updateSize();

        // The toolbar is the outer border, and a 3-pixel empty top inset separates it from the
        // table.
        this.panel.setBorder(BorderFactory.createCompoundBorder(toolBar, BorderFactory.createEmptyBorder(3, 0, 0, 0)));
        this.panel.setInsetMode(6);
    }
}
