/*
 * Trading confirmation that is a Connection, so the settings store saves its active flag and
 * options; the package constructor marks it skippable and force-shown.
 */
package feature.messages;

import java.util.List;

import jclient.ApplicationMode;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

public class TradingMessage extends Message
        implements Connection {

    TradingMessage(final int anId) {
        this(anId, 1, ActionTags.TRADING_CONFIRMATION, ApplicationMode.TRADING);
        setSkippable(true);
        setForceShow(true);
    }

    protected TradingMessage(final int anId,
            final int aDisplayType,
            final ActionTag aTooltip,
            final ApplicationMode mode) {
        super(anId, aDisplayType, aTooltip, mode);
    }

    @Override
    public void setActive(boolean active) {
        super.setActive(active);
        // Only reactivation clears the options; deactivation keeps them for saving.
        if (!active) {
            return;
        }
        setOptions((List) null);
    }
}
