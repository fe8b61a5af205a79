/*
 * Base of a fixed, ordered chain of cell decorators, each of which may add icon and text labels to
 * a row's cell content. The static entry points renderAll and getTotalWidth walk the shared
 * DECORATORS list in the order createDecorators builds it. Each decorator's render first asks
 * isApplicable, then splits the cell text into a main part (getText) and a tail (decorate), and
 * adds labels for both. getTotalWidth adds the icon width plus 5 pixels for every applicable
 * decorator, and getDisplayFlags turns that sum into the DECORATED flag. Other static helpers
 * check whether a row's tooltip can show a CUSIP and switch the row's tooltip column to it.
 */
package jcolumn;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;

import jclient.Page;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.TooltipColumnFactory;
import jclient.TooltipRow;

import jcolumn.style.StyleDecoratedRenderer;

import jtable.row.AbstractTableRow;

import jutils.CommonUtils;

import trader.common.Icon2;
import trader.common.SwingUiUtils;

public abstract class CellDecorator {

    /**
     * Shared by every render call as a minimum size, so a main text label can shrink to nothing.
     */
    private static final Dimension ZERO_SIZE = new Dimension(0, 0);

    private static final String SPAN_END = "</span>";
    private static final String HTML_END = "</html>";
    private static final String HTML_START = "<html>";
    /**
     * Built once when the class loads. Its order sets the order in which decorators add labels to
     * a cell.
     */
    private static final List DECORATORS = Collections.unmodifiableList(
            createDecorators()
    );
    
    protected CellDecorator() {
    }

    protected CellDecorator(Object owner) {
    }

    /**
     * When this returns false, both render and getExtraWidth skip the decorator entirely, so it
     * adds no labels and no width.
     */
    protected abstract boolean isApplicable(Row row, CellContent content);

    /**
     * Text passed to addText together with the icon when the icon label is created.
     */
    protected abstract String getLabelText(Layout context, Row row);

    /**
     * Returns the tail text that render adds as its own label after the main text; the label is
     * added only when the tail has text.
     */
    protected abstract String decorate(String label, Layout context, Row row, CellContent content);

    protected abstract Icon2 getIcon();

    /**
     * By default the main text is the content's current text, unchanged; SymbolDescriptionRenderer
     * overrides this to cut the text.
     */
    protected String getText(Layout layoutContext, Row row, CellContent contentComp) {
        return contentComp.getText();
    }

    /**
     * Selects the layout in render: true puts the text and the icon on separate labels, false puts
     * both on one label.
     */
    protected boolean showsLabel() {
        return false;
    }

    /**
     * Decorates a symbol cell outside the column tables: a contract that shows an expiry gets its
     * contract month after the symbol. Cells without a security type are left as they are.
     */
    public static void decorate(java.awt.Component cell, jclient.AppContext context, jfix.SecurityType secType,
            String localSymbol, String contractMonth) {
        // Leaves the cell alone when there is no security type, the cell is not a JLabel, or the
        // symbol is empty.
        if (secType == null || !(cell instanceof JLabel) || !CommonUtils.hasText(localSymbol)) {
            return;
        }
        // Example: symbol "AB" with contract month "M1" becomes the label text "AB M1". Without a
        // month, the text is left as it was.
        if (secType.showsExpiry() && CommonUtils.hasText(contractMonth)) {
            ((JLabel) cell).setText(localSymbol + " " + contractMonth);
        }
    }

    /** Display flag: some decorator adds an icon to the row's cell, so its text has less room. */
    public static final int DECORATED = 1;

    /** Runs every decorator on the cell of the row; the same as renderAll. */
    public static void decorate(Layout layoutContext, Row row, CellContent contentComp) {
        renderAll(layoutContext, row, contentComp);
    }

    /** How the row's cell is shown: DECORATED when a decorator adds to it, else 0. */
    public static int getDisplayFlags(Row row, CellContent contentComp) {
        // A total above zero means at least one decorator applies to this cell.
        return getTotalWidth(row, contentComp) > 0 ? DECORATED : 0;
    }

    /** Whether the row's tooltip can show more about the contract: its CUSIP. */
    public static boolean hasExtraInfo(Row row) {
        return isSupported(row);
    }

    /** Has the row's table show the extra tooltip information of the row. */
    public static void loadExtraInfo(Row row) {
        setTooltipCusip(row);
    }

    public static void renderAll(Layout layoutContext, Row row, CellContent contentComp) {
        // Every decorator is visited; each one checks in render whether it applies to the row.
        for (Iterator iter = DECORATORS.iterator(); iter.hasNext();) {
            CellDecorator decorator = (CellDecorator) iter.next();
            decorator.render(layoutContext, row, contentComp);
        }
    }

    public static int getTotalWidth(Row row, CellContent component) {
        int totalWidth = 0;
        for (Iterator iterator = DECORATORS.iterator(); iterator.hasNext();) {
            CellDecorator decorator = (CellDecorator) iterator.next();
            // Each applicable decorator adds its icon width plus 5. For example, two applicable
            // decorators with 16-pixel icons give 21 + 21 = 42.
            totalWidth += decorator.getExtraWidth(row, component);
        }
        return totalWidth;
    }

