/*
 * Static helpers that decide whether trading, Mosaic, IBIS-B, SSO and recall are usable by
 * combining application mode, feature set and trading-service state, and that open predefined
 * workspaces. Opening restores an already-open workspace, or flags workspace settings as changing
 * and defers layout work until the trade record window is shown. Anchor helpers open anchor
 * windows, clear the layout manager's window list, then build and load a predefined workspace
 * offset from the trade record.
 */
package jclient.page;

import feature.activitymonitor.ActivityMonitorContent;
import feature.activitymonitor.ActivityMonitorContentType;
import feature.ad.AdToolDescriptor;
import feature.anchorwindow.AnchorWindows;
import feature.messages.ConfirmationMessages;
import feature.selector.TradingFeatures;
import feature.ssoserver.SsoAction;

import java.awt.Frame;
import java.awt.Point;
import java.util.Iterator;

import jclient.ApplicationMode;
import jclient.AppContext;
import jclient.FrameUtils;
import jclient.MainWindow;
import jclient.TradeRecord;
import jclient.WindowPositioner;

import jfix.AcctUtils;
import jfix.TradingService;

import belvalio.AbstractContent;
import belvalio.WindowConfiguration;

import veldaren.plaf.LookAndFeelChecker;

import jutils.StringUtils;

import trader.common.Icon2;
import trader.common.ImageCatalog;
import trader.common.tag.ActionTags;

import trader.quotematrix.ColumnDef;

import trader.tab.TabManager;

import trader.workspace.Workspace;
import trader.workspace.predefined.AnchorWorkspaceLayout;
import trader.workspace.predefined.DefaultWorkspaceLayout;
import trader.workspace.predefined.PredefinedView;
import trader.workspace.predefined.PredefinedWorkspace;
import trader.workspace.predefined.TradingWorkspaceLayout;

import obtator.jclient.context.IApplicationContext;

/**
 * 
 * Misc. functions related to default workspaces.
 *
 */
public final class WorkspaceHelper {

	/**
	 * Added to both coordinates of the trade record's location when placing the anchor layout; a
	 * record at (100, 50) puts the layout at (120, 70).
	 */
	private static final int ANCHOR_OFFSET = 20;

	private static AppContext getApplication() {
		
		return AppContext.getInstance();
	}
	
	private static TradingService getTradingService() {
		return getApplication().getFeatureSet().getTradingService();
	}
	
	/**
	 * Each check re-reads the trading service, so a null service gives false before isReady is
	 * called; access comes from alt mode or the feature set.
	 */
	public static boolean isTradingReady() {
		return getTradingService()!=null&&getTradingService().isReady()&&hasTradingAccess();
	}
	
	public static boolean isServiceActive() {
		return getTradingService()!=null&&getTradingService().isActive()&&hasTradingAccess();
	}
	
	/**
	 * Asks the service for isInactive instead of negating isActive, so it agrees with
	 * isServiceActive only as far as the service's own flags do.
	 */
	public static boolean isServiceInactive() {
		return getTradingService()==null||getTradingService().isInactive()||!hasTradingAccess();
	}
	
	private static boolean hasTradingAccess() {
		return getApplication().isAltMode()||getApplication().getFeatureSet().hasTradingAccess();
	}
	
	public static boolean isTwsModeActive() {
		return getApplication().getContext().getMode()==IApplicationContext.Mode.TWS&&isServiceActive();
	}
	
	public static boolean isFinancialDataMode() {
		return getApplication().getApplicationMode()==ApplicationMode.FINANCIAL_DATA;
	}
	
	public static boolean isSimulated() {
		return getApplication().isPredefinedWorkspaceOpen();
	}
	
	private WorkspaceHelper() {
		/* prevent instantiation */
	}
	
	

	/**
	 * Both branches end by selecting the brokerage IBIS feature and opening the IBIS ad tool; an
	 * open workspace is only restored to normal frame state, while a closed one is laid out later
	 * by LayoutContext.
	 */
	public static void openPredefinedWorkspace() {
		
		TabManager tm = getApplication().getTabManager();
		if(getApplication().isPredefinedWorkspaceOpen()) {
		tm.getFrame().setState(Frame.NORMAL);
		LookAndFeelChecker.getInstance().activate(true);
		getApplication().getFeatureSelector().select(TradingFeatures.brokerageIbis);
		getApplication().getWindowManager().getAdTool().open(AdToolDescriptor.IBIS);
		
		} else {
		
			getApplication().getWorkspaceManager().getSettings().setChanging(true);
			TradeRecord tr = getApplication().getTradeRecord();
			FrameUtils.runWhenShown(tr,new LayoutContext(tr));
			getApplication().getFeatureSelector().select(TradingFeatures.brokerageIbis);
			getApplication().getWindowManager().getAdTool().open(AdToolDescriptor.IBIS);
		}
	}
	
