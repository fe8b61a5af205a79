/*
 * A Swing panel for editing a price condition: a contract, a greater-than or less-than choice, a
 * moving-average price type and a time window, with a live readout of start price, current price
 * and percent change. Widget listeners funnel edits into onValuesChanged, which builds a
 * MovingAverageKey2 through buildCondition and validate, attaches contractListener to the chosen
 * contract's market data and registers conditionListener with MovingAverageRegistry under that
 * key. Each price setter recomputes the percentage, and setPercentChange pushes it to the
 * AlgorithmHolder. Most methods branch on the static ConditionPanel.mode, and mode 0 is the fully
 * checked path. loadFrom suppresses listener work while it fills the fields, and destroy detaches
 * both listeners.
 */
package feature.algotrader.conditions;

import feature.algotrader.AlgoLinesPanel;
import feature.algotrader.AlgoPrice;
import feature.algotrader.TimeUnit;
import feature.algotrader.movingaverages.Algorithm;
import feature.algotrader.movingaverages.AlgorithmHolder;
import feature.algotrader.movingaverages.MovingAverageKey2;
import feature.algotrader.movingaverages.MovingAverageRegistry;
import feature.algotrader.validation.ValidationCollector;
import feature.algotrader.validation.ValidationErrors;

import java.awt.Insets;
import java.text.DecimalFormat;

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

import trader.common.SwingUiUtils;
import trader.common.document.DurationField;

import obtator.jutils.AppFlags;
import obtator.trader.common.ConditionComponent;

public class PriceConditionPanel extends JPanel implements ConditionComponent {
   /**
    * Two-decimal format used only for the percent label, so 2.5 prints as 2.50.
    */
   private static final DecimalFormat priceFormat = new DecimalFormat("0.00");
   private static final String greaterThanText = Language.getText("Greater_than");
   private static final String lessThanText = Language.getText("Less_than");
   /**
    * The only price types offered in the selector; reset falls back to the first, MOVING_VWAP.
    */
   private static final PriceType[] priceTypes = new PriceType[]{
         PriceType.MOVING_VWAP,
         PriceType.MOVING_AVG,
         PriceType.EXP_MOVING_AVG
   };
   private final AlgorithmHolder algoOwner;
   private final UnderlyingField underlying = new UnderlyingField();
   private final JComboBox comparisonCombo = new JComboBox<>(new String[]{greaterThanText, lessThanText});
   private final PriceTypeBox priceTypeBox = new PriceTypeBox(priceTypes);
   private final DurationField time = DurationField.create(4);
   private final JComboBox timeUnitCombo = new JComboBox<>(new TimeUnit[]{TimeUnit.SECONDS, TimeUnit.MINUTES,
         TimeUnit.HOURS, TimeUnit.DAYS, TimeUnit.WEEKS, TimeUnit.MONTHS, TimeUnit.YEARS});
   private final JLabel startPriceLabel = new JLabel(" ");
   private final JLabel currentPriceLabel = new JLabel(" ");
   private final JLabel percentLabel = new JLabel(" ");
   /**
    * Double.MAX_VALUE means "no value yet" for all three numbers: the setters blank their labels
    * and updatePercentChange refuses to compute from it.
    */
   private double startPrice = Double.MAX_VALUE;
   private double currentPrice = Double.MAX_VALUE;
   private double percentChange = Double.MAX_VALUE;
   private Contract2 contract = null;
   /**
    * Key currently registered with MovingAverageRegistry, or null when none; onValuesChanged
    * compares it with a freshly built key to decide whether to re-register.
    */
   private MovingAverageKey2 condition = null;
   /**
    * Copied into every key buildCondition creates, so changing it changes the key.
    */
   private boolean allowPartial;
   private ContractListener contractListener = new ContractListener(this, null);
   private ConditionListener conditionListener = new ConditionListener(this, null);
   /**
    * Set by loadFrom while it writes several widgets, so each widget event does not trigger its
    * own onValuesChanged pass.
    */
   private boolean updating;
   /**
    * Set by destroy; in mode 0 onValuesChanged then returns at once, so no subscription is made
    * after teardown.
    */
   private boolean destroyed;

   public double getPercentChange() {
      return this.percentChange;
   }

