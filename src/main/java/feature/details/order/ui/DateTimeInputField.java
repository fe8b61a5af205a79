/*
 * Binds a date/time picker to one attribute of an order data model, choosing a value binding on
 * each refresh from the attribute's value class and sending user edits back through it. refresh
 * sets the editing flag and the picker's updating mode, so text written while the superclass
 * refreshes is not taken as user input, and then records the resulting text as lastText.
 * onEditingCompleted and checkValue compare the current input with lastText and act only on a
 * change: they validate and apply through the chosen binding, then dispatch the order. One
 * listener instance is added in buildUi and removed in dispose.
 */
package feature.details.order.ui;

import java.awt.Component;
import java.awt.event.ActionListener;

import feature.date.DateDialog;
import feature.date.DateHolder;
import feature.date.DateValue;
import feature.date.HoverState;
import feature.details.common.ColumnDetails;
import feature.details.common.DataModel;
import feature.details.order.OrderException;
import feature.details.order.OrderField;
import jutils.ContractDetails;
import jutils.DateTimeValue;
import jutils.StringUtils;

import trader.common.TraderException;
import trader.order.entry.DefaultingDateHolder;

public class DateTimeInputField extends InputField implements DetailsElement {

  /**
   * Supplies both the component shown on screen and the text whose trimmed value is compared with
   * lastText.
   */
  private final DateHolder picker;
  /**
   * Passed to the binding's display call; empty unless the constructor takes a
   * DefaultingDateHolder's default or setValue replaces it.
   */
  private Object value = "";
  /**
   * True only while refresh runs; checkValue and onEditingCompleted do nothing while it is set.
   */
  private boolean editing = false;
  /**
   * Trimmed picker text captured at the end of the last refresh; input equal to it counts as
   * unchanged.
   */
  private String lastText = "";
  /**
   * Starts as defaultHandler and is replaced by selectHandler on every refresh.
   */
  private ValueBinding valueSetter = defaultHandler;
  /**
   * A single instance, so dispose can remove exactly the object that buildUi registered.
   */
  private final ActionListener actionListener = new DateTimeActionListener(this);

  protected DateHolder getPicker() {
    return picker;
  }

  public void setValue(Object val) {
    this.value = val;
  }

  public DateTimeInputField(String title, DateHolder picker) {
    this(title, Config.DEFAULT, picker);
  }

  public DateTimeInputField(String title, Config conf, DateHolder picker) {
    super(title, conf, picker.getComponent());
    this.picker = picker;

    if (picker instanceof DefaultingDateHolder) {
      this.value = ((DefaultingDateHolder) this.picker).getDefaultValue();
    }
  }

  @Override
  protected void buildUi() {
    super.buildUi();
    // Registered on both the text field and the picker, so either source reaches the shared
    // listener.
    DateTimeInputField.this.getPicker().getTextField().addActionListener(actionListener);
    DateTimeInputField.this.getPicker().addListener(actionListener);
    getPicker().setButtonVisible(false);

    if (getPicker() instanceof DateDialog) {
      getPicker().getTextField().setColumns(7);
    }
  }

  @Override
  public void dispose() {
    super.dispose();
    DateTimeInputField.this.getPicker().getTextField().removeActionListener(actionListener);
    this.getPicker().removeListener(actionListener);
  }

  @Override
  public void refresh(DataModel dwv, OrderField dwc, RenderContext ctx) {
    // The finally block clears editing and updating even if the superclass refresh throws;
    // otherwise every later edit would be ignored.
    try {
      editing = true;
      getPicker().setUpdating(true);

      valueSetter = selectHandler(dwv, dwc);

      super.refresh(dwv, dwc, ctx);
      // Read after super.refresh, so the baseline is the text that refresh itself left in the
      // field.
      lastText = getPicker().getTextField().getText().trim();
    } finally {
      editing = false;
      getPicker().setUpdating(false);
    }
  }

  /**
   * Maps the value class to a binding. DateTimeValue subtypes depend on config flag 256, then 512,
   * and 256 wins if both are set. ContractDetails subtypes get objectHandler and String gets
   * stringHandler. The exact classes DateDialog, DateValue and HoverState share dateHandler.
   * Anything else falls back to defaultHandler and logs a warning, including a null class or a
   * DateTimeValue with neither flag.
   */
  private ValueBinding selectHandler(DataModel dwv, OrderField dwc) {
    ValueBinding change = defaultHandler;

    Class<?> oc = dwv.getValueClass(((ColumnDetails) dwc).getAttribute());

    if (oc != null && DateTimeValue.class.isAssignableFrom(oc)) {
      if (getConfig().hasFlag(256)) {
        change = flagHandler;
      } else if (getConfig().hasFlag(512)) {
        change = secondsHandler;
      }
    } else if (oc != null && (ContractDetails.class.isAssignableFrom(oc))) {
      change = objectHandler;
    } else if (oc == String.class) {
      change = stringHandler;
    } else if (oc == DateDialog.class) {
      change = dateHandler;
    } else if (oc == DateValue.class) {
      change = dateHandler;
    } else if (oc == HoverState.class) {
      change = dateHandler;
    }

    if (change == defaultHandler) {
      StringUtils.warn("Unexpected date-time value class:" + oc);
    }

    return change;
  }

  @Override
  protected void setValueFrom(DataModel dwv) {
    valueSetter.display(this.picker, dwv, getDetailsModel().getAttribute(), this.value);
  }

  @Override
  protected void onEditingCompleted() {
    if (!editing) {
      String text = this.getPicker().getInputText().trim();

      // Both sides are trimmed, so " 10:30 " against a stored "10:30" is no change and nothing is
      // dispatched.
      if (!StringUtils.equals(this.lastText, text)) {
        try {
          checkValue();
          dispatchOrder(getOrder());
        } catch (OrderException orderError) {
          setValueFrom(getDataModel());
        } catch (TraderException error) {
          setValueFrom(getDataModel());
          cancelEditing();
          fireErrorEvent(getOrder(), error);
        }
      }
    }
  }

  @Override
  protected void checkValue() throws TraderException {
    if (!editing) {
      String text = this.getPicker().getInputText().trim();

      if (!StringUtils.equals(this.lastText, text)) {
        // Validation runs first, so if it throws, apply never changes the model.
        this.valueSetter.validate(this.picker, getDataModel(), getDetailsModel().getAttribute());
        this.valueSetter.apply(this.picker, getDataModel(), getDetailsModel().getAttribute());
      }
    }
  }

  @Override
  public Component asComponent() {
    return getPicker().getComponent();
  }

  public void attachTo(ComponentRegistrar registrar) {
    if (getPicker() != null) {
      getPicker().getTextField().setToolTipText(getLocalizer().getText("Input", getKey(), "Hint"));
    }
    registrar.register(getId(), getPicker().getComponent());
  }

  /**
   * These bindings are shared by every instance; per-field data reaches them as call arguments.
   */
  private static final ValueBinding defaultHandler = new DefaultValueBinding();
  private static final ValueBinding stringHandler = new StringValueBinding();
  private static final ValueBinding flagHandler = new FlagValueBinding();
  private static final ValueBinding secondsHandler = new SecondsValueBinding();
  private static final ValueBinding objectHandler = new ObjectValueBinding();
  private static final ValueBinding dateHandler = new DateValueBinding();
}
