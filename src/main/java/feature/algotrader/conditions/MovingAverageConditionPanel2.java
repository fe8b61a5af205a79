/*
 * A Swing panel for editing a moving-average price condition: an optional underlying contract, a
 * price type, a whole-number duration and a time unit. The constructor names the child controls,
 * attaches a listener object to each, and builds the nested layout. refresh turns the current
 * field values into a MovingAverageKey2 and keeps algorithmListener registered with
 * MovingAverageRegistry for that key. When the LAST price type is chosen, it also keeps a
 * Subscription whose source feeds algorithmObserver. setFromPrice and toPrice copy the fields to
 * and from an AlgoPrice. destroy removes the registrations, and after it refresh does nothing.
 */
package feature.algotrader.conditions;

import feature.algotrader.AlgoLinesPanel;
import feature.algotrader.AlgoPrice;
import feature.algotrader.ConditionContext;
import feature.algotrader.TimeUnit;
import feature.algotrader.movingaverages.Algorithm;
import feature.algotrader.movingaverages.AlgorithmHolder;
import feature.algotrader.movingaverages.MovingAverageKey2;
import feature.algotrader.movingaverages.MovingAverageRegistry;
import feature.algotrader.validation.ValidationCollector;
import feature.algotrader.validation.ValidationErrors;

import java.awt.Insets;
import java.beans.PropertyChangeListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Contract2;
import jclient.PriceType;
import jclient.UnderlyingField;

import ji18n.Language;

import pelbetec.order.PriceTypeBox;

import veldaren.plaf.LayoutBuilder;

import jutils.StringUtils;

import trader.common.SwingUiUtils;
import trader.common.document.DurationField;

import obtator.trader.common.ConditionComponent;

public class MovingAverageConditionPanel2 extends JPanel implements ConditionComponent
{
    /**
     * Built once, when the class loads, from the translated text, so a later language switch does
     * not change it.
     */
    private static final String currentValuePrefix = Language.get("Current_value") + ": ";
    /**
     * These are the only price types the box offers; LAST is handled apart from the moving-average
     * types in refresh and in validation.
     */
    private final static PriceType[] priceTypes = new PriceType[] {
            PriceType.MOVING_VWAP,
            PriceType.MOVING_AVG,
            PriceType.EXP_MOVING_AVG,
            PriceType.LAST };

    private final ConditionContext context;
    private final boolean showUnderlying;
    private final UnderlyingField underlyingSelector = new UnderlyingField();
    private final PropertyChangeListener underlyingListener;
    private final PriceTypeBox priceTypeBox = new PriceTypeBox(priceTypes);
    private final DurationField timeField = DurationField.create(4);
    /**
     * Units offered to the user; reset and the constructor's default selection both leave SECONDS
     * chosen.
     */
    private final JComboBox timeUnitBox = new JComboBox(new TimeUnit[] {
        TimeUnit.SECONDS,
        TimeUnit.MINUTES,
        TimeUnit.HOURS,
        TimeUnit.DAYS,
        TimeUnit.WEEKS,
        TimeUnit.MONTHS,
        TimeUnit.YEARS });
    private final JPanel innerPanel = new JPanel();
    private final JLabel currentValueLabel = new JLabel(currentValuePrefix);
    private final JPanel outerPanel = new JPanel();

    private final AlgorithmHolder firstAlgorithm;
    /**
     * This holder is what refresh registers with MovingAverageRegistry; refresh also calls its
     * update with Double.MAX_VALUE when the key changes.
     */
    private final AlgorithmHolder algorithmListener = new AlgorithmAdapter(this, null);
    /**
     * Added to a LAST subscription's source in subscribe and removed in unsubscribe.
     */
    private final AlgorithmObserver algorithmObserver = new AlgorithmObserver(this, null);
    
    /**
     * The key registered by the last refresh; null means refresh registered nothing for the
     * previous field values.
     */
    private MovingAverageKey2 currentAlgorithm = null;
    /**
     * Starts at Double.MAX_VALUE, the same value refresh pushes through algorithmListener when the
     * key changes; it is written only through the static setValue accessor.
     */
    private double value = Double.MAX_VALUE;
    /**
     * Non-null only while a LAST subscription is live; it also decides whether setLabelText adds
     * the prefix.
     */
    private Subscription pendingSubscription = null;
    /**
     * Set by setFromPrice so that refresh calls made while the fields are being filled return at
     * once.
     */
    private boolean updatingFromPrice = false;
    /**
     * Set only by destroy and never cleared, so a destroyed panel ignores any later refresh.
     */
    private boolean destroyed = false;