	/**
	 * When Mosaic is unsupported it logs and returns without touching the frame; otherwise it
	 * mirrors openPredefinedWorkspace but defers a HistoryRequest and opens no ad tool.
	 */
	public static void openMosaicWorkspace() {
		
		if(!isMosaicSupported()) {
			StringUtils.log("Mosaic workspace not supported");
			return;
		}
		TabManager tm = getApplication().getTabManager();
		
		if(getApplication().isMosaicWorkspaceOpen()) {
		
			tm.getFrame().setState(Frame.NORMAL);
			LookAndFeelChecker.getInstance().activate(true);
		} else {
		
			getApplication().getWorkspaceManager().getSettings().setChanging(true);
			final TradeRecord tr = getApplication().getTradeRecord();
			FrameUtils.runWhenShown(tr,new HistoryRequest(tr));
		}
	}
	
	/**
	 * Mosaic enabled picks TradingWorkspaceLayout, otherwise AnchorWorkspaceLayout; the layout
	 * manager's window list is cleared before the new workspace is loaded.
	 */
	private static void applyAnchorWorkspace(TradeRecord tr) {
		AnchorWindows.open(tr,ActionTags.anchorTag);
		getApplication().getWorkspaceManager().getLayoutManager().getWindows().clear();
		final Point pt = tr.getLocation();
		applyWorkspace(tr,isMosaicEnabled() ?
				new TradingWorkspaceLayout("Anchor Window",pt.x+ANCHOR_OFFSET,pt.y+ANCHOR_OFFSET) : 
			new AnchorWorkspaceLayout("Anchor Window",pt.x+ANCHOR_OFFSET,pt.y+ANCHOR_OFFSET));
	}
	
	/**
	 * Differs from applyAnchorWorkspace in the tag passed to AnchorWindows, which is the alt-mode
	 * monitor tag in alt mode, and in falling back to DefaultWorkspaceLayout when Mosaic is off.
	 */
	private static void applyMonitorAnchor(TradeRecord tr) {
		final AppContext app = getApplication();
		AnchorWindows.open(tr,app.isAltMode() ? ActionTags.altModeMonitorTag : ActionTags.monitorTag);
		getApplication().getWorkspaceManager().getLayoutManager().getWindows().clear();
		final Point pt = tr.getLocation();
		applyWorkspace(tr,isMosaicEnabled() ?new TradingWorkspaceLayout("Anchor Window",pt.x+ANCHOR_OFFSET,pt.y+ANCHOR_OFFSET) 
			:new DefaultWorkspaceLayout("Anchor Window",pt.x+ANCHOR_OFFSET,pt.y+ANCHOR_OFFSET));
	}
	
	/**
	 * Positions the trade record from the main layout before loading, and registers a new FlagBits
	 * listener on every call.
	 */
	private static void applyWorkspace(TradeRecord tr,PredefinedView layout) {
		final Workspace ws = new PredefinedWorkspace(layout).build();
		WindowPositioner.apply(tr,ws.getMainLayout());
		getApplication().getWorkspaceLoader().load(ws);
		MainWindow mw = getApplication().getWindowManager().getDesktop().getMainWindow();
		mw.addWindowListener(new FlagBits(mw,tr));
	}
	
	
	
	
	public static boolean isMosaicEnabled() {
		return isMosaicSupported()&&isServiceActive();
	}
	
	
	public static boolean canTrade() {
		return getApplication().getApplicationMode().allowsTradingAction()&&isServiceActive()&&getApplication().getFeatureSet().canTrade();
	}
	
	public static boolean isMosaicSupported() {
		return getApplication().getFeatureSet().isMosaicSupported();
	}

	public static boolean isCompactMode() {
		return getApplication().isCompactMode();
	}

	/** The session's features allow IBIS-B. */
	public static boolean isIbisBSupported() {
		return getApplication().features().isIbisBEnabled();
	}

	public static boolean isIbisBEnabled() {
		return isIbisBSupported()&&isServiceActive();
	}

	public static boolean isIbisBAvailable() {
		return isIbisBSupported()&&isTradingReady();
	}
	public static void refreshSso() {
		if(!isTradingReady()||!ConfirmationMessages.ssoConfirmation.confirm(true)) return;
		launchSso();
	}
	
