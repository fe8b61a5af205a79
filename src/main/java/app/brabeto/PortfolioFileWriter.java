package app.brabeto;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;

/**
 * Writes a what-if portfolio to a file in the form PortfolioData reads back: one Position per
 * position (conid, model, average price and cost as attributes, the size as text) and one Money
 * per currency value.
 */
final class PortfolioFileWriter {

    private PortfolioFileWriter() {
    }

    static void write(String path, Portfolio portfolio, Map marketData) throws IOException {
        // The whole document is built in memory first, so a failure while building leaves an
        // existing file untouched.
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Portfolio>\n");
        for (FxPosition position : portfolio.getPositions()) {
            xml.append("  <Position conid=\"").append(position.getConid()).append('"');
            String model = position.getAccountSpec() == null ? null : position.getAccountSpec().getModel();
            if (model != null) {
                xml.append(" model=\"").append(escape(model)).append('"');
            }
            // A NaN price or cost leaves the attribute out rather than writing "NaN".
            if (!Double.isNaN(position.getAvgPrice())) {
                xml.append(" avgPrice=\"").append(position.getAvgPrice()).append('"');
            }
            if (!Double.isNaN(position.getCost())) {
                xml.append(" cost=\"").append(position.getCost()).append('"');
            }
            xml.append('>').append(position.getPosition()).append("</Position>\n");
        }
        if (marketData != null) {
            for (Iterator it = marketData.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                // String.valueOf turns a null currency key into the text "null".
                xml.append("  <Money currency=\"").append(escape(String.valueOf(entry.getKey()))).append("\">")
                        .append(entry.getValue()).append("</Money>\n");
            }
        }
        xml.append("</Portfolio>\n");
        // FileOutputStream truncates an existing file. If writing fails, a partial file can
        // remain, but the writer is still closed.
        try (Writer out = new OutputStreamWriter(new FileOutputStream(path), StandardCharsets.UTF_8)) {
            out.write(xml.toString());
        }
    }

    private static String escape(String text) {
        // "&" is replaced first so the ampersands of the other entities are not escaped again: "<"
        // becomes "&lt;", not "&amp;lt;".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
