/*
 * Holds one default-ticker scan definition (name, scan code, filter, instrument and security type,
 * delayed flag and item limit) and formats it as a single log line.
 */
package scanner.defaulttickers;

import jutils.StringUtils;

import scanner.Filter;
import scanner.ScannerListItem;

import obtator.jutils.AppFlags;

public class DefaultTickersScan extends ScannerListItem
{
    private String m_name;
    private String m_scanCode;
    private Filter m_filter;
    private String m_instrumentType;
    private String m_delayed;
    private String m_secType;
    private int m_maxItems;
    
    public String getName() {
        return this.m_name;
    }
    
    public String getScanCode() {
        return this.m_scanCode;
    }
    
    public Filter getFilter() {
        return this.m_filter;
    }
    
    /**
     * m_delayed is kept as a string; isTrue decides whether it counts as delayed.
     */
    private boolean checkDelayed() {
        return isTrue(this.m_delayed);
    }
    
    public boolean isDelayed() {
        return this.checkDelayed();
    }
    
    public String getInstrumentType() {
        return this.m_instrumentType;
    }
    
    public String getSecType() {
        return this.m_secType;
    }
    
    public int getMaxItems() {
        return this.m_maxItems;
    }
    
    private DefaultTickersScan() {
    }
    
    /**
     * Builds a pipe-separated description in which the security type appears only when it is
     * non-empty. Example: instrument type STK, empty security type, name Top, code HOT, limit 5
     * and delayed gives "Scanner:STK|Top|HOT|5|delayed".
     */
    public String describe() {
        final boolean reversed = DefaultTickersManager.reversed;
        final StringBuilder sb = new StringBuilder("Scanner:");
        sb.append(m_instrumentType);
        StringBuilder sb2;
        String s;
        if (!reversed) {
            if (StringUtils.isNotEmpty(this.m_secType)) {
                sb.append("|");
                sb.append(this.m_secType);
            }
            sb.append("|");
            sb.append(this.m_name);
            sb.append("|");
            sb.append(this.m_scanCode);
            sb.append("|");
            sb.append(this.m_maxItems);
            sb2 = sb;
            s = "|";
            if (!reversed) {
                sb2.append(s);
                sb2 = sb;
                s = this.checkDelayed() ? "delayed" : "realtime";
            }
        }
        else {
            sb2 = sb;
            s = this.checkDelayed() ? "delayed" : "realtime";
        }
        sb2.append(s);
        final String string = sb.toString();
        // When reversed is true, each call also flips AppFlags.reversible, which controls whether
        // populateMainScreen flips reversed.
        if (reversed) {
            AppFlags.reversible = !AppFlags.reversible;
        }
        return string;
    }
}
