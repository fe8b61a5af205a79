package portfolio.model;

import feature.wizard.Step;
import feature.wizard.StepResult;
import feature.wizard.Wizard;
import feature.wizard.WizardContext;
import feature.wizard.WizardStep;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

import ji18n.Language;

import trader.common.TraderException;

/**
 * A page of the model portfolio wizards: its content is built anew each time the page is shown,
 * and it reaches its wizard through the context it was shown with.
 */
abstract class WizardPage extends WizardStep {

    private WizardContext context;

    /** A page with the title as given, sized for its wizard. */
    WizardPage(String title, Dimension size) {
        super(title);
        // A null size leaves the preferred size to the layout.
        if (size != null) {
            setPreferredSize(size);
        }
    }

    /** A page whose title is the translation of the key, in the wizard of the context. */
    WizardPage(String titleKey, WizardContext context) {
        this(Language.getString(titleKey), context.getPageSize());
        // Kept, so this page reaches its wizard even before it is shown.
        this.context = context;
    }

    @Override
    public Step getNextPage() {
        return null;
    }

    @Override
    public Step getPreviousPage() {
        return null;
    }

    /** Builds the page's content again for the current state. */
    @Override
    public StepResult prepareView(WizardContext context) {
        // Taken on each showing, since a page may be shown with a new context.
        this.context = context;
        // Old content is removed first; otherwise each showing would add the layout again.
        getContentPanel().removeAll();
        buildLayout();
        revalidate();
        repaint();
        return StepResult.SHOW;
    }

    @Override
    public void applySelection(WizardContext context) throws TraderException {
    }

    void buildLayout() {
        buildContent();
    }

    void buildContent() {
        // A new BorderLayout on each build replaces the one set before.
        getContentPanel().setLayout(new BorderLayout());
    }

    JPanel getContent() {
        return getContentPanel();
    }

    /** The wizard the page is shown in; null before it is shown. */
    Wizard getWizard() {
        return context == null ? null : context.getWizard();
    }

    /** Updates the wizard's buttons after a change of the page's input. */
    WizardContext getNavigation() {
        return context;
    }
}
