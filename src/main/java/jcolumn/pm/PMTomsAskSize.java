/*
 * Column showing the Toms ask size of each row's contract, read from the contract's PM feature.
 * Rows without a contract or feature show nothing, and the text is tinted with the competitive ask
 * color.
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

public class PMTomsAskSize extends AbstractPMColumn {
    public PMTomsAskSize() {
        super(85, 1185);
    }

    @Override
    public void init(AppContext model, Layout layout, int columnId) {
        super.init(model, layout, 85);
        m_name = Language.get("Parm_Toms_Ask_Size");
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

        return quoteFeature.getTomsAskSize(row.getContract());
    }

    @Override
    public void decorate(ColumnRow row, boolean isSelected, Component rendererComponent) {
        // The color is fetched first and set only after base decoration, so the base foreground is
        // overridden unless the ask color is null.
        Color color = PMCompetitiveAsk.getAskColor(row);

        super.decorate(row, isSelected, rendererComponent);

        if (color != null)
            rendererComponent.setForeground(color);
    }
}
