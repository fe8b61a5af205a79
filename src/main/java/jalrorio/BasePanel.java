package jalrorio;

import com.borland.jbcl.layout.XYConstraints;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import ji18n.Language;
import jfix.SecurityType;
import jutils.StringUtils;
import trader.common.TraderException;
import trader.common.tag.TagLabel;

/**
 * Base of the combo template panels, with the helpers their listeners share for copying a combo
 * selection into labels and fields.
 */
public abstract class BasePanel extends JPanel {

    /** The sides a leg can take. */
    public static final String[] SIDE_ITEMS = { "Buy", "Sell" };

    /**
     * Null until onSelection is first called.
     */
    private String selection;

    private final PanelContext context;
    private final FundamentalsKind model;
    private JPanel contentPanel = new JPanel();
    private JPanel legPanel = new JPanel();
    private final JPanel labelPanel = new JPanel();
    private final JLabel titleLabel = new JLabel();
    private final JLabel subtitleLabel = new JLabel();
    private final JButton actionButton = new JButton(Language.get("Apply"));
    private final LegInfoPanel infoPanel = new LegInfoPanel();

    protected BasePanel() {
        // null goes to the PanelContext constructor, the more specific of the two, so both context
        // and model are null.
        this(null);
    }

    /** A template panel for the combo the context describes. */
    protected BasePanel(PanelContext context) {
        this.context = context;
        // The context is also the model, so getComboContext and the field helpers read the same
        // object.
        this.model = context;
        labelPanel.add(titleLabel);
        labelPanel.add(subtitleLabel);
    }

    /** A template panel for the combo the model describes. */
    protected BasePanel(FundamentalsKind model) {
        // A plain model leaves context null; getExchange and the field helpers then fall back to
        // the model.
        this.context = model instanceof PanelContext ? (PanelContext) model : null;
        this.model = model;
        labelPanel.add(titleLabel);
        labelPanel.add(subtitleLabel);
    }

    /** The combo the panel builds: its contract and the order panel that places it. */
    PanelContext getOrderContext() {
        return context;
    }

    /** The name the panel's requests go out under. */
    String getRequestSource() {
        // Without a context, or when it names no source, the simple class name is used, e.g.
        // "BoxPanel".
        return context != null && context.getRequestSource() != null ? context.getRequestSource() : getClass().getSimpleName();
    }

    JPanel getContentPanel() {
        return contentPanel;
    }

    void setContentPanel(JPanel panel) {
        this.contentPanel = panel;
    }

    JPanel getLegPanel() {
        return legPanel;
    }

    void setLegPanel(JPanel panel) {
        this.legPanel = panel;
    }

    JPanel getLabelPanel() {
        return labelPanel;
    }

    JButton getActionButton() {
        return actionButton;
    }

    LegInfoPanel getInfoPanel() {
        return infoPanel;
    }

    /** The two lines naming the template, such as "Delta" and "Neutral". */
    void setLabels(String title, String subtitle) {
        titleLabel.setText(title);
        subtitleLabel.setText(subtitle);
    }

    /** The template's name, from its labels. */
    String getDescription() {
        // trim drops the joining space when a label is empty: "Box" and "" give "Box".
        return (titleLabel.getText() + " " + subtitleLabel.getText()).trim();
    }

    /** The strategy the panel builds; null for a panel that builds none of the listed ones. */
    SpreadDescriptionKind getStrategy() {
        return null;
    }

    /** The security type the panel's legs are laid out for; DEFAULT when it takes any. */
    public SecurityType getOrientation() {
        return SecurityType.DEFAULT;
    }

    /** The kind of template panel, as the combo dialog tells them apart. */
    public int getPanelType() {
        return 0;
    }

    /** Lays the panel out; each template adds its own parts. */
    void buildLayout() {
    }

    void setDefaultLabels() {
    }

    void buildLegPanel() {
    }

    /** Checks the legs and shows the combo again; false when the legs are not valid. */
    boolean validateAndRefresh() {
        boolean valid;
        // A TraderException counts as invalid rather than escaping; the info panel is refreshed
        // whether or not the legs pass.
        try {
            valid = validateLegs();
        } catch (TraderException ex) {
            valid = false;
        }
        onNewMultiplier();
        return valid;
    }

