/*
 * Column showing the Toms ask price of each row's contract, taken from the contract's PM feature;
 * rows with no contract or no feature show nothing. The cell text takes the same color as the
 * competitive ask column.
 */
package jcolumn.pm;

import java.awt.Color;
import java.awt.Component;

import feature.pm.PmFeature;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;

import jcolumn.Layout;

import ji18n.Language;

public class PMTomsAskPrice extends AbstractPMColumn {
    public PMTomsAskPrice() {
        super(84, 1184);
    }

    @Override
    public void init(AppContext model, Layout layout, int columnId) {
        super.init(model, layout, 84);
        m_name = Language.get("Parm_Toms_Ask_Price");
        setTooltip();
    }

    @Override
    public Object getValue(ColumnRow row) {
        Contract2 contract = row.getContract();
        if (!flag && contract == null)
            return null;

        PmFeature quoteFeature = row.getContract().getPmFeature();
        if (!flag && null == quoteFeature)
            return null;

        return quoteFeature.getTomsAskPrice(row.getContract());
    }

    @Override
    public void decorate(ColumnRow row, boolean isSelected, Component rendererComponent) {
        // The ask color is read before base decoration but applied after it, so it overrides the
        // base foreground; a null color keeps the base foreground.
        Color color = PMCompetitiveAsk.getAskColor(row);

        super.decorate(row, isSelected, rendererComponent);

        if (color != null)
            rendererComponent.setForeground(color);
    }
}
