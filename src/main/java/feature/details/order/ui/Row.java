/*
 * Shows an enumerated attribute of a column model as a combo box, optionally with a label and an
 * info component carrying a hint tooltip. buildLayout chooses a compact or labeled layout from the
 * defaults flags. refresh fills the combo box with the data model's options, or with only the
 * current value when the context does not apply to the attribute, and updates the hint tooltip.
 * Selections arrive through EnumSelectListener, and applySelection writes the attribute and
 * dispatches the order quietly.
 */
package feature.details.order.ui;

import norrivio.Attribute;
import norrivio.AttributeHolder;
import norrivio.DescribedAttribute;

import feature.details.common.ColumnDetails;
import feature.details.common.DataModel;
import feature.details.order.OrderField;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import veldaren.ActionItem;
import veldaren.FixedListCellRenderer;
import veldaren.SelectComboBox;

import jutils.StringUtils;

import trader.common.SwingUiUtils;
import trader.common.tag.ActionTags;

public class Row extends BaseElement implements DetailsElement {

    private static final String TYPE_NAME = "Select";

    /**
     * A marker selection that applySelection turns into a null attribute value; it is compared by
     * identity only.
     */
    private static final Object NULL_SENTINEL = new Object();

    /**
     * Used when filterOptions returns null, so setItems always receives an array.
     */
    private static final Object[] EMPTY_ARRAY = new Object[0];

    /**
     * The translated hint; refresh also uses it as the first line of the info component's tooltip.
     */
    private String hint;

    private SelectComboBox comboBox;

    private JLabel label;

    private JPanel panel;

    /**
     * Created only when the hint is not blank, so it stays null otherwise, and refresh checks for
     * that.
     */
    private JComponent infoComponent;

    /**
     * Set through setListener and read by same-package code through listenerOf; nothing in this
     * class calls it.
     */
    private SelectionListener listener;

    private final ActionListener actionListener = new EnumSelectListener(this);

    protected ColumnDetails getItemModel() {
        return (ColumnDetails) super.getOrder();
    }