    boolean validateLegs() throws TraderException {
        return true;
    }

    void resetCalculator() {
    }

    /** Shows the combo's contract in the info panel; true when what is shown changed. */
    boolean onNewMultiplier() {
        PanelContext c = context;
        if (c == null) {
            return false;
        }
        return infoPanel.update(c.getSymbol(), getDescription(), c.getExchange(), "", "", "", c.getMultiplier(), c.getCurrency());
    }

    /** Whether the order may be placed as given; templates with rules of their own check them. */
    public boolean validateOrder(String acctNo, String quoteId, String comment, OrderInfo info) {
        return true;
    }

    /** Back to an empty template: nothing shown, nothing worked out, nothing to apply. */
    public void reset() {
        // The Apply button stays disabled until a template enables it again.
        infoPanel.clear();
        resetCalculator();
        actionButton.setEnabled(false);
    }

    /** The template or item last selected for this panel; null before any. */
    public String getSelection() {
        return selection;
    }

    /**
     * Takes a newly selected template or item; panels that show it refresh themselves, and the
     * sell row of a spread shows the month chosen on its buy row.
     */
    protected void onSelection(String content) {
        this.selection = content;
        // Only chain templates set sellMonthLabel; other panels just store the selection.
        if (sellMonthLabel != null) {
            sellMonthLabel.setText(content);
        }
        revalidate();
        repaint();
    }

    /** A combo has a selection when its selected item is there and shows some text. */
    static boolean hasSelection(JComboBox combo) {
        if (combo == null) {
            return false;
        }
        Object item = combo.getSelectedItem();
        // An item whose text is only whitespace counts as no selection.
        return item != null && item.toString().trim().length() > 0;
    }

    static void setText(JLabel label, String text) {
        label.setText(text);
    }

    static void fillField(JTextField field, String text) {
        field.setText(text);
    }

    /** Shows the text from its start, however long it is. */
    static void showDescription(JTextField field, String text) {
        field.setText(text);
        // Without moving the caret back to 0, a text longer than the field would show its end.
        field.setCaretPosition(0);
    }

    // -- The two-leg option and stock templates (covered writes)

    /** Whether the combo is bought; the side labels of the legs follow it. */
    boolean buying = true;

    /**
     * All three build paths (initialize, finishInit, setUp) put this same panel on top.
     */
    private final JPanel titlePanel = new JPanel(new BorderLayout());
    private final LegContracts legContracts = new LegContracts();
    private LegSelector mainLeg;
    /**
     * Starts empty rather than null, so callers can loop over it before any legs are set.
     */
    private LegSelector[] otherLegs = new LegSelector[0];

    /** The legs the template makes, one row each, in the order they are added. */
    private final BaseTableModel legModel = new BaseTableModel() {
        // Nothing to stop: this model has no editors.
        @Override
        public void stopEditing() {
        }

        @Override
        public java.util.Collection<norrivio.Attribute> getValues() {
            return java.util.Collections.emptyList();
        }

        @Override
        public Object getValueAt(int row, int column) {
            // The model has no columns, so rows are reached through getRow or getLeg; getRow gives
            // null outside the rows.
            return getRow(row);
        }
    };

    /** Builds the panel: its title on top, its legs below, and the side labels of the legs. */
    void initialize() {
        // buildLegPanel runs before getLegPanel is read, so a leg panel replaced there with
        // setLegPanel is the one added. updateSideLabels runs last, once the legs exist.
        setLayout(new BorderLayout());
        addTitle();
        buildLegPanel();
        add(titlePanel, BorderLayout.NORTH);
        add(getLegPanel(), BorderLayout.CENTER);
        updateSideLabels();
    }

    /** Puts the template's title in the title panel. */
    void addTitle() {
    }

    JPanel getTitlePanel() {
        return titlePanel;
    }

    /** A centred title with the text of the key. */
    JComponent createTitle(String key) {
        return new JLabel(Language.get(key), SwingConstants.CENTER);
    }

    /** Shows on each leg whether it is bought or sold, as the buying flag has it. */
    void updateSideLabels() {
    }

    /** Adds the legs chosen to the leg model. */
    void buildOrderLegs() {
    }

