/*
 * Holds preset workspace layouts as shared constants and turns them into Workspace objects. Each
 * preset pairs a primary view with an optional secondary view, where noView means none. The build
 * methods run primaryView.setup() once per instance and load the view's window settings into a
 * fresh WindowsSettings that carries the anchored flag. Some build methods then scale and place
 * those settings on the primary monitor. buildWorkspace and buildNamedWorkspace also merge in the
 * secondary view's settings. The static helpers skip any slot whose monitor mode is
 * MonitorsConfiguration.NONE or whose view is noView, and selectLayout picks a preset from client
 * settings and mosaic state.
 */
package trader.workspace.predefined;

import java.util.Collection;

import jclient.AppContext;
import jclient.page.WorkspaceHelper;

import belvalio.FontSettings;
import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;

import trader.workspace.Workspace;

@SuppressWarnings("nls")
public class PredefinedWorkspace
{
	/**
	 * Every preset is built when the class loads. The single-view constructors leave the secondary
	 * slot as noView, and only trading and marketWatch are anchored.
	 */
	public static final PredefinedWorkspace basic = new PredefinedWorkspace(new StandardView());
  public static final PredefinedWorkspace classic = new PredefinedWorkspace(new ClassicView());
  public static final PredefinedWorkspace compact = new PredefinedWorkspace(new CompactView());
  public static final PredefinedWorkspace dual = new PredefinedWorkspace(new DualView());
  public static final PredefinedWorkspace wide = new PredefinedWorkspace(new DefaultWorkspaceLayout());
  public static final PredefinedWorkspace anchorWindow = new PredefinedWorkspace(new AnchorView("Anchor Window", 0,0));
  public static final PredefinedWorkspace fullScreen = new PredefinedWorkspace(new QuadView());
  public static final PredefinedWorkspace trading = new PredefinedWorkspace(new TradingView(), true);
  public static final PredefinedWorkspace marketWatch = new PredefinedWorkspace(new MarketView(), true);
  /**
   * noView is null, so every comparison against it is a plain null check.
   */
  public static final PredefinedView noView = null;

  private final PredefinedView primaryView;
  private final PredefinedView secondaryView;
  private final boolean anchored;
  /**
   * Shared by all three build methods, so the primary view's setup runs on the first build only.
   * The secondary view's setup has no such flag and runs on every build that uses it.
   */
  private boolean initialized = false;
  
	private static AppContext mlInstance()
  {
    return AppContext.getInstance();
  }

  public PredefinedWorkspace(PredefinedView primaryView)
  {
    this(primaryView, PredefinedWorkspace.noView, false);
  }
  
  public PredefinedWorkspace(PredefinedView primaryView, boolean anchored)
  {
    this(primaryView, PredefinedWorkspace.noView, anchored);
  }

  /**
   * A secondary view's window settings are attached to the primary's here, once, at construction.
   * Every build method dereferences primaryView, so it must not be null.
   */
  public PredefinedWorkspace(PredefinedView primaryView, PredefinedView secondaryView, boolean anchored)
  {
    this.primaryView = primaryView;
    this.secondaryView = secondaryView;
    if(this.secondaryView != PredefinedWorkspace.noView) {
      this.primaryView.getWindowsSettings().attach(this.secondaryView.getWindowsSettings());
    }
    this.anchored = anchored;
  }

  /**
   * Loads and merges the settings without applying any monitor scale or location.
   */
  public Workspace buildWorkspace(String workspaceName)
  {
    if(!initialized) {
      primaryView.setup();
      initialized = true;
    }

    //extract relevant part of primary and secondary windows settings from subviews settings
    WindowsSettings windowsSettings = new WindowsSettings();
    windowsSettings.setAnchored(anchored);
    primaryView.loadSettings(windowsSettings);
    if(secondaryView != PredefinedWorkspace.noView) {
      secondaryView.setup();
      WindowsSettings secondaryWindowsSettings = new WindowsSettings();
      secondaryView.loadSettings(secondaryWindowsSettings);
      // Folds the secondary settings into the same object that becomes the workspace's settings.
      windowsSettings.merge(secondaryWindowsSettings);
    }
    
    final Workspace workspace = new Workspace(workspaceName, windowsSettings, new FontSettings());
    return workspace;
  }
  
