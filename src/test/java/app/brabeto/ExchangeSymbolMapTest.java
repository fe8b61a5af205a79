package app.brabeto;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class ExchangeSymbolMapTest {

    @Test
    public void traderMapFileListsSymbolsPerExchangeAndSkipsBadLines() throws Exception {
        File file = File.createTempFile("traderMap", ".txt");
        try {
            // Each line is a trimmed "symbol,exchange" pair; fields past the second are ignored,
            // and blank lines or lines without an exchange are skipped.
            Files.write(file.toPath(), " IBM , NYSE ,x\n\nMSFT\nAAPL,NASDAQ\nBRK B,NYSE\n".getBytes("US-ASCII"));
            ExchangeSymbolMap map = new ExchangeSymbolMap(file.getPath(), "trader1");
            assertTrue(map.containsSymbol("IBM", "NYSE"));
            assertTrue(map.containsSymbol("BRK B", "NYSE"));
            assertTrue(map.containsSymbol("AAPL", "NASDAQ"));
            assertFalse(map.containsSymbol("AAPL", "NYSE"));
            assertFalse(map.containsSymbol("MSFT", "NASDAQ"));
            // Symbols are matched case sensitively.
            assertFalse(map.containsSymbol("ibm", "NYSE"));
            // A file that can't be read makes loadFile return false.
            assertFalse(new ExchangeSymbolMap(file.getPath() + ".missing", "trader1").loadFile(file.getPath() + ".missing"));
        } finally {
            file.delete();
        }
    }
}
