/*
 * Modal order dialog for a contract that collects a price and a quantity, then submits them as an
 * order request. The constructor lays out a header (a message label and, for long symbols, a
 * separate detail label), adds the two spinners with tip labels, fills default values and binds
 * OK. A shared spinner listener and the enable updater keep the OK button enabled only while both
 * fields hold text. onOk validates price, optional price adjustment and quantity in that order,
 * shows a message and keeps the dialog open on any failure, and returns true only when the trading
 * service accepts the request.
 */
package feature.dmm;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Contract2;
import jclient.LogHandle;
import jclient.Logger;

import ixnorel.LoadTask;

import jfix.OrderRequest;
import jfix.SecurityType;

import ji18n.Language;

import veldaren.MouseEventHelper;
import veldaren.plaf.DefaultColorsFactory;
import veldaren.spinner.PriceSpinner;
import veldaren.spinner.PriceSpinnerListener;
import veldaren.spinner.QuantitySpinner;
import veldaren.spinner.QuantitySpinnerListener;

import jutils.Colors;
import jutils.ModalDialog;
import jutils.StringUtils;

import trader.common.ScannerLayoutKind;
import trader.common.SwingUiUtils;
import trader.common.TraderException;
import trader.common.tag.ActionTags;
import trader.order.confirm.ConfirmLabel;

import obtator.veldaren.Flags;
import obtator.trader.common.tag.ErrorTag;

class DepthOrderDialog extends ModalDialog {

  /**
   * Registered on the contract in the constructor and removed in dispose, so the dialog must be
   * disposed to unhook it.
   */
  private final LogHandle logger = new Logger(DepthOrderDialog.class);

  private final PriceSpinner priceSpinner = new PriceSpinner();
  private final QuantitySpinner quantitySpinner = new QuantitySpinner();
  private final ConfirmLabel messageLabel = new ConfirmLabel();
  private final ConfirmLabel detailLabel = new ConfirmLabel();

  private final Contract2 context;
  /**
   * One shared instance, queued on the event thread whenever the OK button's enabled state needs
   * rechecking.
   */
  private final Runnable enableUpdater = new EnableStateUpdater(this);

  /**
   * Limit on the normalized local symbol length, above which the symbol goes on its own detail
   * label.
   */
  private static final int MAX_QUANTITY_LENGTH = 20;

