/*
 * Keeps one in-memory set of execution records per date, keyed by symbol, and saves it to a file
 * in the settings directory. record and recordFrom take the date and an exchange name from a
 * record's timestamp, fetch or create the cache for that date, and add the record. Each new record
 * is also added as a row to the executions window when that window is open, and a save is
 * scheduled five seconds later. The cache map comes from ServerConfig when it supplies one,
 * otherwise from a static map created on first use. onExit flushes every cache, and onOvernight
 * flushes and empties them and then drops them all.
 */
package talrenex;

import iserver.ServerConfig;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import jclient.AppContext;
import jfix.TwsMessage;
import jutils.ContractDetails;
import jutils.StringUtils;
import obtator.jutils.EndEventListener;
import obtator.jutils.thread.DelayedTask;

public class CashActivityCache
{
  /**
   * Fallback map from date to cache, used only when ServerConfig returns no map.
   */
  private static Map caches;
  private final String filePath;
  private final String date;
  private final String cacheName;
  /**
   * Set from the constructor's third argument; record passes true when the record's date is today.
   */
  private final boolean perDay;
  private boolean dirty;
  /**
   * Maps each symbol to the first record seen for it; a later record with the same symbol is
   * dropped.
   */
  private final java.util.Map entries = new java.util.HashMap();
  private final boolean persistDisabled;
  private static final int flushDelayMs = 5000;
  /**
   * Restarted on each live add, so a burst of records leads to one write 5000 ms after the last of
   * them.
   */
  private final DelayedTask saveTimer = DelayedTask.create(5000, new CashActivitySaver(this));
  
  public static java.util.Map getCaches()
  {
    boolean x = ActivityMonitorKind.bypass;
    
    Map m = ServerConfig.getInstance().getCashActivityCaches();
    if ((x) || (m != null)) {
      return m;
    }
    m = caches;
    if ((x) || (m == null))
      caches = new HashMap();
    return caches;
  }
  
  public static CashActivityCache getCache(String exchange, String date, boolean disabled) {
    // Keyed by date alone: the exchange argument only matters when the cache is first created, so
    // a later call with the same date but another exchange gets the existing cache and its file
    // path.
    CashActivityCache cache = (CashActivityCache)getCaches().get(date);
    if ((ActivityMonitorKind.bypass) || (cache != null)) {
      return cache;
    }
    cache = new CashActivityCache(exchange, date, disabled);
    getCaches().put(date, cache);
    return cache;
  }
  
  private CashActivityCache(String exchange, String date, boolean disabled)
  {
    // In server mode the path is empty; otherwise it is the settings directory plus
    // cashActivity.X.dat for exchange name X.
    filePath = (ServerConfig.getInstance().isServerMode() ? "" : AppContext.getInstance().getSettingsDir() + "cashActivity." + exchange + ".dat");
    
    persistDisabled = AppContext.getInstance().isPersistDisabled();
    this.date = date;
    cacheName = exchange;
    perDay = disabled;
  }
  
  public static void recordFrom(TwsMessage message)
  {
    record(new ExecutionRecord(message));
  }
  
  public static void record(ExecutionRecord record) {
    ContractDetails dt = ContractDetails.of(record.getTimestamp());
    String date = dt.getDate();
    String exchange = StringUtils.dayName(dt.get(7));
    getCache(exchange, date, date.equals(ContractDetails.today())).addEntry(record, false);
  }
  
  private synchronized void addEntry(ExecutionRecord record, boolean expectFile) {
    boolean x = ActivityMonitorKind.bypass;
    
    // A record whose quantity is Double.MAX_VALUE is skipped entirely.
    if ((x) || (record.getQuantity() != Double.MAX_VALUE))
    {

      Object exists = entries.get(record.getSymbol());
      if ((x) || (exists == null)) {
        entries.put(record.getSymbol(), record);
      } else { if (x) return;
        return;
      }
      // Records read from the file stop here: they are stored but not added to the table, not
      // marked dirty and not scheduled for another save.
      if ((expectFile) || (expectFile)) return;
      
      addToTable(record);
      dirty = true;
      if (persistDisabled) return;
      saveTimer.restart();
    }
  }
  
  public synchronized void clearEntries() {
    entries.clear();
  }
  
  public static void onExit() {
    Collection caches = getCaches().values();
    boolean x = ActivityMonitorKind.bypass;
    
    for (Iterator iter = caches.iterator(); iter.hasNext();) {
      CashActivityCache cache = (CashActivityCache)iter.next();
      cache.flush();
      if (x) {
        break;
      }
    }
  }
  
