package feature.roe;

import feature.clearing.AllocationListener;

import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * A field in which the clearing of an order is chosen: it tells its handler the chosen clearing
 * and shows it in its text field.
 */
public interface ClearingComponent {

    boolean isActive();

    boolean hasWrappedModel();

    AllocationListener getHandler();

    JTextField getTextField();

    /**
     * The one call through which a chosen clearing reaches both the handler and the text field.
     */
    void applyClearing(Clearing clearing, String source, AccountSpec spec, String preference, String identifier, boolean persist);

    JComboBox asComboBox();

    void setFlag(boolean enabled);

    void setFlagWithLabel(boolean flag, String label);
}