  public DepthOrderDialog(JFrame parent, Contract2 context) {
    super(parent, true);

    this.context = context;
    this.context.addListener(logger);

    JPanel topPanel = SwingUiUtils.createBoxPanel(BoxLayout.PAGE_AXIS);

    topPanel.add(SwingUiUtils.createFiller());
    topPanel.add(messageLabel);

    // The detail label is added only for a non-empty, long symbol; otherwise buildMessage puts the
    // symbol inline.
    if (StringUtils.isNotEmpty(this.context.getDescriptor().getLocalSymbol()) && isLongDescription()) {
      topPanel.add(detailLabel);
    }

    topPanel.add(SwingUiUtils.createFiller());

    // price and quantity fields
    JPanel fieldsPanel = new JPanel(new Flags(3, 10, 5));
    fieldsPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));

    fieldsPanel.add(ActionTags.DEPTH_GUIDELINE.createLabel());
    fieldsPanel.add(priceSpinner);
    fieldsPanel.add(MouseEventHelper.createTipLabel(Language.translate("Depth_Guideline_Tip")));

    fieldsPanel.add(ActionTags.DEPTH_SEQUENCE.createLabel());
    fieldsPanel.add(quantitySpinner);
    fieldsPanel.add(MouseEventHelper.createTipLabel(Language.translate("Depth_Sequence_Tip")));

    topPanel.add(fieldsPanel);

    setContent((JComponent) topPanel);

    setTitle(ActionTags.PRICE_INVALID.getText());

    SpinnerListener spinnerListener = new SpinnerListener(this);
    priceSpinner.addListener(spinnerListener);
    quantitySpinner.addListener(spinnerListener);
    // invokeLater runs the check after the constructor returns, so it sees the values initFields
    // sets below.
    scheduleUpdate();
    initFields();

    pack();
    positionDialog();

    SwingUiUtils.bindOkAction(this, new OkAction(this));
  }

  /**
   * Non-regular futures always count as long; otherwise a normalized symbol of 21 characters gives
   * true and one of 20 gives false.
   */
  private boolean isLongDescription() {
    if (context.getSecurityType().isFuture() && !context.isRegular())
      return true;
    int length = StringUtils.normalize(context.getDescriptor().getLocalSymbol()).length();
    return length > MAX_QUANTITY_LENGTH;
  }

  private void initFields() {
    Color textColor = Colors.TEXT_COLOR;
    messageLabel.setForeground(textColor);
    messageLabel.setFont(SwingUiUtils.largerFont(messageLabel.getFont()));
    messageLabel.setText(buildMessage());

    detailLabel.setForeground(textColor);
    detailLabel.setFont(SwingUiUtils.largerFont(detailLabel.getFont()));
    detailLabel.setText(buildDetail());

    Color backColor = DefaultColorsFactory.getPalette().getBackground();
    messageLabel.setBackground(backColor);
    detailLabel.setBackground(backColor);

    // Price falls back from the price model default to the last price; if neither is valid the
    // spinner keeps its current value.
    priceSpinner.addListener(new PriceSpinnerListener(context, priceSpinner));

    if (StringUtils.isValid(context.getDisplay().getPriceModel().getDefaultPrice()))
      priceSpinner.setValue(context.getDisplay().getPriceModel().getDefaultPrice());
    else if (StringUtils.isValid(context.getDisplay().getLastPrice()))
      priceSpinner.setValue(context.getDisplay().getLastPrice());

    quantitySpinner.addListener(new QuantitySpinnerListener(context));
    // A non-positive default quantity leaves the field empty, which keeps OK disabled until the
    // user types one.
    if (StringUtils.isPositive(context.getDisplay().getPriceModel().getDefaultQty()))
      quantitySpinner.setValue(new Integer(context.getDisplay().getPriceModel().getDefaultQty()));
    else
      quantitySpinner.setValue("");
  }

  /**
   * Adds the detail inline only when the contract is not read-only, has a defined security type
   * and is not long, which is the case where the constructor left the detail label out. For a
   * prefix "BUY" and symbol " ABC " the result is "BUY (ABC)".
   */
  public String buildMessage() {
    StringBuilder text = new StringBuilder();
    text.append(context.getTitlePrefix());

    if (!context.isReadOnly() && context.getSecurityType() != SecurityType.UNDEFINED && !isLongDescription()) {
      text.append(" ").append(buildDetail());
    }

    String result = text.toString();

    return result;
  }

  /**
   * Returns the trimmed local symbol in parentheses, or an empty string when the symbol is empty.
   */
  private String buildDetail() {
    if (StringUtils.isNotEmpty(context.getDescriptor().getLocalSymbol())) {
      StringBuffer buffer = new StringBuffer();
      buffer.append("(");
      buffer.append(context.getDescriptor().getLocalSymbol().trim());
      buffer.append(")");
      return buffer.toString();
    }
    return "";
  }

  private void scheduleUpdate() {
    SwingUtilities.invokeLater(enableUpdater);
  }

  @Override
  public boolean onOk() {
    String priceText = priceSpinner.getText().trim();
    if (priceText.length() != 0) {
      // If parsing throws, the price stays at Double.MAX_VALUE after the message is shown, and the
      // validity check below decides what happens next.
      double price = Double.MAX_VALUE;

      try {
        price = ScannerLayoutKind.parsePrice(context.getPriceAdjuster(), priceText, priceSpinner,
            context, true);
      } catch (TraderException e1) {
        StringUtils.showMessage(this, ActionTags.MESSAGES.format(new ErrorTag[] {ActionTags.PRICE_INVALID}));
      }

      if (StringUtils.isValid(price)) {

        // The adjuster is optional; when present, a rejection shows its error text and keeps the
        // dialog open.
        if (context.getPriceAdjuster() != null) {
          try {
            context.getPriceAdjuster().adjust(price, priceSpinner);
          } catch (TraderException e2) {
            StringUtils.showMessage(this, e2.getErrorText());
            return false;
          }
        }

        if (quantitySpinner.getText().trim().length() == 0) {
          StringUtils.showMessage(this, ActionTags.MESSAGES.format(new ErrorTag[] {ActionTags.QUANTITY_INVALID}));
          return false;
        } else {
          int quantity = quantitySpinner.getQuantityValue();

          // A zero quantity is refused with the same message as an empty field.
          if (quantity != 0) {
            OrderRequest request = new OrderRequest(context, price, quantity);

            if (AppContext.getInstance().getTradingService().submit(request)) {
              return true;
            } else {
              // A rejected submission shows the failure message and leaves the dialog open for
              // another attempt.
              StringUtils.showMessage(this, LoadTask.failure.getMessage());
              return false;
            }
          } else {
            StringUtils.showMessage(this, ActionTags.MESSAGES.format(new ErrorTag[] {ActionTags.QUANTITY_INVALID}));
            return false;
          }

        }
      } else {
        StringUtils.showMessage(this, ActionTags.MESSAGES.format(new ErrorTag[] {ActionTags.PRICE_INVALID}));
        return false;
      }
    } else {
      StringUtils.showMessage(this, ActionTags.MESSAGES.format(new ErrorTag[] {ActionTags.PRICE_INVALID}));
      return false;
    }
  }

  @Override
  public void onCancel() {
    // Cancel only hides the dialog; the contract listener stays registered until dispose runs.
    setVisible(false);
  }

  @Override
  public void dispose() {
    context.removeListener(logger);

    super.dispose();
  }

  // Accessors for the helper classes of this package.
  static PriceSpinner priceSpinnerOf(DepthOrderDialog dialog) {
    return dialog.priceSpinner;
  }

  static QuantitySpinner quantitySpinnerOf(DepthOrderDialog dialog) {
    return dialog.quantitySpinner;
  }

  static JButton okButtonOf(DepthOrderDialog dialog) {
    return dialog.getOkButton();
  }

  static void scheduleUpdateOf(DepthOrderDialog dialog) {
    dialog.scheduleUpdate();
  }

  /**
   * Lets helper classes trigger the inherited OK handling, which leads to onOk.
   */
  static void performOkOf(DepthOrderDialog dialog) {
    dialog.performOk();
  }
}
