/*
 * Base panel holding an optional InlineFeature; the model and account accessors return null while
 * no feature is set, and clearFeature detaches it.
 */
package feature.inline;

import feature.details.common.DataModel;
import feature.details.order.ui.LayoutHost;

import java.awt.Font;

import javax.swing.JPanel;

import jclient.AppContext;

public class InlineHolderPanel extends JPanel {
    private InlineFeature feature;

    protected InlineFeature getFeature() {
        return this.feature;
    }

    public InlineModel getModel() {
        return this.feature == null ? null : this.feature.getModel();
    }

    protected DataModel getAccount() {
        return this.feature == null ? null : this.feature.getModel().getDataModel();
    }

    /**
     * The font source is the AppContext singleton; subclasses can override this to supply another.
     */
    protected AppContext getFontSource() {
        return AppContext.getInstance();
    }

    protected Font getSystemFont() {
        return this.getFontSource().getDefaultFont();
    }

    public void setFeature(InlineFeature feature) {
        this.feature = feature;
    }

    public LayoutHost getAlignment() {
        return LayoutHost.DEFAULT;
    }

    /** The same as getAlignment. */
    public LayoutHost getLayoutHost() {
        return getAlignment();
    }

    /** Sets the panel up once its feature is set; subclasses add their components and listeners. */
    public void install() {
    }

    /** Undoes install. */
    public void uninstall() {
    }

    /**
     * Lets whatever is behind the panel show through.
     */
    public void makeTransparent() {
        this.setOpaque(false);
    }

    public void clearFeature() {
        this.feature = null;
    }
}
