/*
 * Modal dialog that creates one alert from a single condition. Construction records the current
 * page and a window to raise later, lets the condition build its UI section, adds the condition to
 * a fresh alert and lays out the section with an active checkbox. OK validates and collects the
 * section, names the alert from its condition when no description was given, then stores and
 * submits it. Cancel discards the alert. The third button stores the alert without validation,
 * closes the dialog, opens the alert's window and wizard, and registers listeners that cleanup
 * later removes.
 */
package trader.alert;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import feature.search.recorder.WindowBoundsRecorder;
import feature.wizard.WizardLauncher;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.PageModel;
import jclient.ScreenUtils;

import pelbetec.WindowArranger;

import ji18n.Language;

import jutils.ButtonDialog;
import jutils.StringUtils;

import trader.alert.data.Alert;
import trader.alert.data.AlertCondition;
import trader.alert.data.AlertConditionList;
import trader.alert.data.AlertListener;
import trader.alert.data.AlertPriceCondition;
import trader.alert.data.AlertStateListener;
import trader.alert.data.BasicAlertCondition;
import trader.alert.data.ConditionDescriber;
import trader.alert.data.PriceCondition;
import trader.alert.data.PriceLevelCondition;
import trader.alert.wizard.AlertPageBase;
import trader.alert.wizard.WizardPages;
import trader.common.SwingUiUtils;
import trader.common.TraderException;
import trader.common.tag.ActionTags;
import trader.tab.PageContainer;

public class AlertDialog extends ButtonDialog {

  private static AppContext getApp() {
    return AppContext.instance();
  }

  /** The edited condition object. */
  private AlertCondition condition;
  /**
   * UI section built by the condition; init rejects a condition that returns none.
   */
  private AlertPageBase section;

  private Alert alert = new Alert(false);

  /** Active checkbox. */
  private final JCheckBox activeCheckBox =
      ActionTags.ACTIVE_ALERT.createCheckBox();

  /** Model of opened page. */
  private PageModel pageModel;

  /** The owner or parent window of the dialog. */
  private Window owner;

  /**
   * Registered with the alert and the alert manager only by the third button, and removed in
   * cleanup.
   */
  private final AlertStateListener alertListener =
      new DialogAlertListener(this);

  private final AlertListener eventListener =
      new DialogEventListener(this);

  public Alert getAlert() {
    return alert;
  }

  /**
   * Chooses the constructor by the parent's type; any other parent, including null, takes the
   * JFrame path with null, which then falls back to the application's default owner.
   */
  public static AlertDialog create(Window parent, BasicAlertCondition condition,
      String userDescription) {
    if (parent instanceof JFrame)
      return new AlertDialog((JFrame) parent, condition, userDescription);
    if (parent instanceof JDialog)
      return new AlertDialog((JDialog) parent, condition, userDescription);
    return new AlertDialog((JFrame) null, condition, userDescription);
  }

  private AlertDialog(JFrame parent, AlertCondition condition) {
    super(parent != null ? parent : getApp().getDefaultOwner(), true);
    init(parent, condition);
  }

  private AlertDialog(JDialog parent, AlertCondition condition) {
    super(parent, true);
    init(parent, condition);
  }

  /** Create alert dialog of specific condition type with user name of alert. */
  public AlertDialog(JFrame parent, AlertCondition condition, String userDescription) {
    this(parent, condition);
    alert.setUserDescription(userDescription);
  }

  public AlertDialog(JDialog parent, BasicAlertCondition condition, String userDescription) {
    this(parent, condition);
    alert.setUserDescription(userDescription);
  }

  public AlertDialog(AlertCondition condition) {
    this(getApp().getMainFrame(), condition);
  }


  /** Create alert dialog as price condition. */
  public AlertDialog(JFrame frame, Instrument2 instrument, double price) {
    this(frame, createCondition(instrument, price));
  }