  public void flush() {
    saveTimer.cancel();
    saveToFile();
  }
  
  private synchronized void saveToFile() {
    boolean x = ActivityMonitorKind.bypass;
    
    // Writes only when saving is enabled, there are entries and something has changed since the
    // last write; if saving is disabled or there are no entries, the file is deleted instead.
    if ((x) || ((!persistDisabled) && (!entries.isEmpty()))) { if (x) return; if (!dirty) {
      return;
    }
    try {
      FileOutputStream fos = new FileOutputStream(filePath); try
      {
        // first line holds the date the entries belong to
        fos.write((date + "\r\n").getBytes());
        for (Iterator iter = entries.values().iterator(); iter.hasNext();)
        {
          ExecutionRecord record = (ExecutionRecord)iter.next();
          fos.write((record.toString() + "\r\n").getBytes());
          if (x) {
            break;
          }
        }
      } finally {
        fos.close();
      }
    }
    catch (Exception ex)
    {
      StringUtils.logError("Failed to write " + filePath, ex);
    }
    // Cleared even when the write failed, so the data is not written again until another record
    // arrives.
    dirty = false;
    return;
    }
    // nothing to persist: drop any file left from before
    EndEventListener.delete(filePath);
  }
  
  public synchronized boolean loadFromFile()
  {
    boolean x = ActivityMonitorKind.bypass;
    boolean t = false;
    if ((x) || (!persistDisabled)) {
      if ((x) || (EndEventListener.exists(filePath))) {
        try {
          BufferedReader br = new BufferedReader(new FileReader(filePath));
          String fileDate = null;
          boolean outdated = false;
          try {
            fileDate = br.readLine();
            if ((x) || (fileDate != null)) {
              // A file whose first line holds a different date is not loaded; a file with no first
              // line adds nothing.
              if (!fileDate.equals(date)) {
                outdated = true;
              } else {
                String line;
                while ((line = br.readLine()) != null) {
                  addEntry(new ExecutionRecord(line), true);
                  t = true;
                }
              }
            }
          } finally {
            br.close();
          }
          // a file written for another date is removed once it is closed
          if (outdated) {
            EndEventListener.delete(filePath);
            StringUtils.log("Outdated daily cashActivity file " + fileDate + " is deleted");
          }
        } catch (Exception ex) {
          StringUtils.logError("Read File: " + filePath + " to String failed", ex);
        }
      }
    }
    // Returns true when at least one line was read; otherwise it returns whether saving is
    // disabled, so with saving enabled a missing, empty, outdated or unreadable file gives false.
    if ((x) || (t))
      return true;
    return persistDisabled;
  }
  
  private static final void addToTable(ExecutionRecord e)
  {
    ExecutionFrame eFrame = AppContext.getInstance().getWindows().getExecutions().getFrame();
    boolean x = ActivityMonitorKind.bypass;
    
    if ((x) || (eFrame != null)) {
      eFrame.getTableModel().addRow(ActivityMonitorExecutionKind.toRow(e), false);
    }
  }
  
  /**
   * Adds every stored record to the executions table again, passing updateBook through to addRow;
   * it does nothing when the window is not open.
   */
  public final void publish(boolean updateBook) {
    ExecutionFrame eFrame = AppContext.getInstance().getWindows().getExecutions().getFrame();
    boolean x = ActivityMonitorKind.bypass;
    
    if ((x) || (eFrame != null)) {
      Iterator iter = entries.values().iterator();
      while (iter.hasNext()) {
        eFrame.getTableModel().addRow(ActivityMonitorExecutionKind.toRow((ExecutionRecord)iter.next()), updateBook);
        if (x)
          break;
      }
    }
  }
  
  public static void onOvernight() {
    boolean x = ActivityMonitorKind.bypass;
    Collection caches = getCaches().values();
    for (Iterator iter = caches.iterator(); iter.hasNext();) {
      CashActivityCache cache = (CashActivityCache)iter.next();
      cache.flush();
      cache.clearEntries();
      if (x)
        return;
    }
    // The map is cleared only after every cache has been flushed, so the next record creates a
    // fresh cache for its date.
    getCaches().clear();
  }
  
  /**
   * Static entry point that lets other classes in the package call the private saveToFile.
   */
  static void saveInstance(CashActivityCache cashActivityCache) {
    cashActivityCache.saveToFile();
  }
}
