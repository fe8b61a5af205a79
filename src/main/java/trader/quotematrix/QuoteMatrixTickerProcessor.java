/*
 * Builds one ticker block's entry from a component request. The entry is an optional title line
 * followed by one row per contract, up to the block's position limit. All listed contracts are
 * registered with the contract registry in one call before the entry is stored on the block.
 * refreshOnEvent decides between subscribing the processor for live updates and resetting the
 * block.
 */
package trader.quotematrix;

import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;
import jclient.ArTickerEntry;
import jclient.TickerEntry;
import jclient.TradeRecord;

import ji18n.Language;

import elrelin.ComponentProcessor;
import elrelin.ComponentRequest;
import elrelin.Contract2;
import elrelin.ContractList;

import jutils.StringUtils;

class QuoteMatrixTickerProcessor implements ComponentProcessor {

    final ColumnSelection rowBuilder;
    private final ColumnConfigEntry tickerBlock;

    public QuoteMatrixTickerProcessor(ColumnSelection rowBuilder, ColumnConfigEntry c) {
        this.rowBuilder = rowBuilder;
        this.tickerBlock = c;
    }

    @Override
    public void process(ComponentRequest c, AppContext ctx, TradeRecord r) {
        //Add title line
        ArTickerEntry entry = new ArTickerEntry();
        if (StringUtils.isNotEmpty(c.getTitle())) {
            //A "BLANK" title adds an empty title line
            if ("BLANK".equals(c.getTitle())) {
                entry.add(TickerEntry.blank());
            } else {
                // A title with no translation falls back to the raw title text.
                String blockTitle = Language.translate(c.getTitle());
                if (blockTitle == null) {
                    blockTitle = c.getTitle();
                }
                entry.add(TickerEntry.title(blockTitle));
            }
        }

        //Append ticker for each cell -- (limit size of list)
        ContractList columnContracts = c.getContracts();
        List<Contract2> logList = new ArrayList<>();
        // The block's position caps the row count; for example 12 contracts with a position of 10
        // give rows 0 to 9, and a position of 0 gives no rows and an empty registration.
        for (int idx = 0; idx < Math.min(columnContracts.size(), this.tickerBlock.getPosition()); idx++) {
            Contract2 con2 = (Contract2)columnContracts.get(idx);
            logList.add(con2);
            entry.add(rowBuilder.buildRow(con2, ctx));

        }

        //Register all contracts in one go
        ctx.getSettings().getSubscriptionSettings().getContractRegistry().register(logList.toArray(new Contract2[logList.size()]));
        this.tickerBlock.setEntry(entry);
    }

    @Override
    public String getName() {
        return this.tickerBlock.getName();
    }

    @Override
    public void refreshOnEvent(AppContext ctx, String event) {
        // Outside dynamic data mode the entry is reset, not subscribed, so the block is rebuilt on
        // the next process call.
        if (ctx.getDataMode().isDynamic()) {
            //Predefined blocks are not subscribed
            if (this.tickerBlock.getPredefined() != null) return;

            // Subscribes under the block's name, which getName also returns.
            ctx.getMessageHub().subscribe(getName(), this);
        } else {
            this.tickerBlock.resetEntry();
        }
    }
}
