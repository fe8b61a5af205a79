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

    private String selection;

    private final PanelContext context;
    private JPanel contentPanel = new JPanel();
    private JPanel legPanel = new JPanel();
    private final JPanel labelPanel = new JPanel();
    private final JLabel titleLabel = new JLabel();
    private final JLabel subtitleLabel = new JLabel();
    private final JButton actionButton = new JButton(Language.get("Apply"));
    private final LegInfoPanel infoPanel = new LegInfoPanel();

    protected BasePanel() {
        this(null);
    }

    /** A template panel for the combo the context describes. */
    protected BasePanel(PanelContext context) {
        this.context = context;
        labelPanel.add(titleLabel);
        labelPanel.add(subtitleLabel);
    }

    /** The combo the panel builds: its contract and the order panel that places it. */
    PanelContext getOrderContext() {
        return context;
    }

    /** The name the panel's requests go out under. */
    String getRequestSource() {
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
        infoPanel.clear();
        resetCalculator();
        actionButton.setEnabled(false);
    }

    /** The template or item last selected for this panel; null before any. */
    public String getSelection() {
        return selection;
    }

    /** Takes a newly selected template or item; panels that show it refresh themselves. */
    protected void onSelection(String content) {
        this.selection = content;
        revalidate();
        repaint();
    }

    /** A combo has a selection when its selected item is there and shows some text. */
    static boolean hasSelection(JComboBox combo) {
        if (combo == null) {
            return false;
        }
        Object item = combo.getSelectedItem();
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
        field.setCaretPosition(0);
    }

    // -- The two-leg option and stock templates (covered writes)

    /** Whether the combo is bought; the side labels of the legs follow it. */
    boolean buying = true;

    private final JPanel titlePanel = new JPanel(new BorderLayout());
    private final LegContracts legContracts = new LegContracts();
    private LegSelector mainLeg;
    private LegSelector[] otherLegs = new LegSelector[0];

    /** The legs the template makes, one row each, in the order they are added. */
    private final BaseTableModel legModel = new BaseTableModel() {
        @Override
        public void stopEditing() {
        }

        @Override
        public java.util.Collection<norrivio.Attribute> getValues() {
            return java.util.Collections.emptyList();
        }

        @Override
        public Object getValueAt(int row, int column) {
            return getRow(row);
        }
    };

    /** Builds the panel: its title on top, its legs below, and the side labels of the legs. */
    void initialize() {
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
        return context != null && context.getExchange() != null ? context.getExchange() : "";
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
     * Told that a leg selector's choice changed; true lets the selectors after it offer the values
     * left. Templates that load contracts for a choice do it here.
     */
    public boolean selectionChanged(String selection, String previous, String column, LegSelector selector) {
        return true;
    }

    static void setText(LegSelector leg, String text) {
        leg.setText(text);
    }

    static void applySelection(BasePanel panel, String content) {
        if (panel != null) {
            panel.onSelection(content);
        }
    }
}
