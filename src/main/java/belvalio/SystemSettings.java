/*
 * Holds the user's system-level settings, mostly for trade export, auto logoff, auto lock and
 * restart, and serves them through getters and setters. initOnLoad runs after the stored values
 * are in place. It detects the local java binary, fills in defaults and migrates older export
 * fields by settings version. It also builds the export column manager and computes the logoff
 * border time. A few setters push their change out at once to the lock timer, the window groups or
 * the logoff timer; the rest only store the value.
 */
package belvalio;

import feature.configure.data_holders.TimeOfDay;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Calendar;

import jclient.AppContext;
import jclient.login.LoginHelper;

import talrenex.ExecTableColumnCollection;
import talrenex.ExecTableColumnMgr;

import jutils.ContractDetails;
import jutils.StringUtils;
import jutils.TimerRegistry;

import obtator.jutils.AttributeRenderer;

public class SystemSettings implements IExportSettings {

    /**
     * File suffixes chosen by getExportFilePath. A comma separator gives CSV, and any other
     * separator gives TXT.
     */
    private static final String TXT = ".txt";
    private static final String CSV = ".csv";

    private boolean m_exportTrades;
    /**
     * Starts enabled, but initOnLoad switches it off when the directory, start or stop time is
     * empty.
     */
    private boolean m_autoExportEnabled = true;
    private String m_exportDir = "";
    private String m_executionSummaryExportDir = "";
    /**
     * Parsed by TimeOfDay in updateBorderTime. isValidLogoffTime accepts only strings of exactly 8
     * characters, and this default has 8.
     */
    private String m_autoLogoffTime = "11:45,PM";
    private boolean m_autoRestartEnabled;
    private String m_javaBinaryLocation; // if this is null or empty the locally found java binary is used

    /**
     * Null until set or until initOnLoad fills in the user directory. An empty value makes
     * getExportFilePath return an empty path.
     */
    private String m_autoExportDirectory = null;
    private String m_autoExportFile = "";
    private String m_autoExportStart = "";
    private String m_autoExportStop = "";
    private int m_autoExportInt;
    /**
     * initOnLoad resets this from the old extended flag when no column manager was loaded, and
     * sets CUSTOM when the id or vol link flag is on.
     */
    private ExportType m_exportType = ExportType.DEFAULT;
    private boolean m_autoExportExt; // earlier flag, migrated to the export type on load
    private boolean m_autoExportId; // earlier flag, migrated to the export type on load
    private boolean m_autoExportVolLink; // earlier flag, migrated to the export type on load
    /**
     * Forced to a semicolon by initOnLoad when the settings version is below 890.
     */
    private String m_autoExportSeparator = ",";
    private java.util.List m_autoExportTimes = new java.util.ArrayList(); // extra export times, HH:MM
    private int m_rfqTimeout;

    public boolean m_safety;
    public String m_lastReadTime = "";
    public int m_lastReadNumber = -1;
    public int m_ccpSocketBufferSizes;
    public int m_apiSocketBufferSizes;
    public boolean m_warnOnExitWithPos;
    public boolean m_warnOnExit = true;
    public boolean m_enableChartToolTip;
    public boolean m_redirectChartToolTip;

    private boolean m_twoPendingPages;
    private String m_lastAccount = "";
    private boolean m_togglePennies = true;
    private int m_exportSymbol = 100;
    private boolean m_specialClearing;
    private boolean m_hidemark;
    private boolean m_exportLocalTimezone = false;
    private boolean m_autoSaveSettings = true;
    private boolean m_dynamicDataCalc = false;

    /**
     * Minutes. setAutoLockTimeout passes the value on to the lock timer, and initOnLoad resets it
     * to 0 for settings versions below 891.
     */
    private int m_autoLockTimeout = 0;
    private int m_aggregateGroupLimit = 10;

    private ExecTableColumnMgr m_execAutoExportColumnMgr;
    /**
     * These transient values are filled at run time. The border time comes from updateBorderTime,
     * and the local java binary comes from initOnLoad.
     */
    private transient long m_delayFarmReconnect;
    private transient ContractDetails m_borderTime;
    private transient String m_localJavaBinaryLocation;

    public boolean isExportTrades() {
        return m_exportTrades;
    }

    public boolean isSpecialClearing() {
        return m_specialClearing;
    }

    public boolean isTwoPendingPages() {
        return m_twoPendingPages;
    }

    public String getLastAccount() {
        return m_lastAccount;
    }

    public boolean isTogglePennies() {
        return m_togglePennies;
    }