  private void init(Window parent, AlertCondition condition) {
    pageModel = getApp().getCurrentPage();
    Window activeWindow = AppContext.getActiveWindow();
    // The window to raise on a trigger is the parent when the active window is the parent or the
    // default owner, and otherwise the active window.
    owner = activeWindow == parent ? parent
        : activeWindow == getApp().getDefaultOwner() ? parent
            : activeWindow;

    this.condition = condition;
    // Called during construction, so an override runs before subclass fields are initialised; the
    // declared type picks the AlertCondition overload, not the PriceCondition one.
    onConditionSet(this.condition);
    section = this.condition.createSection();

    // The condition must be able to create its UI section.
    if (section == null) throw new IllegalArgumentException(
        "Condition type=" + this.condition.getType() + " can't create UI section.");
    alert.getConditions().add(this.condition);

    updateActiveCheckBox();
    buildUi();

    // Reuses the position saved for this dialog class, fitted to the screen; without one the
    // dialog is centred.
    Rectangle bounds = WindowBoundsRecorder.getSavedBounds(getClass());
    if (bounds != null) {
      setLocation(bounds.getLocation());
      ScreenUtils.fitToScreen(this);
    } else
      StringUtils.centerOnScreen(this);
  }

  /**
   * A price condition allows activation only with a tradable instrument, and a missing instrument
   * disables it. The checkbox starts ticked exactly when it is enabled, so every other condition
   * type starts enabled and ticked.
   */
  private void updateActiveCheckBox() {
    boolean enabled = true;
    if (condition.isPriceCondition()) {
      Instrument2 instrument = ((AlertPriceCondition) condition).getInstrument();
      enabled = instrument == null ? false : instrument.isTradable();
    }
    activeCheckBox.setEnabled(enabled);
    activeCheckBox.setSelected(enabled);
  }

  protected void onConditionSet(AlertCondition condition) {}

  private static PriceLevelCondition createCondition(Instrument2 instrument, double price) {
    PriceLevelCondition condition = (PriceLevelCondition) PriceLevelCondition.TYPE.create();
    condition.setInstrument(instrument);
    condition.setPrice(price);
    return condition;
  }

  protected String getSectionTitle() {
    return section.getHeader().getText();
  }

  /** The title of the dialog: the section's header unless a subclass names the dialog. */
  protected String getDialogTitle() {
    return getSectionTitle();
  }

  /** Told of a price condition once the dialog is made, before the user sees it. */
  protected void onConditionSet(PriceCondition condition) {}

  /** Shows the dialog; a price condition is first handed to onConditionSet, and the page shows what it set. */
  @Override
  public void setVisible(boolean visible) {
    // Runs only when a dialog that was not cancelled goes from hidden to visible. The cast picks
    // the PriceCondition overload, and applyTo then fills the section from the condition again.
    if (visible && !isVisible() && alert != null && condition instanceof PriceCondition) {
      onConditionSet((PriceCondition) condition);
      section.applyTo(condition, true, null);
    }
    super.setVisible(visible);
  }

  /**
   * With a triggered alert and a known page, it raises the owner window if that is visible, or
   * else raises the container holding the page and selects the page. It then refreshes any open
   * window for the alert and cleans up. In every other case, including a triggered alert with no
   * page, it cleans up only once the alert is no longer pending.
   */
  void onAlertChanged() {
    if (alert == null) return;
    if (alert.isTriggered()) {
      if (pageModel != null) {
        if (owner != null && owner.isVisible()) owner.toFront();
        else if (pageModel != null) {
          PageContainer container = getApp().getWorkspace().findContainer(pageModel);
          if (container != null) {
            container.toFront();
            container.select(pageModel);
          }
        }
        AlertView window = getApp().getTradingWindow().getAlertWindowManager().findWindow(alert);
        if (window != null) window.update(false);
        cleanup();
        return;
      }
    }
    if (!alert.isPending())
      cleanup();
  }

  // ================================================================

