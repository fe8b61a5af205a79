package feature.configure.order;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import belvalio.OrderDefault;
import belvalio.OrderDefaultLink;

import feature.configure.data_holders.PriceFormatPanel;

/**
 * The page of one order preset: the editors of the order default of its link, filled from the
 * default when the page is initialized.
 */
public class OrderSettingsPanel extends JPanel {
    private final OrderDefaultLink link;
    private OrderDefaultEditor editor;

    public OrderSettingsPanel(OrderDefaultLink link) {
        super(new BorderLayout());
        this.link = link;
    }

    public OrderDefaultLink getLink() {
        return link;
    }

    /** Builds the editors once and loads the link's order default into them. */
    public void initialize() {
        // The editor is built and added only once, so initializing the page again only reloads the
        // values and never adds a second PriceFormatPanel.
        if (editor == null) {
            PriceFormatPanel panel = new PriceFormatPanel();
            editor = panel;
            add(panel, BorderLayout.NORTH);
        }
        // A null link, or a link without a default, leaves the editor showing what it had.
        OrderDefault od = link == null ? null : link.getOrderDefault();
        if (od != null) {
            editor.loadFrom(od);
        }
    }

    /** Whether the editors hold values other than the order default's. */
    public boolean isModified() {
        OrderDefault od = link == null ? null : link.getOrderDefault();
        // With no editor built yet, or no default, the page counts as unmodified.
        return editor != null && od != null && editor.isModified(od);
    }

    /** Writes the editors' values into the order default. */
    public void save() {
        OrderDefault od = link == null ? null : link.getOrderDefault();
        if (editor != null && od != null) {
            editor.save(od);
        }
    }
}