    public String getAutoExportDirectory() {
        return m_autoExportDirectory;
    }

    public String getAutoExportFile() {
        return m_autoExportFile;
    }

    public String getExecutionSummaryExportDir() {
        return m_executionSummaryExportDir;
    }

    public boolean isWarnOnExit() {
        return m_warnOnExit;
    }

    public boolean isWarnOnExitWithPos() {
        return m_warnOnExitWithPos;
    }

    public ExecTableColumnMgr getExecAutoExportColumnMgr() {
        return m_execAutoExportColumnMgr;
    }

    public int getExportSymbol() {
        return m_exportSymbol;
    }

    public boolean isExportLocalTimezone() {
        return m_exportLocalTimezone;
    }

    public boolean isAutoSaveSettings() {
        return m_autoSaveSettings;
    }

    public boolean isAutoExportEnabled() {
        return m_autoExportEnabled;
    }

    public String getAutoExportStart() {
        return m_autoExportStart;
    }

    public String getAutoExportStop() {
        return m_autoExportStop;
    }

    public int getAutoExportInt() {
        return m_autoExportInt;
    }

    public ExportType getExportType() {
        return m_exportType;
    }

    public boolean isAutoExportExt() {
        return m_autoExportExt;
    }

    public boolean isAutoExportId() {
        return m_autoExportId;
    }

    public boolean isAutoExportVolLink() {
        return m_autoExportVolLink;
    }

    public String getExportDir() {
        return m_exportDir;
    }

    public String getAutoLogoffTime() {
        return m_autoLogoffTime;
    }

    public boolean isAutoRestartEnabled() {
        return m_autoRestartEnabled;
    }

    public String getJavaBinaryLocation() {
        // An empty or null stored location means the detected binary is used. The detected value
        // may itself be null when detection found nothing.
        if ( StringUtils.isEmpty( m_javaBinaryLocation)) return m_localJavaBinaryLocation;

        return m_javaBinaryLocation;
    }

    public String getLocalJavaBinaryLocation() {
        return m_localJavaBinaryLocation;
    }

    public boolean isDynamicDataCalc() {
        return m_dynamicDataCalc;
    }

    public String getAutoExportSeparator() {
        return m_autoExportSeparator;
    }

    public int getAutoLockTimeout() {
        return m_autoLockTimeout;
    }

    public int getAggregateGroupLimit() {
        return m_aggregateGroupLimit;
    }

    public long getDelayFarmReconnect() {
        return m_delayFarmReconnect;
    }

    public ContractDetails getBorderTime() {
        return m_borderTime;
    }

    public int getRfqTimeout() {
        return m_rfqTimeout;
    }

    public void setExportTrades(final boolean exportTrades) {
        this.m_exportTrades = exportTrades;
    }

    public void setSpecialClearing(final boolean specialClearing) {
        this.m_specialClearing = specialClearing;
    }

    public void setTwoPendingPages(final boolean twoPendingPages) {
        this.m_twoPendingPages = twoPendingPages;
    }

    public void setLastAccount(final String lastAccount) {
        this.m_lastAccount = lastAccount;
    }

    public void setTogglePennies(final boolean togglePennies) {
        this.m_togglePennies = togglePennies;
    }

    public void setAutoExportDirectory(final String autoExportDirectory) {
        this.m_autoExportDirectory = autoExportDirectory;
    }

    public void setAutoExportFile(final String autoExportFile) {
        this.m_autoExportFile = autoExportFile;
    }

    public void setExecutionSummaryExportDir(final String execSummaryExportDir) {
        this.m_executionSummaryExportDir = execSummaryExportDir;
    }

    public void setAutoSaveSettings(final boolean autoSaveSettings) {
        this.m_autoSaveSettings = autoSaveSettings;
    }

    public void setExportType(final ExportType exportType) {
        this.m_exportType = exportType;
    }

    public void setAutoExportEnabled(final boolean autoExportEnabled) {
        this.m_autoExportEnabled = autoExportEnabled;
    }

    public void setExportSymbol(final int columnModelIndex) {
        this.m_exportSymbol = columnModelIndex;
    }

    public void setExportLocalTimezone(final boolean exportLocalTimezone) {
        this.m_exportLocalTimezone = exportLocalTimezone;
    }

    public void setAutoExportId(boolean autoExportId) {
        m_autoExportId = autoExportId;
    }

    public void setAutoExportVolLink(boolean autoExportVolLink) {
        m_autoExportVolLink = autoExportVolLink;
    }

