package trader.quotematrix;

import java.awt.Component;
import java.awt.Container;
import java.util.List;

import javax.swing.LayoutFocusTraversalPolicy;

import jclient.TablePage;

/**
 * Focus order of a quote matrix window: the table of the first column shown takes the focus first.
 */
class QuoteMatrixFocusPolicy extends LayoutFocusTraversalPolicy {

    private static final long serialVersionUID = 1L;

    final QuoteMatrixTab page;

    QuoteMatrixFocusPolicy(QuoteMatrixTab page) {
        this.page = page;
    }

    @Override
    public Component getDefaultComponent(Container root) {
        List pages = page.getPages();
        if (pages != null) {
            for (Object column : pages) {
                if (column instanceof TablePage) {
                    Component table = ((TablePage) column).getTable();
                    // Columns that are not showing or not focusable are skipped, so focus goes to
                    // the first usable table.
                    if (table != null && table.isShowing() && table.isFocusable()) {
                        return table;
                    }
                }
            }
        }
        // With no usable table, the standard layout order decides.
        return super.getDefaultComponent(root);
    }
}
