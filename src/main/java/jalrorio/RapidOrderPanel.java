/*
 * Builds a one-row Swing form that turns the legs held by a ComboEntryPanel into a combo contract,
 * shows its bid and ask, and submits an order for it. Get Quote first builds a ComboLegs from the
 * entry rows. It then either requests the combo contract directly (rapid entry) or requests leg
 * definitions. A result that reaches process creates combo, registers this panel as its listener
 * and queues ComboReadyTask on the event thread; quote updates then refresh the bid and ask
 * fields. Submit runs canTransmit and then fills an OrderCreator from the form and from the
 * clearing state, which applyAccount and setClearingOption keep aligned with the two clearing
 * combo boxes.
 */
package jalrorio;

import feature.blotter.BlotterSupport;
import feature.clearing.AllocationListener;
import feature.clearing.ClearingComboBox;
import feature.clearing.ClearingComboModel;
import feature.clearing.ClearingContext2;
import feature.clearing.ClearingInitializer;
import feature.clearing.ClearingOwner;
import feature.clearing.ClearingRuleSet;
import feature.clearing.ClearingScope;
import feature.clearing.ClearingValidator;
import feature.clearing.profiles.ClearingProfile;
import feature.clearing.profiles.ClearingProfileHolder;
import feature.clearing.profiles.ClearingSelection;
import feature.spread.FixModifyOrder;

import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;
import norrivio.attribs.ClearingAttrib;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jccp.CurrencyRegistry;

import jclient.AccountRequest;
import jclient.AppContext;
import jclient.AuctionData;
import jclient.ChangeListener2;
import jclient.Contract2;
import jclient.OrderCreator;
import jclient.PriceType;
import jclient.QuoteUpdate;
import jclient.ResultListener;
import jclient.SecDefRequest;
import jclient.Session;
import jclient.TradeRecord;

import jcolumn.QuoteFieldStyler;

import jfa.allocations.AllocationParams;

import jfix.CostUtil;
import jfix.OpenCloseType;
import jfix.SecurityCodes;
import jfix.SecurityType;

import ji18n.Language;

import syvivio.OrderType;

import elrelin.ComponentRequest;
import elrelin.ContractList;
import elrelin.SecurityDefinition;

import veldaren.OrderTypeEditor;
import veldaren.spinner.PriceSpinner;
import veldaren.spinner.QuantitySpinner;

import jutils.QuoteResult;
import jutils.StringUtils;

import trader.common.ContractScope;
import trader.order.WindowType;

/**
 * Implements several listener and clearing-context interfaces, so the clearing boxes, the quote
 * feed and the request callbacks all report back to this one panel.
 */