    public void setAutoExportExt(boolean autoExportExt) {
        m_autoExportExt = autoExportExt;
    }

    /** The extra times of day (HH:MM) at which trades are exported; the list itself, to change in place. */
    public java.util.List getAutoExportTimes() {
        // The list is recreated when the field is null, so callers never get null and can add to
        // it directly.
        if (m_autoExportTimes == null) {
            m_autoExportTimes = new java.util.ArrayList();
        }
        return m_autoExportTimes;
    }

    public void setAutoExportStart(String autoExportStart) {
        m_autoExportStart = autoExportStart;
    }

    public void setAutoExportStop(String autoExportStop) {
        m_autoExportStop = autoExportStop;
    }

    public void setAutoExportInt(int autoExportInt) {
        m_autoExportInt = autoExportInt;
    }

    public void setExportDir(String exportDir) {
        this.m_exportDir = exportDir;
    }

    public void setDynamicDataCalc(boolean calc) {
        this.m_dynamicDataCalc = calc;
    }

    public void setAutoExportSeparator(final String separator) {
        this.m_autoExportSeparator = separator;
    }

    public void setDelayFarmReconnect(long farm) {
        m_delayFarmReconnect = farm;
    }

    public void setWarnOnExit(final boolean warnOnExit) {
        this.m_warnOnExit = warnOnExit;
    }

    public void setAutoRestartEnabled(final boolean enable) {
        this.m_autoRestartEnabled = enable;
    }

    static private AppContext appContext() {
        return AppContext.instance();
    }

    public void setAutoLockTimeout(final int timeoutMinutes) {
        this.m_autoLockTimeout = timeoutMinutes;
        // Converts minutes to milliseconds for the timer, so 5 becomes 300000.
        TimerRegistry.instance().setLockTimeout( timeoutMinutes * 60000);
    }

    public void setAggregateGroupLimit(final int limit) {
        // An unchanged limit returns early, so the window groups are not refreshed needlessly.
        if ( m_aggregateGroupLimit == limit) return;
        m_aggregateGroupLimit = limit;
        appContext().groups().refresh();
    }

    public void init() {
        initOnLoad();
    }

    public void initOnLoad() {
        // The detected binary is stored first so that getJavaBinaryLocation has a fallback from
        // here on.
        m_localJavaBinaryLocation = findJavaBinary();
        // auto export needs a directory, a start and a stop time
        if ( StringUtils.isEmpty( m_autoExportDirectory)
             || StringUtils.isEmpty( m_autoExportStart)
             || StringUtils.isEmpty( m_autoExportStop)) {
            String msg = "autoexport set to stop: " + m_autoExportDirectory + ", start: " + m_autoExportStart + ", stop: " + m_autoExportStop;
            StringUtils.log(msg);
            setAutoExportEnabled(false);
        }

        // A new column manager is built only when none was loaded. In that case the export type is
        // first derived from the old extended flag.
        if ( m_execAutoExportColumnMgr == null ) {
            if ( isAutoExportExt() ) {
                setExportType( ExportType.EXTENDED ); // migrate from old property use
            } else {
                setExportType( ExportType.DEFAULT );
            }
            m_execAutoExportColumnMgr = new ExecTableColumnMgr( new ExecTableColumnCollection( this ) );
        }

        // The layout is applied from the type as it stands here. Switching to CUSTOM below changes
        // the type after the layout is applied.
        m_execAutoExportColumnMgr.applyLayout( ExportType.columnLayout( getExportType() ) );
        if ( isAutoExportId() ||
             isAutoExportVolLink()
        ) {
            setExportType( ExportType.CUSTOM );
        }

        if ( StringUtils.isEmpty( m_exportDir ) ) {
            m_exportDir = Settings.defaultExportDir();
        }
        if ( StringUtils.isEmpty( m_executionSummaryExportDir ) ) {
            m_executionSummaryExportDir = Settings.defaultExportDir();
        }
        // In demo mode no last account is kept.
        if ( appContext().isDemo() ) {
            m_lastAccount = "";
        }

        // For settings older than 890, the file field holds a full path and is split into parts.
        // For example, exports/trades.txt becomes the directory exports and the file trades.txt,
        // while a bare name gives an empty directory.
        if ( appContext().settings().version().number() < 890) {
            m_autoExportSeparator = ( ";" );
            File f = new File(m_autoExportFile);
            m_autoExportDirectory = (f.getParent() == null) ? "" : f.getParent();
            m_autoExportFile = f.getName();
        }

        // Runs after the version migration, so only a directory still null at this point takes the
        // user directory.
        if ( m_autoExportDirectory == null ) {
            m_autoExportDirectory = appContext().user().directory();
        }

        if ( appContext().settings().version().number() < 891) {
            m_autoLockTimeout = 0;
        }

        // Keeps the border time in step with the display time zone. The call after it computes the
        // time once now.
        AttributeRenderer.timeZone().addListener( new TimeZoneListener() {
            public void timeZoneChanged() {
                updateBorderTime();
            }
        });
        updateBorderTime();

        // The scheduler step below runs only with auto restart enabled and a logged-in user.
        if ( !m_autoRestartEnabled) {
            return;
        }
        if (LoginHelper.isLoggedIn()) {
            appContext().scheduler().add( new Runnable(){
                public void run(){
                }
            });
        }
    }

