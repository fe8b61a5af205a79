/*
 * Pastes a copied page ticker into the current page by handing the work to the page manager.
 * hasPendingPage asks the ticker clipboard whether its contents can be pasted into the page of the
 * main frame's current tab. Enablement adds the rule that the registry's own context must not be a
 * pending page, and visibility is left to InputDefaults with the same paste check.
 */
package pelbetec;

import java.awt.Component;

import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;
import jclient.ApplicationMode;
import jclient.AppContext;
import trader.common.action.HotkeyActionFactory;
import trader.common.tag.ActionTags;

public class PageEditPaste extends HotkeyAction implements pelbetec.selection.SelectionAction
{
    private static final long serialVersionUID = 1L;
    public static final HotkeyActionFactory PASTE_ACTION = new HotkeyActionFactory(PageEditPaste.class, ActionTags.PAGE_EDIT_PASTE_ACTION);

    @Override
    public String getName()
    {
        return ActionTags.PAGE_EDIT_PASTE.getText();
    }

    @Override
    public FeatureKey getSelectorType()
    {
        return TradingFeatures.autohideEditMenu;
    }

    public PageEditPaste()
    {
        super(ActionTags.PAGE_EDIT_PASTE, ActionTags.PAGE_EDIT_PASTE_TEXT, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void performAction(AppContext context, Component c)
    {
        context.pageManager().onPageTickerEditPaste();
    }

    public boolean isEnabled(pelbetec.selection.ChildRegistry reg)
    {
        // Even when the clipboard can paste, the action is disabled while the focused context is
        // itself a pending page.
        return !reg.getContext().isPendingPage() && hasPendingPage();
    }

    public boolean isVisible(pelbetec.selection.ChildRegistry reg)
    {
        return pelbetec.selection.InputDefaults.isVisible(this, hasPendingPage(), reg);
    }

    /** Is there a copied page ticker to paste into this page? */
    public boolean hasPendingPage()
    {
        // Walks from the app context to the main frame, its current tab and that tab's page on
        // each call, so the answer follows tab switches.
        return appContext().pageManager().tickerClipboard().canPasteTo(appContext().mainFrame().currentTab().page());
    }
}
