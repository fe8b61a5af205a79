package com.ib.chart.gui;

import jclient.ApplicationMode;

import feature.messages.Message;

import trader.common.tag.ActionTag;

/**
 * A confirmation message of the chart windows, known by its id.
 */
public class ChartMessage extends Message {

    public ChartMessage(int id) {
        // Every chart message shares this tag and mode; only the id tells them apart.
        super(id, 1, new ActionTag("Chart_Message"), null, ApplicationMode.TRADING);
    }
}