    /**
     * prefix and suffix wrap each child's name; for example, prefix "Cond1" and suffix "" name the
     * duration field "Cond1Time".
     */
    public MovingAverageConditionPanel2(final ConditionContext context, final AlgorithmHolder firstAlgorithm, boolean showUnderlying, String prefix, String suffix)
    {
        super();
        this.context = context;
        this.firstAlgorithm = firstAlgorithm;
        this.showUnderlying = showUnderlying;

        underlyingSelector.setName(prefix + "Underlying" + suffix);
        priceTypeBox.setName(prefix + "PriceType" + suffix);
        timeField.setName(prefix + "Time" + suffix);
        timeUnitBox.setName(prefix + "TimeUnit" + suffix);

        underlyingListener = new UnderlyingListener(this);
        // Only the "EC" property of the underlying field is watched; destroy removes this same
        // listener object by that name.
        underlyingSelector.addPropertyChangeListener("EC", underlyingListener);
        priceTypeBox.addActionListener(new PriceTypeListener(this));
        timeField.addFocusListener(new TimeFocusListener(this));
        timeField.addActionListener(new TimeActionListener(this));
        timeUnitBox.addActionListener(new TimeUnitListener(this));

        // outerPanel holds only the duration field and unit box, and other code in the package
        // reaches it through getOuterPanel.
        LayoutBuilder middleBuilder = LayoutBuilder.forPanel(outerPanel);
        middleBuilder.getPanel().setBackground(null);
        middleBuilder.add(SwingUiUtils.createGap());
        middleBuilder.add(timeField);
        middleBuilder.add(SwingUiUtils.createGap());
        middleBuilder.add(timeUnitBox);

        LayoutBuilder topBuilder = LayoutBuilder.create();
        topBuilder.getPanel().setBackground(null);
        // Without the selector, getUnderlying falls back to the context's contract.
        if (showUnderlying)
        {
            topBuilder.add(underlyingSelector);
            topBuilder.add(SwingUiUtils.createGap());
        }
        topBuilder.add(priceTypeBox);
        topBuilder.add(middleBuilder.getPanel());
        topBuilder.build();

        LayoutBuilder innerBuilder = LayoutBuilder.forPanel(innerPanel);
        innerBuilder.getPanel().setBackground(null);
        innerBuilder.add(currentValueLabel);
        innerBuilder.build();

        // The Insets give the whole panel a 2-pixel bottom margin.
        LayoutBuilder outerBuilder = LayoutBuilder.forContainer(this, 17, 0, new Insets(0, 0, 2, 0));
        outerBuilder.getPanel().setBackground(null);
        outerBuilder.add(topBuilder.getPanel());
        outerBuilder.add(innerBuilder.getPanel());
        outerBuilder.build();
    }

    /**
     * Restores the defaults: an empty contract, moving VWAP, a blank time and seconds.
     */
    public void reset()
    {
        underlyingSelector.setContract(Contract2.EMPTY);
        priceTypeBox.setPriceType(PriceType.MOVING_VWAP);
        timeField.setText("");
        timeUnitBox.setSelectedItem(TimeUnit.SECONDS);
    }

    /**
     * The underlying is the selector's contract when it is shown, otherwise the contract of the
     * surrounding condition context.
     */
    public Contract2 getUnderlying()
    {
        if (showUnderlying)
        {
            return underlyingSelector.getContract();
        }
        return context.getContract();
    }

    public PriceType getPriceType()
    {
        return priceTypeBox.getPriceType();
    }

    public int getTime()
    {
        return timeField.getNumber();
    }

    public TimeUnit getTimeUnit()
    {
        return (TimeUnit)timeUnitBox.getSelectedItem();
    }

    public double getValue()
    {
        return value;
    }

