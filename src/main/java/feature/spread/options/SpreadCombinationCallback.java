/*
 * Runs a search for each combination a FilterCombo visits and hands each result with rows to a
 * sink as a ComboFilterRunner.
 */
package feature.spread.options;

import jalrorio.ComboContext;
import jalrorio.SearchContext;

import elrelin.FieldInfo;

final class SpreadCombinationCallback implements FilterVisitor{

    private final SearchContext source;
    /**
     * One value array per field of the copied context; the same outer array is refilled on each
     * accept and passed to each runner.
     */
    private final Object values[][];
    private final ComboSink sink;
    private final ComboContext table;
    private final SinkFactory factory;
    final QuoteRequest state;

    SpreadCombinationCallback(QuoteRequest state, SearchContext source, SinkFactory factory, ComboSink optionInquiry) {
        this.state = state;
        this.source = source;
        // The context is copied once here, so its field count fixes the size of values.
        this.table = (ComboContext) source.getContext().copy();
        this.values = new Object[this.table.getFields().size()][];
        sink = factory.createSink( optionInquiry);
        this.factory = factory;
    }

    /**
     * Gathers the value arrays, executes the search, and submits a runner only when the search
     * returned at least one row.
     */
    public void accept(FilterCombo filter, boolean first) {
        boolean stop = XmlFilter.stopFlag;
        int i = 0;
        while(true) {
            if(i < values.length) {
                values[i] = ((FieldInfo)table.getFields().get(i)).getValueArray();
                i++;
                if(stop) break;
                continue;
            }
            source.execute();
            break;
        }
        if(!stop) {
            if(source.size() <= 0) return ;
        }
        sink.submit(
                new ComboFilterRunner(source.getDescription(), this.state.prepare(QuoteRequest.sourceOf(this.state)),
                        QuoteRequest.targetOf(this.state), values, factory));
    }

}
