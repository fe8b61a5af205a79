package feature.configure.order;

import belvalio.OrderDefault;

/**
 * A page that edits part of an order default: it shows the default's values, tells whether they
 * were changed, and writes them back.
 */
public interface OrderDefaultEditor {
    /**
     * Fills the editor from od; OrderSettingsPanel calls it only with a non-null default.
     */
    void loadFrom(OrderDefault od);

    boolean isModified(OrderDefault od);

    /**
     * Writes the editor's values into od itself.
     */
    void save(OrderDefault od);
}
