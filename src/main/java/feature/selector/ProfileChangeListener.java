/*
 * Property listener for a SelectorPanel that reacts to the "IBIS-B" property. When that property
 * fires and the panel is in expanded mode, the status label gets the alternate link text with the
 * current color attribute and the value label gets the standard caption.
 */
package feature.selector;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import jutils.Util;

class ProfileChangeListener implements PropertyChangeListener {

    final SelectorPanel panel;

    ProfileChangeListener(SelectorPanel selectorPanel) {
        panel = selectorPanel;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        boolean isCustom = Util.same("IBIS-B", evt.getPropertyName());
        if (!(TradingFeatures.isLoaded)) {
            if ((!(isCustom))) return;
            // Expanded mode is checked when the event arrives, so in other modes the labels keep
            // their current text.
            isCustom = SelectorPanel.expandedMode();
        }
        if (isCustom) {
            String colorTag = SelectorPanel.colorAttribute();
            String profileText = trader.common.tag.ActionTags.alternateLink.format(new String[]{colorTag});
            SelectorPanel.getStatusLabel(panel).setText(profileText);
            SelectorPanel.getValueLabel(panel).setText(trader.common.tag.ActionTags.standardCaption.getText());
        }
    }
}
