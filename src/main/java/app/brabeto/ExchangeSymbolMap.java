/*
 * Keeps, for each exchange name, a set of symbol strings, filled either with one fixed symbol and
 * exchange pair by the single-argument constructor or line by line from a comma separated file
 * through loadFile. addSymbol creates an exchange's set on first use and containsSymbol looks
 * symbols up in those sets. The source string is only stored and handed back. When FxPosition.flag
 * is not 0, loadFile reports only whether the file exists and reads nothing.
 */
package app.brabeto;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;

import jutils.StringUtils;

/**
 * Sets of symbols per exchange, optionally read from a comma separated file.
 */
public class ExchangeSymbolMap {
    /**
     * Maps an exchange name to a HashSet of its symbols; getSymbolMap returns this same map, so
     * changes made through it show up in containsSymbol.
     */
    private final HashMap exchangeSymbols;
    private final String source;

    public String getSource() {
        return source;
    }

    public HashMap getSymbolMap() {
        return exchangeSymbols;
    }  

    public ExchangeSymbolMap(String source) {
        exchangeSymbols = new HashMap();
        this.source = source;
        addSymbol("IBM", "NYSE");
    }
    
    public ExchangeSymbolMap(String filename, String source) {
        exchangeSymbols = new HashMap();
        this.source = source;
        // The boolean from loadFile is dropped here, so a missing file just leaves the map empty.
        loadFile(filename);
    }
    
    private void addSymbol(String symbol, String exchange) {
        HashSet symbols = (HashSet)exchangeSymbols.get(exchange);
        if (FxPosition.flag == 0) {
            // The first symbol for an exchange creates its set; adding the same symbol twice still
            // leaves one entry.
            if (null == symbols) {
                symbols = new HashSet();
                exchangeSymbols.put(exchange, symbols);
            }
        }
        symbols.add(symbol);
    }
    
    public boolean containsSymbol(String symbol, String exchange) {
        HashSet symbols = (HashSet)exchangeSymbols.get(exchange);
        if (FxPosition.flag == 0) {
            // An exchange that was never added has no set, so the answer is false.
            if (null == symbols) {
                return false;
            }
        }
        return symbols.contains(symbol);
    }
    
    public boolean loadFile(String filename) {
        String line;
        BufferedReader br = null;
        int lineCount = 0;
        try {
            boolean exists   = obtator.jutils.FileUtils.fileExists(filename);
            if (FxPosition.flag == 0) {
                if(!exists) {
                    StringUtils.err(filename + " does not exist");
                    return false;
                }
                br = new BufferedReader(new FileReader(filename));
            } else {
                return exists;
            }
            // Each line must hold symbol,exchange. For "ABC , X" the trimmed pair ABC and X is
            // added, and fields after the second are ignored. Empty lines are skipped, and a line
            // with fewer than two fields is logged with its 1-based number and skipped.
            while ((line = br.readLine()) != null) {
                lineCount ++;
                if (FxPosition.flag == 0) {
                  if (line.length() == 0) {
                    continue;
                  }
                }
                String[] words = line.split(",");
                if (FxPosition.flag == 0) {
                  if(words.length < 2) {
                    StringUtils.err("Read file " + filename + " error at line " + lineCount);
                    if (FxPosition.flag == 0) {
                      continue;
                    }
                  }
                }
                String symbol   = words[0].trim();
                String exchange = words[1].trim();
                addSymbol(symbol, exchange);
            }
            br.close();
            return true;
        } catch (IOException ioe) {
            StringUtils.errWithStackTrace("Read file " + filename + " failed at line " + lineCount, ioe);
        }
        return false;
    }
}
