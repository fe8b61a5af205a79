/*
 * Shows a quote record's change, for the ChangeMode given at construction, as one column of the
 * ticket header. The column is coloured by the direction of the last price against the close.
 * hasData decides whether the record has anything to show. updateDisplay sets the colour and hands
 * getChange(changeMode) to TickBase's updateText.
 */
package feature.integratedticket.header;

import java.awt.Color;

import jclient.AuctionData;
import jclient.record.ChangeMode;
import jclient.record.QuoteRecord;

class ChangeModeValueColumn extends TickBase {
    private final ChangeMode changeMode;

    public ChangeModeValueColumn(String name, String label, int index, ChangeMode changeMode) {
        super(name, label, index);
        this.changeMode = changeMode;
    }

    @Override // feature.integratedticket.header.TickBase
    protected boolean hasData(AuctionData auctionData) {
        // With enabled false, data exists when the record has a quote or, failing that, a
        // snapshot; with enabled true the result is hasQuote alone.
        boolean flag = IntegratedHeaderPanel.enabled;
        boolean q = auctionData.getRecord().hasQuote();
        if (!flag) {
            if (!q) {
                q = auctionData.getRecord().hasSnapshot();
                if (flag) {
                    return q;
                }
                if (!q) {
                    return false;
                }
            }
            q = true;
        }
        return q;
    }

    @Override // feature.integratedticket.header.TickBase
    protected boolean updateDisplay(AuctionData auctionData) {
        // Double.MAX_VALUE marks a missing last price; the colour is then left as it was. It is
        // also left unchanged when the record has no close or enabled is true.
        double last = auctionData.getRecord().getLast();
        QuoteRecord recordCopy;
        if (last != Double.MAX_VALUE) {
            QuoteRecord current = auctionData.getRecord();
            recordCopy = current;
            if (!IntegratedHeaderPanel.enabled) {
                if (recordCopy.hasClose()) {
                    // A positive difference gives the up colour; zero or negative gives red, e.g.
                    // last 10.5 against close 10.0 gives the up colour, and 10.0 against 10.0
                    // gives red.
                    setColor(last - current.getClose() > 0.0 ? TicketHeaderPanel.getUpColor() : Color.red);
                }
                recordCopy = auctionData.getRecord();
            }
        } else {
            recordCopy = auctionData.getRecord();
        }
        // The text is refreshed whether or not the colour changed; the result is whatever
        // updateText reports.
        return updateText(recordCopy.getChange(this.changeMode));
    }
}
