/*
 * Decides which trading actions a page allows by combining its own flags with the owner
 * PageTable's page-kind queries, the owner's runtime type, and the application-wide AppContext
 * permissions, session and features. Each predicate recomputes from these sources on every call
 * and nothing is cached, so a setter takes effect on the next query. The armed and forced flags
 * reach many predicates through isArmed and isTradeTab, and setArmed sets forced as a side effect.
 * Flags start with enabled, armed and forced false, the four allowance flags true, and suppressed
 * false.
 */
package jclient.page;

import feature.activitymonitor.ui.ActivityMonitorEntryPage;
import feature.activitymonitor.ui.ActivityMonitorPage;

import feature.analystaction.ui.AnalystActionPage;

import feature.company.fundamentals.ui.FundamentalsPage;

import feature.selector.TradingFeatures;

import jclient.AppContext;
import jclient.page.PageTable;

import jclient.scale.ScalePage;

import portfolio.CompanyResearchBookKind;
import portfolio.IswBookKind;

import scanner.ThumbmarketKind;

import trader.order.EditorType;

import trader.quotematrix.QuoteMatrixView;

import trader.tab.TradeTabPage;

public final class TradeActionState {
    private boolean enabled = false;
    private boolean armed;
    private boolean forced;
    private boolean editAllowed = true;
    private boolean cancelAllowed = true;
    private boolean entryAllowed = true;
    private boolean modifyAllowed = true;
    private boolean suppressed = false;

    private final PageTable owner;

    public TradeActionState(PageTable owner) {
        this.owner = owner;
    }

    public void copyFrom(TradeActionState other) {
        // Copies five flags; entryAllowed, modifyAllowed and suppressed keep this object's own
        // values.
        this.enabled = other.enabled;
        this.armed = other.armed;
        this.forced = other.forced;
        this.editAllowed = other.editAllowed;
        this.cancelAllowed = other.cancelAllowed;
    }

    public void setEnabled(boolean value) {
        // Enables only when asked and isEditable holds at that moment: setEnabled(true) on an
        // armed state or for a TradeTabPage owner leaves enabled false, and arming afterwards does
        // not clear an enabled flag already set.
        if (value && this.isEditable()) {
            this.enabled = true;
        } else {
            this.enabled = false;
        }
    }

    public boolean isUnsupported() {
        return false;
    }

    public boolean canTrade() {
        // Gated by cancelAllowed, not editAllowed, and unlike canTradeFromPanel it never consults
        // AppContext permissions or session.
        return cancelAllowed
                && !isThumbmarketView()
                && !isPreviewPage()
                && !isEmbeddedPage()
                && !isFilteredPage()
                && !isRestrictedPage()
                && !isHistoricalPage()
                && !isFundamentalsView()
                && !isQuoteMatrixView();
    }

    public boolean canTradeFromPanel() {
        // Global checks come first: without trading permission or an active session, the page
        // checks are never evaluated.
        return appState().getTradingPermissions().allowsTradingAction() && appState().getSession().isActive()
                && editAllowed
                && !isThumbmarketView()
                && !isPreviewPage()
                && !isLockedPage()
                && !(owner instanceof TradeTabPage)
                && supportsTrading();
    }

    public boolean canTradeOnTradingPage() {
        // Unlike canTradeFromPanel, this requires a trading page.
        if (appState().getTradingPermissions().allowsTradingAction()) {
            return (appState().getSession().isActive()) && isTradingPage();
        } else {
            return false;
        }
    }


    public boolean canModifyOrder() {
        // Differs from canCancelOrder only in its third check: modify excludes preview pages,
        // while cancel excludes chart pages.
        return !isBookKindView() && !isTradingPage() && !isPreviewPage() && !isArmed();
    }

    public boolean canCancelOrder() {
        return !isBookKindView() && !isTradingPage() && !isChartPage() && !isArmed();
    }

    public boolean canCreateOrder() {
        return appState().getTradingPermissions().allowsTradingAction() && !isArmed() && !isThumbmarketWindow();
    }

    public boolean isNotArmed() {
        return !isArmed();
    }

    public boolean isNotArmedAlt() {
        return !isArmed();
    }

    public boolean isArmed() {
        return armed;
    }

    public boolean canEdit() {
        // Filtered pages block editing here but not in isEditable, which setEnabled uses.
        return !isArmed() && !isPreviewPage() && !isFilteredPage();
    }

    public boolean isTradingPage() {
        return owner.isTradingPage();
    }

    public boolean isEmbeddedPage() {
        return owner.isEmbeddedPage();
    }

    public boolean isFilteredPage() {
        return owner.isFilteredPage();
    }

    public boolean isNotTradeTab() {
        return !(owner instanceof TradeTabPage);
    }

    public boolean isLockedPage() {
        return owner.isLockedPage();
    }

    public boolean isHistoricalPage() {
        return owner.isHistoricalPage();
    }

    public boolean hasOwnerHandler() {
        if (!(owner instanceof TradeTabPage)) {
            // A TradeTabPage owner or a null page model both yield false.
            if (owner.getPageModel() != null) {
                return !isTradingPage() && !isThumbmarketView();
            }
        }
        return false;
    }

    public boolean isEditable() {
        return isNotTradeTab() && !isArmed();
    }

