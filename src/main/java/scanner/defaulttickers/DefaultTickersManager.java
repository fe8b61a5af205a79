/*
 * Builds the main screen's default ticker rows. Requesters are queued on an InverseFormat that is
 * created lazily, scanner parameters are fetched once and cached in response, and
 * DefaultTickersResponseHandler turns those parameters into scans. populateMainScreen lays out up
 * to three groups (real-time, delayed, forex) in a PageTableModel: it clears old rows, inserts
 * headers and contracts, subscribes each contract and logs the symbols. The companion classes read
 * the shared static state (busy, reversed, defaultTickers) through the package-level accessors at
 * the bottom. Most methods read reversed first, and the comments below describe the reversed ==
 * false path unless they say otherwise.
 */
package scanner.defaulttickers;

import java.util.ArrayList;
import java.util.List;

import jclient.PopupPanel;
import jclient.AppContext;
import jclient.TableRow;
import jclient.page.TableLayoutHelper;
import jclient.PageTableModel;
import jclient.Contract2;

import rallero.InputDefaults;

import jtable.basic.TableFlags;

import jutils.StringUtils;

import scanner.Instrument;
import scanner.InstrumentList;
import scanner.ScanParameterResponse;

import obtator.jutils.AppFlags;

public class DefaultTickersManager
{
    /**
     * Rows reserved above the ticker groups.
     */
    private static final int HEADER_ROW_COUNT = 3;
    private static final String LOG_PREFIX = "MainScreenDefaultTickersMgr.";
    /**
     * Empty contract list; TickerQueryHandler stores it as the result for a query whose forex
     * request fails, so checkComplete still has a value for that query type.
     */
    private static ChartOrder defaultTickers = new ChartOrder(new Contract2[0]);
    private static final int DEFAULT_MAX_ITEMS = 3;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Cached scanner parameters, where NONE means nothing is stored yet; once the handler stores
     * another value through setResponse, fetchParameters answers from this cache without asking
     * the scanner manager again.
     */
    private ScanParameterResponse response = ScanParameterResponse.NONE;
    /**
     * Passed to requestParameters on every uncached fetch; other classes reach it through
     * parameterListenerOf.
     */
    private final InputDefaults parameterListener = new ScanParameterListener(this);
    /**
     * Created by the first enqueue and kept afterwards; because it exists, later enqueue calls
     * only register their requester instead of starting another fetch.
     */
    private InverseFormat tickerQueue;
    /**
     * Set through setBusy; while it is true, enqueue calls notifyRequester instead of addRequester
     * on the existing queue.
     */
    private static boolean busy;
    /**
     * Read at the start of most methods in this package; populateMainScreen flips it when
     * AppFlags.reversible is set, and describe flips AppFlags.reversible when this is true.
     */
    public static boolean reversed;
    
    private static AppContext getClient() {
        return AppContext.instance();
    }
    
    private InputDefaults getParameterListener() {
        return this.parameterListener;
    }
    
    private ScanParameterResponse getResponse() {
        return this.response;
    }
    
    /**
     * With reversed false, the first call creates the queue, adds the requester and starts one
     * parameter fetch; later calls only add the requester to the existing queue, or notify it
     * while busy. Because the method is synchronized on the manager, two concurrent first calls
     * cannot both create a queue and both fetch.
     */
    public synchronized void enqueue(final FlagBits flagBits) {
        final boolean reversed = DefaultTickersManager.reversed;
        InverseFormat tickerQueue = this.tickerQueue;
        if (!reversed) {
            if (tickerQueue != null) {
                if (DefaultTickersManager.busy) {
                    InverseFormat.notifyRequester(this.tickerQueue, flagBits);
                    return;
                }
                InverseFormat.addRequester(this.tickerQueue, flagBits);
                return;
            }
            this.tickerQueue = new InverseFormat(this, null);
            tickerQueue = this.tickerQueue;
        }
        InverseFormat.addRequester(tickerQueue, flagBits);
        this.fetchParameters(new DefaultTickersResponseHandler(this));
    }
    