   public UnderlyingField getUnderlying() {
      return this.underlying;
   }

   public JComboBox getComparison() {
      return this.comparisonCombo;
   }

   public PriceTypeBox getPriceType() {
      return this.priceTypeBox;
   }

   public DurationField getTime() {
      return this.time;
   }

   public JComboBox getTimeUnit() {
      return this.timeUnitCombo;
   }

   private PriceType getSelectedPriceType() {
      return this.priceTypeBox.getPriceType();
   }

   /**
    * In mode 0 a null from the field becomes Contract2.NONE, so callers such as the price setters
    * can call methods on the result; in other modes the raw field value is returned.
    */
   private Contract2 getContract() {
      Contract2 selected = this.underlying.getContract();
      if (ConditionPanel.mode == 0) {
         selected = selected != null ? this.underlying.getContract() : Contract2.NONE;
      }
      return selected;
   }

   /**
    * namePrefix names each widget, e.g. prefix "Buy" gives "BuyUnderlying" and "BuyTime"; enabled
    * applies to the four editors but not to the underlying field.
    */
   public PriceConditionPanel(AlgorithmHolder algoOwner, boolean enabled, String namePrefix) {
      super();
      int mode = ConditionPanel.mode;
      this.algoOwner = algoOwner;
      this.underlying.setName(namePrefix + "Underlying");
      this.comparisonCombo.setName(namePrefix + "Comparison");
      this.priceTypeBox.setName(namePrefix + "PriceType");
      this.time.setName(namePrefix + "Time");
      this.timeUnitCombo.setName(namePrefix + "TimeUnit");
      this.comparisonCombo.setEnabled(enabled);
      this.priceTypeBox.setEnabled(enabled);
      this.time.setEnabled(enabled);
      this.timeUnitCombo.setEnabled(enabled);
      // Only the "EC" property of the underlying field is watched for contract changes.
      this.underlying.addPropertyChangeListener("EC", new UnderlyingChangeListener(this));
      this.comparisonCombo.addActionListener(new ComparisonListener(this));
      ValuesChangeListener valuesListener = new ValuesChangeListener(this);
      this.priceTypeBox.addActionListener(valuesListener);
      this.timeUnitCombo.addActionListener(valuesListener);
      this.time.addActionListener(valuesListener);
      this.time.addFocusListener(new TimeFocusListener(this));
      // The underlying field and the start price label share a nested row, as do the time unit
      // combo and the current price label, so each price sits beside the control it relates to.
      LayoutBuilder underlyingRow = LayoutBuilder.create(10, 0, new Insets(0, 0, 2, 0));
      underlyingRow.getPanel().setBackground(null);
      underlyingRow.add(this.underlying);
      underlyingRow.add(this.startPriceLabel);
      LayoutBuilder timeUnitRow = LayoutBuilder.create(10, 0, new Insets(0, 0, 2, 0));
      timeUnitRow.getPanel().setBackground(null);
      timeUnitRow.add(this.timeUnitCombo);
      timeUnitRow.add(this.currentPriceLabel);
      LayoutBuilder mainRow = LayoutBuilder.forContainer(this, 18, 0, new Insets(0, 0, 0, 0));
      mainRow.getPanel().setBackground(null);
      mainRow.add(underlyingRow.getPanel());
      mainRow.add(SwingUiUtils.createGap());
      mainRow.addText(Language.getText("current_price_is"));
      mainRow.add(SwingUiUtils.createGap());
      mainRow.add(this.comparisonCombo);
      mainRow.add(SwingUiUtils.createGap());
      mainRow.addText(Language.getText("its"));
      mainRow.add(SwingUiUtils.createGap());
      mainRow.add(this.priceTypeBox);
      mainRow.add(SwingUiUtils.createGap());
      mainRow.add(this.time);
      mainRow.add(SwingUiUtils.createGap());
      mainRow.add(timeUnitRow.getPanel());
      mainRow.add(SwingUiUtils.createGap());
      mainRow.add(this.percentLabel);
      // empty panel that takes up the remaining width
      JPanel filler = new JPanel();
      filler.setLayout(null);
      filler.setBackground(null);
      mainRow.addWeighted(filler, 1.0F, 0.0F);
      if (mode != 0) {
         AppFlags.flag = !AppFlags.flag;
      }
   }

