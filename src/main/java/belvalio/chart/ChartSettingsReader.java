package belvalio.chart;

import java.io.FileInputStream;
import java.io.InputStream;

import jclient.AppContext;

import mivalia.XmlParser;

/**
 * Reads a chart file, as ChartWindow writes it, into chart window settings.
 */
public final class ChartSettingsReader {

    private ChartSettingsReader() {
    }

    public static ChartWindowSetting read(AppContext context, String fileName) throws Exception {
        ChartWindowSetting settings = new ChartWindowSetting();
        // The stream is closed even when parsing fails. prepare runs only after a successful
        // parse.
        try (InputStream in = new FileInputStream(fileName)) {
            XmlParser.parse(settings, in);
        }
        settings.prepare();
        return settings;
    }
}
