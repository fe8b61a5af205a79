package feature.combo;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import jclient.ContractFields;
import jclient.OrderTarget;

import jalrorio.ComboInfo;
import jalrorio.ComboLegs;
import jalrorio.strategy.ComboBuilder;
import jalrorio.strategy.ComboStrategy;
import jalrorio.strategy.StrategyPricer;

import elrelin.Contract2;

import trader.common.document.DurationField;
import trader.common.document.StateListener;

import feature.combo.arbitrage.ChartOrder;

/**
 * Base of the panels a combo order is entered in for one leg of a ticket: the fields of the form,
 * checked together, the contract fields of the legs and the builder that makes the combo's legs
 * from them.
 */
public abstract class LegSelector extends JPanel {
    private static final long serialVersionUID = 1L;

    private final StateListener stateListener;
    private final List<DurationField> fields = new ArrayList<DurationField>();
    private final OrderBuilder orderBuilder = new OrderBuilder();
    private SpreadLeg leg;
    private String currency;

    protected LegSelector(StateListener stateListener, SpreadLeg targetLeg) {
        this.stateListener = stateListener;
        // registerLeg can be overridden and runs here, before a subclass's own fields are set.
        registerLeg(targetLeg);
    }

    /** Whether the order goes to a ticket instead of being placed. */
    public abstract boolean shouldCreateTicket();

    /** Shows what the panel can take from the order. */
    public abstract void updateFromOrder(ContractFields order);

    /** Builds the combo order from the form and places it to the target. */
    public abstract void placeOrder(OrderTarget target, ChartOrder chartOrder);

    /** Cancels the order being placed; false when a transmission was cut short. */
    public abstract boolean cancelPendingOrder();

    /** Keeps the leg of the ticket the panel works for. */
    protected void registerLeg(SpreadLeg leg) {
        this.leg = leg;
    }

    public SpreadLeg getLeg() {
        return leg;
    }

    /** Adds the field to the form: it is checked with the others, and its changes are told. */
    protected void registerField(final DurationField field) {
        // Fields are kept in the order they are registered. That order decides which contract
        // field is first, which sets the combo's currency, and the order of the legs.
        fields.add(field);
        // Every insert, removal or attribute change of the field's text tells the state listener,
        // with this panel as the source.
        field.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                changed();
            }

            public void removeUpdate(DocumentEvent e) {
                changed();
            }

            public void changedUpdate(DocumentEvent e) {
                changed();
            }
        });
    }

    private void changed() {
        // Without a listener, changes go untold.
        if (stateListener != null) {
            stateListener.stateChanged(this);
        }
    }

    /**
     * The currencies of the first and the second contract field and the exchange of both; the
     * combo is in the first currency.
     */
    protected void initializeDefaults(String firstCurrency, String secondCurrency, String exchange) {
        // The combo's currency is kept even when the form has no contract field.
        this.currency = firstCurrency;
        int index = 0;
        for (DurationField field : fields) {
            if (field instanceof ContractField) {
                ((ContractField) field).setDefaults(index == 0 ? firstCurrency : secondCurrency, exchange);
                index++;
            }
        }
    }

    /** Whether every field of the form holds a valid value. */
    protected boolean hasValidInput() {
        for (DurationField field : fields) {
            // An empty field fails even when its own check would pass. With no fields at all, the
            // form counts as valid.
            if (field.isEmpty() || !field.isValidValue()) {
                return false;
            }
        }
        return true;
    }

    /** The combo being entered, in the currency of its first leg. */
    protected ComboInfo getCombo() {
        // A new combo on each call, in the currency last given to initializeDefaults; null before
        // that.
        return new ComboInfo(currency);
    }

    protected OrderBuilder getOrderBuilder() {
        return orderBuilder;
    }

    /**
     * Makes the legs of the combo from the contract fields, in their order, at the ratios the
     * pricer was given; the strategy is told when the combo is made.
     */
    public class OrderBuilder {

        /**
         * Reads the panel's fields at the time of the call, so the legs follow what the form holds
         * then.
         */
        public ComboLegs build(ComboStrategy strategy) {
            List<Contract2> contracts = new ArrayList<Contract2>();
            for (DurationField field : fields) {
                if (field instanceof ContractField) {
                    // A contract field with no contract found adds null here. hasValidInput is
                    // false while that is so.
                    contracts.add(((ContractField) field).getContract());
                }
            }
            double[] ratios = new double[contracts.size()];
            for (int i = 0; i < ratios.length; i++) {
                // Each ratio comes from the pricer for its own contract, index for index with the
                // contracts.
                ratios[i] = StrategyPricer.getRatio(contracts.get(i));
            }
            ComboLegs legs = new ComboLegs(strategy, null);
            ComboBuilder.addLegs(contracts.toArray(new Contract2[contracts.size()]), ratios, legs, true);
            return legs;
        }
    }
}
