/*
 * Modal request-for-quote dialog that shows an order's symbol, exchange, description and a size
 * entry, plus side buttons for forex, an optional delta hedge panel and an auto-cross box. On OK
 * it checks the input, builds the contract and order creator, and places an RFQ order through the
 * session's order manager. An order that needs conid resolution first sends a quote request and
 * waits for a callback to fill pendingSize. Most methods branch on the static RfqState.flag, which
 * the constructor can flip, so its value is shared across dialogs and the quote tasks.
 */
package trader.action.rfq;

import feature.market.SizeParser;

import app.brabeto.FxPosition;

import java.util.Iterator;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import jclient.AppContext;
import jclient.Contract2;
import jclient.DeltaNeutralOrderCreator;
import jclient.OrderCreator;
import jclient.PmKind;
import jclient.PriceType;
import jclient.RequestKind;

import jalrorio.ComboLeg;
import jalrorio.ComboLegs;
import jalrorio.DeltaHedgePanel;

import jfix.OrderUtil;
import jfix.SecurityType;

import syvivio.OrderType;

import ji18n.Language;
import ji18n.messages.Message;

import elrelin.ComponentRequest;
import elrelin.Level2WindowKind;
import elrelin.SecurityDefinition;

import belvalio.OrderDefault;

import jutils.NumberField;
import jutils.OkCancelDialog;
import jutils.StringUtils;

import trader.common.SwingUiUtils;
import trader.common.TraderException;
import trader.common.tag.ActionTags;
import trader.common.tag.TagLabel;
import trader.common.tag.TagOption;
import trader.common.tag.TagRadioButton;
import trader.configuration.gui.MessagePanels;
import trader.order.WindowType;
import trader.order.entry.SizeSelector;

import obtator.veldaren.Flags;
import obtator.jutils.AppFlags;
import obtator.trader.common.tag.ErrorTag;

public class RfqDialog extends OkCancelDialog {
    private final Contract2 order;
    private final RfqState state;
    private final JLabel symbolLabel = new JLabel();
    private final JLabel exchangeLabel = new JLabel();
    private final JLabel descriptionLabel = new JLabel();
    private final NumberField sizeField = new NumberField(8);
    /**
     * The selector wraps the same sizeField, and the layout shows either the selector or the bare
     * field; onOk reads sizeField in both cases.
     */
    private final SizeSelector sizeSelector = new SizeSelector(sizeField);
    private final JScrollPane scrollPane = new JScrollPane();
    private final JTextArea descriptionArea = new JTextArea(4, 30);
    /**
     * Shown and preselected only when auto-cross is enabled and, outside the flag branch, the
     * state allows crossing; onOk reads it only when auto-cross is enabled and the state allows
     * crossing.
     */
    private final JCheckBox autoCrossBox = new TagOption("Create_cross_automatically");
    private final JRadioButton buyButton = new TagRadioButton(ActionTags.BUY);
    private final JRadioButton sellButton = new TagRadioButton(ActionTags.SELL);
    /**
     * Created only when the RFQ service supports delta hedging for this order and is null
     * otherwise; each use in the dialog checks it for null first.
     */
    private DeltaHedgePanel akxInfoPanel;
    /**
     * Both callbacks are bound to this dialog: sendCallback goes with requestQuote and
     * deltaCallback with subscribeQuote.
     */
    private final Level2WindowKind sendCallback = new SendCallback(this);
    private final DeltaCallback deltaCallback = new CancelCallback(this);
    // conid obtained by the quote request; 0 until it has arrived
    private int pendingSize;
    /**
     * When set, its conid replaces the order's own conid as the underlying for DeltaNeutralBuilder
     * in onOk, and it is passed to the resulting DeltaNeutralOrderCreator.
     */
    protected SecurityDefinition underlyingContract;
    /**
     * Message panel that setHeaderMessage places at the top of the content pane; hiding the dialog
     * removes it and sets this back to null.
     */
    private JPanel headerPanel;

