/*
 * Describes the primary main window for one monitor layout. setup writes fixed user settings
 * (change colours, toolbar, home exchange group), then writes the main window's
 * WindowConfiguration into this view's own WindowsSettings. loadSettings resets slot allocation
 * and writes the same configuration into the settings being loaded. Whether the user may trade
 * decides the tab slot name and which upgrade-history pages are created. applyScaleFactor caps
 * scaling at 1.0 on each axis before applying it to every configuration.
 */
package trader.workspace.predefined;

import java.awt.Color;
import java.util.Iterator;

import jclient.AppContext;

import belvalio.AdjustIbisConfiguration;
import belvalio.HomeExchangeGroup;
import belvalio.ScaleFactor;
import belvalio.UpgradeHistory;
import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;

import jutils.StringUtils;

public abstract class MainWindowView extends PredefinedView {

    public MainWindowView( LayoutMode layoutmode )
    {
        // Defaults to the name "Main Window" placed at origin (0, 0).
        this(layoutmode, "Main Window", 0, 0);
    }

    public MainWindowView( LayoutMode layoutmode, String name, int x, int y )
    {
        super(layoutmode);
        this.name = name;
        this.windowX = x;
        this.windowY = y;
    }

		public int getDisplayMode() {
        return this.displayMode;
    }

		protected int getDefaultHeight()
		{
				return DEFAULT_HEIGHT;
		}

		protected int getDefaultWidth()
		{
				return DEFAULT_WIDTH;
		}

		protected int getWindowX()
		{
				return this.windowX;
		}

		protected int getWindowY()
		{
				return this.windowY;
		}

		public static int getAccessMode() {
        // Returns 11 when the login name is not blank, otherwise 0.
        return StringUtils.isBlank(getApplication().getLoginName()) == false ? 11 : 0;
    }

    @Override
    public void setup()
    {
        super.setup();
        boolean istradeable = getApplication().getPermissions().allowsTradingAction();
        // displayMode is only assigned here, so getDisplayMode returns 0 until setup has run.
        this.displayMode = getAccessMode();

        getApplication().getUserSettings().getStartupSettings().setEnabled(false);
        getApplication().getUserSettings().setHomeExchangeGroup(homeExchangeGroup);
        getApplication().getUserSettings().getDisplaySettings().getColorSettings().getChangeColors().getUpColor().setColor(new Color(0, 170, 0));
        getApplication().getUserSettings().getDisplaySettings().getColorSettings().getChangeColors().getDownColor().setColor(new Color(210, 0, 0));
        getApplication().getUserSettings().getDisplaySettings().getColorSettings().getChangeColors().setEnabled(true);
        getApplication().getUserSettings().getDisplaySettings().getToolbarSettings().setVisible(false);

        // Runs after the user settings above and writes into this view's own WindowsSettings.
        this.configureWindow(getWindowsSettings());

        UpgradeHistory uh = getApplication().getUserSettings().getUpgradeHistory();
        uh.setAdjustMainWinSizeToPreffered(false);

        // Without trading permission, the untitled and portfolio pages are not created in the main
        // window, and a ColumnOwner for this view is registered with the application.
        if (istradeable == false) {
            uh.setCreateMainWinUntitledPage(false);
            uh.setAddPortfolioPageToMainWin(false);
            getApplication().getColumnOwners().add( new ColumnOwner(this) );
        }
    }

    @Override
    public void loadSettings( WindowsSettings settings ) {
        // A new allocator restarts every factory's counter, so the tab slot chosen by
        // configureWindow below is again the factory's starting slot rather than one after those
        // handed out earlier.
        windowSlotAllocator = new WindowSlotAllocator(null);
        super.loadSettings( settings );
        configureWindow( settings );
    }

    @Override
    public void applyScaleFactor(LayoutMode layoutmode, WindowsSettings settings) {
        ScaleFactor sf = layoutmode.getScaleFactor(this.getMonitor());
				
        // The main window is only ever scaled down, never up.
        float min = Math.min(sf.getHorizontal(), 1.0f);
        // For example, a horizontal factor of 1.5 and a vertical factor of 0.8 become 1.0 and 0.8.
        sf = new ScaleFactor(min, Math.min(sf.getVertical(), 1.0f));
				
        for (Iterator iterator = settings.configurations(); iterator.hasNext();)
        {
            WindowConfiguration windowconfiguration = (WindowConfiguration)iterator.next();
            windowconfiguration.applyScale(sf);
						// A nonzero PredefinedView.stopFlag ends the loop after the current
						// configuration has been scaled.
						if( PredefinedView.stopFlag != 0 ) break;
        }

    }

    protected WindowConfiguration createWindowConfiguration
			( WindowsSettings windowssettings, String name, String tab )
		{
            return windowssettings.createConfiguration( name, tab );
    }

    protected String slotFor( Class clazz ) {
        // The first call for a class returns its starting slot, and later calls on the same
        // allocator return slots after it.
        return String.valueOf(this.windowSlotAllocator.allocateSlot(clazz));
    }

    public static AppContext getApplication() {
        return AppContext.getInstance();
    }

    private void configureWindow(WindowsSettings windowssettings)
    {
        // The tab slot is "0" for users without trading permission; otherwise the next free slot
        // of the TabManager factory is taken.
        String name = !getApplication().getPermissions().allowsTradingAction() ? "0" : slotFor(trader.tab.TabManager.class);
        WindowConfiguration configuration = createWindowConfiguration(windowssettings, this.name, name);
        configuration.setVisible(true);
        configuration.setX(this.windowX);
        configuration.setY(this.windowY);
        configuration.setWidth(getDefaultWidth());
        configuration.setHeight(getDefaultHeight());
        // Marks this window as primary and sizes it from the overridable defaults, 519 by 82
        // unless a subclass changes them.
        configuration.setPrimary(true);

        // extra configuration stored under the "AdjustIbis" key
        AdjustIbisConfiguration ibisConfiguration = new AdjustIbisConfiguration();
        ibisConfiguration.setEnabled( true );
        // Each call attaches a new, enabled instance, so no two configurations share one.
        configuration.putExtension("AdjustIbis", ibisConfiguration);
    }

    private WindowSlotAllocator windowSlotAllocator = new WindowSlotAllocator(null);
    private String name;
    public static final int DEFAULT_WIDTH = 519;
    private static final int DEFAULT_HEIGHT = 82;
    private int displayMode;
    /**
     * One shared instance, written into the user settings by every setup call.
     */
    private static final HomeExchangeGroup homeExchangeGroup = new HomeExchangeGroup("USSTK", "United States Stocks", true);
    private final int windowX;
    private final int windowY;

}
