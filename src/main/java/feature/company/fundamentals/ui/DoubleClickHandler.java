/*
 * Reacts to a double click with the left button on the selected entry of the owner's section list.
 * It picks the first matching outcome: request the missing features for an unavailable item, start
 * a rename for an editable one, or open the sign-on target when the contract-expiry message is
 * active and shown for the tag.
 */
package feature.company.fundamentals.ui;

import feature.company.fundamentals.FundamentalSection;
import feature.configure.panels.generic.GenericGroupPanel;
import feature.messages.ConfirmationMessages;
import feature.selector.FeatureKey;
import feature.selector.menu.FeatureSelector;
import feature.ssoserver.SsoAction;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class DoubleClickHandler extends MouseAdapter {
    final SectionListPanel owner;

    DoubleClickHandler(SectionListPanel owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        if (event.getClickCount() != 2)
            return;
        if (!SwingUtilities.isLeftMouseButton(event))
            return;
        // With nothing selected the value is null and the click is ignored; a non-null value is
        // always cast to FundamentalSection.
        Object selected = SectionListPanel.listOf(this.owner).getSelectedValue();
        if (selected == null)
            return;
        if (!((FundamentalSection) selected).getItem().isAvailable()) {
            FeatureKey[] features = ((FundamentalSection) selected).getItem().getRequiredFeatures();
            FeatureSelector.request(new SelectionApplier(this, features), null);
            return;
        }
        if (((FundamentalSection) selected).getItem().isEditable()) {
            this.owner.onRenameSelected();
            return;
        }
        if ((ConfirmationMessages.CONTRACT_EXPIRY_MISMATCH_NAME.isActive()) && (ConfirmationMessages.CONTRACT_EXPIRY_MISMATCH_NAME.isDisplayedForTag()))
            SsoAction.launch(GenericGroupPanel.defaultModel().getSettings().getSsoTarget());
    }
}