    private static AppContext getSession() {
        return AppContext.getInstance();
    }

    public boolean isOkEnabled() {
        return getOkButton().isEnabled();
    }

    /**
     * The flag is read once into a local, and buildLayout also reads it before the possible flip
     * at the end, so the whole layout is built with the value the flag had on entry. The hedge
     * panel is created before buildLayout so that the layout can include it.
     */
    public RfqDialog(JFrame frame, RfqState state, Contract2 order) {
        super(frame, true);
        boolean flag = RfqState.flag;
        this.state = state;
        this.order = order;
        this.descriptionArea.setEditable(false);
        this.descriptionArea.setLineWrap(true);
        this.descriptionArea.setWrapStyleWord(true);
        this.sizeField.setHorizontalAlignment(SwingConstants.RIGHT);
        if (!flag) {
            if (getSession().getMarketData().getRfqService().supportsDeltaHedge(this.order)) {
                this.akxInfoPanel = new DeltaHedgePanel(this, getOkButton());
                this.akxInfoPanel.setContract(this.order);
            }
            buildLayout(this.order.getSecType());
        }
        // With AppFlags.active set, each construction inverts the shared static flag, so the next
        // dialog, quote task or method call that reads it takes the other branch.
        if (AppFlags.active) {
            RfqState.flag = !flag;
        }
    }

    private static String getAccountName() {
        return getSession().getUser().getAccount();
    }

    /**
     * Adds label and value pairs to contentPanel, then stacks that panel, the hedge panel and the
     * auto-cross box vertically. It then fills in the values, sets the content and title, packs,
     * positions the window and binds the OK action. populateFields runs before pack, so the labels
     * already hold their text when the window is sized.
     */
    private void buildLayout(SecurityType type) {
        boolean flag = RfqState.flag;
        this.scrollPane.getViewport().add(this.descriptionArea, null);
        Flags panelFlags = new Flags(2, 10, 10);
        panelFlags.alignLabels();
        JPanel contentPanel = new JPanel(panelFlags);
        contentPanel.add(new TagLabel("Symbol"));
        contentPanel.add(this.symbolLabel);
        contentPanel.add(new TagLabel("Exchange"));
        contentPanel.add(this.exchangeLabel);
        contentPanel.add(new TagLabel("Description"));
        contentPanel.add(this.scrollPane);
        // inJson starts as the session's counter-party check. Outside the flag branch it is reused
        // to mean the order is forex, which picks the sizeSelector over the plain sizeField.
        // Example: a forex order shows the selector and a stock order shows the field.
        boolean inJson = getSession().hasCounterParty();
        if (!flag) {
            // The counter-party row appears only for brokers or dealers in a session with a
            // counter party, and it shows the user's own account name.
            if (inJson && (getSession().isBroker() || getSession().isDealer())) {
                contentPanel.add(new TagLabel("Counter_Party"));
                contentPanel.add(new JLabel(getAccountName()));
            }
            contentPanel.add(this.descriptionLabel);
            inJson = this.order.getSecType().isForex();
        }
        if (inJson) {
            contentPanel.add(this.sizeSelector);
        } else if (!flag) {
            if (this.order.getSecType() == SecurityType.BOND) {
                this.sizeField.setColumns(8);
            }
            contentPanel.add(this.sizeField);
        }
        // Side buttons are added for forex orders, and always when the flag is set; the
        // ButtonGroup lets at most one side be selected.
        if (flag || this.order.getSecType().isForex()) {
            if (!flag) {
                this.buyButton.setOpaque(false);
            }
            this.sellButton.setOpaque(false);
            ButtonGroup group = new ButtonGroup();
            group.add(this.buyButton);
            group.add(this.sellButton);
            JPanel panelOptions = new JPanel();
            panelOptions.setLayout(new BoxLayout(panelOptions, BoxLayout.X_AXIS));
            panelOptions.add(this.buyButton);
            panelOptions.add(Box.createHorizontalStrut(5));
            panelOptions.add(this.sellButton);
            contentPanel.add(new TagLabel(ActionTags.SIDE));
            contentPanel.add(panelOptions);
        }
        DialogContentPanel dialogContentPanel = new DialogContentPanel(null);
        dialogContentPanel.setLayout(new BoxLayout(dialogContentPanel, BoxLayout.Y_AXIS));
        dialogContentPanel.setBorder(new EmptyBorder(10, 10, 0, 10));
        dialogContentPanel.addComponent(contentPanel);
        dialogContentPanel.add(Box.createVerticalStrut(20));
        if (!flag && this.akxInfoPanel != null) {
            dialogContentPanel.addComponent(this.akxInfoPanel);
        }
        // Outside the flag branch, a BUY or SELL action in the state preselects the matching
        // button. Any other action leaves both unselected, which onOk rejects for forex.
        OrderUtil action = this.state.getAction();
        if (!flag) {
            if (action == OrderUtil.BUY) {
                this.buyButton.setSelected(true);
            } else if (this.state.getAction() == OrderUtil.SELL) {
                this.sellButton.setSelected(true);
            }
        } else if (action == OrderUtil.BUY) {
            this.sellButton.setSelected(true);
        }
        // Auto-cross needs both the session setting and, outside the flag branch, the state's
        // permission before the box is added.
        boolean b = getSession().isAutoCrossEnabled();
        if (!flag && b) {
            b = this.state.isCrossAllowed();
        }
        if (b) {
            this.autoCrossBox.setSelected(true);
            dialogContentPanel.add(Box.createVerticalStrut(20));
            dialogContentPanel.addComponent(this.autoCrossBox);
        }
        populateFields(type);
        setContent((JComponent) dialogContentPanel);
        setTitle(Language.get("Request_Quote"));
        pack();
        positionWindow();
        SwingUiUtils.bindOkAction(this, new ShowCallback(this));
    }