    /** The column headers of the leg rows; each returns where the next column starts. */
    int addSideHeader(int x, int y, int height) {
        // Each header sits 6 pixels into its column and returns where the next starts: Side at x 0
        // returns 44, where Ratio begins.
        return addHeader("Side", x, y, height, 44);
    }

    int addRatioHeader(int x, int y, int height) {
        return addHeader("Ratio", x, y, height, 48);
    }

    int addExpiryHeader(int x, int y, int height) {
        return addHeader("Expiry", x, y, height, 92);
    }

    int addStrikeHeader(int x, int y, int height) {
        return addHeader("Strike", x, y, height, 74);
    }

    int addRightHeader(int x, int y, int height) {
        return addHeader("Right", x, y, height, 60);
    }

    private int addHeader(String key, int x, int y, int height, int width) {
        getLegPanel().add(new TagLabel(key), new XYConstraints(x + 6, y, -1, height));
        return x + width;
    }

    /** The option contracts the legs are chosen from. */
    LegContracts getLegContracts() {
        return legContracts;
    }

    void setMainLeg(LegSelector leg) {
        this.mainLeg = leg;
    }

    void setOtherLegs(LegSelector[] legs) {
        this.otherLegs = legs;
    }

    LegSelector[] getOtherLegs() {
        return otherLegs;
    }

    /** The combo the panel is built for; the same as getOrderContext. */
    PanelContext getContext() {
        return context;
    }

    /** The exchange of the combo; empty without one. */
    String getExchange() {
        // The context's exchange wins; the model's default exchange is used only when there is no
        // context.
        String exchange = context != null ? context.getExchange() : model != null ? model.getDefaultExchange() : null;
        return exchange != null ? exchange : "";
    }

    /** The trading class of the combo's options, its full symbol; empty without one. */
    String getTradingClass() {
        return context != null && context.getFullSymbol() != null ? context.getFullSymbol() : "";
    }

    /** The kind of price the combo is ordered at; 0 for the usual net price. */
    public int getPriceType() {
        return 0;
    }

    BaseTableModel getLegModel() {
        return legModel;
    }

    void showMessage(String text, boolean error) {
        StringUtils.showMessage(this, error, text);
    }

    /** The message shown when the legs chosen don't make one contract. */
    String getErrorText() {
        return Language.get("Combo_legs_not_found");
    }

    /**
     * Told that a leg selector's choice changed, with the choice of the selector it is paired with;
     * true lets the selectors after it offer the values left. Templates that load contracts for a
     * choice do it here, in checkLeg or in onFieldEdited.
     */
    public boolean selectionChanged(String selection, String other, String column, LegSelector selector) {
        // The chain runs selectionChanged, then checkLeg, then onFieldEdited with the arguments in
        // the same order. A template overriding one of them cuts off the ones after it.
        return checkLeg(selection, other, column, selector);
    }

    // -- The templates built on the combo model (spreads, covered puts)

    /** Whether the combo is bought; the side labels of the legs follow it. */
    boolean buySide = true;

    /** The template the panel builds; null for none of the listed ones. */
    SpreadDescriptionKind getTemplateType() {
        return null;
    }

    /** The combo the panel is built for. */
    FundamentalsKind getComboContext() {
        return model;
    }

    /** Builds the panel: its header on top, its content below, and the side labels of the legs. */
    void finishInit() {
        setLayout(new BorderLayout());
        addHeader();
        // buildLayout runs before getContentPanel is read, so a body replaced there with
        // setContentPanel is the one added.
        buildLayout();
        add(titlePanel, BorderLayout.NORTH);
        add(getContentPanel(), BorderLayout.CENTER);
        updateLabels();
    }

    /** Puts the template's title in the header panel. */
    void addHeader() {
    }

    /** The same panel as getTitlePanel. */
    JPanel getHeaderPanel() {
        return titlePanel;
    }

    /** The same as createTitle. */
    JComponent createTitleLabel(String key) {
        return createTitle(key);
    }

    /** The two lines naming the template; the same as setLabels. */
    void setHeader(String title, String subtitle) {
        setLabels(title, subtitle);
        // Calling this twice leaves one label panel, since Swing takes a component from its parent
        // before adding it again.
        titlePanel.add(getLabelPanel(), BorderLayout.CENTER);
    }

    /** Shows on each leg whether it is bought or sold, as buySide has it. */
    void updateLabels() {
    }

