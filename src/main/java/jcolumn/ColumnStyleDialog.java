/*
 * An OK/Cancel dialog that edits one column's text and background colors, its alignment and, for
 * dynamic-color columns, whether dynamic colors are used. A read-only sample text field holds the
 * working colors. The color buttons and the defaults button change only that sample. Nothing
 * reaches the column until onOk copies the sample colors, the dynamic-color choice and the
 * selected alignment back, then calls the column's onCustomPanelOK. Package-level static methods
 * let the separate action and listener classes reach the private handlers. Instances come only
 * from create, which chooses the owner window from the parent component.
 */
package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import feature.configure.data_holders.layout.ColorChooser;

import ji18n.Language;

import veldaren.ComponentPanel;

import jutils.CommonUtils;
import jutils.OkCancelDialog;

import trader.action.TaggedAction;
import trader.common.SwingUiUtils;
import trader.common.tag.ActionTags;
import trader.common.tag.TagOption;

public class ColumnStyleDialog extends OkCancelDialog {

    /**
     * Holds the working foreground and background; onOk reads the colors from here.
     */
    private final JTextField sampleText = new JTextField(Language.get("Sample_text"));

    private final TaggedAction textAction = new TextColorAction(this, Language.get("Text") + "...");
    private final TaggedAction backgroundAction = new BackgroundColorAction(this, Language.get("Background") + "...");
    private final TaggedAction defaultAction = new DefaultColorAction(this, ActionTags.DEFAULT_COLORS.getLabel());

    private final JRadioButton leftButton = new JRadioButton(Language.get("Left"));
    private final JRadioButton middleButton = new JRadioButton(Language.get("Middle"));
    private final JRadioButton rightButton = new JRadioButton(Language.get("Right"));

    /**
     * Checked means custom colors are off; initialize and onOk both invert the column's flag.
     */
    private final JCheckBox dynamicColorsCheck = new TagOption("Use_Dynamic_Colors");

    /**
     * Fallback colors. onOk compares the sample colors with these by reference to decide whether
     * to store null.
     */
    private Color defaultForeground;
    private Color defaultBackground;

    /**
     * Set once by initialize and read by every later handler.
     */
    private Column column;

    private boolean hasDynamicColumn() {
        return this.column instanceof DynamicColorColumn;
    }

    private boolean isDynamicColorsSelected() {
        // A column without dynamic colors counts as not using custom colors.
        return hasDynamicColumn() ? ((DynamicColorColumn) this.column).isCustomColors() : false;
    }

    public static ColumnStyleDialog create(Component parentComp, Color defaultForeground,
            Color defaultBackground, Column column) {
        // The owner is the window that contains parentComp. Anything other than a dialog or a
        // frame, including no window at all, logs a warning and builds a dialog with a null owner.
        Window parent = SwingUtilities.getWindowAncestor(parentComp);
        if (parent instanceof JDialog)
            return new ColumnStyleDialog((JDialog) parent, defaultForeground, defaultBackground, column);
        else if (parent instanceof JFrame)
            return new ColumnStyleDialog((JFrame) parent, defaultForeground, defaultBackground, column);
        else {
            CommonUtils.warn("Can't recognize the parent [" + parent + "]");
            return new ColumnStyleDialog((JDialog) null, defaultForeground, defaultBackground, column);
        }
    }

    private ColumnStyleDialog(JDialog parent, Color defaultForeground, Color defaultBackground, Column column) {
        super(parent);
        initialize(defaultForeground, defaultBackground, column);
    }

    private ColumnStyleDialog(JFrame parent, Color defaultForeground, Color defaultBackground, Column column) {
        super(parent);
        initialize(defaultForeground, defaultBackground, column);
    }