   /**
    * In mode 0 the contract subscription and the underlying field are torn down; the registry
    * listener is removed in every mode.
    */
   public void destroy() {
      this.destroyed = true;
      if (ConditionPanel.mode == 0) {
         if (this.contract != null) {
            this.contract.removeListener(this.contractListener);
         }
         this.underlying.destroy();
      }
      MovingAverageRegistry.removeListener(this.conditionListener);
   }

   /**
    * Setting both prices to MAX_VALUE clears their labels and, through updatePercentChange, sends
    * MAX_VALUE to the algorithm owner.
    */
   public void reset() {
      this.comparisonCombo.setSelectedItem(greaterThanText);
      this.underlying.setContract(Contract2.NONE);
      this.priceTypeBox.setPriceType(PriceType.MOVING_VWAP);
      this.time.setText("");
      this.timeUnitCombo.setSelectedItem(TimeUnit.SECONDS);
      this.setStartPrice(Double.MAX_VALUE);
      this.setCurrentPrice(Double.MAX_VALUE);
   }

   /**
    * In mode 0 the input is valid only when a contract is chosen and the time field holds a
    * quantity, since getQuantity returns Integer.MAX_VALUE when it has none.
    */
   public boolean isInputValid() {
      int mode = ConditionPanel.mode;
      int result = Contract2.isEmpty(this.getContract()) ? 1 : 0;
      if (mode == 0) {
         if (result != 0) {
            return false;
         }
         result = this.time.getQuantity();
         if (result == Integer.MAX_VALUE) {
            return false;
         }
         result = 1;
      }
      return result != 0;
   }

   /**
    * Rebuilds the condition at once because the flag is part of the key.
    */
   public void setAllowPartial(boolean allowPartial) {
      this.allowPartial = allowPartial;
      this.onValuesChanged();
   }

   private void setStartPrice(double price) {
      this.startPrice = price;
      // Formatting uses the contract's own price formatter, so getContract must not return null
      // here.
      this.startPriceLabel.setText(price == Double.MAX_VALUE ? "" : this.getContract().getPriceFormatter().format(price, this.getContract()));
      this.updatePercentChange();
   }

   private void setCurrentPrice(double price) {
      this.currentPrice = price;
      this.currentPriceLabel.setText(price == Double.MAX_VALUE ? "" : this.getContract().getPriceFormatter().format(price, this.getContract()));
      this.updatePercentChange();
   }

   private void setPercentChange(double percentChange) {
      this.percentChange = percentChange;
      // For 2.5 the label reads the localized "by", three spaces, "2.50" and the localized percent
      // sign; the owner is notified on every call, including the MAX_VALUE reset.
      this.percentLabel.setText(this.percentChange == Double.MAX_VALUE ? " " : Language.getText("by") + "   " + priceFormat.format(this.percentChange) + Language.getText("%"));
      this.algoOwner.onPercentChanged(this.percentChange);
   }

   /**
    * Computes only in mode 0 with both prices set; otherwise the sentinel is published.
    */
   public void updatePercentChange() {
      if (ConditionPanel.mode == 0 && this.startPrice != Double.MAX_VALUE && this.currentPrice != Double.MAX_VALUE) {
         // Example: start 105 and current 100 give (105 - 100) / 100 * 100 = 5.0; with "Less than"
         // selected the sign flips to -5.0.
         double change = (this.startPrice - this.currentPrice) / this.currentPrice * 100.0D;
         this.setPercentChange(this.comparisonCombo.getSelectedItem().equals(greaterThanText) ? change : -change);
         return;
      }
      this.setPercentChange(Double.MAX_VALUE);
   }

