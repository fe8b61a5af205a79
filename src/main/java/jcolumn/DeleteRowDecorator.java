/*
 * Adds a delete icon in front of the cell text for underlying rows that can be deleted, with a
 * localized hint as the icon label's text. It replaces the base render and changes the order: icon
 * label first, then a 5-pixel strut, then the main text, then any tail.
 */
package jcolumn;

import javax.swing.Box;
import javax.swing.JLabel;

import jclient.UnderlyingRow;

import jcolumn.style.StyleDecoratedRenderer;

import ji18n.Language;

import jutils.CommonUtils;

import trader.common.SwingUiUtils;

final class DeleteRowDecorator extends CellDecorator {
    
    @Override
    protected boolean showsLabel() {
        // Only the base render reads this flag, and this class overrides render.
        return true;
    }
    
    @Override
    protected trader.common.Icon2 getIcon() {
        return trader.common.ImageCatalog.DELETE_ROW;
    }
    
    @Override
    protected boolean isApplicable(Row row, CellContent contentComp) {
        return row instanceof UnderlyingRow &&
        ((UnderlyingRow) row).isDeletable();
    }
    
    @Override
    protected String getLabelText(Layout context, Row row) {
        return Language.get("Click_to_delete_underlying_row");
    }
    
    @Override
    protected void render(Layout layoutContext, Row row, CellContent contentComp) {
        if (!isApplicable(row, contentComp))
            return;
        // The icon label has empty text, so it shows only the icon.
        SwingUiUtils.fitLabel(contentComp.addText("", getIcon(), getLabelText(layoutContext, row)));
        contentComp.panel().add(Box.createHorizontalStrut(5));
        String text = getText(layoutContext, row, contentComp);
        String tail = decorate(text, layoutContext, row, contentComp);
        final JLabel primaryLabel = contentComp.addText(text);
        if (contentComp instanceof StyleDecoratedRenderer) {
            SwingUiUtils.fitLabel(primaryLabel);
        } else {
            // Lets the main text shrink to nothing but not grow past its preferred size, as the
            // base render does.
            primaryLabel.setMinimumSize(getZeroSize());
            primaryLabel.setMaximumSize(primaryLabel.getPreferredSize());
        }
        if (CommonUtils.hasText(tail)) {
            SwingUiUtils.fitLabel(contentComp.addText(
                    tail
            ));
        }
    }
    
    
    @Override
    protected String decorate(String label, Layout layoutContext, Row row, CellContent contentComp) {
        // An empty tail means render adds no tail label.
        return "";
    }
}
