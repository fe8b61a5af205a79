/*
 * Keeps the ticker panel's add button in step with the table. After rows are inserted or deleted,
 * it passes the currently selected contract, possibly null, to setAddEnabled.
 */
package feature.rss.configure;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableChangeListener implements TableModelListener
{
    final TickerListEditingPanel panel;
    
    TableChangeListener(final TickerListEditingPanel panel) {
        this.panel = panel;
    }
    
    public void tableChanged(final TableModelEvent tableModelEvent) {
        // Updates do not change the add button.
        switch (tableModelEvent.getType()) {
            case TableModelEvent.DELETE:
            case TableModelEvent.INSERT: {
                SymbolAddPanel buttonPanel = TickerListEditingPanel.buttonPanelOf(this.panel);
                if (!TickerListEditingPanel.hookActive) {
                    // The panel registers this listener before it assigns buttonPanel, so events
                    // fired that early find it null and are skipped.
                    if (buttonPanel == null) {
                        break;
                    }
                    buttonPanel = TickerListEditingPanel.buttonPanelOf(this.panel);
                }
                buttonPanel.setAddEnabled(TickerListEditingPanel.selectedSymbolOf(this.panel));
                break;
            }
            default:
                break;
        }
    }
}