	/**
	 * Reads the service session without a null check, so it relies on a trading service being
	 * present; refreshSso checks readiness before calling it.
	 */
	public static void launchSso() {
		final String url = SsoAction.buildUrl(getTradingService().getSession());
		SsoAction.instance.open(url);
	}
	
	public static boolean isSsoAvailable() {
		
		return getApplication().isSsoSupported()&&isServiceActive();
	}
	

	/**
	 * SSO support is required; in demo mode the service must be active, otherwise active or ready
	 * suffices, and a null AcctUtils counts as not demo.
	 */
	public static boolean isRecallEnabled() {
	
		final AcctUtils au = getApplication().getAcctUtils();
		boolean demoMode = au!=null&&au.isDemo();
		boolean ssoSupported = getApplication().isSsoSupported();
		return ssoSupported&&(demoMode ? isServiceActive() : isServiceActive()||isTradingReady());
	}
	
	/**
	 * True only when the service is active and the account is not in demo mode, a null AcctUtils
	 * counting as not demo.
	 */
	public static boolean isNotTrading() {
		final AcctUtils au = getApplication().getAcctUtils();
		boolean demoMode = au!=null&&au.isDemo();
		boolean live = isServiceActive();
		return live&&!demoMode;
	}
	
	/**
	 * Matches isRecallEnabled outside demo mode, but demo mode always gives false.
	 */
	public static boolean canRecall() {
		final AcctUtils au = getApplication().getAcctUtils();
		boolean demoMode = au!=null&&au.isDemo();
		boolean ssoSupported = getApplication().isSsoSupported();
		return ssoSupported&&(isServiceActive()||isTradingReady())&&!demoMode;
	}
	
	/**
	 * The inner break leaves only the content loop, so the flag is checked again to stop the outer
	 * loop; no matching configuration gives false.
	 */
	public static boolean hasActivityMonitor(ActivityMonitorContentType type) {
		
		Iterator<WindowConfiguration> iter = getApplication().getWindowConfigurations().getByName("Activity Monitor").iterator();
		boolean result = false;
		
		while(iter.hasNext()) {
			WindowConfiguration config = iter.next();
			for(int cnt = 0;cnt<config.getContentCount();cnt++) {
			final AbstractContent content = config.getContent(cnt);
			if(content instanceof ActivityMonitorContent&&
					type==((ActivityMonitorContent)content).getType()) {
				result = true;
				break;
			}
			}
			if(result) break;
			
		}
		
		return result;
	}
	
	public static boolean hasPersistentOrderTicket() {
		return getApplication().getWindowConfigurations().contains("Persistent Order Ticket");
	}
	
	public static boolean hasAnchorWindow() {
		return getApplication().getWindowConfigurations().contains("Anchor Window");
	}

	/**
	 * Returns two fresh column definitions, of which only the first is configured.
	 */
	public static ColumnDef[] createSettings() {

		ColumnDef[] result = new ColumnDef[2];
		
		for(int cnt = 0;cnt<result.length;cnt++) {	
			result[cnt] = new ColumnDef();
		}
		result[0].configure("FDSLL",4,1);
		return result;
	}

	public static Icon2 getStyle(AppContext app) {
		return app.isAltMode() ? ImageCatalog.altModeStyle : ImageCatalog.style;
	}

	/**
	 * Without an AppContext instance this falls back to the alt-mode style, whereas the secondary
	 * and tertiary getters fall back to non-alt-mode icons.
	 */
	public static Icon2 getDefaultStyle() {
		return AppContext.hasInstance() ? getStyle(AppContext.getInstance()) : ImageCatalog.altModeStyle;
	}

	public static Icon2 getAltStyle(AppContext app) {
		return app.isAltMode() ? ImageCatalog.altModeAltStyle:ImageCatalog.altStyle;
	}
	
	public static Icon2 getAltStyle2(AppContext app) {
		return app.isAltMode() ? ImageCatalog.altModeAltStyle2:ImageCatalog.altStyle2;
	}

	public static Icon2 getSecondaryStyle() {
		return (AppContext.hasInstance()&&AppContext.getInstance().isAltMode()) ? ImageCatalog.altModeSecondaryStyle:ImageCatalog.secondaryStyle;
	}
	public static Icon2 getTertiaryStyle() {
		return (AppContext.hasInstance()&&AppContext.getInstance().isAltMode()) ? ImageCatalog.altModeTertiaryStyle:ImageCatalog.tertiaryStyle;
		
	}

	static void showAnchorWindow(TradeRecord tr) {
		applyMonitorAnchor(tr);
	}

	static void hideAnchorWindow(TradeRecord tr) {
		applyAnchorWorkspace(tr);
	}
}
