/*
 * Holds the user's export options (format type, symbol setting, timezone, extra columns, target
 * directory and field separator) and, through prepareExport, turns them into a column layout and
 * fills in derived values before an export runs. Callers set the flags first, then call
 * prepareExport, then read the column manager, separator and directory. The column manager is
 * created on the first prepareExport and reused on later calls.
 */
package belvalio;

import jclient.AppContext;

import talrenex.ExecTableColumnCollection;
import talrenex.ExecTableColumnMgr;

public class ExportSettings implements IExportSettings {

    private ExportType m_exportType = ExportType.DEFAULT;
    private int m_exportSymbol = 100;
    private boolean m_exportLocalTimezone = false;
    private boolean m_exportExt;
    private boolean m_exportId;
    private boolean m_exportVolLink;
    private String m_exportFileName = "";
    private String m_exportDirectory = null;
    /**
     * Null until the first prepareExport, which builds it with this object passed to its column
     * collection.
     */
    private ExecTableColumnMgr m_execExportColumnMgr;
    private String m_exportSeparator = ",";

    public ExportType getExportType() {
        return m_exportType;
    }

    public int getExportSymbol() {
        return m_exportSymbol;
    }

    public boolean isExportLocalTimezone() {
        return m_exportLocalTimezone;
    }

    public ExecTableColumnMgr getExecExportColumnMgr() {
        return m_execExportColumnMgr;
    }

    public boolean isExportExt() {
        return m_exportExt;
    }

    public boolean isExportId() {
        return m_exportId;
    }

    public boolean isExportVolLink() {
        return m_exportVolLink;
    }

    public String getExportDirectory() {
        return m_exportDirectory;
    }

    public String getExportSeparator() {
        return m_exportSeparator;
    }

    public void setExportType(ExportType exportType) {
        m_exportType = exportType;
    }

    public void setExportSymbol(int exportSymbol) {
        m_exportSymbol = exportSymbol;
    }

    public void setExportLocalTimezone(boolean exportLocalTimezone) {
        m_exportLocalTimezone = exportLocalTimezone;
    }

    public void setExportId(boolean exportId) {
        m_exportId = exportId;
    }

    public void setExportVolLink(boolean p_exportVolLink) {
        m_exportVolLink = p_exportVolLink;
    }

    public void setExportExt(boolean p_exportExt) {
        m_exportExt = p_exportExt;
    }

    public void setExportDirectory(String p_exportDirectory) {
        m_exportDirectory = p_exportDirectory;
    }

    public void setExportSeparator(String p_exportSeparator) {
        m_exportSeparator = p_exportSeparator;
    }

    /**
     * Copies only type, symbol and timezone; the flags, directory, separator and column manager of
     * this object keep their values.
     */
    public void copyFrom(IExportSettings settings) {
        setExportType(settings.getExportType());
        setExportSymbol(settings.getExportSymbol());
        setExportLocalTimezone(settings.isExportLocalTimezone());
    }

    public void prepareExport() {
        // The type is chosen from the extended flag only while no manager exists; on later calls
        // the current type, possibly CUSTOM from an earlier call, selects the layout.
        if (m_execExportColumnMgr == null) {
            if (isExportExt()) {
                setExportType(ExportType.EXTENDED);
            } else {
                setExportType(ExportType.DEFAULT);
            }
            m_execExportColumnMgr = new ExecTableColumnMgr(
                    new ExecTableColumnCollection(this));
        }
        m_execExportColumnMgr.applyLayout(ExportType.columnLayout(getExportType()));

        int serverVersion;
        // CUSTOM is set after the layout is applied, so it changes the type callers read and the
        // next call's layout, not the layout applied in this call.
        if (isExportId() || isExportVolLink()) {
            setExportType(ExportType.CUSTOM);
            serverVersion = AppContext.instance().getSettings().getServerInfo().getVersion();
        } else {
            serverVersion = AppContext.instance().getSettings().getServerInfo().getVersion();
        }

        // versions below 890 get a semicolon separator
        if (serverVersion < 890) {
            // The separator is only switched to ';' here and never set back, so a value set
            // earlier or through the setter stays unless the server is older.
            m_exportSeparator = ";";
        }
        // A directory set by the caller is kept; only null is replaced by the application's
        // default directory.
        if (m_exportDirectory == null) {
            m_exportDirectory = AppContext.instance().getPaths().getDefaultDirectory();
        }
    }

}
