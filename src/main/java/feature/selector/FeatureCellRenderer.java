/*
 * List cell renderer that draws features through a FeatureRowRenderer, passing itself as that
 * renderer's FeatureCellModel. For a list it presents a flat model: no row panel, no tristate
 * state, level 0, not expandable, and each feature as its own key. prepareComponent returns the
 * plain label from DefaultListCellRenderer, prefixed with a middle dot, indented and transparent.
 * The Object overloads cast to Feature and forward to the typed versions.
 */
package feature.selector;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;

import feature.ui.FilterAware;

final class FeatureCellRenderer extends DefaultListCellRenderer implements FeatureCellModel {
    private FeatureRowRenderer delegate;
    final ScannerLayoutNewKind owner;

    public FilterAware rowPanelOf(final Feature feature) {
        return null;
    }
    
    public TristateCheckBox.State stateOf(final Feature feature) {
        return null;
    }
    
    public AttributeValue keyOf(final Feature feature) {
        return feature;
    }
    
    @Override
    public boolean isExpandable() {
        return false;
    }
    
    public int levelOf(final Feature feature) {
        return 0;
    }
    
    public FeatureCellRenderer(final ScannerLayoutNewKind owner) {
        this.delegate = new FeatureRowRenderer(this);
        this.owner = owner;
        // The delegate's panel does not paint its own background.
        this.delegate.getPanel().setOpaque(false);
    }
    
    public Icon getPlainIcon() {
        // getPlainIcon and getDefaultIcon both read the label's own icon from
        // DefaultListCellRenderer, bypassing the getIcon override below that returns the
        // delegate's icon.
        return super.getIcon();
    }
    
    public Icon getDefaultIcon() {
        return super.getIcon();
    }
    
    @Override
    public Component getListCellRendererComponent(final JList list, final Object value, final int index, final boolean isSelected, final boolean cellHasFocus) {
        // Each row is handed over as a leaf that is not expanded; the value must be a Feature.
        return this.delegate.getRowComponent(list, (Feature)value, isSelected, false, true, index, cellHasFocus);
    }
    
    public Component prepareComponent(final Object list, final Feature feature, final boolean selected, final boolean expanded, final boolean leaf, final int row, final boolean hasFocus) {
        final boolean isLoaded = SelectorFlags.loaded;
        // Calling the superclass directly avoids this class's override, which would route back
        // into the delegate.
        final JComponent listCellRendererComponent = (JComponent)super.getListCellRendererComponent((JList)list, feature, row, selected, hasFocus);
        if (!isLoaded) {
            if (listCellRendererComponent instanceof JLabel) {
                ((JLabel)listCellRendererComponent).setText("\u00b7 " + ((JLabel)listCellRendererComponent).getText());
            }
            // A 20-pixel empty left inset indents the row text, and the label leaves its
            // background unpainted.
            listCellRendererComponent.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
            listCellRendererComponent.setOpaque(false);
        }
        return listCellRendererComponent;
    }
    
    @Override
    public Icon getIcon() {
        return this.delegate.getIcon();
    }
    
    @Override
    public FilterAware rowPanelOf(final Object o) {
        return this.rowPanelOf((Feature)o);
    }
    
    @Override
    public AttributeValue keyOf(final Object o) {
        return this.keyOf((Feature)o);
    }
    
    @Override
    public TristateCheckBox.State stateOf(final Object o) {
        return this.stateOf((Feature)o);
    }
    
    @Override
    public int levelOf(final Object o) {
        return this.levelOf((Feature)o);
    }
    
    @Override
    public Component prepareComponent(final Object list, final Object feature, final boolean selected, final boolean expanded, final boolean leaf, final int row, final boolean hasFocus) {
        return this.prepareComponent(list, (Feature)feature, selected, expanded, leaf, row, hasFocus);
    }
}