  /**
   * The suppression covers the cast below, which assumes getConfigurations holds only
   * WindowConfiguration items.
   */
  @SuppressWarnings("unchecked")
  public Workspace buildWorkspaceFromLayout(String workspaceName)
  {
    if(!initialized) {
      primaryView.setup();
      initialized = true;
    }

    //extract relevant part of primary windows settings from subview settings
    WindowsSettings windowsSettings = new WindowsSettings();
    windowsSettings.setAnchored(anchored);
    primaryView.loadSettings(windowsSettings);
    // Configurations flagged by needsReset are reset before scaling and placement, so those steps
    // act on the reset values.
    for(final WindowConfiguration windowConf : (Collection<WindowConfiguration>) windowsSettings.getConfigurations()) {
      if(windowConf.needsReset()) {
        windowConf.reset();
      }
    }
    
    MonitorsConfiguration monitors = MonitorsConfiguration.getInstance();
    // Applies the scale factor first and then the location, both to this local copy. Both steps
    // are skipped when the primary monitor mode is NONE.
    PredefinedWorkspace.hideViewWith(primaryView, monitors.getPrimaryMonitor(), windowsSettings);
    PredefinedWorkspace.showViewWith(primaryView, monitors.getPrimaryMonitor(), windowsSettings);
    
    final Workspace workspace = new Workspace(workspaceName, windowsSettings, new FontSettings());
    return workspace;
  }
  
  /** The workspace of this preset's layout, placed as the layout gives it. */
  public Workspace build()
  {
    return buildWorkspaceFromLayout(Workspace.DEFAULT_NAME);
  }

  /**
   * Goes through buildNamedWorkspace, so the result is scaled and placed on the primary monitor.
   */
  public Workspace create(String name)
  {
    return buildNamedWorkspace(name);
  }

  public Workspace openDefaultNamed()
  {
    return buildNamedWorkspace("Default");
  }
  
  /**
   * Uses buildWorkspace, so unlike openDefaultNamed no monitor scale or location is applied.
   */
  public Workspace openDefault()
  {
    return buildWorkspace("Default");
  }

  /**
   * Unlike buildWorkspaceFromLayout, this applies scale and location without checking for NONE.
   * The secondary settings are merged only afterwards, so those two calls act on the primary
   * view's settings alone.
   */
  public Workspace buildNamedWorkspace(String name)
  {
    if(!initialized) {
      primaryView.setup();
      initialized = true;
    }

    //extract relevant part of primary and secondary windows settings from subviews settings
    WindowsSettings windowsSettings = new WindowsSettings();
    windowsSettings.setAnchored(anchored);
    primaryView.loadSettings(windowsSettings);
    
    MonitorsConfiguration monitors = MonitorsConfiguration.getInstance();
    primaryView.applyScaleFactor(monitors.getPrimaryMonitor(), windowsSettings);
    primaryView.applyLocation(monitors.getPrimaryMonitor(), windowsSettings);
    
    if(secondaryView != PredefinedWorkspace.noView) {
      secondaryView.setup();
      WindowsSettings secondaryWindowsSettings = new WindowsSettings();
      secondaryView.loadSettings(secondaryWindowsSettings);
      windowsSettings.merge(secondaryWindowsSettings);
    }
    
    final Workspace workspace = new Workspace(name, windowsSettings, new FontSettings());
    return workspace;
  }
  
  /**
   * Works on each view's own getWindowsSettings rather than on a copy made by a build method.
   */
  public void showLayout(final MonitorsConfiguration monitors)
  {
    showView(primaryView, monitors.getPrimaryMonitor());
    showView(secondaryView, monitors.getSecondaryMonitor());
  }

  /**
   * Through hideView, this only applies the scale factor, to each view's own settings.
   */
  public void hideLayout(final MonitorsConfiguration monitors)
  {
    hideView(primaryView, monitors.getPrimaryMonitor());
    hideView(secondaryView, monitors.getSecondaryMonitor());
  }

  private static void showView(PredefinedView view, final LayoutMode mode)
  {
    if(mode != MonitorsConfiguration.NONE) {
      if(view == PredefinedWorkspace.noView) {
        return;
      }
      view.applyLocation(mode, view.getWindowsSettings());
    }
  }

  private static void showViewWith(PredefinedView view, final LayoutMode mode, final WindowsSettings windowsSettings)
  {
    if(mode != MonitorsConfiguration.NONE) {
      if(view == PredefinedWorkspace.noView) {
        return;
      }
      view.applyLocation(mode, windowsSettings);
    }
  }