    /**
     * Counts as requested when the order is marked delta neutral or, outside the flag branch, when
     * it is a combo with a stock leg; onOk then sends such orders down the RFQ contract path.
     */
    private boolean isDeltaNeutralRequested() {
        boolean flag = RfqState.flag;
        boolean requested = this.order.isDeltaNeutral();
        if (flag) {
            return requested;
        }
        return requested || (this.order.isComboOrder() && this.order.getComboLegs().hasStockLeg());
    }

    @Override
    public boolean canClose() {
        return super.canClose();
    }

    /**
     * Checks side, size and delta, waits for conid resolution if needed, then builds the contract
     * and order creator and places the order. Outside the flag branch it returns false on each
     * error and while it waits for the conid, and true after placing the order.
     */
    @Override
    public boolean onOk() {
        boolean flag = RfqState.flag;
        boolean rfqRequired = this.order.isRfqRequired();
        boolean crossRequest = this.order.isCrossRequest();
        // '0' means no side was chosen. The buttons map buy to '1' and sell to '2', and a side
        // still at '0' is sent as '1' further down.
        char side = '0';
        if (!flag && this.order != null && this.order.getSecType().isForex()) {
            if (!this.buyButton.isSelected() && !this.sellButton.isSelected()) {
                StringUtils.showError(this, ActionTags.MISSING_VALUE.format(new ErrorTag[] { ActionTags.SIDE }));
                return false;
            }
            if (this.buyButton.isSelected()) {
                side = '1';
            } else if (this.sellButton.isSelected()) {
                side = '2';
            }
        }
        int quantity;
        // Forex sizes are parsed with SizeParser, converted to units by the order's size format
        // and then passed to FxPosition.toInt; other types read the field as a plain int.
        if (!flag && this.order != null && this.order.getSecType().isForex()) {
            quantity = FxPosition.toInt(this.order.getSizeFormat().toUnits(SizeParser.parse(this.sizeField.getText())));
        } else {
            quantity = this.sizeField.getIntValue();
        }
        if (flag) {
            return (quantity & 1) != 0;
        }
        // Zero and Integer.MAX_VALUE count as no size. Orders that need an RFQ, conid resolution
        // or a cross are refused; any other order falls back to a quantity of 1.
        if (quantity == 0 || quantity == Integer.MAX_VALUE) {
            if (rfqRequired || this.order.needsConidResolution() || crossRequest) {
                StringUtils.showError(this, Language.get("needsize"));
                return false;
            }
            quantity = 1;
        }
        // An input error from checkInput is shown with its user message. The delta must then lie
        // within -1..1, except for a delta-neutral combo whose count of stock legs is not one.
        // Example: a delta of 1.2 on a combo with one stock leg is rejected, while the same delta
        // with two stock legs passes.
        if (this.akxInfoPanel != null) {
            try {
                this.akxInfoPanel.checkInput();
            } catch (TraderException ex) {
                StringUtils.showError(this, ex.getUserMessage());
                return false;
            }
            double i = this.akxInfoPanel.getDelta();
            boolean deltaNeutral = true;
            if (this.order.isDeltaNeutralCombo()) {
                ComboLegs legs = this.order.getComboLegs();
                // With no legs, deltaNeutral stays true and the range check applies.
                if (legs != null) {
                    int deltaCount = 0;
                    Iterator<ComboLeg> iter = legs.iterator();
                    while (iter.hasNext()) {
                        if (iter.next().getLegInfo().isStockLeg()) {
                            deltaCount++;
                        }
                    }
                    deltaNeutral = (deltaCount == 1);
                }
            }
            if (deltaNeutral && (i > 1.0d || i < -1.0d)) {
                StringUtils.showError(this, Language.get("Invalid_delta"));
                return false;
            }
        }
        // With auto-cross on, an order that still needs its conid is marked as a CROSS request
        // before the quote request below goes out.
        if (getSession().isAutoCrossEnabled()) {
            if (this.order.needsConidResolution()) {
                getSession().getMarketData().getRfqService().setRequestKind(this.order, RequestKind.CROSS);
            }
        }
        // the conid has to be resolved first; the callback stores it in pendingSize
        if (this.order.needsConidResolution()
                || (this.order.getComboLegs() != null && this.order.getComboLegs().getDeltaNeutralLeg() != null)) {
            // Returning false keeps the dialog up; a later onOk gets past this point only once
            // pendingSize is non-zero.
            if (this.pendingSize == 0) {
                requestQuote();
                return false;
            }
        }
        // Contract creation, the delta-neutral setup and order placement all run while holding the
        // shared StringUtils lock.
        synchronized (StringUtils.getLock()) {
            OrderCreator orderCreator2 = null;
            Contract2 contract;
            // With no RFQ, conid resolution, delta-neutral or cross need, the order itself is
            // placed with a plain RFQ order creator.
            if (!rfqRequired && !this.order.needsConidResolution() && !isDeltaNeutralRequested() && !crossRequest) {
                contract = this.order;
            } else {
                // Non-PM orders get a new RFQ contract keyed by the resolved conid in pendingSize
                // when resolution was needed, and by the order's own conid otherwise. A null
                // contract is only logged, and a contract already marked as sent is refused with
                // an error.
                if (!this.order.isPmContract() && (rfqRequired || this.order.needsConidResolution() || crossRequest)) {
                    contract = getSession().getRfqContracts().createRfqContract(this.order,
                            (this.order.needsConidResolution() ? this.pendingSize : this.order.getConid()),
                            getSession().getMarketData().getRfqService().getRequestContext(this.order), crossRequest);
                    if (contract == null) {
                        StringUtils.logError("can not create rfq ec");
                        return false;
                    }
                    if (contract.isRfqSent()) {
                        StringUtils.showError(this, Language.get("rfqAlreadySentForTheConid"));
                        return false;
                    }
                } else {
                    // PM contracts are reused as they are, and their quote is reset with the
                    // current quote state and size-editable setting.
                    contract = this.order;
                    if (contract.isPmContract()) {
                        PmKind alphaOrder = (PmKind) contract;
                        alphaOrder.resetQuote(alphaOrder.getQuoteState(), alphaOrder.isSizeEditable());
                    }
                }
                if (!this.order.isPmContract()) {
                    // The hedge panel's delta-neutral choice is used first. Otherwise a
                    // delta-neutral combo with a hedge leg gets its contract, hedge leg, delta and
                    // underlying price from DeltaNeutralBuilder, which takes the underlying's
                    // conid or, without one, the order's. Any other case clears a delta-neutral
                    // creator left from before.
                    if (this.akxInfoPanel != null && this.akxInfoPanel.isDeltaNeutral()) {
                        DeltaNeutralOrderCreator crt = new DeltaNeutralOrderCreator(contract, this.akxInfoPanel.getHedgeLeg(), this.akxInfoPanel.getUnderlyingContract());
                        crt.setDelta(this.akxInfoPanel.getDelta());
                        crt.setUnderlyingPrice(this.akxInfoPanel.getUnderlyingPrice());
                        crt.refresh();
                        contract.setDeltaNeutralCreator(crt);
                        orderCreator2 = crt;
                    } else if (this.order.isDeltaNeutralCombo() && this.order.getComboLegs().getDeltaNeutralLeg() != null) {
                        DeltaNeutralBuilder deltaNeutralBuilder = new DeltaNeutralBuilder(this.order, (this.underlyingContract == null) ? this.order.getConid() : this.underlyingContract.getConid(), getSession().getMarketData().getRfqService().getRequestContext(this.order));
                        contract = deltaNeutralBuilder.getContract();
                        DeltaNeutralOrderCreator crt = new DeltaNeutralOrderCreator(contract, deltaNeutralBuilder.getHedgeLeg(), this.underlyingContract);
                        crt.setDelta(deltaNeutralBuilder.getHedgeInfo().getDelta());
                        crt.setUnderlyingPrice(deltaNeutralBuilder.getHedgeInfo().getUnderlyingPrice());
                        crt.refresh();
                        contract.setDeltaNeutralCreator(crt);
                        orderCreator2 = crt;
                    } else {
                        contract.setDeltaNeutralCreator(null);
                    }
                }
                boolean crossOrder = false;
                if (getSession().isAutoCrossEnabled() && this.state.isCrossAllowed()) {
                    crossOrder = this.autoCrossBox.isSelected();
                }
                if (contract.isPmContract()) {
                    PmKind alphaOrder = (PmKind) contract;
                    // The quote starts inside the beginUpdate and endUpdate pair with the original
                    // order, the quantity and the cross choice; the size is written after
                    // endUpdate, and only if the contract allows editing it.
                    alphaOrder.beginUpdate();
                    this.state.startQuote(this.order, alphaOrder, quantity, crossOrder);
                    alphaOrder.endUpdate();
                    if (alphaOrder.isSizeEditable()) {
                        alphaOrder.setSize(quantity);
                    }
                }
            }
            // Without a delta-neutral creator, a plain RFQ-window creator is used; every creator
            // then gets the side, the RFQ order type, the quantity, no price type and the
            // quote-request mark.
            if (orderCreator2 == null) {
                orderCreator2 = new OrderCreator(WindowType.RFQ);
            }
            if (side == '0') {
                orderCreator2.setSide('1');
            } else {
                orderCreator2.setSide(side);
            }
            orderCreator2.setOrderType(OrderType.RFQ);
            orderCreator2.setQuantity(quantity);
            orderCreator2.setPriceType(PriceType.NONE);
            orderCreator2.setQuoteRequest(true);
            // Orders for this exchange carry the user's account explicitly.
            if ("MIBSX".equals(contract.getExchange())) {
                orderCreator2.getOrder().setAccount(getAccountName());
            }
            // With a parent order in the state, the RFQ is placed as an order related to that
            // parent instead of on its own.
            if (this.state.getParentOrder() != null) {
                getSession().getOrderManager().placeRelatedOrder(contract, orderCreator2, this.state.getParentOrder());
                return true;
            }
            getSession().getOrderManager().placeOrder(contract, orderCreator2);
            return true;
        }
    }