   /**
    * Keeps two subscriptions in step with the widgets: the contract market-data listener and the
    * registry listener for the built key.
    */
   public void onValuesChanged() {
      int mode = ConditionPanel.mode;
      if (this.updating) {
         return;
      }
      if (mode == 0 && this.destroyed) {
         return;
      }

      Contract2 selected = this.getContract();
      MovingAverageKey2 newCondition = this.buildCondition();
      if (mode == 0) {
         // drop the subscription of a contract that is no longer selected
         if (!Contract2.isEmpty(this.contract)
               && (Contract2.isEmpty(selected) || !selected.getKey().equals(this.contract.getKey()))) {
            this.contract.removeListener(this.contractListener);
            this.contract = null;
         }
         if (!Contract2.isEmpty(selected)
               && (Contract2.isEmpty(this.contract) || !selected.getKey().equals(this.contract.getKey()))) {
            this.contract = selected;
            this.contract.addListener(this.contractListener, 9);
            // Pushes the contract's current market data straight away so the labels fill without
            // waiting for the next update.
            this.contractListener.update(this.contract.getMarketData());
         }
      } else if (!Contract2.isEmpty(this.contract)) {
         selected.addListener(this.contractListener, 9);
         this.contractListener.update(this.contract.getMarketData());
      } else {
         this.contract = selected;
         this.contract.addListener(this.contractListener, 9);
         this.contractListener.update(this.contract.getMarketData());
      }

      // In mode 0 a changed key first unregisters the old listener and feeds it MAX_VALUE to clear
      // what it shows, before the new key is registered.
      MovingAverageKey2 current = this.condition;
      if (mode == 0) {
         if (current != null && !current.equals(newCondition)) {
            MovingAverageRegistry.removeListener(this.conditionListener);
            this.conditionListener.onValue(Double.MAX_VALUE);
            this.condition = null;
         }
         // A null key, meaning incomplete or invalid input, leaves nothing registered.
         if (newCondition == null) {
            return;
         }
         current = newCondition;
      }
      // Example: changing 5 to 10 minutes yields an unequal key, so the listener is re-registered;
      // an unchanged key is left as is.
      if (!current.equals(this.condition)) {
         MovingAverageRegistry.addListener(this.conditionListener, newCondition);
         this.condition = newCondition;
      }
   }

   /**
    * Returns null when the contract is empty (mode 0), the quantity is missing, no unit is
    * selected, the price type has no Algorithm, or validate reports any problem.
    */
   private MovingAverageKey2 buildCondition() {
      Contract2 selected = this.getContract();
      int quantity = this.time.getQuantity();
      TimeUnit unit = (TimeUnit) this.timeUnitCombo.getSelectedItem();
      Algorithm algorithm = Algorithm.getByPricetype(this.getSelectedPriceType());
      int check = Contract2.isEmpty(selected) ? 1 : 0;
      if (ConditionPanel.mode == 0) {
         if (check != 0) {
            return null;
         }
         check = quantity;
      }
      if (check != Integer.MAX_VALUE && unit != null && algorithm != null) {
         // A fresh collector means these errors are only used as pass or fail and are not shown to
         // the user.
         ValidationCollector collector = new ValidationCollector();
         this.validate(collector);
         if (!collector.isValid()) {
            return null;
         }
         return new MovingAverageKey2(selected, algorithm, quantity, unit, this.allowPartial);
      }
      return null;
   }

   /**
    * The comparison combo follows the model's boolean, with true selecting "Greater than"; one
    * onValuesChanged pass runs after all fields are set.
    */
   public void loadFrom(BooleanModel model, AlgoPrice price, AlgoPrice markPrice) {
      this.updating = true;
      this.comparisonCombo.setSelectedItem(model.getValue() ? greaterThanText : lessThanText);
      this.underlying.setContract(price.getContract());
      this.priceTypeBox.setPriceType(price.getPriceType());
      this.time.setQuantity(price.getTimeQuantity());
      this.timeUnitCombo.setSelectedItem(TimeUnit.getFromDuration(price.getDuration()));
      this.updating = false;
      this.onValuesChanged();
   }

   /**
    * The time window is stored twice: the raw quantity and the selected unit's length in
    * milliseconds.
    */
   public void saveTo(BooleanModel model, AlgoPrice price, AlgoPrice markPrice) {
      model.setValue(this.comparisonCombo.getSelectedItem().equals(greaterThanText));
      price.setContract(this.getContract());
      price.setPriceType(this.getSelectedPriceType());
      price.setTimeQuantity(this.time.getQuantity());
      price.setDuration(((TimeUnit) this.timeUnitCombo.getSelectedItem()).durationInMillis());
      // The mark price shares the condition's contract but is always stored as MARK_PRICE.
      markPrice.setContract(this.getContract());
      markPrice.setPriceType(PriceType.MARK_PRICE);
   }