    /**
     * Throws ClassCastException if the column's attribute is not an AttributeHolder.
     */
    protected AttributeHolder getValueAttribute() {
        return (AttributeHolder) getItemModel().getAttribute();
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public Row(String key) {
        this(key, Config.COMBO);
    }

    public Row(String key, Config defaults) {
        super(TYPE_NAME, key, defaults);
    }

    @Override
    protected void buildLayout() {
        boolean debug = OrderComponent.debug;
        super.buildLayout();
        // Compact mode is on when the defaults carry flag 8192 or flag 16384.
        boolean compact = this.getDefaults().hasFlag(8192);
        if (!debug && !compact) {
            compact = this.getDefaults().hasFlag(16384);
        }

        this.comboBox = new EnumComboBox(this);
        if (!debug) {
            if (compact) {
                this.comboBox.enableCompactMode();
            }

            this.comboBox.setRenderer(FixedListCellRenderer.DEFAULT_RENDERER);
            this.hint = this.getTranslator().translateHint(this.getKey(), this.getGroup(), "Hint");
        }

        if (!debug && compact) {
            // Compact layout: no label, the combo box alone or with the info component
            if (StringUtils.isNotBlank(this.hint)) {
                this.infoComponent = this.getTranslator().createInfoComponent();
                this.infoComponent.setToolTipText(this.hint);
                JPanel combinedLayout = SwingUiUtils.createBoxPanel(BoxLayout.LINE_AXIS);
                combinedLayout.add(this.comboBox);
                combinedLayout.add(Box.createHorizontalStrut(3));
                combinedLayout.add(this.infoComponent);
                this.addContent(combinedLayout);
            } else {
                this.addContent(this.comboBox);
            }
        } else {
            // Labeled layout: one horizontal row with the label, a filler and the combo box, plus
            // a 3-pixel strut and the info component when there is a hint.
            JPanel comboPanel = SwingUiUtils.createBoxPanel(BoxLayout.LINE_AXIS);
            this.label = new JLabel();
            comboPanel.add(this.label);
            comboPanel.add(SwingUiUtils.createFiller());
            comboPanel.add(this.comboBox);
            if (!debug && StringUtils.isNotBlank(this.hint)) {
                this.infoComponent = this.getTranslator().createInfoComponent();
                this.infoComponent.setToolTipText(this.hint);
                comboPanel.add(Box.createHorizontalStrut(3));
                comboPanel.add(this.infoComponent);
            }

            this.addContent(comboPanel);
        }

        this.comboBox.addActionListener(this.actionListener);
        this.getTranslator().registerComponent(this.comboBox);
        this.comboBox.setSize(this.getPreferredSize());
        this.panel = new JPanel();
        this.panel.setLayout(new BoxLayout(this.panel, BoxLayout.PAGE_AXIS));
    }

    @Override
    public void refresh(DataModel itemCell, OrderField data, RenderContext renderContext) {
        boolean debug = OrderComponent.debug;
        super.refresh(itemCell, data, renderContext);
        if (!debug && label != null) {
            // The label is translated again on every refresh, from the SC action tag name and this
            // element's key.
            label.setText(getTranslator().translate(ActionTags.SC.getName(), getTranslator().keyOf(this)));
            label.setFont(renderContext.getFont());
        }

        Attribute attribute = getItemModel().getAttribute();
        AttributeHolder holder = this.getValueAttribute();
        Object currentValue = holder.getValue();
        if (!debug && this.getContext().isApplicable(attribute)) {
            // The options come from the data model for this holder and pass through filterOptions,
            // which a subclass may override to narrow them.
            Object[] filteredOptions = this.filterOptions(itemCell.getOptions(holder));
            if (filteredOptions == null) {
                filteredOptions = EMPTY_ARRAY;
            }
            this.comboBox.setItems(filteredOptions);
            this.comboBox.setSelectedValue(currentValue);

            // With zero or one option there is nothing to choose, so the box is disabled; for
            // example, options {A} disable it and {A, B} enable it.
            this.comboBox.setEnabled(this.comboBox.getItemCount() > 1);
        } else {
            // Not applicable: show only the current value, read-only
            Object[] filteredOptions = this.filterOptions(new Object[]{currentValue});
            this.comboBox.setItems(filteredOptions);
            this.comboBox.setEnabled(false);
        }

        if (!debug) {
            // The tooltip is first reset to the bare hint. It is then extended, as two HTML lines,
            // with the attribute's description of the current value when that value is not null
            // and the description is not blank.
            if (infoComponent != null && attribute instanceof DescribedAttribute) {
                this.infoComponent.setToolTipText(hint);

                if (!holder.isNull(currentValue)) {
                    String hoverText = ((DescribedAttribute) attribute).describe(currentValue, getContext());

                    if (StringUtils.isNotBlank(hoverText)) {
                        this.infoComponent.setToolTipText("<html>" + hint + "<br>" + hoverText + "</html>");
                    }
                }
            }

            // Capping the maximum size at the preferred size stops the box layout from stretching
            // the combo box; revalidate then lays out the new content.
            this.comboBox.setMaximumSize(this.comboBox.getPreferredSize());
            this.revalidate();
        }

        this.bindPanel(this.panel, this.getItemModel(), renderContext);
    }

    protected Object[] filterOptions(Object[] options) {
        return options;
    }

    /**
     * Values the holder treats as null are mapped to DEFAULT before StringUtils.equalsSafe
     * compares them, so two different null forms count as equal.
     */
    private boolean valuesEqual(AttributeHolder holder, Object currentValue, Object newValue) {
        return (StringUtils.equalsSafe(holder.isNull(currentValue) ? DEFAULT : currentValue, holder.isNull(newValue) ? DEFAULT : newValue));
    }

    /**
     * An ActionItem is not written to the attribute but still triggers the quiet dispatch.
     * NULL_SENTINEL clears the value, and any other selection is written as it is.
     */
    protected void applySelection(Object selectedValue) {
        boolean debug = OrderComponent.debug;
        AttributeHolder holder = this.getValueAttribute();

        if (!debug) {
            if (!(selectedValue instanceof ActionItem)) {
                if (selectedValue == NULL_SENTINEL) {
                    holder.setValue(null);

                    if (debug) {
                        holder.setValue(selectedValue);
                    }
                } else {
                    holder.setValue(selectedValue);
                }
            }
            this.dispatchOrderQuietly(this.getOrder());
        }
    }

    @Override
    public void clearState() {}

    @Override
    public Component getComponent() {
        return comboBox;
    }

    @Override
    public void detach() {
        // Removes the listener and destroys the combo box before the base detach; this is skipped
        // when buildLayout never ran and comboBox is null.
        if (!OrderComponent.debug && this.comboBox != null) {
            this.comboBox.removeActionListener(this.actionListener);
            this.comboBox.destroy();
        }
        super.detach();
    }

    public void registerComponents(ComponentRegistrar registrar) {
        if (!OrderComponent.debug) {
            if (this.comboBox != null) {
                this.comboBox.setToolTipText(this.getTranslator().translate("Input", this.getGroup(), "Hint"));
            }
        } else {
            this.comboBox.setToolTipText(this.getTranslator().translate("Input", this.getGroup(), "Hint"));
        }

        // Registers the combo box together with the label component from getLabelComponent.
        registrar.register(this.getLabelComponent(), this.comboBox);
    }

    /**
     * Static accessors that let same-package listeners reach this row's private comparison and
     * listener.
     */
    static boolean checkValuesEqual(Row row, AttributeHolder holder, Object currentValue, Object newValue) {
        return row.valuesEqual(holder, currentValue, newValue);
    }

    static SelectionListener listenerOf(Row row) {
        return row.listener;
    }
}