    public boolean canSubmit() {
        // isTradeTab also covers the forced flag, so a forced state cannot submit even when the
        // owner is not a TradeTabPage.
        return isNotTradeTab() && !isPreviewPage() && !isTradeTab() && !isArmed();
    }

    public boolean isReadOnly() {
        // isUnsupported always returns false, so that term excludes nothing.
        return isNotTradeTab()
                && !isTradingPage()
                && !isThumbmarketView()
                && !isPreviewPage()
                && !isUnsupported()
                && !isArmed();
    }

    public boolean canAmend() {
        return !isTradingPage() && !isTradeTab() && !isScaleView() && !isArmed();
    }

    public boolean canClose() {
        // Stricter than canReview: it also excludes thumbmarket views.
        return canAmend() && !isThumbmarketView() && !isQuoteMatrixView();
    }

    public boolean canPrint() {
        // isFlagSet is true only when enabled and the quickStockEntry feature is on, and in that
        // case printing is refused.
        return canTrade() && !isBookKindView() && !isLockedPage() && !isFlagSet();
    }

    public boolean canReview() {
        return canAmend() && !isQuoteMatrixView();
    }

    public boolean canLink() {
        return isNotTradeTab() && owner.isLinkable();
    }

    /**
     * True whenever the owner is not a ThumbmarketKind; the enabled flag is not read.
     */
    public boolean isNotThumbmarketWindow() {
        return !isThumbmarketWindow();
    }

    public boolean isTradeTab() {
        // Also true when forced, so after setArmed(false) the state still counts as a trade tab.
        return owner instanceof TradeTabPage || forced;
    }

    public void setEditAllowed(boolean value) {
        editAllowed = value;
    }

    public void setCancelAllowed(boolean value) {
        cancelAllowed = value;
    }

    // Arming also marks the state as forced.
    public void setArmed(boolean value) {
        armed = value;
        // Runs for false too: setArmed(false) clears armed but leaves forced true, and only
        // setForced(false) clears it.
        setForced(true);
    }

    public void setForced(boolean value) {
        forced = value;
    }

    private AppContext appState() {
        return AppContext.getInstance();
    }

    public boolean isRestrictedPage() {
        return owner.isRestrictedPage();
    }

    public boolean isChartPage() {
        return owner.isChartPage();
    }

    public boolean isPreviewPage() {
        return owner.isPreviewPage();
    }

    public boolean isBookKindView() {
        return owner instanceof CompanyResearchBookKind
                || owner instanceof IswBookKind;
    }

    public boolean isThumbmarketView() {
        // Same test as isThumbmarketWindow.
        return owner instanceof ThumbmarketKind;
    }

    public boolean isThumbmarketWindow() {
        return owner instanceof ThumbmarketKind;
    }

    public boolean isQuoteMatrixView() {
        return owner instanceof QuoteMatrixView;
    }

    public boolean isAnalystActionView() {
        return owner instanceof AnalystActionPage;
    }

    public void setSuppressed(boolean value) {
        suppressed = value;
    }

    public boolean isSuppressed() {
        return suppressed;
    }

    public void setEntryAllowed(boolean value) {
        entryAllowed = value;
    }

    public boolean isEntryAllowed() {
        return entryAllowed;
    }

    public void setModifyAllowed(boolean value) {
        modifyAllowed = value;
    }

    public boolean isModifyAllowed() {
        return modifyAllowed;
    }

    public boolean supportsTrading() {
        return owner.supportsTrading();
    }

    public boolean isFlagSet() {
        // Reads enabled, which setEnabled sets only while the state is editable.
        if (!enabled) {
            return false;
        } else {
            return AppContext.getInstance().getFeatures().isEnabled(TradingFeatures.quickStockEntry);
        }
    }

    public boolean isActivityMonitorEntryView() {
        return owner instanceof ActivityMonitorEntryPage;
    }

    public boolean isActivityMonitorView() {
        return owner instanceof ActivityMonitorPage;
    }

    public boolean isFundamentalsView() {
        return owner instanceof FundamentalsPage;
    }

    public boolean isScaleView() {
        return owner instanceof ScalePage;
    }

    public EditorType getEditorType() {
        // Activity monitor entry pages and quote matrix views get ORDER_ENTRY; every other owner
        // gets ORDER_TICKET.
        if (isActivityMonitorEntryView()) {
            return EditorType.ORDER_ENTRY;
        }
        return isQuoteMatrixView() ? EditorType.ORDER_ENTRY : EditorType.ORDER_TICKET;
    }

    public boolean canPlaceOrder() {
        // Exact class match: an owner of any PageTable subclass returns false here.
        return isNotTradeTab()
                && owner.getClass() == PageTable.class
                && !isBookKindView()
                && !isChartPage()
                && !owner.isSharedPage()
                && !isTradingPage()
                && !isScaleView()
                && !isThumbmarketWindow()
                && !isArmed();
    }

    public boolean canRoute() {
        // A quote matrix view can route even when canPlaceOrder is false, unless it is also an
        // AnalystActionPage.
        return canPlaceOrder() || (isQuoteMatrixView() && !isAnalystActionView());
    }

    // In trade-tab or forced state, details are shown only while suppressed.
    public boolean canShowDetails() {
        // For example, a forced state on a plain page returns false until setSuppressed(true).
        return isNotTradeTab()
                && (!isTradeTab() || isSuppressed());
    }
}