public class RapidOrderPanel extends JPanel
    implements ResultListener, ChangeListener2, ActivityMonitorExecutionKind, ClearingContext2,
        AllocationListener, ClearingOwner, ClearingProfileHolder
{
  /**
   * Horizontal gap in pixels between the grid cells of the order row.
   */
  private static final int HGAP = 3;
  /**
   * Preferred height in pixels of the order row.
   */
  private static final int PANEL_HEIGHT = 42;

  /**
   * The two types offered by typeBox; onOrderTypeChange handles exactly these two.
   */
  public static OrderType[] ORDER_TYPES =  {OrderType.DEFAULT_TYPE, OrderType.STOP_LIMIT};
  /**
   * The first entry is the initial TIF selection, and submitOrder turns the selected text into a
   * code with SecurityCodes.parseTimeInForce.
   */
  public static String[] TIF_VALUES = {"DAY", "GTC"};

  private ComboEntryPanel context;
  /**
   * Replaced on each prepareBuilder call and set to null when the rows do not form a usable combo.
   */
  private ComboLegs builder;
  /**
   * Taken from the last build result; it decides how requestSecDef asks for the contract.
   */
  private boolean rapidEntry;
  private SecurityDefinition secDef;
  /**
   * Null until process creates it, and set back to null by reset and by a failed prepareBuilder.
   */
  private Contract2 combo;

  private JComboBox exchangeBox;
  private JComboBox currencyBox;
  private JComboBox tifBox;
  private QuantitySpinner quantitySpinner;
  private PriceSpinner limitPriceSpinner;

  private JTextField bidField;
  private JTextField askField;

  /**
   * Disabled when built and on every clear.
   */
  JButton submitButton;
  private JButton clearButton;
  private JButton getQuoteButton;
  private OrderTypeEditor typeBox;

  /**
   * Clearing state read by submitOrder; applyAccount and setClearingOption overwrite it, and reset
   * restores clearing, clearingOption and account.
   */
  private Clearing clearing = ClearingAttrib.DEFAULT;
  private String account;
  private String clearingCode;
  private JComboBox openCloseBox;
  /**
   * The two clearing boxes share this panel as context and owner and differ only in the boolean
   * flags passed to the model and the box.
   */
  private final ClearingComboBox accountField = new ClearingComboBox(new ClearingComboModel(this,
      true, this, ClearingScope.DEFAULT), this, true);
  private final ClearingComboBox clearingField = new ClearingComboBox(new ClearingComboModel(this,
      false, this, ClearingScope.DEFAULT), this, false);
  private ClearingRuleSet clearingOption = ClearingRuleSet.DEFAULT;
  private String profileKey;

  /**
   * buildLayout must run before reset, because reset writes into the fields that buildLayout
   * creates.
   */
  public RapidOrderPanel(ComboEntryPanel context)
  {
    this.context = context;
    buildLayout();
    reset();
  }

  public String getExchange()
  {
    // prepareBuilder compares this text with "SMART" to choose how the legs are built.
    return exchangeBox.getSelectedItem().toString();
  }

  public String getCurrency()
  {
    return currencyBox.getSelectedItem().toString();
  }

  public AppContext getClient()
  {
    return context.getAppContext();
  }

  public AccountSpec getAccountSpec()
  {
    // Builds a new spec from the current account value on each call.
    return new AccountSpec(account);
  }

  @Override
  public String getClearingCode()
  {
    return clearingCode;
  }

  @Override
  public Clearing getClearing()
  {
    return clearing;
  }

  @Override
  public ClearingRuleSet getClearingOption()
  {
    return clearingOption;
  }

  public ClearingRuleSet getClearingRules()
  {
    return clearingOption;
  }

  @Override
  public boolean isOffline()
  {
    return false;
  }

  @Override
  public boolean isOnline()
  {
    return true;
  }

  @Override
  public List getOrderList()
  {
    // Costs are computed from whatever combo holds at the moment of the call.
    return CostUtil.getCosts(combo);
  }

  @Override
  public String getProfileKey()
  {
    return profileKey;
  }

  public boolean isComboReady()
  {
    return combo != null && combo.isReady();
  }

  public String getComboName()
  {
    return combo == null ? null : combo.getName();
  }

  public SecurityType getComboKind()
  {
    return combo == null ? null : combo.getSecurityType();
  }

  public boolean hasValidQuantity()
  {
    // Only checks that a combo exists and that ClearingValidator supports it; the quantity spinner
    // is not read.
    return combo != null && ClearingValidator.isSupported(combo);
  }

  public void requestSecDef()
  {
    // Rapid entry asks for the combo contract from the entry panel's combo spec. Otherwise a BAG
    // security-definition request is built from the symbol and currency of the stock or future leg
    // that findLeg returns, and no request is sent when there is none.
    if (rapidEntry)
    {
      getClient().requestComboContract(getClient().getComboRequestFactory().createRequest(context.getComboSpec()), null,
          "rapidOrderEntryCombo", this);
    }
    else
    {
      final Contract contract =
          builder.findLeg(new SecurityType[] {SecurityType.STOCK, SecurityType.FUTURE});
      if (contract != null)
      {
        SecDefRequest request = new SecDefRequest(contract.getSymbol(),
            contract.getCurrency(), SecurityType.BAG, 0);
        getClient().sendSecDefRequest(request, this);
      }
    }
  }

  @Override
  public void setClearingOption(ClearingRuleSet option)
  {
    // A null option becomes DEFAULT, and DEFAULT leaves the boxes and the account untouched.
    clearingOption = option;
    if (clearingOption == null)
    {
      clearingOption = ClearingRuleSet.DEFAULT;
    }
    if (clearingOption == ClearingRuleSet.DEFAULT)
    {
      return;
    }
    clearingField.initialize();
    accountField.initialize();
    // When the rule set has no rule for the current account and clearing, a fallback account is
    // chosen and applied through ClearingInitializer.
    if (clearingOption.findRule(account, clearing, account) == null)
    {
      if (!getClient().isAllocationAccount())
      {
        // Non-allocation users simply get the client's default account.
        account = getClient().getDefaultAccount();
      }
      else
      {
        // Allocation users try the login's default clearing code, then its clearing firm, then its
        // account, then the client default. For example, an empty code and an empty firm fall
        // through to the default clearing's account, and if that is empty too, to
        // getDefaultAccount.
        account = "";
        clearingCode = getClient().getLoginInfo().getDefaultClearing().getClearingCode();
        if (StringUtils.isEmpty(clearingCode))
        {
          clearingCode = getClient().getLoginInfo().getDefaultClearing().getClearingFirm();
        }
        if (StringUtils.isEmpty(clearingCode))
        {
          account = getClient().getLoginInfo().getDefaultClearing().getAccount();
        }
        // The login default account is used only when the clearing account is also empty.
        if (StringUtils.isEmpty(clearingCode) && StringUtils.isEmpty(account))
        {
          account = getClient().getDefaultAccount();
        }
      }
      // The flag is true only for non-allocation users, and the scope is derived from the current
      // combo.
      ClearingInitializer.apply(this, this,
          !getClient().isAllocationAccount(),
          ContractScope.STANDARD.forContract(combo));
    }
  }

  public void applyAccount(Clearing clearing, String clearingCode,
      AccountSpec spec, String accountCategory, String profileKey, boolean traderSelected)
  {
    // If clearing, account id, clearing code and profile key all match the stored values, nothing
    // is stored or pushed to the boxes.
    if (StringUtils.areEqual(this.clearing, clearing)
        && StringUtils.areEqual(account, spec.getId())
        && StringUtils.areEqual(this.clearingCode, clearingCode)
        && StringUtils.areEqual(this.profileKey, profileKey))
    {
      return;
    }
    this.clearing = clearing;
    this.account = spec.getId();
    this.clearingCode = clearingCode;
    this.profileKey = profileKey;
    // Both boxes receive the same values, so the account and clearing fields stay aligned with the
    // stored state.
    accountField.applyClearing(clearing, clearingCode, spec,
        accountCategory, profileKey, traderSelected);

    clearingField.applyClearing(clearing, clearingCode, spec,
        accountCategory, profileKey, traderSelected);
  }

  public void updateQuoteDisplay(QuoteUpdate update)
  {
    // Updates are ignored until a combo exists, because the prices are formatted with the combo's
    // price format.
    AuctionData auction = (AuctionData) update;
    if (auction == null || combo == null)
    {
      return;
    }

    StringBuffer bidString = new StringBuffer();
    StringBuffer askString = new StringBuffer();

    // Each side shows "size @ price" and stays blank when the price text is empty; for example, a
    // bid size of 10 and a bid of 1.25 give "10 @ 1.25".
    final String bid = auction.getBidPrice(combo.getPriceFormat());
    if (StringUtils.isNotEmpty(bid))
    {
      bidString.append(auction.getBidSize(combo.getPriceFormat()));
      bidString.append(" @ ");
      bidString.append(bid);
    }
    final String ask = auction.getAskPrice(combo.getPriceFormat());
    if (StringUtils.isNotEmpty(ask))
    {
      askString.append(auction.getAskSize(combo.getPriceFormat()));
      askString.append(" @ ");
      askString.append(ask);
    }

    bidField.setText(bidString.toString());
    askField.setText(askString.toString());
    // A change flag of 1 selects the changed-foreground colour; any other value goes back to the
    // default colour.
    if (auction.getBidChange() == 1)
    {
      bidField.setForeground(context.getSession().getSettings()
          .getChangedForeground());
    }
    else
    {
      bidField.setForeground(context.getSession().getSettings().getDefaultForeground());
    }
    if (auction.getAskChange() == 1)
    {
      askField.setForeground(context.getSession().getSettings()
          .getChangedForeground());
    }
    else
    {
      askField.setForeground(context.getSession().getSettings().getDefaultForeground());
    }
    // The styler runs after the colours are set, for the current combo.
    QuoteFieldStyler.apply(bidField, combo);
    QuoteFieldStyler.apply(askField, combo);
  }

  public void setFieldsEnabled(boolean isEnabled)
  {
    // Only the exchange and currency boxes are switched; the other inputs are left as they are.
    exchangeBox.setEnabled(isEnabled);
    currencyBox.setEnabled(isEnabled);
  }

  public void process(ComponentRequest request, AppContext context,
      TradeRecord tr)
  {
    // Exactly one definition is expected; any other count is logged and dropped, leaving combo
    // unchanged.
    ContractList recs = request.getResults();
    if (recs.size() != 1)
    {
      StringUtils.log("Error: Received " + recs.size()
          + " security definition from RfqSecDefProcessor request.");
      return;
    }
    secDef = (SecurityDefinition) recs.get(0);
    StringUtils.log("received bag sec def: " + secDef.toString());
    // The builder's leg description is attached before the factory creates the combo from the
    // definition and the builder.
    secDef.setLegDescription(builder.getLegDescription());
    combo = getClient().comboFactory.create(secDef, builder);
    if (combo == null)
    {
      StringUtils.log("can't create comboEC from rapid entry");
      return;
    }
    // The listener is registered before ComboReadyTask is queued, so quotes can reach the panel
    // from then on.
    registerListener();

    SwingUtilities.invokeLater(new ComboReadyTask(this));
  }

  public void onRequestFailed(RequestFailure failure)
  {
    // A failure with detail text is retried through the builder with a RetryCallback; an empty
    // detail shows a message instead.
    if (!StringUtils.isEmpty(failure.getDetail()))
    {
      builder.retry(failure, new RetryCallback(this));
    }
    else
    {
      StringUtils.showMessage(context,
          Language.getString("CDCenter_Inf_2"));
    }
  }

  private void buildLayout()
  {
    JPanel orderPanel = new JPanel();
    orderPanel.setLayout(new GridLayout(1, -1, HGAP, 1));

    // SMART and USD are only the initial picks; the reset that follows in the constructor
    // reselects from the session's combo defaults.
    orderPanel.add(new FormRow(this, Labels.label("Exchange"),
        exchangeBox = createCombo(
            getClient().getExchangeRegistry().getExchangeCodes(), "SMART")));
    orderPanel.add(
        new FormRow(this, Labels.label("Currency"), currencyBox = createCombo(
            CurrencyRegistry.getCurrencyCodes(), "USD")));
    orderPanel.add(
        new FormRow(this, Labels.label("Bid"), bidField = new JTextField()));
    orderPanel.add(
        new FormRow(this, Labels.label("Ask"), askField = new JTextField()));
    orderPanel.add(new FormRow(this, Labels.label("Type"), typeBox = new OrderTypeEditor(ORDER_TYPES)));
    orderPanel.add(new FormRow(this, Labels.label("Lmt_Price"),
        limitPriceSpinner = new PriceSpinner()));
    orderPanel.add(new FormRow(this, Labels.label("Quantity"),
        quantitySpinner = new QuantitySpinner(true)));
    orderPanel.add(new FormRow(this, Labels.label("TIF"),
        tifBox = createCombo(TIF_VALUES, TIF_VALUES[0])));
    // The clearing and open/close rows are added only for single-account users or users with
    // clearing permission, and the account row also needs showsAccountField. Without them
    // openCloseBox stays null, and submitOrder checks for that.
    if (!getClient().isMultiAccount() || getClient().hasClearingPermission())
    {
      if (getClient().showsAccountField())
      {
        orderPanel.add(
            new FormRow(this, Labels.label("Account"), accountField));
      }
      orderPanel.add(
        new FormRow(this, Labels.label("Clearing"), clearingField));
      accountField.setEditable(true);

      orderPanel
        .add(new FormRow(this, Labels.label("Opn/Cls"), openCloseBox = createCombo(OpenCloseType.VALUES,
          OpenCloseType.VALUES[0])));
    }

    orderPanel.add(
        new FormRow(this, new JLabel(), submitButton = Labels.button("Submit")));
    orderPanel.add(
        new FormRow(this, new JLabel(), clearButton = Labels.button("Clear")));
    orderPanel.add(
        new FormRow(this, new JLabel(), getQuoteButton = Labels.button("Get_Quote")));

    bidField.setEditable(false);
    askField.setEditable(false);
    bidField.setBackground(context.getSession().getSettings().getReadOnlyBackground());
    askField.setBackground(context.getSession().getSettings().getReadOnlyBackground());
    exchangeBox.setEditable(false);
    currencyBox.setEditable(false);
    submitButton.setEnabled(false);
    getQuoteButton.setMargin(new Insets(-1, -1, -1, -1));

    orderPanel.setPreferredSize(new Dimension(-1, PANEL_HEIGHT));

    // Must come after the buttons and typeBox are created above.
    addListeners();

    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    add(Box.createVerticalStrut(8));
    add(orderPanel);
  }

  private JComboBox createCombo(String[] values, String selected)
  {
    JComboBox combo = new JComboBox(values);
    combo.setSelectedItem(selected);
    return combo;
  }

  private void addListeners()
  {
    submitButton.addActionListener(new SubmitAction(this));
    clearButton.addActionListener(new ClearAction(this));
    getQuoteButton.addActionListener(new QuoteAction(this));
    typeBox.addActionListener(new TypeAction(this));
  }

  void onTransmit()
  {
    // A failed check marks the entry panel's transmit state INVALID instead of submitting.
    if (canTransmit())
    {
      submitOrder();
    }
    else
    {
      context.setTransmitState(TransmitKind.INVALID);
    }
  }

  void onGetQuote()
  {
    // Detaches from the previous combo first so that its quotes stop updating this panel.
    unregisterListener();
    QuoteResult quoteResult = new QuoteResult();
    // A failed validation always shows its message, but only status -1 stops the request.
    if (!context.validate(quoteResult))
    {
      context.showMessage(quoteResult.getMessage());
      if (quoteResult.getStatus() == -1)
      {
        return;
      }
    }
    // Nothing is requested when prepareBuilder finds no usable combo.
    if (prepareBuilder())
    {
      if (rapidEntry)
      {
        requestSecDef();
      }
      else
      {
        getClient().requestLegDefinitions(this, builder);
      }
    }
  }

  void onClear()
  {
    setFieldsEnabled(true);
    context.onClear();
    submitButton.setEnabled(false);
    reset();
  }
  
  void onOrderTypeChange()
  {
    // Stop-limit clears and locks the limit price, and the default type unlocks it; canTransmit
    // asks the selected type whether a limit price is required.
    if (typeBox.getSelectedType() == OrderType.STOP_LIMIT)
    {
      limitPriceSpinner.setValue("");
      limitPriceSpinner.setInputEnabled(false);
      return;
    }
    if (typeBox.getSelectedType() == OrderType.DEFAULT_TYPE)
    {
      limitPriceSpinner.setInputEnabled(true);
    }
  }

  private void reset()
  {
    // Must run while combo is still set, because unregisterListener does nothing once combo is
    // null.
    unregisterListener();
    secDef = null;
    combo = null;
    clearing = ClearingAttrib.DEFAULT;
    clearingOption = ClearingRuleSet.DEFAULT;
    account = "";
    bidField.setText("");
    askField.setText("");
    limitPriceSpinner.setText("");
    // Quantity, exchange and currency come back from the session's combo defaults.
    quantitySpinner.setQuantity(context.getSession().getSettings().getComboDefaults().getQuantity());
    exchangeBox.setSelectedItem(context.getSession().getSettings().getComboDefaults().getExchange());
    currencyBox.setSelectedItem(context.getSession().getSettings().getComboDefaults().getCurrency());
    accountField.refreshBinding();
    clearingField.refreshBinding();
    if (accountField == null)
    {
      return;
    }
    accountField.removeAllItems();
   }

  void unregisterListener()
  {
    if (combo == null)
    {
      return;
    }
    combo.getListeners().remove(this);
  }

  void registerListener()
  {
    if (combo == null)
    {
      return;
    }
    // Adds this panel to the combo's listeners with the argument 6.
    combo.getListeners().add(this, 6);
  }

  private boolean prepareBuilder()
  {
    builder = new ComboLegs(null, null);
    // Rows without a contract are skipped, so the legs come only from rows that hold a contract.
    ArrayList list = context.getRows();
    for (int i = 0; i < list.size(); i++)
    {
      final OrderRow order  = (OrderRow) list.get(i);
      if (order.getContract() != null)
      {
        builder.addLeg(order.getLeg());
      }
    }
    // The first argument is true only when the exchange box shows SMART.
    BuildResult result =
        builder.build("SMART".equals(getExchange()), false);
    // A rapid-entry or valid result keeps the builder; anything else sets both builder and combo
    // to null, and false is returned.
    if (result.isRapidEntry() || result.isValid())
    {
      rapidEntry = result.isRapidEntry();
      if (rapidEntry)
      {
        builder.enableRapidEntry();
      }
    }
    else
    {
      builder = null;
      combo = null;
    }
    if (builder != null)
    {
      // Only a kept builder gets the price-change confirmation and is then finished.
      builder.setPriceChangeConfirmed(FixModifyOrder.confirmPriceChange(builder));
      builder.finish();
    }
    return builder != null;
  }

  /**
   * An order needs a combo contract, a limit price where the order type takes one, and a
   * positive quantity.
   */
  private boolean canTransmit()
  {
    if (combo == null)
    {
      return false;
    }
    // A price of Double.MAX_VALUE is treated as no price entered, and it blocks the order only
    // when the type takes a limit price.
    if (typeBox.getSelectedType().hasLimitPrice()
        && limitPriceSpinner.getPrice() == Double.MAX_VALUE)
    {
      return false;
    }
    // Integer.MAX_VALUE is treated as no quantity entered, and zero or negative quantities fail
    // the final check.
    if (quantitySpinner.getQuantity() == Integer.MAX_VALUE)
    {
      return false;
    }
    return quantitySpinner.getQuantity() > 0;
  }

  private boolean submitOrder()
  {
    Session session = context.getSession();

    // Outside blotter mode, an account is assigned and activated for the combo when the session
    // has none for it.
    if (!session.isBlotterMode())
    {
      if (!session.hasAccount(combo))
      {
        session.assignAccount(new AccountRequest(session.getUserName(), session.getAccountCode()).build(), combo)
            .setActive(true);
      }
    }

    OrderType orderType = typeBox.getSelectedType();
    OrderCreator creator = new OrderCreator(WindowType.RAPID_ENTRY);
    creator.setSide('1');
    creator.setQuantity(quantitySpinner.getQuantity());
    creator.setOrderType(orderType);
    creator
        .setTimeInForce(SecurityCodes.parseTimeInForce((String) tifBox.getSelectedItem()));
    creator.setOrderRef(null);
    creator.setTransmit(true);
    creator.getAttributes().setClearing(clearing);
    creator.setClearingProfile(profileKey);
    if (orderType.hasLimitPrice())
    {
      creator.setPriceType(PriceType.ABSOLUTE);
      creator.setLimitPrice(limitPriceSpinner.getPrice());
    }
    creator.setAccount(account);
    if (openCloseBox != null)
    {
      String va = (String) openCloseBox.getSelectedItem();
      // Any selection other than "OPN" is sent as 'C'.
      if (!va.equals("OPN"))
      {
        creator.getAttributes().setOpenClose('C');
      } else
      {
        creator.getAttributes().setOpenClose('O');
      }
    }

    // Per-leg data is filled only for single-account users or orders without an allocation; each
    // array has one slot per builder leg, and index i matches builder.getLeg(i).
    if (!getClient().isMultiAccount() || creator.getAttributes().getAllocation().isEmpty())
    {
      int[] orderIds = new int[builder.getLegCount()];
      ClearingSelection[] clearings =
          new ClearingSelection[builder.getLegCount()];
      String[] callbacks =
          new String[builder.getLegCount()];
      ClearingCallback callback = new ClearingCallback(this, callbacks, clearings);
      // A profile is looked up only for a non-empty profileKey; when one is found it fills
      // clearings through the callback before they are set on the creator.
      ClearingProfile profile =
          StringUtils.isNotEmpty(profileKey) ? AppContext.getInstance().getLoginInfo().getClearingProfiles()
              .find(profileKey) : null;
      if (profile != null)
      {
        profile.applyToOrders(callback, getClearingOption(),
            creator.getAccountSpec().getId(), builder);
        creator.setClearingSelections(clearings);
      }
      for (int i = 0; i < builder.getLegCount(); i++)
      {
        orderIds[i] =
            context.getOrderId(builder.getLeg(i).getContractId());
      }
      creator.setLegOrderIds(orderIds);
    }
    if (getClient().isAllocationAccount())
    {
      creator.setAllocationParams(AllocationParams.forAccount(creator.getAccountSpec()));
    }
    // Blotter mode stages the order first, and the submit below still runs in both modes.
    if (session.isBlotterMode())
    {
      BlotterSupport.stageOrder(creator, getClient().getOrderWindow());
    }
    getClient().getOrderSubmitter().submit(combo, creator, session);
    // Always returns true once the order has been handed to the submitter.
    return true;
  }

}