   /**
    * Registers the five editors so validation messages can be attached to them.
    */
   public void registerComponents(ValidationErrors errors) {
      errors.register(new JComponent[]{this.comparisonCombo, this.underlying, this.priceTypeBox, this.time, this.timeUnitCombo});
   }

   /**
    * In mode 0 nothing is checked without a quantity; under 5 seconds gives a warning, e.g. 3
    * SECONDS.
    */
   public void validate(ValidationErrors errors) {
      int mode = ConditionPanel.mode;
      int quantity = this.time.getQuantity();
      TimeUnit unit = (TimeUnit) this.timeUnitCombo.getSelectedItem();
      if (mode == 0) {
         if (quantity == Integer.MAX_VALUE) {
            return;
         }
         if (quantity < 5 && unit == TimeUnit.SECONDS) {
            errors.addMessage(Language.getText("Warn_less_five_seconds"));
            errors.addComponentMessage(this.time, Language.getText("Warn_less_five_seconds"));
         }
         // The limit is per unit; the message names the limit and unit text and is attached only
         // to enabled widgets.
         if (quantity > unit.maxQuantity()) {
            String message = Language.getFormatted("Requested_time_exceeds_max",
                  new String[]{"" + unit.maxQuantity(), unit.text()});
            errors.addMessage(message);
            if (this.time.isEnabled()) {
               errors.addComponentMessage(this.time, message);
            }
            if (this.timeUnitCombo.isEnabled()) {
               errors.addComponentMessage(this.timeUnitCombo, message);
            }
         }
         // only VWAP and last price depend on what the contract supports
         if (!this.isVwapPriceType() && !this.isLastPriceType()) {
            return;
         }
         if (this.getContract() == null) {
            return;
         }
      }
      // A contract that does not support VWAP marks the price type box invalid.
      if (!AlgoLinesPanel.supportsVwap(this.getContract())) {
         errors.markInvalid(this.priceTypeBox);
         errors.addMessage(Language.getText("VWAP_not_allowed_for_selected_contract"));
      }
   }

   /**
    * In mode 0 both plain VWAP and MOVING_VWAP count as VWAP types.
    */
   private boolean isVwapPriceType() {
      PriceType type = this.getSelectedPriceType();
      PriceType expected = PriceType.VWAP;
      if (ConditionPanel.mode == 0) {
         if (type == expected) {
            return true;
         }
         type = this.getSelectedPriceType();
         expected = PriceType.MOVING_VWAP;
      }
      return type == expected;
   }

   private boolean isLastPriceType() {
      return this.getSelectedPriceType() == PriceType.LAST;
   }

   /**
    * In mode 0 an empty contract marks the underlying field invalid, and the time field is marked
    * only when it has no quantity and is enabled.
    */
   public void validateTime(ValidationErrors errors) {
      int mode = ConditionPanel.mode;
      int check = Contract2.isEmpty(this.getContract()) ? 1 : 0;
      if (mode == 0) {
         if (check != 0) {
            errors.markInvalid(this.underlying);
         }
         if (this.time.getQuantity() != Integer.MAX_VALUE) {
            return;
         }
         check = this.time.isEnabled() ? 1 : 0;
      }
      if (check != 0) {
         errors.markInvalid(this.time);
      }
   }

   // accessors used by the listener classes
   static DurationField accessTime(PriceConditionPanel panel) {
      return panel.time;
   }

   /**
    * Returns the contract the listener is subscribed to, which can differ from the field's current
    * selection or be null.
    */
   static Contract2 accessContract(PriceConditionPanel panel) {
      return panel.contract;
   }

   static void accessSetStartPrice(PriceConditionPanel panel, double price) {
      panel.setStartPrice(price);
   }

   static void accessSetCurrentPrice(PriceConditionPanel panel, double price) {
      panel.setCurrentPrice(price);
   }

   static JLabel accessCurrentPriceLabel(PriceConditionPanel panel) {
      return panel.currentPriceLabel;
   }
}
