package com.ib.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import jclient.AppContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The chart module gives a new settings folder its default Annual and Intraday chart templates. */
public class ChartModuleHooksTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void defaultTemplatesAreWrittenOnceAndListedInOrder() throws Exception {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        AppContext context = AppContext.getInstance();
        // AppContext is shared by the whole process, so its settings and directory are put back in
        // finally.
        belvalio.Settings previous = AppContext.getSettings();
        String previousDir = context.getSettingsDirectory();
        try {
            cybezo.settings.ChartWindowConfig charts = new cybezo.settings.ChartWindowConfig();
            // Supplies a chart config without a login.
            belvalio.TraderSettings trader = new belvalio.TraderSettings() {
                @Override
                public cybezo.settings.ChartWindowConfig getChartConfig() {
                    return charts;
                }
            };
            context.setSettings(new belvalio.Settings() {
                @Override
                public belvalio.TraderSettings getTraderSettings() {
                    return trader;
                }
            });
            context.setSettingsDirectory(folder.getRoot().getPath() + File.separator);
            File annual = new File(folder.getRoot(), "Annual.tpl");
            // An existing Annual.tpl must keep its contents.
            Files.write(annual.toPath(), "mine".getBytes(StandardCharsets.UTF_8));
            // This is the same list the hooks update, so it is checked directly.
            java.util.List templates = context.getSettings().getUserSettings().getChartWindowConfig().getTemplates();
            templates.add("Zeta");

            new ChartModuleHooks().createDefaultTemplates(context);
            assertEquals("mine", new String(Files.readAllBytes(annual.toPath()), StandardCharsets.UTF_8));
            assertTrue(new File(folder.getRoot(), "Intraday.tpl").length() > 0);
            // Intraday is written and put before the existing Zeta. Annual is not listed because
            // its file already existed.
            assertEquals(Arrays.asList("Intraday", "Zeta"), templates);

            // A second run adds no duplicates.
            new ChartModuleHooks().createDefaultTemplates(context);
            assertEquals(Arrays.asList("Intraday", "Zeta"), templates);
        } finally {
            context.setSettings(previous);
            context.setSettingsDirectory(previousDir);
        }
    }

    @Test
    public void toolbarItemsFindTheirActionByIdAndAnUnknownIdGetsTheChartParameters() {
        ChartModuleHooks hooks = new ChartModuleHooks();
        // A known id returns the action with that id. An unknown one, 999, gets DEFAULT_ACTION.
        assertEquals(9, hooks.getChartAction(9).getId());
        assertEquals(com.ib.chart.action.ChartActionCatalog.DEFAULT_ACTION, hooks.getChartAction(999));
    }
}