    /**
     * A cached response is answered at once. Otherwise a FieldValue listener is registered before
     * the request, so it is already in place if the answer comes through it. A null return leaves
     * the work to that listener. A valid immediate return is delivered directly and the listener
     * is removed. A non-null but invalid return leaves the listener registered.
     */
    private void fetchParameters(final TickFlags tickFlags) {
        if (this.response != ScanParameterResponse.NONE) {
            tickFlags.onParameterResponse(this.response);
            return;
        }
        final FieldValue fieldValue = new FieldValue(this, tickFlags, true, null);
        getClient().scannerManager().addListener(fieldValue);
        ScanParameterResponse scanParameterResponse = getClient().scannerManager().requestParameters(this.parameterListener);
        if (!reversed && scanParameterResponse == null) {
            return;
        }
        if (scanParameterResponse.isValid()) {
            tickFlags.onParameterResponse(scanParameterResponse);
            getClient().scannerManager().removeListener(fieldValue);
        }
    }
    
    /**
     * Returns the instruments whose kind equals kind, narrowed to subKind unless subKind is empty.
     * Example: kind STK with an empty subKind yields every STK instrument, and with subKind ETF
     * only those whose sub-kind is also ETF. With reversed false the list is never empty, because
     * a missing response or no match gives just Instrument.DEFAULT.
     */
    private List filterInstruments(final String kind, final String subKind) {
        final boolean reversed = DefaultTickersManager.reversed;
        final List list = new ArrayList<>();
        boolean check = this.response.isValid();
        if (!reversed) {
            if (check) {
                final InstrumentList instruments = this.response.getInstruments();
                int i = 0;
                while (i < instruments.size()) {
                    final Instrument instrument = instruments.get(i);
                    if (StringUtils.isEqual(instrument.getKind(), kind)) {
                        if (StringUtils.isEmpty(subKind)) {
                            list.add(instrument);
                        }
                        else if (StringUtils.isEqual(instrument.getSubKind(), subKind)) {
                            list.add(instrument);
                        }
                    }
                    ++i;
                }
            }
            // check is reused as the empty-list test, so the default is added only when nothing
            // matched.
            check = list.isEmpty();
        }
        if (check) {
            list.add(Instrument.DEFAULT);
        }
        return list;
    }
    
    /**
     * Same as populateMainScreen with layout applied to the last inserted row.
     */
    public static void populateMainScreenDefault(final ChartOrder realtime, final ChartOrder delayed, final ChartOrder forex, final PageTableModel page) {
        populateMainScreen(realtime, delayed, forex, page, true);
    }
    