    private void initialize(Color defaultForeground, Color defaultBackground, Column column) {
        this.column = column;
        this.defaultForeground = defaultForeground;
        this.defaultBackground = defaultBackground;

        ButtonGroup bg = new ButtonGroup();
        bg.add(leftButton);
        bg.add(middleButton);
        bg.add(rightButton);

        // The sample starts with the column's custom color, or with the default when the column
        // has none.
        sampleText.setForeground(column.getCustomForeground() != null ? column.getCustomForeground() : this.defaultForeground);
        sampleText.setBackground(column.getCustomBackground() != null ? column.getCustomBackground() : this.defaultBackground);
        sampleText.setEditable(false);
        sampleText.setFocusable(false);

        switch (column.getAlignment()) {
        case SwingConstants.LEFT:
            leftButton.setSelected(true);
            break;
        case SwingConstants.CENTER:
            middleButton.setSelected(true);
            break;
        // Any alignment other than LEFT or CENTER selects Right, and onOk then stores RIGHT.
        default:
            rightButton.setSelected(true);
            break;
        }

        JPanel crp = new JPanel();
        crp.setLayout(new BoxLayout(crp, BoxLayout.PAGE_AXIS));
        // The color controls appear only for columns whose colors can be customized; the alignment
        // group always appears.
        if (column.isColorCustomizable()) {
            ComponentPanel sfp = new ComponentPanel();
            sfp.setLayout(new BoxLayout(sfp, BoxLayout.LINE_AXIS));
            sfp.add(SwingUiUtils.createSpacer());
            sfp.add(sampleText);
            sfp.add(SwingUiUtils.createSpacer());
            sfp.add(textAction.createButton());
            sfp.add(SwingUiUtils.createSpacer());
            sfp.add(backgroundAction.createButton());
            sfp.add(SwingUiUtils.createSpacer());
            sfp.add(defaultAction.createButton());
            sfp.add(SwingUiUtils.createSpacer());
            SwingUiUtils.applyStyle(sfp);
            sfp.fixSize();
            
            ComponentPanel colorsPanel = new ComponentPanel();
            colorsPanel.setLayout(new BoxLayout(colorsPanel, BoxLayout.PAGE_AXIS));
            colorsPanel.setBorder(SwingUiUtils.createTitledBorder("Colors"));
            
            if (hasDynamicColumn()) {
                ComponentPanel dp = new ComponentPanel();
                dp.setLayout(new BoxLayout(dp, BoxLayout.LINE_AXIS));
                dp.add(SwingUiUtils.createSpacer());
                dp.add(dynamicColorsCheck);
                dp.add(Box.createHorizontalGlue());
                dynamicColorsCheck.addActionListener(new DynamicColorsListener(this));
                // The box shows the inverse of the column's custom-colors flag; onOk inverts it
                // again, so opening and confirming without a change keeps the flag as it was.
                dynamicColorsCheck.setSelected(!isDynamicColorsSelected());
                // Called here because setSelected does not fire the action listener, so the color
                // controls would otherwise start in the wrong enabled state.
                updateEnabledState();
                
                colorsPanel.add(dp);
                colorsPanel.add(SwingUiUtils.createSpacer());
            }

            colorsPanel.add(sfp);
            colorsPanel.add(SwingUiUtils.createSpacer());
            
            crp.add(colorsPanel);
        }

        ComponentPanel ag = new ComponentPanel();
        ag.setLayout(new BoxLayout(ag, BoxLayout.LINE_AXIS));
        ag.setBorder(SwingUiUtils.createTitledBorder("Alignment"));
        ag.add(SwingUiUtils.createSpacer());
        ag.add(leftButton);
        ag.add(SwingUiUtils.createSpacer());
        ag.add(middleButton);
        ag.add(SwingUiUtils.createSpacer());
        ag.add(rightButton);
        ag.add(Box.createHorizontalGlue());
        
        SwingUiUtils.applyStyle(crp);
        crp.add(ag);

        // The column may wrap the panel in content of its own; the result must be a JComponent.
        setContent((JComponent) column.wrapCustomPanel(crp));

        // Sizes the window to its content before placeWindow runs.
        pack();

        placeWindow();
        setTitle(Language.get("Column") + " - " + column.getHeaderText());
    }

    private void updateEnabledState() {
        // The sample and the three color buttons are usable only while the dynamic-colors box is
        // unchecked.
        final boolean enabled = !dynamicColorsCheck.isSelected();
        sampleText.setEnabled(enabled);
        textAction.setEnabled(enabled);
        backgroundAction.setEnabled(enabled);
        defaultAction.setEnabled(enabled);
    }

    private void onFg() {
        // The chooser starts from the sample's current color; a null result keeps that color.
        Color color = ColorChooser.choose(this, sampleText.getForeground());
        if (color == null)
            return;
        sampleText.setForeground(color);
    }

    private void onBg() {
        Color color = ColorChooser.choose(this, sampleText.getBackground());
        if (color == null)
            return;
        sampleText.setBackground(color);
    }

    /**
     * Resets only the sample; the column changes only on OK.
     */
    private void onDef() {
        sampleText.setForeground(defaultForeground);
        sampleText.setBackground(defaultBackground);
    }

    @Override
    public boolean onOk() {
        if (this.column.isColorCustomizable()) {
            Color fg = sampleText.getForeground();
            // This is a reference comparison: a color that is still the default object is stored
            // as null, which means no custom color, while a separate Color instance with equal
            // values is stored as a custom color.
            this.column.setCustomForeground(fg == defaultForeground ? null : fg);

            Color bg = sampleText.getBackground();
            this.column.setCustomBackground(bg == defaultBackground ? null : bg);
        }
        
        if (hasDynamicColumn()) {
            final DynamicColorColumn dynamicColumn = (DynamicColorColumn) this.column;
            // Stores the inverse of the checkbox, matching the inversion in initialize.
            dynamicColumn.setCustomColors(!dynamicColorsCheck.isSelected());
        }

        // Exactly one button is selected, because the three share a ButtonGroup and initialize
        // selects one of them.
        if (leftButton.isSelected())
            this.column.setAlignment(SwingConstants.LEFT);
        else if (middleButton.isSelected())
            this.column.setAlignment(SwingConstants.CENTER);
        else
            this.column.setAlignment(SwingConstants.RIGHT);

        // Runs only after colors, the dynamic flag and alignment have all been written.
        this.column.onCustomPanelOK();
        return true;
    }

    // Entry points used by the dialog's action and listener classes
    static void chooseForeground(ColumnStyleDialog dialog) {
        dialog.onFg();
    }

    static void chooseBackground(ColumnStyleDialog dialog) {
        dialog.onBg();
    }

    static void restoreDefaults(ColumnStyleDialog dialog) {
        dialog.onDef();
    }

    static void refreshEnabledState(ColumnStyleDialog dialog) {
        dialog.updateEnabledState();
    }
}