    /** The rules the combo is ordered under; 0 for the usual ones. */
    public int getFlags() {
        return 0;
    }

    /** The fields of the combo above the legs; each returns where the next field starts. */
    int addSymbolField(int x, int y, int height) {
        return addField("Symbol", model != null ? model.getSymbol() : "", x, y, height, 100);
    }

    int addTypeField(int x, int y, int height) {
        SpreadDescriptionKind type = getTemplateType();
        return addField("Type", type != null ? type.getName() : "", x, y, height, 110);
    }

    int addExchangeField(int x, int y, int height) {
        return addField("Exchange", getExchange(), x, y, height, 110);
    }

    int addExpiryField(int x, int y, int height) {
        return addField("Expiry", "", x, y, height, 80);
    }

    int addStrikeField(int x, int y, int height) {
        return addField("Strike", "", x, y, height, 70);
    }

    private int addField(String key, String value, int x, int y, int height, int width) {
        getContentPanel().add(new TagLabel(key, ":"), new XYConstraints(x, y, -1, height));
        // The value starts halfway across the field's width: at x + 55 for a field 110 wide.
        getContentPanel().add(new JLabel(value), new XYConstraints(x + width / 2, y, -1, height));
        return x + width;
    }

    /** The contracts the legs are chosen from; the same as getLegContracts. */
    LegContracts getContracts() {
        return legContracts;
    }

    /** The same as getTradingClass. */
    String getLocalSymbol() {
        return getTradingClass();
    }

    /** The same as setMainLeg. */
    void setFirstLeg(LegSelector leg) {
        setMainLeg(leg);
    }

    /** The same as getErrorText. */
    String getErrorMessage() {
        return getErrorText();
    }

    /** The same as showMessage. */
    void showError(String text, boolean error) {
        showMessage(text, error);
    }

