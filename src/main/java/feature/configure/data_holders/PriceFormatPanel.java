/*
 * Edits an order default's price format. loadFrom builds the layout and fills the multiplier,
 * offset, decimals, rounding, decorated and reciprocal controls from the stored formatter.
 * createFormatter turns those controls back into a formatter, which save stores before persisting
 * the order defaults. isModified compares the stored formatter with a freshly built one. Listener
 * and field classes reach the private state through the static accessors at the end.
 */
package feature.configure.data_holders;

import java.awt.BorderLayout;
import java.util.Arrays;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import feature.configure.order.OrderDefaultEditor;

import jclient.AppContext;

import ji18n.Language;

import belvalio.IPriceFormatter;
import belvalio.OrderDefault;
import belvalio.PriceFormatRule;
import belvalio.RoundingType;

import veldaren.InputField;
import veldaren.IntegerField;

import jutils.StringUtils;

import trader.action.TaggedAction;
import trader.common.SwingUiUtils;
import trader.common.tag.TagLabel;
import trader.common.tag.TagOption;

public class PriceFormatPanel extends JPanel implements OrderDefaultEditor {
    private static final String allowedChars = "0123456789,.-";
    private final IntegerField multiplierSpinner = new IntegerField(1, Integer.MAX_VALUE, 6);
    private final IntegerField offsetSpinner = new IntegerField(0, Integer.MAX_VALUE, 6);
    private final IntegerField decimalsSpinner = new IntegerField(-1, Integer.MAX_VALUE, 6);
    private final TagOption decoratedBox = new TagOption("Show_Decorated");
    private final TagOption reciprocalBox = new TagOption("Show_Reciprocal");
    private JComboBox roundingCombo;
    private IPriceFormatter formatter;
    /**
     * Counts the sections buildLayout added: 0 or 1, reset on every rebuild.
     */
    private int enabledCount;

    public int getEnabledCount() {
        return this.enabledCount;
    }

    private final JTextField exampleField;

    private final InputField testField;

    private final TaggedAction testAction;

    private final JButton testButton;

    private void initComponents() {
        // The rounding types are sorted before display, which requires them to be mutually
        // comparable, or Arrays.sort throws ClassCastException.
        Object[] roundings = RoundingType.getAll().toArray();
        Arrays.sort(roundings);
        this.roundingCombo = new RoundingComboBox(this, roundings);
        // Starts on NULL, the value createFormatter treats as no rounding.
        this.roundingCombo.setSelectedItem(RoundingType.NULL);

        this.exampleField.setColumns(10);
        this.exampleField.setEditable(false);
        this.exampleField.setBackground(SwingUiUtils.labelBackground());

        this.testField.setColumns(8);
        this.roundingCombo.addActionListener(new Connection(this));
        this.testField.addKeyListener(new FormatKeyListener(this));
    }

    public PriceFormatPanel() {
        // These fields are created before initComponents runs, because initComponents configures
        // them and attaches their listeners.
        this.exampleField = new ClickTraderPanel(this);
        this.testField = new OptionTraderOrderKind(this);
        this.testAction = new Level1Data(this, Language.get("Test"));
        this.testButton = this.testAction.createButton();
        initComponents();
    }

    /**
     * Rebuilds the panel from scratch on each load. removeAll drops earlier rows so repeated loads
     * don't stack duplicate copies.
     */
    private void buildLayout(OrderDefault od) {
        removeAll();
        this.enabledCount = 0;

        // building top row Multiplier/Offset/Rounding
        JPanel topRow = new JPanel();
        topRow.setLayout(new BoxLayout(topRow, BoxLayout.X_AXIS));
        topRow.add(new TagLabel("Multiplier"));
        topRow.add(SwingUiUtils.smallGap());
        topRow.add(this.multiplierSpinner);
        topRow.add(SwingUiUtils.largeGap());
        topRow.add(new TagLabel("Offset"));
        topRow.add(SwingUiUtils.smallGap());
        topRow.add(this.offsetSpinner);
        topRow.add(SwingUiUtils.largeGap());
        topRow.add(new TagLabel("Rounding"));
        topRow.add(SwingUiUtils.smallGap());
        topRow.add(this.roundingCombo);

        // building middle row Decimals/Decorated/Reciprocal
        JPanel secondRow = new JPanel();
        secondRow.setLayout(new BoxLayout(secondRow, BoxLayout.X_AXIS));
        secondRow.add(new TagLabel("Decimals"));
        secondRow.add(SwingUiUtils.smallGap());
        secondRow.add(this.decimalsSpinner);
        secondRow.add(SwingUiUtils.smallGap());
        secondRow.add(this.decoratedBox);
        secondRow.add(SwingUiUtils.smallGap());
        secondRow.add(this.reciprocalBox);

        // building bottom row Test Field/Button Test/Example Field
        JPanel thirdRow = new JPanel();
        thirdRow.setLayout(new BoxLayout(thirdRow, BoxLayout.X_AXIS));

        thirdRow.add(new TagLabel("Test"));
        thirdRow.add(SwingUiUtils.smallGap());
        thirdRow.add(this.testField);
        thirdRow.add(SwingUiUtils.smallGap());
        thirdRow.add(this.testButton);
        SwingUiUtils.createCenteredPanel(this.testButton);

        thirdRow.add(SwingUiUtils.largeGap());
        thirdRow.add(new TagLabel("Example"));
        thirdRow.add(SwingUiUtils.smallGap());
        thirdRow.add(this.exampleField);

            // align all rows to left
            topRow.setAlignmentX(LEFT_ALIGNMENT);
            secondRow.setAlignmentX(LEFT_ALIGNMENT);
            thirdRow.setAlignmentX(LEFT_ALIGNMENT);

        // building vertical layout in panel
        JPanel container = new JPanel();
        container.setLayout(new BoxLayout(container, BoxLayout.PAGE_AXIS));
        container.add(topRow);
        container.add(SwingUiUtils.smallGap());
        container.add(secondRow);
        container.add(SwingUiUtils.smallGap());
        container.add(thirdRow);

        setLayout(new BorderLayout());

        // The rows are added only when the price format option is enabled; otherwise the panel
        // stays empty and enabledCount stays 0.
        if (od.getSettings().getPriceFormatOption().isEnabled()) {
            add(container, BorderLayout.WEST);
            this.enabledCount += 1;
        }
    }