    /**
     * Outstanding hedge panel requests are cancelled before the dialog is hidden.
     */
    @Override
    public void onCancel() {
        if (!RfqState.flag && this.akxInfoPanel != null) {
            this.akxInfoPanel.cancelRequests();
        }
        setVisible(false);
    }

    private void requestQuote() {
        getSession().getMarketData().getRfqService().request(this.order, this.sendCallback);
    }

    private void subscribeQuote(ComponentRequest request) {
        getSession().getMarketData().getRfqService().subscribe(request, this.order, this.deltaCallback);
    }

    /**
     * Fills the labels from the order, then picks the size: an order default that is positive and
     * enabled wins. Otherwise the state's default size is used, and a value that is not positive
     * leaves the field empty. Example: an order default of 0 and a state default of 100 shows 100.
     * pendingSize is reset to 0 on every call, so a new conid has to arrive before onOk can place
     * an order that needs resolution.
     */
    private void populateFields(SecurityType type) {
        boolean flag = RfqState.flag;
        this.symbolLabel.setText(this.order.getSymbol());
        this.exchangeLabel.setText(this.order.getExchange());
        this.descriptionArea.setText(this.order.getDescription(false));
        this.descriptionLabel.setText(RfqState.getSizeLabel(type, ActionTags.UNITS));

        OrderDefault def = getSession().getOrderDefaults().lookup(this.order.getSecType(), this.order.getSymbol(), this.order.getCurrency());
        int size = (int) def.getSize();
        if (!flag) {
            if (size > 0 && def.isSizeEnabled()) {
                setSizeText((int) def.getSize());
                this.pendingSize = 0;
                return;
            }
            size = this.state.getDefaultSize();
        }
        if (size > 0) {
            setSizeText(this.state.getDefaultSize());
        } else {
            this.sizeField.setText("");
        }
        this.pendingSize = 0;
    }