    /** Whether the field holds a number above zero. */
    boolean isValidNumber(JTextField field) {
        try {
            // Zero, negatives, blank and unparsable text all count as invalid, and so does "NaN",
            // which parses but is not above zero.
            return Double.parseDouble(field.getText().trim()) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Sets the quantity spinners back to their start. */
    public void resetSpinners() {
    }

    /** Adds the legs chosen to the leg model, at the quantities entered. */
    void applyOrder() {
    }

    /** Defines the combo from the legs chosen; false when they don't make one. */
    boolean submitOrder() {
        return true;
    }

    /** Told that a leg's choice changed; true when the choice is taken. */
    public boolean checkLeg(String expiry, String month, String strike, LegSelector leg) {
        return onFieldEdited(expiry, month, strike, leg);
    }

    // -- The spread templates built as leg chains (calendar, diagonal)

    JComboBox buyMonthBox;
    JComboBox buyDayBox;
    JComboBox buyExpiryBox;
    LegField buyMonthLeg;
    LegField buyDayLeg;
    LegField buyExpiryLeg;
    /** The month chosen on the buy row, shown on the sell row. */
    JLabel sellMonthLabel;
    final QuantitySpinner buyQtyBox = new QuantitySpinner();
    final QuantitySpinner sellQtyBox = new QuantitySpinner();

    private ComboCollection combos;
    private LegField firstField;
    private LegField[] legFields = new LegField[0];

    /** The strategy the template builds; null for none of the listed ones. */
    SpreadDescriptionKind getStrategyType() {
        return null;
    }

    /** Puts the template's title in the header panel. */
    void addTabs() {
    }

    /** The same as setHeader. */
    void addTab(String title, String subtitle) {
        setHeader(title, subtitle);
    }

    /** The same as getContentPanel. */
    JPanel getBody() {
        return getContentPanel();
    }

    /** The same as setContentPanel. */
    void setBody(JPanel body) {
        setContentPanel(body);
    }

    /** The contracts the leg chain chooses from, on the combo's exchange. */
    ComboCollection getCombos() {
        if (combos == null) {
            // Built on first use with the exchange and combo type of that moment, then kept for
            // the panel's life.
            combos = new ComboCollection(getExchange(), context != null ? context.getComboType() : null);
        }
        return combos;
    }

    int addSymbolColumn(int x, int y, int height) {
        return addSymbolField(x, y, height);
    }

    int addTypeColumn(int x, int y, int height) {
        SpreadDescriptionKind type = getStrategyType();
        return addField("Type", type != null ? type.getName() : "", x, y, height, 110);
    }

    int addExchangeColumn(int x, int y, int height) {
        return addExchangeField(x, y, height);
    }

    int addCurrencyColumn(int x, int y, int height) {
        return addCurrencyField(x, y, height);
    }

    int addClassColumn(int x, int y, int height) {
        return addField("Class", getTradingClass(), x, y, height, 100);
    }

    /** The first link of the leg chain. */
    void linkLeg(LegField field) {
        this.firstField = field;
    }

    /** The links whose choices are the combo's legs. */
    void setLegs(LegField[] fields) {
        this.legFields = fields;
    }

    LegField[] getLegs() {
        return legFields;
    }

    /** Whether the combo box has a value chosen. */
    boolean hasValue(JComboBox combo) {
        return hasSelection(combo);
    }

    /** The security type code the legs are looked up with: options. */
    String getSecType() {
        return SecurityType.OPTION.getCode();
    }

    /** Whether the combos define both legs of the spread; otherwise the error is shown. */
    boolean finish() {
        // Exactly two combos make the spread; any other count shows the error and returns false.
        if (getCombos().size() == 2) {
            return true;
        }
        showError(getErrorMessage(), true);
        return false;
    }

    /** Told that a link's choice changed, with the expiry, strike and right chosen up its chain. */
    public boolean validateLeg(String expiry, String strike, String right, LegField field) {
        return true;
    }

    // -- The option pair templates (buy/sell combos)

    private TemplateData data;

    /** The template the panel builds; null for none of the listed ones. */
    SpreadDescriptionKind getTemplate() {
        return null;
    }

    /** The combo model as the option pair templates read it. */
    TemplateData getData() {
        if (data == null) {
            // Made once and kept; the model may be null here.
            data = new TemplateData(model);
        }
        return data;
    }

    /** The underlying symbol of the combo; empty without a model. */
    String getSymbol() {
        return model != null && model.getSymbol() != null ? model.getSymbol() : "";
    }

    /** Builds the panel: its title on top, its content below, and the side labels of the legs. */
    void setUp() {
        setLayout(new BorderLayout());
        // Same order as finishInit but with addTitle, so templates built this way override
        // addTitle, not addHeader.
        addTitle();
        buildLayout();
        add(titlePanel, BorderLayout.NORTH);
        add(getContentPanel(), BorderLayout.CENTER);
        updateLabels();
    }

    /** The same as setHeader. */
    void setTitle(String title, String subtitle) {
        setHeader(title, subtitle);
    }

    /** How many combos one order unit is; 1 unless the template says otherwise. */
    public int getLotSize() {
        return 1;
    }

    int addCurrencyField(int x, int y, int height) {
        return addField("Currency", model != null ? model.getCurrency() : "", x, y, height, 100);
    }

    int addMultiplierField(int x, int y, int height) {
        return addField("Multiplier", getData().getMultiplier(), x, y, height, 100);
    }

    /** The same as setMainLeg. */
    void setMainSelector(LegSelector leg) {
        setMainLeg(leg);
    }

    /** The same as setOtherLegs. */
    void setOtherSelectors(LegSelector[] legs) {
        setOtherLegs(legs);
    }

    /** The same as getOtherLegs. */
    LegSelector[] getOtherSelectors() {
        return getOtherLegs();
    }

    /** The same as getLegModel. */
    BaseTableModel getLegBuilder() {
        return getLegModel();
    }

    /** Adds the legs chosen to the leg model, at their quantities. */
    void updateQuantities() {
    }

    /** Whether the choices made define the combo's contracts; false shows why not. */
    boolean checkSelection() {
        return true;
    }

    /** Told that a leg's choice changed, with the choice beside it; true when it is taken. */
    public boolean onFieldEdited(String fromMonth, String fromKind, String fromSide, LegSelector fromRow) {
        return true;
    }

    /** The message shown when a leg is left unchosen. */
    String getMissingSelection() {
        return Language.get("Select_all_legs");
    }

    static void setText(LegSelector leg, String text) {
        leg.setText(text);
    }

    static void applySelection(BasePanel panel, String content) {
        if (panel != null) {
            // A null panel is ignored.
            panel.onSelection(content);
        }
    }
}
