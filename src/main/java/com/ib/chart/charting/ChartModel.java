package com.ib.chart.charting;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import jclient.Contract2;

import solleza.data.HighLowDataItem;

/**
 * What a chart shows beside its plots: the contracts drawn, which tooltips are on, whether the
 * data is live or paused, the latest data time and the width of the side panel. A change is
 * shown by refreshing the chart that owns the model.
 */
public class ChartModel {

    /** The number format the axes use for hidden series. */
    public static class Config {
        /**
         * Defaults to false, the long number format.
         */
        private boolean shortFormat;

        public boolean isShortFormat() {
            return shortFormat;
        }

        public void setShortFormat(boolean shortFormat) {
            this.shortFormat = shortFormat;
        }
    }

    /** Whether the time axis is frozen (does not follow new data). */
    public static class TimeState {
        private boolean frozen;

        public boolean isFrozen() {
            return frozen;
        }

        public void setFrozen(boolean frozen) {
            this.frozen = frozen;
        }
    }

    /** The bars a selected bar takes its alternate from, matched by time. */
    public static class Templates {
        private final List<HighLowDataItem> items = new ArrayList<>();

        public void add(HighLowDataItem item) {
            items.add(item);
        }

        public void clear() {
            items.clear();
        }

        /** The template with the item's time, or null when there is none. */
        public HighLowDataItem find(HighLowDataItem item) {
            if (item == null) {
                return null;
            }
            for (HighLowDataItem t : items) {
                // The identity test keeps an item that is itself in the list from being returned
                // as its own template. The first match in insertion order wins.
                if (t != item && t.getTime() == item.getTime()) {
                    return t;
                }
            }
            return null;
        }
    }

    private final ChartContext2 chart;
    /**
     * A linked set keeps the order of adding and drops a contract that is already present.
     */
    private final LinkedHashSet<Contract2> contracts = new LinkedHashSet<>();
    private final Config config = new Config();
    private final TimeState timeSettings = new TimeState();
    private final Templates templates = new Templates();
    /**
     * All three tooltips start on.
     */
    private boolean priceTooltip = true;
    private boolean studyTooltip = true;
    private boolean itemTooltip = true;
    private boolean realtime;
    private boolean paused;
    private long latestTime;
    private long latestRthTime;
    private int panelWidth;

    public ChartModel(ChartContext2 chart) {
        this.chart = chart;
    }

    /** The contracts the chart draws, in the order they were added. */
    public LinkedHashSet<Contract2> getContracts() {
        // The live set is returned, so a caller's changes alter the model directly.
        return contracts;
    }

    public void addContract(Contract2 contract) {
        // A null contract is ignored.
        if (contract != null) {
            contracts.add(contract);
        }
    }

    public Config getConfig() {
        return config;
    }

    public TimeState getTimeSettings() {
        return timeSettings;
    }

    public Templates getTemplates() {
        return templates;
    }

    public boolean showsPriceTooltip() {
        return priceTooltip;
    }

    public boolean showsStudyTooltip() {
        return studyTooltip;
    }

    public boolean showsItemTooltip() {
        return itemTooltip;
    }

    public void setTooltips(boolean price, boolean study, boolean item) {
        this.priceTooltip = price;
        this.studyTooltip = study;
        this.itemTooltip = item;
    }

    public boolean isRealtime() {
        return realtime;
    }

    public void setRealtime(boolean realtime) {
        this.realtime = realtime;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /** The time of the latest bar; with rthOnly the latest bar of regular trading hours. */
    public long getLatestTime(boolean rthOnly) {
        // A regular-hours time of 0 means no such bar has been set yet, so the overall latest time
        // is used. For example, latestTime 1500 and latestRthTime 0 give 1500 even with rthOnly.
        return rthOnly && latestRthTime != 0 ? latestRthTime : latestTime;
    }

    public void setLatestTime(long time, boolean rth) {
        // Times only move forward. With 1000 stored, setLatestTime(900, true) keeps 1000 for both
        // fields.
        latestTime = Math.max(latestTime, time);
        if (rth) {
            latestRthTime = Math.max(latestRthTime, time);
        }
    }

    /** The width of the panel beside the plots, in pixels (0 when it is collapsed). */
    /** Gives the contract the chart's prices are formatted with. */
    public interface ContractProvider {
        Contract2 resolve(jclient.AppContext session);
    }

    /**
     * The chart's primary contract, with the details the session holds for it when it has them.
     */
    public ContractProvider getContractProvider() {
        // The lambda reads the chart's primary contract on each resolve, so it follows later
        // changes of the chart.
        return session -> {
            Contract2 primary = chart.getPrimaryContract();
            // Without a primary contract or a session there are no details to look up.
            Contract2 details = primary == null || session == null ? null
                    : session.getContractDetails().get(primary.getConid());
            // When no details are held, the primary contract is returned as is, which may be null.
            return details != null ? details : primary;
        };
    }

    public int getPanelWidth() {
        return panelWidth;
    }

    public void setPanelWidth(int panelWidth) {
        // A negative width is stored as 0.
        this.panelWidth = Math.max(0, panelWidth);
    }

    /** Shows a change of the model on the chart. */
    public void refresh() {
        // Without a chart, refresh does nothing.
        if (chart != null) {
            chart.refresh();
        }
    }
}