  private static void hideView(PredefinedView view, final LayoutMode mode)
  {
    if(mode != MonitorsConfiguration.NONE) {
      if(view == PredefinedWorkspace.noView) {
        return;
      }
      view.applyScaleFactor(mode, view.getWindowsSettings());
    }
  }

  private static void hideViewWith(PredefinedView view, final LayoutMode mode, final WindowsSettings windowsSettings)
  {
    if(mode != MonitorsConfiguration.NONE) {
      if(view == PredefinedWorkspace.noView) {
        return;
      }
      view.applyScaleFactor(mode, windowsSettings);
    }
  }

  /**
   * Returns true only when both slots pass isViewShown. For example, a fitting primary view with a
   * noView secondary slot and a NONE secondary monitor gives true. The same setup with an active
   * secondary monitor gives false.
   */
  public boolean hasAnyView(final MonitorsConfiguration monitors)
  {
    boolean shown = isViewShown(primaryView, monitors.getPrimaryMonitor());
    if(!shown) {
      return false;
    }
    shown = isViewShown(secondaryView, monitors.getSecondaryMonitor());
    if(shown) {
      return true;
    }
    shown = false;
    
    return shown;
  }

  /**
   * Returns true only when, in both slots, a view is present exactly when its monitor mode is not
   * NONE.
   */
  public boolean isFullyVisible(final MonitorsConfiguration monitors)
  {
    boolean shown = isEmptySlot(primaryView, monitors.getPrimaryMonitor());
    if(!shown) {
      return false;
    }
    shown = isEmptySlot(secondaryView, monitors.getSecondaryMonitor());
    if(shown) {
      return true;
    }
    shown = false;
    
    return shown;
  }

  private static boolean isEmptySlot(PredefinedView view, final LayoutMode mode)
  {
    // Example: noView with NONE gives true == true, which is true. A view on an active monitor
    // gives false == false, which is also true. Either mismatch gives false.
    return (view == PredefinedWorkspace.noView) == (mode == MonitorsConfiguration.NONE);
  }

  public int countViews(final MonitorsConfiguration monitors)
  {
    // Sums areaDifference for each slot that has both a view and a monitor. A skipped slot adds 0.
    return countView(primaryView, monitors.getPrimaryMonitor()) + countView(secondaryView, monitors.getSecondaryMonitor());
  }

  private static int countView(PredefinedView view, final LayoutMode mode)
  {
    if(mode != MonitorsConfiguration.NONE) {
      if(view == PredefinedWorkspace.noView) {
        return 0;
      }
      return view.areaDifference(mode);
    }
    return 0;
  }

  /**
   * An empty slot on a NONE monitor counts as shown. A view whose monitor is NONE, or an active
   * monitor with no view, gives false. Otherwise the result is fitsMonitor.
   */
  private static boolean isViewShown(PredefinedView view, final LayoutMode mode)
  {
    boolean shown = false;
    if(mode == MonitorsConfiguration.NONE && view == PredefinedWorkspace.noView) {
      shown = true;
      return shown;
    }
    if(mode != MonitorsConfiguration.NONE) {
      if(view == PredefinedWorkspace.noView) {
        return shown;
      }
      shown = view.fitsMonitor(mode);
    }

    return shown;
  }

  @Override
  public String toString()
  {
  	final StringBuilder sb = new StringBuilder("PredefinedWorkspace: (").append(getClass()).append(") ").append("m_viewPrimary [").append(primaryView).append("] ").append("m_viewSecondary [").append(secondaryView).append("]");
    return sb.toString();
  }
  
  // the first matching condition decides the layout
  public static PredefinedWorkspace selectLayout()
  {
  	// basic is the fallback. trading is chosen only when mosaic is supported but not enabled and
  	// the wide layout is off. If mosaic is enabled, marketWatch wins even when mosaic is also
  	// supported.
  	PredefinedWorkspace workspace = basic;
    if(mlInstance().getClientSettings().isWideLayout()) {
      return wide;
    }
    if(WorkspaceHelper.isMosaicEnabled()) {
      return marketWatch;
    }
    if(WorkspaceHelper.isMosaicSupported()) {
      workspace = trading;
    }
    return workspace;
  }
}
