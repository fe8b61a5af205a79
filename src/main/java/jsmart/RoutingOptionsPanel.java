package jsmart;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import belvalio.SmartRoutingSettings;

import ji18n.Language;

/**
 * The further SMART routing options: re-route orders placed during the pre-opening, and favour
 * price improvements.
 */
public class RoutingOptionsPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private final JCheckBox preOpenReRoute = new JCheckBox(Language.get("Pre-open_Re-route"));
    private final JCheckBox favorPriceImprovements = new JCheckBox(Language.get("Favor_price_improvements"));

    public RoutingOptionsPanel() {
        // The boxes stack top to bottom in the order they are added.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(preOpenReRoute);
        add(favorPriceImprovements);
    }

    public void loadFrom(SmartRoutingSettings options) {
        preOpenReRoute.setSelected(options.isPreOpenReroute());
        favorPriceImprovements.setSelected(options.isFavorPriceImprovements());
    }

    /**
     * Writes both boxes straight through; unlike the quote filter, nothing here can be refused.
     */
    public void saveTo(SmartRoutingSettings options) {
        options.setPreOpenReRoute(preOpenReRoute.isSelected());
        options.setFavorPriceImprovements(favorPriceImprovements.isSelected());
    }
}