  private void buildUi() {
    setTitle(getDialogTitle());

    JPanel content = new JPanel();
    content.setLayout(new BoxLayout(content, BoxLayout.PAGE_AXIS));
    content.add(SwingUiUtils.createLeftAlignedPanel((Component) section));

    // The checkbox row is added only when activation is possible; a price alert on an untradable
    // instrument shows no checkbox.
    if (activeCheckBox.isEnabled()) {
      content.add(SwingUiUtils.createGap());
      content
          .add(SwingUiUtils.createBoxPanelOf(BoxLayout.LINE_AXIS, new Component[] { SwingUiUtils.createGap(),
              activeCheckBox, Box.createHorizontalGlue() }));
      content.add(SwingUiUtils.createGap());
    }

    setContent((JComponent) content);
    section.getHeader().setVisible(false);
    getOkButton().setText(ActionTags.ACTIVATE.getText());
    getOkButton().setPreferredSize(null); // Let it grow to the client's needs.
    setThirdButtonText(new StringBuffer(ActionTags.ADDITIONAL.getText()).append(" ").append(ActionTags.PARAMETERS.getShortText())
        .toString());

    getOkButton().setToolTipText(Language.getText("Activate_alert_tip"));
    getCancelButton().setToolTipText(Language.getText("Discard_alert_tip"));
    getThirdButton().setToolTipText(Language.getText("Additional_parameters_tip"));

    pack();

    // Fills the section's fields from the condition after the layout is packed.
    section.applyTo(condition, true, null);
  }

  @Override
  public boolean onOk() {
    // A failed validation has already shown its message; false is returned without storing or
    // submitting anything.
    if (!validateAndSave()) return false;
    applyName();

    getApp().getAlertManager().store(alert);
    alert.submit();
    return true;
  }

  private void applyName() {
    if (StringUtils.isEmpty(alert.getUserDescription())) alert.setUserDescription(getDescription());
  }

  @Override
  public void onCancel() {
    // Nulling the alert makes getAlert return null and turns the setVisible hook, onAlertChanged
    // and cleanup into no-ops.
    alert.getConditions().clear();
    alert = null;
  }

  @Override
  public void on3dButn() {
    // Collects without validation, so input errors are ignored and the alert is stored anyway.
    if (!saveAlert(false))
      return;

    // The dialog is disposed before the alert is stored; unlike OK, this path does not submit the
    // alert.
    setResult(true);
    dispose();

    getApp().getAlertManager().store(alert);
    // Registered after dispose, so this object stays attached to the alert and the manager until
    // cleanup removes them.
    alert.addListener(alertListener);
    getApp().getAlertManager().addListener(eventListener);

    final AlertView view = getApp().getTradingWindow().getAlertWindowManager().findWindow(alert);

    // The alert window gets the condition's description only when the user gave none.
    if (view != null && StringUtils.isEmpty(alert.getUserDescription()))
      view.getDetails().setDescription(getDescription());
    Window parent = (Window) getParent();
    WindowArranger.arrange(parent, parent, view, false, null);

    if (view == null) return;

    AlertConditionList conditions = view.getDetails().getConditions();
    // The wizard opens on the first condition of the window's list, and only when that list is not
    // empty.
    if (conditions.size() <= 0) return;

    WizardLauncher.show(WizardPages.create(conditions, conditions.get(0), true), view);
  }

  // ================================================================

  /** Validates the section input and saves it to the alert. */
  private boolean validateAndSave() {
    return saveAlert(true);
  }

  /**
   * With validate false, a TraderException from collect is swallowed and the method still returns
   * true. The alert is active only when the checkbox is both enabled and ticked.
   */
  private boolean saveAlert(boolean validate) {
    try {
      section.collect(condition);
    } catch (TraderException ex1) {
      if (validate) {
        ex1.showMessage();
        return false;
      }
    }

    alert.setActive(activeCheckBox.isEnabled() ? activeCheckBox.isSelected() : false);
    return true;
  }

  private String getDescription() {
    return ConditionDescriber.describe(condition);
  }

  /**
   * Guarded by the alert field, so a second call, or a call after cancel, does nothing. It drops
   * both listeners and the page and window references.
   */
  private void cleanup() {
    if (alert == null) return;
    alert.removeListener(alertListener);
    getApp().getAlertManager().removeListener(eventListener);
    alert = null;
    pageModel = null;
    owner = null;
  }
}
