package feature.selector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

import feature.configure.panels.generic.GraphicNodePanel;

/**
 * The panel of a feature node: its description and a box that switches the feature on or off.
 */
class FundamentalsScannerKind extends GraphicNodePanel {

    FundamentalsScannerKind(final FeatureNode node) {
        super(node);
        // A node holding anything else gets only its description panel.
        if (node.getUserObject() instanceof Feature) {
            final Feature feature = (Feature) node.getUserObject();
            final JCheckBox enabled = new JCheckBox(feature.getName(), feature.isSelected());
            enabled.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Each click applies the box's new state. The box is not updated when the
                    // feature changes elsewhere.
                    feature.applySelection(enabled.isSelected());
                }
            });
            addPanel(enabled);
        }
    }
}
