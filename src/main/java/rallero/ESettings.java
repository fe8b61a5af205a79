/*
 * Holds one process-wide set of feed settings read from an XML document, either the bundled
 * classpath resource or a named file. load or loadFile builds a fresh object and hands it to
 * XmlParser, and buildMaps then turns the four parsed lists into lookup objects. Only after that
 * is the object published as the instance, and on any failure the earlier instance is kept.
 * Readers fetch the maps through getInstance, which returns null until a load has succeeded.
 */
package rallero;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import jutils.StringUtils;

import mivalia.DontObfuscate;
import mivalia.XmlParseException;
import mivalia.XmlParser;

public class ESettings implements DontObfuscate {

    private static final String RESOURCE_PATH = "rallero/esignal/esignal.xml";
    
    /**
     * Replaced only after a full successful parse and buildMaps, so readers never see a half-built
     * object.
     */
    private static ESettings instance;
    
    /**
     * Parsed lists, which nothing in this class assigns directly. buildMaps empties and nulls them
     * once their contents have been handed to the lookup objects below.
     */
    private ArExchanges m_exchanges;
    private ArIndexes   m_indexes;
    private ArServices  m_services;
    private ArFutures   m_futures;
        
    private SymbolAddPanel m_indexesMap; 
    private FutureSymbolMapper m_futuresMap;
    private ExchangesMap m_exchangesMap; 
    private DynamicColorsListener m_servicesMap;
    
    public static ESettings getInstance() {
        return instance;
    }
    
    public synchronized SymbolAddPanel getIndexesMap() {
        return m_indexesMap;
    }

    public synchronized FutureSymbolMapper getFuturesMap() {
        return m_futuresMap;
    }

    public synchronized ExchangesMap getExchangesMap() {
        return m_exchangesMap;
    }

    public synchronized DynamicColorsListener getServicesMap() {
        return m_servicesMap;
    }
    
    /**
     * Uses the thread's context class loader. A missing resource yields a null stream, which parse
     * logs and rejects, leaving the instance as it was.
     */
    public static synchronized void load() {
        ESettings tmp = new ESettings();
        InputStream stream = Thread.currentThread()
                .getContextClassLoader().getResourceAsStream(RESOURCE_PATH);
        if (!tmp.parse(stream)) {
            return;
        }
        instance = tmp;
    }
    
    /**
     * A missing file leaves the current instance unchanged and is logged as a warning only when
     * logging is enabled.
     */
    public static synchronized void loadFile(String file) {
        ESettings tmp = new ESettings();
        try {
            FileInputStream stream = new FileInputStream(file);
            if (!tmp.parse(stream)) {
                return;
            }
            instance = tmp;
        } catch (FileNotFoundException e) {
            if (ClickTraderPanel.isLogEnabled() )
                StringUtils.logWarning("Cannot find file " + file);
        }
    }
    
    /**
     * Returns true only when the stream exists and parses without XmlParseException. Failures are
     * logged when logging is enabled and are never thrown to the caller.
     */
    private boolean parse(InputStream stream) {
        try {
            if (stream != null) {
                XmlParser.parse(this, stream);
                buildMaps();
                return true;
            }
            else {
                if (ClickTraderPanel.isLogEnabled() )
                    StringUtils.logError("Cannot open a xml document containing the eSignal settings");
                return false;
            }
        }
        catch (XmlParseException e) {
            if (ClickTraderPanel.isLogEnabled()) {
                StringUtils.logException("Cannot parse a xml document containing the eSignal settings.", e);
            }
            return false;
        }
    }
    
    /**
     * Must run at most once per object: each list is read, then cleared and nulled, so a second
     * call would find the lists null.
     */
    public void buildMaps() {
        m_indexesMap = new SymbolAddPanel(); 
        m_indexesMap.fill(m_indexes);
        m_indexes.clear();
        m_indexes = null;

        m_exchangesMap = new ExchangesMap();
        m_exchangesMap.fill(m_exchanges);
        m_exchanges.clear();
        m_exchanges = null;
        
        m_servicesMap = new DynamicColorsListener();
        m_servicesMap.fill(m_services);
        m_services.clear();
        m_services = null;
        
        m_futuresMap = new FutureSymbolMapper();
        m_futuresMap.fill(m_futures);
        m_futures.clear();
        m_futures = null;
    }
    
}