    protected void render(Layout layoutContext, Row row, CellContent contentComp) {
        if (!isApplicable(row, contentComp))
            return;
        String text = getText(layoutContext, row, contentComp);
        // decorate gets the main text so that a subclass can return only what follows it.
        String tail = decorate(text, layoutContext, row, contentComp);
        // With a separate label, the text label comes first and is followed by a one-space label
        // that carries the icon and label text.
        if (showsLabel()) {
            JLabel primaryLabel = contentComp.addText(text);
            if (contentComp instanceof StyleDecoratedRenderer) {
                SwingUiUtils.fitLabel(primaryLabel);
            } else {
                // Outside styled renderers, the main label may shrink to zero width but never
                // grows past its preferred size.
                primaryLabel.setMinimumSize(ZERO_SIZE);
                primaryLabel.setMaximumSize(primaryLabel.getPreferredSize());
            }
            SwingUiUtils.fitLabel(contentComp.addText(" ", getIcon(), getLabelText(layoutContext, row)));
        } else {
            // Without a separate label, one label carries the text, the icon and the label text
            // together.
            SwingUiUtils.fitLabel(contentComp.addText(
                    text,
                    getIcon(), getLabelText(layoutContext, row)
            ));
        }
        
        if (CommonUtils.hasText(tail)) {
            SwingUiUtils.fitLabel(contentComp.addText(
                    tail
            ));
        }
    }
    
    private int getExtraWidth(Row row, CellContent content) {
        boolean applicable = isApplicable(row, content);
        // The icon is read only for applicable decorators, so getIcon must return an icon whenever
        // isApplicable is true.
        return applicable ? getIcon().getIcon().getIconWidth() + 5 : 0;
    }

    public static boolean isSupported(Row row) {
        Contract2 ct = row.getContract();
        // The checks run in order: placeholder rows and missing contracts are ruled out before the
        // contract's definition and display info are read.
        return !row.isPlaceholder() && !Contract2.isMissing(ct) && ct.getSecurityDefinition().isEligible()
                && ct.getDisplayInfo().isCusipVisible();
    }

    public static void setTooltipCusip(Row row) {
        // The row is cast to ColumnRow, so it must be one. A row whose table row is not a
        // TooltipRow is left unchanged.
        AbstractTableRow q = ((ColumnRow) row).getTableRow();
        if (!(q instanceof TooltipRow)) {
            return;
        }
        TooltipRow val = (TooltipRow) q;
        val.setTooltipColumn(TooltipColumnFactory.create(Page.TooltipColumn.PMCUSIP));
    }

    /**
     * A decorator takes part in rendering and in width totals only if it is added here.
     */
    private static List createDecorators() {
        final List decorators = new ArrayList();
        decorators.add(new HaltedStockColumn());
        decorators.add(new DeleteRowDecorator());
        decorators.add(new SymbolDescriptionRenderer());
        decorators.add(new AttributeRenderer());
        decorators.add(new StatusIconDecorator());
        decorators.add(new LiquidateColumn());
        decorators.add(new NewswireOwner());
        decorators.add(new FlagIconDecorator());
        decorators.add(new BadgeIconDecorator());
        decorators.add(new MissingContractHandler());
        decorators.add(new ClosePriceTipColumn());
        decorators.add(new RegularOnlyColumn());
        return decorators;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    // Helpers
    //
    private static String concatStrings(String head, String tail) {
        final StringBuilder sb = new StringBuilder(head);
        sb.append(tail);
        return sb.toString();
    }

    /**
     * Works only for styled renderers: it cuts the cell text just after the first occurrence of
     * the contract symbol followed by SPAN_END. For example, "<html><span>AB</span> Co" with
     * symbol AB becomes "<html><span>AB</span>". If that marker is missing, the whole text is
     * returned; empty text or any other renderer gives null.
     */
    private static String truncateText(CellContent contentComp, Contract2 contract) {
        String truncated = null;
        if (contentComp instanceof StyleDecoratedRenderer) {
            final String dynamicTail = concatStrings(contract.getSecurityDefinition().getSymbol().toString(), SPAN_END);
            final String value = contentComp.getText();
            if (CommonUtils.hasText(value)) {
                final int index = value.indexOf(dynamicTail);
                truncated = index == -1 ? value : 
                        value.substring(0, index + dynamicTail.length());
            }
        }
        return truncated;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    // Package-Private Helpers
    //
    static String getTruncatedText(CellContent contentComp, Contract2 contract) {
        // Package-level access to the private truncation, used by SymbolDescriptionRenderer.
        return truncateText(contentComp, contract);
    }

    static String concat(String head, String tail) {
        // Package-level access to the private concatenation, used by SymbolDescriptionRenderer.
        return concatStrings(head, tail);
    }
    
    static Dimension getZeroSize() {
        // The same shared instance every time; DeleteRowDecorator uses it as a minimum label size.
        return ZERO_SIZE;
    }
}
