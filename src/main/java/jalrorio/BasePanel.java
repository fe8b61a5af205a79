package jalrorio;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ji18n.Language;
import jfix.SecurityType;
import trader.common.TraderException;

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
    public SpreadDescriptionKind getStrategy() {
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

    static void applySelection(BasePanel panel, String content) {
        if (panel != null) {
            panel.onSelection(content);
        }
    }
}