    /**
     * Forex sizes are written with the order's size format so that they round-trip through
     * SizeParser in onOk; other types are written as plain integers.
     */
    private void setSizeText(int size) {
        if (!RfqState.flag && this.order != null && this.order.getSecType().isForex()) {
            this.sizeField.setText(this.order.getSizeFormat().format(size));
        } else {
            this.sizeField.setText(String.valueOf(size));
        }
    }

    /**
     * Hiding the dialog drops any header message, so the next showing starts without one.
     */
    @Override
    public void setVisible(boolean b) {
        if (!b && !RfqState.flag && this.headerPanel != null) {
            getContentPane().remove(this.headerPanel);
            this.headerPanel = null;
        }
        super.setVisible(b);
    }

    /**
     * Outside the flag branch, any current header is removed first. A non-null message then gets a
     * new panel at the top of the content pane, and the dialog is repacked so the window fits the
     * change.
     */
    public void setHeaderMessage(Message message) {
        if (!RfqState.flag) {
            if (this.headerPanel != null) {
                getContentPane().remove(this.headerPanel);
            }
        } else {
            this.headerPanel.remove(this.headerPanel);
        }
        if (message != null) {
            this.headerPanel = MessagePanels.create(message.getText());
            getContentPane().add(this.headerPanel, "North");
        }
        pack();
    }

    // accessors used by the callback classes
    static void setPendingSize(RfqDialog dialog, int conid) {
        // A non-zero value lets the next onOk get past the wait for the conid.
        dialog.pendingSize = conid;
    }

    /**
     * Starts the quote subscription for this dialog's order with its deltaCallback.
     */
    static void subscribeQuoteOf(RfqDialog dialog, ComponentRequest request) {
        dialog.subscribeQuote(request);
    }
}
