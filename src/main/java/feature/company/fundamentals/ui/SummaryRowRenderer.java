/*
 * Renders one summary-table cell for a single FinancialPeriod, pairing captions with values for
 * the period name, revenue, EPS and dividend. Caption text appears only when isFirstRow (the
 * period caption) or isLastRow (the value captions) is set, and blank labels stand in otherwise.
 * Values come from the base createEntryLabel path, forced to the bold font here. Cases that need a
 * tooltip wrap their component with an icon and tag both with TOOLTIP_PROPERTY.
 */
package feature.company.fundamentals.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import cybezo.financials.CompanyFinancialSource;
import cybezo.financials.CompanyFinancials;
import cybezo.financials.CompanyFinancialsEntryType;
import cybezo.financials.DividendEntry;
import cybezo.financials.FinancialEntry;
import cybezo.financials.FinancialPeriod;
import veldaren.MouseEventHelper;
import veldaren.plaf.LayoutBuilder;
import trader.common.Icon2;
import trader.common.ImageCatalog;
import trader.common.tag.ActionTags;

public class SummaryRowRenderer extends FinancialCellRenderer {

    @Override
    protected Color getBackgroundColor(){
        // A dark background, on which the base class draws value labels in white or light grey.
        return TEXT_COLOR;
    }

    @Override
    protected Component createContent(boolean isFirstRow, boolean isLastRow){
        JPanel panel = new JPanel();
        panel.setOpaque(false);
        // Two templates: a narrow east-anchored one (weight 0.1, 2px left inset) and a wide
        // west-anchored one (weight 1.0). Eight components follow, added caption then value.
        LayoutBuilder layout = new LayoutBuilder(panel, new GridBagConstraints[] {
                new GridBagConstraints(0, 0, 1, 1, 0.1, 0.0, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(
                        0, 2, 0, 0), 0, 0),
                new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(
                        0, 0, 0, 0), 0, 0) });
        if (!isFirstRow) {
            layout.add(createBlankLabel());
        } else {
            layout.add(createTextLabel(ActionTags.PERIOD.getText(), SwingConstants.LEFT));
        }

        Component label = createTextLabel(period.getName(), SwingConstants.RIGHT);
        // The revenue entry feeds both the revenue value and the choice of tooltip for the period
        // name.
        FinancialEntry entry = financialData.getEntry(period, CompanyFinancialsEntryType.REVENUE);
        FinancialSummaryTooltipType tooltipType = null;
        // A present entry that is consistent gets CURRENCY_MISMATCH when it is not from REUTERS; a
        // REUTERS entry gets CURRENCY_CONVERSION_ERROR if it failed and CURRENCY_CONVERSION if
        // not; when tooltipType stays null, the label is added plain.
        if (FinancialEntry.isPresent(entry) && financialData.isConsistent(entry)) {
            if (entry.getSource() != CompanyFinancialSource.REUTERS) {
                tooltipType = FinancialSummaryTooltipType.CURRENCY_MISMATCH;
            } else {
                tooltipType = entry.isFailed() ? FinancialSummaryTooltipType.CURRENCY_CONVERSION_ERROR
                        : FinancialSummaryTooltipType.CURRENCY_CONVERSION;
            }
        }
        // A fiscal-period change takes precedence over any currency tooltip chosen above.
        if (period.isFiscalPeriodChanged()) {
            tooltipType = FinancialSummaryTooltipType.FISCAL_PERIOD_CHANGE;
        }
        layout.add(tooltipType != null ? createTooltipPanel(label, ImageCatalog.TOOLTIP_ICON,
                tooltipType) : label);

        if (!isLastRow) {
            layout.add(createBlankLabel());
        } else {
            layout.add(createStyledLabel(ActionTags.REVENUE.getText(), SwingConstants.LEFT));
        }

        layout.add(createEntryLabel(period, entry, SwingConstants.RIGHT, FinancialSummaryTooltipType.REVENUE));

        // 每股收益
        if (!isLastRow) {
            layout.add(createBlankLabel());
        } else {
            layout.add(createStyledLabel(ActionTags.EPS.getText(), SwingConstants.LEFT));
        }

        // 每股收益列
        entry = financialData.getEntry(period, CompanyFinancialsEntryType.EPS);
        layout.add(createEntryLabel(period, entry, SwingConstants.RIGHT));

        // 分红
        if (!isLastRow) {
            layout.add(createBlankLabel());
        } else {
            layout.add(createStyledLabel(ActionTags.DIVIDEND.getText(), SwingConstants.LEFT));
        }

        // 分红列
        entry = financialData.getEntry(period, CompanyFinancialsEntryType.DIVIDEND);
        Component valueLabel;
        // A nominal dividend is drawn in italics inside a tooltip panel, any other DividendEntry
        // in bold, and anything else gets a bold placeholder coloured by isValueHidden.
        if (entry != FinancialEntry.EMPTY && entry instanceof DividendEntry) {
            DividendEntry dividendEntry = (DividendEntry) entry;
            Font f = dividendEntry.isNominal() ? getItalicFont() : getBoldFont();
            if (dividendEntry.isNominal()) {
                valueLabel = createTooltipPanel(createEntryLabel(period, entry, SwingConstants.RIGHT,
                        FinancialSummaryTooltipType.DIVIDENDS, f), ImageCatalog.TOOLTIP_ICON,
                        FinancialSummaryTooltipType.DIVIDENDS);
            } else {
                valueLabel = createEntryLabel(period, entry, SwingConstants.RIGHT,
                        FinancialSummaryTooltipType.DIVIDENDS, f);
            }
        } else {
            valueLabel = createValueLabel(SwingConstants.RIGHT, getBoldFont(), isValueHidden(period, entry));
        }

        layout.add(valueLabel);

        return panel;
    }

    @Override
    public void configure(CompanyFinancials fundamentals, FinancialPeriod period, boolean isFrom, boolean isTo) {
        super.configure(fundamentals, period, isFrom, isTo);
        // Reapplied on each configure because reset clears the border at every render; the insets
        // are top 2, left 2, bottom 2, right 5.
        setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 5));
    }

    @Override
    protected Component createStyledLabel(String text, int alignment) {
        Component c = super.createStyledLabel(text, alignment);
        c.setFont(getBoldFont());
        return c;
    }

    @Override
    protected Component createEntryLabel(FinancialPeriod period, FinancialEntry entry, int alignment) {
        return createEntryLabel(period, entry, alignment, FinancialSummaryTooltipType.NULL, getBoldFont());
    }

    @Override
    protected Component createEntryLabel(FinancialPeriod period, FinancialEntry entry, int alignment,
            FinancialSummaryTooltipType tooltipType) {
        return createEntryLabel(period, entry, alignment, tooltipType, getBoldFont());
    }

    /**
     * LINE_AXIS follows the component orientation, so under RIGHT_TO_LEFT the icon, added first,
     * sits to the right of the component. Tagging both the panel and the icon lets a hit on either
     * one find the tooltip type.
     */
    private Component createTooltipPanel(Component component, Icon2 symbol, FinancialSummaryTooltipType type) {
        JPanel panel = new JPanel();
        panel.setOpaque(false);
        panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
        panel.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        MouseEventHelper label = new MouseEventHelper(symbol);
        panel.add(label);
        panel.add(component);
        panel.putClientProperty(TOOLTIP_PROPERTY, type);
        label.putClientProperty(TOOLTIP_PROPERTY, type);
        return panel;
    }

}