    /**
     * Returns the shared DEFAULT formatter unless some control is non-neutral: decimals above 0,
     * multiplier above 1, a nonzero offset, a rounding other than NULL, or reciprocal. Decorated
     * alone doesn't count. Example: decimals 0, multiplier 1, offset 0, NULL rounding and
     * reciprocal off give DEFAULT even with decorated checked.
     */
    private IPriceFormatter createFormatter() {
        if (!(this.decimalsSpinner.getIntValue() > 0 ||
                this.multiplierSpinner.getIntValue() > 1 ||
                this.offsetSpinner.getIntValue() != 0 ||
                this.roundingCombo.getSelectedItem() != RoundingType.NULL ||
                this.reciprocalBox.isSelected())) {
            return IPriceFormatter.DEFAULT;
        }
        // A new rule each time, so the loaded formatter stays as stored until save sets the result.
        PriceFormatRule f = new PriceFormatRule();
        // With NULL rounding the decimals are stored as -1 whatever the field shows. Example:
        // decimals 2, multiplier 10 and NULL rounding store decimals -1 and multiplier 10.
        f.setDecimals((this.roundingCombo.getSelectedItem() == RoundingType.NULL)?-1:this.decimalsSpinner.getIntValue());
        f.setMultiplier(this.multiplierSpinner.getIntValue());
        f.setOffset(this.offsetSpinner.getIntValue());
        f.setRounding((RoundingType) this.roundingCombo.getSelectedItem());
        f.setDecorated(this.decoratedBox.isSelected());
        f.setReciprocal(this.reciprocalBox.isSelected());
        return f;
    }

    public void save(OrderDefault od) {
        od.setPriceFormatter(createFormatter());
        // Persists the whole order-defaults store right away, not just this formatter.
        AppContext.getInstance().getOrderDefaults().save();
    }

    /**
     * Builds the layout first, then fills the controls. A default formatter clears the fields; any
     * other formatter is cast to PriceFormatRule, so a different IPriceFormatter type throws
     * ClassCastException.
     */
    public void loadFrom(OrderDefault od) {
        buildLayout(od);
        this.formatter = od.getPriceFormatter();
        this.testField.setText("");
        this.exampleField.setText("");
        if (this.formatter.isDefault()) {
            this.decimalsSpinner.setText("");
            this.multiplierSpinner.setText("");
            this.offsetSpinner.setText("");
            this.roundingCombo.setSelectedItem(RoundingType.NULL);
            // Decorated is checked for the default formatter; createFormatter ignores this flag
            // when deciding whether to return DEFAULT.
            this.decoratedBox.setSelected(true);
            this.reciprocalBox.setSelected(false);
            return;
        }
        PriceFormatRule f = (PriceFormatRule) this.formatter;
        this.decimalsSpinner.setIntValue(f.getDecimals());
        this.multiplierSpinner.setIntValue(f.getMultiplier());
        this.offsetSpinner.setIntValue(f.getOffset());
        this.roundingCombo.setSelectedItem(f.getRounding());
        this.decoratedBox.setSelected(f.isDecorated());
        this.reciprocalBox.setSelected(f.isReciprocal());
    }

    public boolean isModified(OrderDefault od) {
        // createFormatter builds a new rule, so this check relies on equality rather than identity.
        return !StringUtils.areEqual(od.getPriceFormatter(), createFormatter());
    }

    // Accessors used by the panel's listeners and fields.
    static InputField getTestField(PriceFormatPanel panel) {
        return panel.testField;
    }

    static IPriceFormatter buildFormatter(PriceFormatPanel panel) {
        return panel.createFormatter();
    }

    static JTextField getExampleField(PriceFormatPanel panel) {
        return panel.exampleField;
    }

    static JComboBox getRoundingCombo(PriceFormatPanel panel) {
        return panel.roundingCombo;
    }

    static IntegerField getDecimalsSpinner(PriceFormatPanel panel) {
        return panel.decimalsSpinner;
    }

    static TaggedAction getTestAction(PriceFormatPanel panel) {
        return panel.testAction;
    }
}