    /**
     * Does nothing for a null page or when all three groups are empty, apart from the reversed
     * toggle at the end. Otherwise it clears the rows this layout spans and inserts each present
     * group in order, with the first inserted group starting below the HEADER_ROW_COUNT reserved
     * rows.
     */
    public static void populateMainScreen(final ChartOrder realtime, final ChartOrder delayed, final ChartOrder forex, final PageTableModel page, final boolean layout) {
        final boolean reversed = DefaultTickersManager.reversed;
        final Contract2[] delayedContracts = delayed.getContracts();
        final Contract2[] realtimeContracts = realtime.getContracts();
        final Contract2[] forexContracts = forex.getContracts();
        int delayedCount = delayedContracts.length;
        // From here on, hasDelayed, hasRealtime and hasForex are 0/1 presence flags, not counts.
        if (!reversed) {
            delayedCount = ((delayedCount > 0) ? 1 : 0);
        }
        final int hasDelayed = delayedCount;
        int realtimeCount = realtimeContracts.length;
        if (!reversed) {
            realtimeCount = ((realtimeCount > 0) ? 1 : 0);
        }
        final int hasRealtime = realtimeCount;
        int forexCount = forexContracts.length;
        if (!reversed) {
            forexCount = ((forexCount > 0) ? 1 : 0);
        }
        final int hasForex = forexCount;
        // Breaking out of this block jumps straight to the reversed toggle.
        populate: {
            if (page != null) {
                int any = hasRealtime;
                check: {
                    if (!reversed) {
                        if (any != 0) {
                            break check;
                        }
                        any = hasDelayed;
                    }
                    if (!reversed) {
                        if (any != 0) {
                            break check;
                        }
                        any = hasForex;
                    }
                    if (any == 0) {
                        break populate;
                    }
                }
                // An open cell editor is cancelled first so it is not left on rows that are about
                // to be removed or shifted.
                final TableFlags table = page.getTable();
                int realtimeHeader = table.isEditing() ? 1 : 0;
                if (!reversed) {
                    if (realtimeHeader != 0) {
                        table.getCellEditor().cancelCellEditing();
                    }
                    // A header row is used only for a present group with a non-empty title.
                    realtimeHeader = hasRealtime;
                    if (realtimeHeader != 0) {
                        realtimeHeader = StringUtils.isNotEmpty(realtime.getTitle()) ? 1 : 0;
                    }
                }
                int delayedHeader = hasDelayed;
                if (!reversed && delayedHeader != 0) {
                    delayedHeader = StringUtils.isNotEmpty(delayed.getTitle()) ? 1 : 0;
                }
                int forexHeader = hasForex;
                if (!reversed && forexHeader != 0) {
                    forexHeader = StringUtils.isNotEmpty(forex.getTitle()) ? 1 : 0;
                }
                // Row budget for each present group: one row, an optional header row and one row
                // per contract; an absent group counts zero.
                int realtimeRows;
                if (!reversed && hasRealtime == 0) {
                    realtimeRows = 0;
                }
                else {
                    realtimeRows = (reversed ? hasRealtime : 1) + realtimeHeader + realtimeContracts.length;
                }
                int delayedRows;
                if (!reversed && hasDelayed == 0) {
                    delayedRows = 0;
                }
                else {
                    delayedRows = (reversed ? hasDelayed : 1) + delayedHeader + delayedContracts.length;
                }
                int forexRows;
                if (!reversed && hasForex == 0) {
                    forexRows = 0;
                }
                else {
                    forexRows = (reversed ? hasForex : 1) + forexHeader + forexContracts.length;
                }
                // Example: real-time with a title and two contracts gives 1+1+2=4, no delayed
                // gives 0, and untitled forex with one contract gives 1+0+1=2, so 3+4+0+2=9 rows
                // are examined and cleared.
                final int totalRows = HEADER_ROW_COUNT + realtimeRows + delayedRows + forexRows;
                int firstUsed = -1;
                int row = 0;
                // The loop repeats only while scanning for the first used row; after the search it
                // rebuilds once and exits.
                rows: while (true) {
                    // look for the first row already in use
                    int found;
                    search: {
                        if (row < totalRows) {
                            found = page.hasContent(row) ? 1 : 0;
                            if (!reversed) {
                                if (found != 0) {
                                    firstUsed = row;
                                    found = firstUsed;
                                    break search;
                                }
                                ++row;
                                continue;
                            }
                        }
                        else {
                            // When no row inside the span has content, found stays at -1 and
                            // nothing is removed.
                            found = firstUsed;
                        }
                    }
                    if (found != -1) {
                        // Any popup is hidden before rows are removed; with reversed false a null
                        // popup is skipped.
                        final PopupPanel popup = getClient().mainWindow().popup();
                        if (!reversed) {
                            if (popup != null) {
                                popup.setVisible(false);
                            }
                        }
                        else {
                            popup.setVisible(false);
                        }
                        // Removing the first used row repeatedly shifts later rows up, so count removals
                        // clear everything from the first used row to the end of the span.
                        final int count = totalRows - firstUsed;
                        int removed = 0;
                        while (removed < count) {
                            page.removeRow(firstUsed);
                            ++removed;
                            if (reversed) {
                                break rows;
                            }
                        }
                    }
                    TableRow lastRow = null;
                    // Accumulates a log line such as "real-time:X, Y, delayed: Z, " while the
                    // contracts are inserted.
                    final StringBuilder sb = new StringBuilder((hasRealtime != 0) ? "real-time:" : "");
                    int index = hasRealtime;
                    if (!reversed) {
                        // Real-time rows start right after the reserved rows; when real-time is
                        // absent, index stays 0 and a later offset adds the reserved rows.
                        index = (index != 0) ? HEADER_ROW_COUNT : 0;
                    }
                    if (!reversed && realtimeHeader != 0) {
                        page.insertHeader(index++, realtime.getTitle(), false);
                    }
                    Contract2[] contracts = realtimeContracts;
                    int length = contracts.length;
                    int k = 0;
                    while (true) {
                        if (k < length) {
                            final Contract2 contract = contracts[k];
                            // Each contract gets a row and is subscribed by its id; lastRow keeps
                            // the most recent row for layout.
                            lastRow = page.insertContract(index++, contract);
                            page.subscribe(contract.getId());
                            sb.append(contract.getSymbol()).append(", ");
                            ++k;
                            if (reversed) {
                                break;
                            }
                            continue;
                        }
                        sb.append((hasDelayed != 0) ? "delayed: " : "");
                        break;
                    }
                    int offset;
                    if (!reversed) {
                        // Delayed rows follow the real-time rows directly and skip the reserved
                        // rows only when real-time is absent. Example: no real-time but delayed
                        // present moves index from 0 to 3.
                        offset = (hasRealtime == 0 && hasDelayed != 0) ? HEADER_ROW_COUNT : 0;
                    }
                    else {
                        offset = hasRealtime;
                    }
                    index += offset;
                    k = delayedHeader;
                    if (!reversed) {
                        if (k != 0) {
                            page.insertHeader(index++, delayed.getTitle(), false);
                        }
                        contracts = delayedContracts;
                        length = contracts.length;
                        k = 0;
                    }
                    while (true) {
                        if (k < length) {
                            final Contract2 contract = contracts[k];
                            lastRow = page.insertContract(index++, contract);
                            page.subscribe(contract.getId());
                            sb.append(contract.getSymbol()).append(", ");
                            ++k;
                            if (reversed) {
                                break;
                            }
                            continue;
                        }
                        sb.append((hasForex != 0) ? "forex: " : "");
                        break;
                    }
                    if (!reversed) {
                        if (hasDelayed == 0 && hasRealtime == 0) {
                            // The forex start skips the reserved rows when neither earlier group
                            // exists; it also applies when forex is absent, where it has no
                            // visible effect.
                            offset = HEADER_ROW_COUNT;
                        }
                        else {
                            offset = (hasForex != 0) ? 0 : 3;
                        }
                    }
                    else {
                        offset = hasDelayed;
                    }
                    index += offset;
                    k = forexHeader;
                    if (!reversed) {
                        if (k != 0) {
                            page.insertHeader(index++, forex.getTitle(), false);
                        }
                        contracts = forexContracts;
                        length = contracts.length;
                        k = 0;
                    }
                    while (true) {
                        if (k < length) {
                            final Contract2 contract = contracts[k];
                            lastRow = page.insertContract(index++, contract);
                            page.subscribe(contract.getId());
                            sb.append(contract.getSymbol()).append(", ");
                            ++k;
                            if (reversed) {
                                break;
                            }
                            continue;
                        }
                        // Logged once after the forex group, even when no symbols were appended.
                        StringUtils.log("Main screen populated by tickers:" + sb.toString());
                        break;
                    }
                    // Layout uses the last inserted contract row and, with reversed false, is
                    // skipped when no contract row was inserted.
                    if (layout) {
                        if (!reversed && lastRow == null) {
                            break;
                        }
                        TableLayoutHelper.apply(lastRow, page);
                    }
                    break;
                }
            }
        }
        // Runs after every call, early exits included, so each call flips the shared flag while
        // AppFlags.reversible is set.
        if (AppFlags.reversible) {
            DefaultTickersManager.reversed = !reversed;
        }
    }
    
    /**
     * Package-level accessors for DefaultTickersResponseHandler and TickerQueryHandler, which
     * cannot reach the private members of this class directly.
     */
    static ScanParameterResponse setResponse(final DefaultTickersManager manager, final ScanParameterResponse response) {
        manager.response = response;
        return response;
    }
    
    static InverseFormat getTickerQueue(final DefaultTickersManager manager) {
        return manager.tickerQueue;
    }
    
    static ScanParameterResponse responseOf(final DefaultTickersManager manager) {
        return manager.response;
    }
    
    static AppContext client() {
        return getClient();
    }
    
    static InputDefaults parameterListenerOf(final DefaultTickersManager manager) {
        return manager.getParameterListener();
    }
    
    static ScanParameterResponse currentResponseOf(final DefaultTickersManager manager) {
        return manager.getResponse();
    }
    
    static List instrumentsFor(final DefaultTickersManager manager, final String kind, final String subKind) {
        return manager.filterInstruments(kind, subKind);
    }
    
    static ChartOrder getDefaultTickers() {
        return defaultTickers;
    }
    
    /**
     * Stores and returns the busy value that enqueue reads.
     */
    static boolean setBusy(final boolean value) {
        busy = value;
        return value;
    }
}