    /**
     * Returns false only when the type is not LAST, no number is entered, and either the selector
     * is hidden or it holds an empty contract. For example, MOVING_AVG with a blank time but a
     * chosen underlying still returns true.
     */
    public boolean isComplete()
    {
        if (!isLastPriceType())
        {
            // Integer.MAX_VALUE is how every method here treats "no number entered".
            if (timeField.getNumber() == Integer.MAX_VALUE)
            {
                if (showUnderlying)
                {
                    if (Contract2.isEmpty(underlyingSelector.getContract()))
                    {
                        return false;
                    }
                }
                else
                {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void destroy()
    {
        this.destroyed = true;
        underlyingSelector.removePropertyChangeListener("EC", underlyingListener);
        underlyingSelector.destroy();
        MovingAverageRegistry.removeListener(algorithmListener);
        this.unsubscribe(this.pendingSubscription);
    }

    /**
     * Compares the newly built key and subscription with the current ones, and changes only what
     * differs, so repeated calls with unchanged fields register nothing twice.
     */
    public void refresh()
    {
        if (updatingFromPrice || this.destroyed)
        {
            return;
        }

        PriceType priceType = priceTypeBox.getPriceType();
        MovingAverageKey2 key = buildAlgorithm();

        // Leaving a key removes the registry listener and sends Double.MAX_VALUE through it, which
        // clears the value shown for the old key.
        if (currentAlgorithm != null
            && !currentAlgorithm.equals(key))
        {
            MovingAverageRegistry.removeListener(algorithmListener);
            algorithmListener.update(Double.MAX_VALUE);
        }

        // The pending subscription is compared with one built from the current underlying and
        // price type; a different contract or type drops it.
        if (pendingSubscription != null
            && !(StringUtils.equal(pendingSubscription, new Subscription(this, getUnderlying(), priceType))))
        {
            // This subscription no longer relevant.
            unsubscribe(pendingSubscription);
            // pendingSubscription is still set at this point, so the label shows an empty string
            // with no prefix.
            setLabelText("");
            pendingSubscription = null;
        }

        // A null key, meaning incomplete or invalid fields, registers nothing.
        if (key != null
            && !key.equals(currentAlgorithm))
        {
            MovingAverageRegistry.addListener(algorithmListener, key);
        }

        if (priceType == PriceType.LAST)
        {
        	// Since a stale subscription was dropped above, switching to another underlying while
        	// on LAST builds a fresh subscription here.
        	if(pendingSubscription == null)
            {
				pendingSubscription = new Subscription(this, getUnderlying(), priceType);
				subscribe(pendingSubscription);
			}
        }

        // Stored even when null, so the next refresh with a new key skips the removal step.
        currentAlgorithm = key;
    }

    private void subscribe(final Subscription subscription)
    {
        // The observer's number format comes from the context's contract, not from the
        // subscription's underlying.
        subscription.getSource().addObserver(algorithmObserver, 9);
        algorithmObserver.setFormat(context.getContract().getFormat());
    }

    private void unsubscribe(final Subscription subscription)
    {
        if(subscription != null)
			subscription.getSource().removeObserver(algorithmObserver);
    }

    /**
     * Returns null when the contract is empty, the unit or the algorithm is missing, no time is
     * entered, the context has no settings, or range validation fails. Otherwise the key combines
     * those values with the key of the settings' source.
     */
    private MovingAverageKey2 buildAlgorithm()
    {
        Contract2 contract = getUnderlying();
        int time = timeField.getNumber();
        TimeUnit timeUnit = (TimeUnit)timeUnitBox.getSelectedItem();
        Algorithm algorithm = Algorithm.getByPricetype(getPriceType());

        if (Contract2.isEmpty(contract)
            || timeUnit == null
            || time == Integer.MAX_VALUE
            || algorithm == null
            || context.getSettings() == null)
        {
            return null;
        }

        // A fresh collector is used, so checking ranges here leaves the on-screen validation state
        // unchanged.
        ValidationCollector errors = new ValidationCollector();
        validateRanges(errors);

        if (!errors.isValid())
        {
            return null;
        }

        MovingAverageKey2 key = new MovingAverageKey2(contract,
                                                      algorithm,
                                                      time,
                                                      timeUnit,
                                                      context.getSettings().getSource().getKey());
        return key;
    }

    /**
     * The fields are filled while updatingFromPrice is set, then a single refresh runs with the
     * complete values.
     */
    public void setFromPrice(AlgoPrice price)
    {
        updatingFromPrice = true;
        if (isShowUnderlying())
        {
            getUnderlyingSelector().setContract(price.getUnderlying());
        }
        priceTypeBox.setPriceType(price.getPriceType());
        timeUnitBox.setSelectedItem(TimeUnit.getFromDuration(price.getDuration()));
        timeField.setNumber(price.getTime());
        updatingFromPrice = false;
        refresh();
    }

    public void toPrice(AlgoPrice price)
    {
        // When the selector is hidden, the price stores an empty contract rather than the
        // context's contract.
        price.setUnderlying(isShowUnderlying() ? getUnderlyingSelector().getContract() : Contract2.EMPTY);
        price.setPriceType(priceTypeBox.getPriceType());
        // The value is always written as 0.0; the duration stores the unit's length in
        // milliseconds, and the count goes into time.
        price.setValue(0.0);
        price.setTime(timeField.getNumber());
        price.setDuration(((TimeUnit)timeUnitBox.getSelectedItem()).durationInMillis());
    }

    public void addValidationFields(ValidationErrors errors)
    {
        errors.registerFields(new JComponent[] {
            underlyingSelector,
            priceTypeBox,
            timeField,
            timeUnitBox });
    }

    /**
     * Range checks apply only to moving-average types with an entered number. For example, 3
     * SECONDS adds the under-five-seconds warning to the time field, and a count above
     * unit.maxQuantity() flags both the time field and the unit box.
     */
    public void validateRanges(ValidationErrors errors)
    {
        int n = timeField.getNumber();
        TimeUnit unit = (TimeUnit)timeUnitBox.getSelectedItem();

        if (!isLastPriceType()
            && n != Integer.MAX_VALUE)
        {
            if (n < 5
                && unit == TimeUnit.SECONDS)
            {
                errors.addMessage(Language.get("Warn_less_five_seconds"));
                errors.addFieldMessage(timeField, Language.get("Warn_less_five_seconds"));
            }

            if (n > unit.maxQuantity())
            {
                String message = Language.format("Requested_time_exceeds_max",
                                            new String[] {
                                                "" + unit.maxQuantity(),
                                                unit.text() });
                errors.addMessage(message);
                errors.addFieldMessage(timeField, message);
                errors.addFieldMessage(timeUnitBox, message);
            }

            if (isVwap()
                && getUnderlying() != null
                && !AlgoLinesPanel.isVwapAllowed(getUnderlying()))
            {
                errors.markInvalid(priceTypeBox);
                errors.addMessage(Language.get("VWAP_not_allowed_for_selected_contract"));
            }
        }

        if (!usesLastPrice())
        {
            return;
        }

        Contract2 contract = getUnderlying();
        if (contract == null)
        {
            return;
        }

        contract = getUnderlying();
        if (AlgoLinesPanel.isVwapAllowed(contract))
        {
            return;
        }

        errors.markInvalid(priceTypeBox);
        errors.addMessage(Language.get("VWAP_not_allowed_for_selected_contract"));
    }

    /**
     * Also matches plain VWAP, though the box does not offer it.
     */
    private boolean isVwap()
    {
        return getPriceType() == PriceType.VWAP
            || getPriceType() == PriceType.MOVING_VWAP;
    }

    private boolean usesLastPrice()
    {
        return getPriceType() == PriceType.LAST;
    }

    /**
     * An empty underlying is marked invalid whatever the price type, while a blank time is flagged
     * only for moving-average types.
     */
    public void validateTimeField(ValidationErrors errors)
    {
        if (showUnderlying)
        {
            if (Contract2.isEmpty(underlyingSelector.getContract()))
            {
                errors.markInvalid(underlyingSelector);
            }
        }

        if (isLastPriceType())
        {
            return;
        }

        int n = timeField.getNumber();

        if (n == Integer.MAX_VALUE)
        {
            errors.markInvalid(timeField);
        }
    }

    public boolean isLastPriceType()
    {
        // Compares against the box's selected item directly, not through getPriceType as the other
        // type checks do.
        return PriceType.LAST == priceTypeBox.getSelectedItem();
    }

    /**
     * These package-private static accessors expose private fields to other code in this package
     * that holds a panel reference.
     */
    static JPanel getOuterPanel(MovingAverageConditionPanel2 panel)
    {
        return panel.outerPanel;
    }

    static DurationField getTimeField(MovingAverageConditionPanel2 panel)
    {
        return panel.timeField;
    }

    static JComboBox getTimeUnitBox(MovingAverageConditionPanel2 panel)
    {
        return panel.timeUnitBox;
    }

    static PriceTypeBox getPriceTypeBox(MovingAverageConditionPanel2 panel)
    {
        return panel.priceTypeBox;
    }

    static AlgorithmHolder getAlgorithmListener(MovingAverageConditionPanel2 panel)
    {
        return panel.algorithmListener;
    }

    static AlgorithmHolder getFirstAlgorithm(MovingAverageConditionPanel2 panel)
    {
        return panel.firstAlgorithm;
    }

    static double setValue(MovingAverageConditionPanel2 panel, double value)
    {
        // Returns the value just stored.
        return panel.value = value;
    }

    public boolean isShowUnderlying()
    {
        return showUnderlying;
    }

    public UnderlyingField getUnderlyingSelector()
    {
        return underlyingSelector;
    }

    public void setLabelText(String text)
    {
        // The prefix is added only when no LAST subscription is pending. For example, with no
        // subscription, "12.5" shows as the translated prefix followed by "12.5".
        currentValueLabel.setText(pendingSubscription == null ? currentValuePrefix + text : text);
    }
}