    public String getExportFilePath() {

        //Figure out what the file name should be
        String name = null;
        // A set file name is used as it is. Otherwise the name is built from today's date stamp,
        // so with a comma separator it becomes trades.<stamp>.csv.
        if ( !StringUtils.isEmpty( m_autoExportFile ) ) {
            name = m_autoExportFile;
        } else {
            name = ContractDetails.dateStamp();
            StringBuilder filenamebuilder = new StringBuilder( "trades." + name + ( ",".equals( m_autoExportSeparator ) ? CSV : TXT ) );
            name = filenamebuilder.toString();
        }

        // With no directory the result is an empty string, not a relative path.
        String Exportfilepath = StringUtils.isEmpty(m_autoExportDirectory)
                                ? ""
                                : new File( m_autoExportDirectory, name).getAbsolutePath();
        return Exportfilepath;

    }

    /**
     * On Windows this returns javaw under the boot library path, and on a Mac a fixed path. Other
     * systems ask the shell with which java.
     */
    static private String findJavaBinary() {
      String result = null;
        if ( StringUtils.isWindows()) {
            StringBuilder sb = new StringBuilder();
            sb.append( System.getProperty( "sun.boot.library.path" ) );
            sb.append( File.separatorChar);
            sb.append( "javaw");
            return sb.toString();
        }  else if ( StringUtils.isMac()) {
            return "/usr/bin/java";
        }

        final String[] commands = { "/bin/sh", "-c", "which java" };
        try {
            Process pr = Runtime.getRuntime().exec( commands);
            BufferedReader stdInput = new BufferedReader( new InputStreamReader( pr.getInputStream() ) );
            // Only the first output line is read. No output, or any exception, leaves the result
            // null.
            result =  stdInput.readLine();
        } catch ( Exception e ) {
        }
        return result;
    }

    public boolean isValidLogoffTime() {
        if ( StringUtils.isEmpty( getAutoLogoffTime() ) ) {
            return false;
        }
        // Only the length is checked, not the content. For example, 11:45,PM passes, while 9:30,AM
        // has 7 characters and fails.
        if ( getAutoLogoffTime().length() == 8 ) {
            return true;
        }
        return false;
    }

    public void setAutoLogoffTime( String value) {
        m_autoLogoffTime = value;
        // Changing the time restarts the logoff timer and recomputes the border time, so both
        // follow the new value.
        appContext().logoff().timer().reset();
        updateBorderTime();
    }

    /**
     * Storing null for the detected path means getJavaBinaryLocation keeps following whatever
     * initOnLoad detects on a later start.
     */
    public void setJavaBinaryLocation( String location) {
        // keep the location only if it differs from the locally found java binary
        m_javaBinaryLocation = ( StringUtils.areEqual( m_localJavaBinaryLocation, location) ) ? null : location;
    }

    /**
     * The border is today's date at the parsed hour and minute with seconds cleared, moved back
     * one day. For example, if it is the 10th and the time is 23:45, the border is 23:45 on the
     * 9th.
     */
    private void updateBorderTime() {
        TimeOfDay tod = TimeOfDay.of( m_autoLogoffTime);
        m_borderTime = new ContractDetails( AttributeRenderer.now().getTimeInMillis() );
        m_borderTime.set( Calendar.HOUR_OF_DAY, tod.getHour() );
        m_borderTime.set( Calendar.MINUTE, tod.getMinute() );
        m_borderTime.set( Calendar.SECOND, 0 );
        m_borderTime.add( Calendar.DAY_OF_MONTH, -1 );
    }

    private String m_systemX;

    public String getSystemX() {
        return m_systemX;
    }
}
