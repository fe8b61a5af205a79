/*
 * Stand-in for the trading server: the real one is an outside server that can't be had here.
 * A small working replacement written from the client's own connection and message classes:
 * it listens on 127.0.0.1, reads and writes FIX messages framed as the client frames them
 * (8=BeginString SOH 9=BodyLength SOH ... 10=CheckSum SOH), carries a login to its end (every
 * account may trade, with A/D orders and a blotter), keeps
 * the settings a user uploads, answers the scanner parameters request, and acknowledges new
 * orders and cancels with execution reports (each with its time, TransactTime 60, in UTC). It
 * trades the instruments of its instrument list
 * (the data file instruments.txt beside this file): it answers security definition requests and
 * scans from that list, fills an order against a resting opposite order that its price crosses
 * (a market order, 40=1, against the best resting prices; what it can't fill is cancelled; a resting
 * order stays after its user logs off, and fills without its report), logs
 * each new order's FIX fields (a combo order, 167=BAG, rests unfilled; one with no price or quantity is
 * rejected, 39=8), and keeps each account's positions from those fills. It answers chart (history) requests with
 * bars made from what it has: an instrument's last close and the fills it made since.
 * It answers account value requests with what it keeps of the account: its cash, which starts at
 * STARTING_CASH (in BASE_CURRENCY; instruments of other currencies are not converted) and moves
 * with each fill, the market value of its positions at each instrument's last price (the close
 * before its first fill), and their sum, the net liquidation value.
 * It answers market depth requests with its book: the resting orders' price levels per side and
 * their summed sizes, sent again as orders rest, fill or are cancelled.
 * Its definitions carry each instrument's trading hours (6850). The instrument list holds no hours,
 * and the server takes orders at any hour, so each instrument trades all day: the seven days from
 * today (UTC), each a session and liquid hours from 00:00 to 24:00 UTC.
 */
package tradingserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TradingServerStandIn {

    static final char SOH = '\u0001';
    static final String BEGIN_STRING = "FIX.4.1";

    /**
     * The scanner parameters this server offers, in the XML the client binds to its own classes:
     * the instruments a scan can run over and the scans that fill the main screen's default tickers.
     */
    static final String SCANNER_PARAMETERS = "<ScanParameterResponse><instruments>"
            + "<Instrument class=\"scanner.Instrument\" code=\"STK\" name=\"US Stocks\" kind=\"STK\" subKind=\"\"/>"
            + "</instruments><scanTypes><ScanType class=\"scanner.ScanType\" code=\"TOP_PERC_GAIN\"/>"
            + "<ScanType class=\"scanner.ScanType\" code=\"TOP_PERC_LOSE\"/><ScanType class=\"scanner.ScanType\" code=\"MOST_ACTIVE\"/>"
            + "</scanTypes><mainScreenDefaultTickers class=\"scanner.defaulttickers.MainScreenDefaultTickers\">"
            + "<scans class=\"scanner.defaulttickers.DefaultTickersScans\">"
            + "<DefaultTickersScan class=\"scanner.defaulttickers.DefaultTickersScan\" name=\"Top gainers\""
            + " scanCode=\"TOP_PERC_GAIN\" instrumentType=\"STK\" delayed=\"false\" maxItems=\"3\"/>"
            + "</scans></mainScreenDefaultTickers></ScanParameterResponse>";

    /**
     * The trading hours of every instrument, as the client reads them: days split by ';', each
     * yyyyMMdd:HHmm-HHmm:HHmm-HHmm (its session, then its liquid hours, in UTC) or yyyyMMdd:CLOSED.
     */
    static String tradingHours() {
        StringBuilder hours = new StringBuilder();
        java.time.LocalDate today = java.time.LocalDate.now(java.time.ZoneOffset.UTC);
        for (int i = 0; i < 7; i++) {
            hours.append(i == 0 ? "" : ";").append(today.plusDays(i).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE))
                    .append(":0000-2400:0000-2400");
        }
        return hours.toString();
    }

    /** The cash each account starts with, before its fills move it. */
    static final double STARTING_CASH = 100000;
    /** The currency of the accounts' cash and values. */
    static final String BASE_CURRENCY = "USD";

    private final ServerSocket serverSocket;
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private final Map<String, String> uploads = new ConcurrentHashMap<>();
    /** Open orders by client order id. */
    private final Map<String, Order> openOrders = new ConcurrentHashMap<>();
    /** The instruments traded, by contract id, in the order of the instrument list. */
    private final Map<Integer, Instrument> instruments = new LinkedHashMap<>();
    /** Each account's positions: the quantity held in each contract id. */
    private final Map<String, Map<Integer, Integer>> positions = new ConcurrentHashMap<>();
    /** The cash each account's fills moved: paid for buys, taken in for sells. */
    private final Map<String, Double> cashMoved = new ConcurrentHashMap<>();
    private final AtomicInteger nextOrderId = new AtomicInteger(1);
    private final AtomicInteger nextExecId = new AtomicInteger(1);
    /** Each user's account code, given at the user's first logon. */
    private final Map<String, String> accounts = new ConcurrentHashMap<>();
    private volatile boolean running = true;

    /** Listens on 127.0.0.1 at the given port; 0 picks a free one. */
    public TradingServerStandIn(int port) throws IOException {
        loadInstruments(new File(System.getProperty("tradingserver.instruments", "stubs/tradingserver/instruments.txt")));
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::acceptLoop, "StandIn-Acceptor");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** The users that have logged in so far, in order. */
    public List<String> getLoggedInUsers() {
        List<String> users = new CopyOnWriteArrayList<>();
        for (Session s : sessions) {
            if (s.user != null) {
                users.add(s.user);
            }
        }
        return users;
    }

    /** The settings that the user uploaded last, or null. */
    public String getUploadedSettings(String user) {
        return uploads.get(user);
    }

    public void stop() throws IOException {
        running = false;
        serverSocket.close();
        for (Session s : sessions) {
            s.close();
        }
    }

    /** An instrument of the list: contract id, symbol, type, exchange, currency, last close, description (may be left out). */
    static final class Instrument {
        final int conid;
        final String symbol;
        final String secType;
        final String exchange;
        final String currency;
        final double close;
        /** The description, null when the list gives none. */
        final String description;
        /** The price of the last fill, NaN before the first. */
        volatile double last = Double.NaN;
        /** The fills made in the instrument, in order: time (ms), price, quantity. */
        final List<double[]> fills = new CopyOnWriteArrayList<>();

        Instrument(String[] f) {
            conid = Integer.parseInt(f[0].trim());
            symbol = f[1].trim();
            secType = f[2].trim();
            exchange = f[3].trim();
            currency = f[4].trim();
            close = Double.parseDouble(f[5].trim());
            description = f.length > 6 ? f[6].trim() : null;
        }

        /** The change since the close in percent: the last fill against the close. */
        double change() {
            return Double.isNaN(last) ? 0 : (last - close) * 100 / close;
        }

        /** The quantity filled in the instrument. */
        double volume() {
            double volume = 0;
            for (double[] fill : fills) {
                volume += fill[2];
            }
            return volume;
        }
    }

    /** An order resting in the book until it is filled or cancelled. */
    private static final class Order {
        final Session session;
        final Map<Integer, String> request;
        final String orderId;
        final String account;
        final boolean buy;
        final double price;
        /** A market order (40=1): it takes the best resting prices, whatever they are, and never rests. */
        final boolean market;
        /** A combo (167=BAG, its legs in 107): it rests apart from the legs' books and is not filled. */
        final boolean combo;
        int leaves;
        int filled;

        Order(Session session, Map<Integer, String> request, String orderId) {
            this.session = session;
            this.request = request;
            this.orderId = orderId;
            this.account = request.getOrDefault(1, session.account());
            this.buy = "1".equals(request.get(54));
            this.market = "1".equals(request.get(40));
            this.price = market ? 0 : number(request, 44);
            this.combo = "BAG".equals(request.get(167));
            this.leaves = (int) number(request, 38);
        }

        /** The number in the tag's value; NumberFormatException for an empty, missing or malformed one. */
        private static double number(Map<Integer, String> request, int tag) {
            String value = request.get(tag);
            if (value == null || value.isEmpty()) {
                throw new NumberFormatException("no value in " + tag);
            }
            return Double.parseDouble(value);
        }
    }

    /** Reads the instrument list: one instrument a line, fields separated by commas, # comments. */
    private void loadInstruments(File file) throws IOException {
        if (!file.isFile()) {
            System.err.println("stand-in: no instrument list at " + file);
            return;
        }
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                Instrument instrument = new Instrument(line.split(",", 7));
                instruments.put(instrument.conid, instrument);
            }
        }
    }

    /** The instrument of the symbol, or null. */
    private Instrument bySymbol(String symbol) {
        for (Instrument instrument : instruments.values()) {
            if (instrument.symbol.equalsIgnoreCase(symbol)) {
                return instrument;
            }
        }
        return null;
    }

    /**
     * Fills the new order against the resting opposite orders in its symbol that its price
     * crosses, best price first, each fill at the resting order's price; what is left rests.
     */
    private synchronized void match(Order order) {
        if (order.combo) {
            return;
        }
        String symbol = order.request.get(55);
        Instrument instrument = bySymbol(symbol);
        while (order.leaves > 0) {
            Order best = null;
            for (Order o : openOrders.values()) {
                if (o.buy != order.buy && o.leaves > 0 && !o.combo && symbol != null && symbol.equals(o.request.get(55))
                        && (order.market || (order.buy ? o.price <= order.price : o.price >= order.price))
                        && (best == null || (order.buy ? o.price < best.price : o.price > best.price))) {
                    best = o;
                }
            }
            if (best == null) {
                return;
            }
            int quantity = Math.min(order.leaves, best.leaves);
            if (instrument != null) {
                instrument.last = best.price;
                instrument.fills.add(new double[] {System.currentTimeMillis(), best.price, quantity});
            }
            fill(order, quantity, best.price, instrument);
            fill(best, quantity, best.price, instrument);
            publishBar(instrument);
            publishAccountValues(instrument);
        }
    }

    /**
     * The account's values by name: its cash (the starting cash moved by its fills), the market
     * value of its positions at each instrument's last price, the close before its first fill,
     * and the net liquidation value, their sum; each as a summary value and a value of its cash
     * position in the base currency.
     */
    Map<String, Double> accountValues(String account) {
        double cash = STARTING_CASH + cashMoved.getOrDefault(account, 0.0);
        double stocks = 0;
        for (Map.Entry<Integer, Integer> e : positions.getOrDefault(account, Map.of()).entrySet()) {
            Instrument instrument = instruments.get(e.getKey());
            stocks += e.getValue() * (Double.isNaN(instrument.last) ? instrument.close : instrument.last);
        }
        Map<String, Double> values = new LinkedHashMap<>();
        values.put("TotalCashValue", cash);
        values.put("NetLiquidation", cash + stocks);
        values.put("TotalCashBalance", cash);
        values.put("StockValue", stocks);
        values.put("NetLiquidationValue", cash + stocks);
        return values;
    }

    /**
     * Sends each session that follows an account the fill moved its values as they are after the
     * fill: the buyer's and seller's, and any other account holding the instrument, whose last price moved.
     */
    private void publishAccountValues(Instrument instrument) {
        for (Session s : sessions) {
            String[] request = s.accountRequest;
            if (request != null && instrument != null && positions.getOrDefault(request[1], Map.of()).containsKey(instrument.conid)) {
                s.sendAccountValues(request[0], request[1]);
            }
        }
    }

    /** The fields of each query (Query) or cancel (CancelQuery) of a chart request's XML. */
    private static final Pattern QUERY = Pattern.compile("<(?:Cancel)?Query[^>]*>(.*?)</(?:Cancel)?Query>", Pattern.DOTALL);
    private static final Pattern FIELD = Pattern.compile("<String name=\"m_(\\w+)\">([^<]*)</String>");

    static List<Map<String, String>> queries(String xml) {
        List<Map<String, String>> queries = new ArrayList<>();
        Matcher query = QUERY.matcher(xml == null ? "" : xml);
        while (query.find()) {
            Map<String, String> fields = new LinkedHashMap<>();
            Matcher field = FIELD.matcher(query.group(1));
            while (field.find()) {
                fields.put(field.group(1), field.group(2).replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&"));
            }
            queries.add(fields);
        }
        return queries;
    }

    /** The length of a bar size such as "5 mins" or "1 day", in ms; 0 for one it doesn't know. */
    static long barMillis(String barSize) {
        String[] parts = barSize == null ? new String[0] : barSize.trim().split("\\s+");
        if (parts.length != 2 || !parts[0].matches("\\d+")) {
            return 0;
        }
        long unit = parts[1].startsWith("sec") ? 1000L : parts[1].startsWith("min") ? 60000L
                : parts[1].startsWith("hour") ? 3600000L : parts[1].startsWith("day") ? 86400000L
                : parts[1].startsWith("week") ? 7 * 86400000L : parts[1].startsWith("month") ? 30 * 86400000L : 0;
        return Long.parseLong(parts[0]) * unit;
    }

    /**
     * The instrument's bars of the given length (UTC-aligned slots), each {start, open, high, low,
     * close, volume}: the last close as a bar of no volume in the slot before the first fill's
     * (before the current one when there is no fill), then one bar a slot of the fills made.
     */
    static List<double[]> bars(Instrument instrument, long barMillis, long now) {
        List<double[]> bars = new ArrayList<>();
        long first = instrument.fills.isEmpty() ? now : (long) instrument.fills.get(0)[0];
        long closeSlot = first - first % barMillis - barMillis;
        bars.add(new double[] {closeSlot, instrument.close, instrument.close, instrument.close, instrument.close, 0});
        for (double[] fill : instrument.fills) {
            long slot = (long) fill[0] - (long) fill[0] % barMillis;
            double[] bar = bars.get(bars.size() - 1);
            if (bar[0] != slot) {
                bars.add(new double[] {slot, fill[1], fill[1], fill[1], fill[1], fill[2]});
            } else {
                bar[2] = Math.max(bar[2], fill[1]);
                bar[3] = Math.min(bar[3], fill[1]);
                bar[4] = fill[1];
                bar[5] += fill[2];
            }
        }
        return bars;
    }

    /** A result set (ResultSetBar) of the bars under the query id, as the client's XML reader reads it. */
    static String resultSet(String id, List<double[]> bars, long barMillis, boolean eoq) {
        java.text.SimpleDateFormat time = new java.text.SimpleDateFormat("yyyyMMdd-HH:mm:ss");
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ResultSetBar class=\"solleza.xml.ResultSetBar\">");
        xml.append("<String name=\"m_eoq\">").append(eoq).append("</String><Events name=\"m_events\">");
        for (double[] bar : bars) {
            xml.append("<Bar class=\"solleza.xml.Bar\">")
                    .append("<String name=\"m_startTime\">").append(time.format(new java.util.Date((long) bar[0]))).append("</String>")
                    .append("<String name=\"m_endTime\">").append(time.format(new java.util.Date((long) bar[0] + barMillis))).append("</String>")
                    .append("<String name=\"m_open\">").append(bar[1]).append("</String>")
                    .append("<String name=\"m_high\">").append(bar[2]).append("</String>")
                    .append("<String name=\"m_low\">").append(bar[3]).append("</String>")
                    .append("<String name=\"m_close\">").append(bar[4]).append("</String>")
                    .append("<String name=\"m_volume\">").append((long) bar[5]).append("</String></Bar>");
        }
        return xml.append("</Events><String name=\"m_id\">").append(id.replace("&", "&amp;").replace("<", "&lt;"))
                .append("</String></ResultSetBar>").toString();
    }

    /** A tick result set (ResultSetTick) under the query id: one trade (Tick) a fill of the instrument. */
    static String ticks(String id, Instrument instrument) {
        java.text.SimpleDateFormat time = new java.text.SimpleDateFormat("yyyyMMdd-HH:mm:ss");
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ResultSetTick class=\"solleza.xml.ResultSetTick\">");
        xml.append("<String name=\"m_eoq\">true</String><Events name=\"m_events\">");
        for (double[] fill : instrument.fills) {
            xml.append("<Tick class=\"solleza.xml.Tick\"><String name=\"m_startTime\">").append(time.format(new java.util.Date((long) fill[0])))
                    .append("</String><String name=\"m_price\">").append(fill[1]).append("</String><String name=\"m_size\">").append((long) fill[2]).append("</String></Tick>");
        }
        return xml.append("</Events><String name=\"m_id\">").append(id.replace("&", "&amp;").replace("<", "&lt;"))
                .append("</String></ResultSetTick>").toString();
    }

    /** Sends the instrument's last bar to each session whose refreshing chart request asks for it. */
    private void publishBar(Instrument instrument) {
        if (instrument == null) {
            return;
        }
        for (Session s : sessions) {
            for (Map.Entry<String, long[]> chart : s.charts.entrySet()) {
                if (chart.getValue()[0] == instrument.conid) {
                    List<double[]> bars = bars(instrument, chart.getValue()[1], System.currentTimeMillis());
                    s.send(s.chartAnswer(chart.getKey(), resultSet(chart.getKey(), bars.subList(bars.size() - 1, bars.size()),
                            chart.getValue()[1], false)));
                }
            }
        }
    }

    /** Books a fill of the order: its execution report, and the account's changed position. */
    private void fill(Order order, int quantity, double price, Instrument instrument) {
        order.leaves -= quantity;
        order.filled += quantity;
        if (order.leaves == 0) {
            openOrders.remove(order.request.getOrDefault(11, ""));
        }
        Map<Integer, String> report = order.session.executionReport(order.request, order.orderId, order.leaves == 0 ? "2" : "1");
        report.put(32, String.valueOf(quantity));
        report.put(31, String.valueOf(price));
        report.put(14, String.valueOf(order.filled));
        report.put(151, String.valueOf(order.leaves));
        order.session.send(report);
        if (instrument != null) {
            cashMoved.merge(order.account, (order.buy ? -quantity : quantity) * price, Double::sum);
            int held = positions.computeIfAbsent(order.account, a -> new ConcurrentHashMap<>())
                    .merge(instrument.conid, order.buy ? quantity : -quantity, Integer::sum);
            for (Session s : sessions) {
                if (s.positionRequestId != null && order.account.equals(s.account())) {
                    s.send(s.position(s.positionRequestId, order.account, instrument, held));
                }
            }
        }
    }

    /** The instrument's resting price levels of one side, best first: the summed leaves at each price. */
    private java.util.TreeMap<Double, Integer> levels(Instrument instrument, boolean buy) {
        java.util.TreeMap<Double, Integer> levels = new java.util.TreeMap<>(buy ? java.util.Comparator.reverseOrder() : null);
        for (Order o : openOrders.values()) {
            if (o.buy == buy && o.leaves > 0 && !o.combo && instrument.symbol.equals(o.request.get(55))) {
                levels.merge(o.price, o.leaves, Integer::sum);
            }
        }
        return levels;
    }

    /** Sends the instrument's quote to every session that subscribed it. */
    private void publishQuote(Instrument instrument) {
        if (instrument == null) {
            return;
        }
        for (Session s : sessions) {
            if (s.quoteSubscriptions.contains(instrument.conid)) {
                s.send(s.quote(instrument));
            }
            for (Map.Entry<String, Integer> depth : s.depthSubscriptions.entrySet()) {
                if (depth.getValue() == instrument.conid) {
                    s.sendDepth(depth.getKey(), instrument);
                }
            }
        }
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket socket = serverSocket.accept();
                Session session = new Session(socket);
                sessions.add(session);
                Thread t = new Thread(session, "StandIn-Session-" + socket.getPort());
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (running) {
                    System.err.println("stand-in: accept failed: " + e);
                }
            }
        }
    }

    /** Parses "tag=value" fields separated by SOH, in order. */
    static Map<Integer, String> parse(String text) {
        Map<Integer, String> fields = new LinkedHashMap<>();
        for (String part : text.split(String.valueOf(SOH))) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                try {
                    fields.put(Integer.valueOf(part.substring(0, eq)), part.substring(eq + 1));
                } catch (NumberFormatException e) {
                    // not a field
                }
            }
        }
        return fields;
    }

    /** Frames the fields (35 first) with BeginString, BodyLength, MsgSeqNum and CheckSum. */
    static String frame(Map<Integer, String> fields, int seqNum) {
        StringBuilder body = new StringBuilder();
        body.append("35=").append(fields.get(35)).append(SOH);
        body.append("34=").append(seqNum).append(SOH);
        for (Map.Entry<Integer, String> e : fields.entrySet()) {
            int tag = e.getKey();
            if (tag != 8 && tag != 9 && tag != 10 && tag != 34 && tag != 35) {
                body.append(tag).append('=').append(e.getValue()).append(SOH);
            }
        }
        String text = "8=" + BEGIN_STRING + SOH + "9=" + body.length() + SOH + body;
        int sum = 0;
        for (byte b : text.getBytes(StandardCharsets.ISO_8859_1)) {
            sum += b & 0xff;
        }
        return text + "10=" + String.format("%03d", sum % 256) + SOH;
    }

    /** Reads one framed message, or null at the end of the stream. */
    static String readMessage(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int sohs = 0;
        while (sohs < 2) {
            int b = in.read();
            if (b < 0) {
                return null;
            }
            head.write(b);
            if (b == SOH) {
                sohs++;
            }
        }
        String header = head.toString(StandardCharsets.ISO_8859_1);
        int bodyLength = Integer.parseInt(parse(header).get(9));
        byte[] rest = in.readNBytes(bodyLength);
        ByteArrayOutputStream trailer = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) >= 0 && b != SOH) {
            trailer.write(b);
        }
        return header + new String(rest, StandardCharsets.ISO_8859_1) + trailer.toString(StandardCharsets.ISO_8859_1) + SOH;
    }

    /** One client connection. */
    private final class Session implements Runnable {
        private final Socket socket;
        private int outSeqNum = 1;
        private volatile String user;
        /** The id of the position request whose updates this session gets, or null. */
        private volatile String positionRequestId;
        /** The id and account of the account value request whose updates this session gets, or null. */
        private volatile String[] accountRequest;
        /** The contract ids whose quotes this session subscribed. */
        private final java.util.Set<Integer> quoteSubscriptions = ConcurrentHashMap.newKeySet();
        /** The contract id each market depth subscription follows, by its request id. */
        private final Map<String, Integer> depthSubscriptions = new ConcurrentHashMap<>();
        /** The refreshing chart requests of this session by query id: contract id and bar length (ms). */
        private final Map<String, long[]> charts = new ConcurrentHashMap<>();

        Session(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try (InputStream in = socket.getInputStream()) {
                String message;
                while ((message = readMessage(in)) != null) {
                    handle(parse(message));
                }
            } catch (IOException e) {
                // the client went away
            } finally {
                close();
            }
        }

        private void handle(Map<Integer, String> msg) {
            String type = msg.get(35);
            Map<Integer, String> reply = new LinkedHashMap<>();
            if ("A".equals(type)) {
                // Logon (user name in 553): accepted for any user; the heartbeat interval is
                // echoed, the session token goes in RawData (96) and the user's account in Account (1).
                // Every account may trade, with A/D orders and a blotter: 6190 names the features granted.
                user = msg.getOrDefault(553, "");
                reply.put(35, "A");
                reply.put(1, accounts.computeIfAbsent(user, u -> "U" + (1000 + accounts.size())));
                reply.put(98, "0");
                reply.put(108, msg.getOrDefault(108, "30"));
                reply.put(96, UUID.randomUUID().toString());
                reply.put(6190, "Trading,AccDist,Blotter");
                send(reply);
            } else if ("U".equals(type) && user != null && "94".equals(msg.get(6040))) {
                // Scanner parameters request: answered under its id (320) with the parameters as
                // XML (6118).
                reply.put(35, "U");
                reply.put(6040, "94");
                reply.put(320, msg.getOrDefault(320, ""));
                reply.put(6118, SCANNER_PARAMETERS);
                send(reply);
            } else if ("U".equals(type) && user != null && !msg.containsKey(6040)) {
                // Settings upload (a "U" without a request kind, 6040): the base64 settings in
                // RawData (96) are kept for the user.
                uploads.put(user, new String(Base64.getDecoder().decode(msg.getOrDefault(96, "")),
                        StandardCharsets.UTF_8));
            } else if ("U".equals(type) && user != null && "95".equals(msg.get(6040))) {
                // Scan (the scan code in Text, 58): the instruments, the top gainers and losers ranked
                // by their change since the close, the most active by their filled quantity, one
                // answer each under the request id (320), the last with LastFragment (893) Y.
                List<Instrument> found = new ArrayList<>(instruments.values());
                if ("TOP_PERC_GAIN".equals(msg.get(58))) {
                    found.sort((a, b) -> Double.compare(b.change(), a.change()));
                } else if ("TOP_PERC_LOSE".equals(msg.get(58))) {
                    found.sort((a, b) -> Double.compare(a.change(), b.change()));
                } else if ("MOST_ACTIVE".equals(msg.get(58))) {
                    found.sort((a, b) -> Double.compare(b.volume(), a.volume()));
                }
                if (msg.containsKey(167)) {
                    // a scan over one instrument type (SecurityType, 167) keeps only its instruments
                    found.removeIf(i -> !i.secType.equals(msg.get(167)));
                }
                for (int i = 0; i < found.size() || i == 0; i++) {
                    reply = new LinkedHashMap<>();
                    reply.put(35, "U");
                    reply.put(6040, "95");
                    reply.put(320, msg.getOrDefault(320, ""));
                    if (i < found.size()) {
                        reply.put(6008, String.valueOf(found.get(i).conid));
                        reply.put(207, found.get(i).exchange);
                    }
                    reply.put(893, i + 1 < found.size() ? "N" : "Y");
                    send(reply);
                }
            } else if ("U".equals(type) && user != null && "10001".equals(msg.get(6040))) {
                // Chart request: the queries as XML in 6118. Each is answered under its id (320)
                // with its bars as XML (6118), a tick query (type TickData) with its trades; one that
                // refreshes every five seconds then gets the bar of each later fill. A query of an
                // instrument not traded here, or of a bar size not known, is answered with a query error.
                for (Map<String, String> query : queries(msg.get(6118))) {
                    String id = query.getOrDefault("id", "");
                    String conid = query.getOrDefault("contractID", "");
                    Instrument instrument = conid.matches("\\d+") ? instruments.get(Integer.valueOf(conid)) : null;
                    if (instrument != null && "TickData".equals(query.get("type"))) {
                        // a tick query: each fill of the instrument is a trade of the answer
                        send(chartAnswer(id, ticks(id, instrument)));
                        continue;
                    }
                    long barMillis = barMillis(query.getOrDefault("step", query.get("type")));
                    if (instrument == null || barMillis <= 0) {
                        send(chartAnswer(id, "<QueryError><String name=\"m_id\">" + id + "</String>"
                                + "<String name=\"m_error\">No data</String></QueryError>"));
                        continue;
                    }
                    if ("5 secs".equals(query.get("refresh"))) {
                        charts.put(id, new long[] {instrument.conid, barMillis});
                    }
                    send(chartAnswer(id, resultSet(id, bars(instrument, barMillis, System.currentTimeMillis()), barMillis, true)));
                }
            } else if ("U".equals(type) && user != null && "10004".equals(msg.get(6040))) {
                // Chart cancel: the cancelled queries' bars are no longer sent.
                for (Map<String, String> cancel : queries(msg.get(6118))) {
                    charts.remove(cancel.getOrDefault("id", ""));
                }
            } else if ("c".equals(type) && user != null) {
                // Security definition request, by contract id (6008) or symbol (55): a definition
                // (35=d) of each instrument that matches, with its description (SecurityDesc, 107) when the
                // list gives one, the last with LastFragment (893) Y; none
                // matches: SecurityResponseType (323) 6.
                List<Instrument> found = new ArrayList<>();
                for (Instrument instrument : instruments.values()) {
                    if (msg.containsKey(6008) ? msg.get(6008).equals(String.valueOf(instrument.conid))
                            : instrument.symbol.equalsIgnoreCase(msg.getOrDefault(55, ""))) {
                        found.add(instrument);
                    }
                }
                for (int i = 0; i < found.size() || i == 0; i++) {
                    reply = new LinkedHashMap<>();
                    reply.put(35, "d");
                    reply.put(320, msg.getOrDefault(320, ""));
                    reply.put(323, found.isEmpty() ? "6" : "4");
                    if (i < found.size()) {
                        Instrument instrument = found.get(i);
                        reply.put(6008, String.valueOf(instrument.conid));
                        reply.put(55, instrument.symbol);
                        reply.put(167, instrument.secType);
                        reply.put(207, instrument.exchange);
                        reply.put(15, instrument.currency);
                        if (instrument.description != null) {
                            reply.put(107, instrument.description);
                        }
                        reply.put(6850, tradingHours());
                    }
                    reply.put(893, i + 1 < found.size() ? "N" : "Y");
                    send(reply);
                }
            } else if ("U".equals(type) && user != null && "93".equals(msg.get(6040))) {
                // Position request (id in 710) for an account (1): one answer a position held, then
                // one with LastFragment (893) Y; a subscribing one (263=1) gets the changes after,
                // until the same request comes with 263=0.
                String id = msg.getOrDefault(710, "");
                String account = msg.getOrDefault(1, account());
                if (!"1".equals(msg.get(263))) {
                    // the end of a subscription is not answered
                    if (id.equals(positionRequestId)) {
                        positionRequestId = null;
                        return;
                    }
                } else {
                    positionRequestId = id;
                }
                for (Map.Entry<Integer, Integer> e : positions.getOrDefault(account, Map.of()).entrySet()) {
                    send(position(id, account, instruments.get(e.getKey()), e.getValue()));
                }
                reply.put(35, "U");
                reply.put(6040, "93");
                reply.put(710, id);
                reply.put(1, account);
                reply.put(893, "Y");
                send(reply);
            } else if ("U".equals(type) && user != null && "96".equals(msg.get(6040))) {
                // Account value request (id in 710) for an account (1): one answer a value, its
                // name in Text (58), its currency (15) and the value in 6118, then one with
                // LastFragment (893) Y; a subscribing one (263=1) gets them again after each fill,
                // until the same request comes with 263=0, which is not answered.
                String id = msg.getOrDefault(710, "");
                String account = msg.getOrDefault(1, account());
                if ("1".equals(msg.get(263))) {
                    accountRequest = new String[] {id, account};
                } else if (accountRequest != null && id.equals(accountRequest[0])) {
                    accountRequest = null;
                    return;
                }
                sendAccountValues(id, account);
            } else if ("V".equals(type) && user != null && msg.containsKey(264)) {
                // Market depth request for the contract id (48) under its id (262): subscribed
                // (263=1) the book is sent at once and after each change; 263=2 ends it.
                String id = msg.getOrDefault(262, "");
                Instrument instrument = instruments.get(Integer.valueOf(msg.getOrDefault(48, "0")));
                if ("2".equals(msg.get(263)) || instrument == null) {
                    depthSubscriptions.remove(id);
                } else {
                    depthSubscriptions.put(id, instrument.conid);
                    sendDepth(id, instrument);
                }
            } else if ("V".equals(type) && user != null) {
                // Market data request for the contract id in its id (262): subscribed (263=1) it is
                // answered at once and after each change of the instrument's book; 263=2 ends it.
                Instrument instrument = instruments.get(Integer.valueOf(msg.getOrDefault(262, "0")));
                if (instrument == null) {
                    return;
                } else if ("2".equals(msg.get(263))) {
                    quoteSubscriptions.remove(instrument.conid);
                } else {
                    quoteSubscriptions.add(instrument.conid);
                    send(quote(instrument));
                }
            } else if ("D".equals(type) && user != null) {
                // New order: acknowledged by an execution report (OrdStatus New), then filled
                // against the resting orders it crosses; what is left rests as open.
                System.out.println("stand-in: order " + msg);
                Order order;
                try {
                    order = new Order(this, msg, String.valueOf(nextOrderId.getAndIncrement()));
                } catch (NumberFormatException e) {
                    // a malformed order (no price or quantity, or not a number) is rejected
                    reply = executionReport(msg, "", "8");
                    reply.put(58, "Malformed order: " + e.getMessage());
                    send(reply);
                    return;
                }
                send(executionReport(msg, order.orderId, "0"));
                match(order);
                if (order.leaves > 0 && order.market) {
                    // what a market order can't fill at once is cancelled
                    send(executionReport(msg, order.orderId, "4"));
                } else if (order.leaves > 0) {
                    openOrders.put(msg.getOrDefault(11, ""), order);
                }
                publishQuote(bySymbol(msg.get(55)));
            } else if ("F".equals(type) && user != null) {
                // Cancel: an open order is cancelled; an unknown one is refused (35=9).
                Order order = openOrders.remove(msg.getOrDefault(41, ""));
                if (order != null) {
                    send(executionReport(msg, order.orderId, "4"));
                    publishQuote(bySymbol(order.request.get(55)));
                } else {
                    reply.put(35, "9");
                    reply.put(11, msg.getOrDefault(11, ""));
                    reply.put(41, msg.getOrDefault(41, ""));
                    reply.put(39, "8");
                    reply.put(58, "Unknown order");
                    send(reply);
                }
            } else if ("1".equals(type)) {
                // Test request: answered by a heartbeat that carries its id.
                reply.put(35, "0");
                reply.put(112, msg.getOrDefault(112, ""));
                send(reply);
            } else if ("5".equals(type)) {
                reply.put(35, "5");
                send(reply);
                close();
            }
        }

        /**
         * The instrument's book under the depth request's id (262): a message (35=W) for each
         * price level of the resting orders, bids (269=0) from the highest and asks (269=1) from
         * the lowest, with its price (270), summed size (271) and place (1023, from 1), then one
         * with LastFragment (893) Y that ends the book.
         */
        synchronized void sendDepth(String id, Instrument instrument) {
            for (boolean buy : new boolean[] {true, false}) {
                int place = 1;
                for (Map.Entry<Double, Integer> level : levels(instrument, buy).entrySet()) {
                    Map<Integer, String> message = new LinkedHashMap<>();
                    message.put(35, "W");
                    message.put(262, id);
                    message.put(269, buy ? "0" : "1");
                    message.put(270, String.valueOf(level.getKey()));
                    message.put(271, String.valueOf(level.getValue()));
                    message.put(1023, String.valueOf(place++));
                    send(message);
                }
            }
            Map<Integer, String> end = new LinkedHashMap<>();
            end.put(35, "W");
            end.put(262, id);
            end.put(893, "Y");
            send(end);
        }

        /**
         * The instrument's quote (35=W) under its contract id (262): the best bid (132) and ask
         * (133) of the resting orders, the last fill's price (31) and the close (140).
         */
        Map<Integer, String> quote(Instrument instrument) {
            Map<Integer, String> message = new LinkedHashMap<>();
            message.put(35, "W");
            message.put(262, String.valueOf(instrument.conid));
            message.put(55, instrument.symbol);
            java.util.TreeMap<Double, Integer> bids = levels(instrument, true);
            java.util.TreeMap<Double, Integer> asks = levels(instrument, false);
            if (!bids.isEmpty()) {
                message.put(132, String.valueOf(bids.firstKey()));
            }
            if (!asks.isEmpty()) {
                message.put(133, String.valueOf(asks.firstKey()));
            }
            if (!Double.isNaN(instrument.last)) {
                message.put(31, String.valueOf(instrument.last));
            }
            message.put(140, String.valueOf(instrument.close));
            return message;
        }

        /** An answer (35=U, 6040=10012) to a chart request's query, under its id (320), with the XML (6118). */
        Map<Integer, String> chartAnswer(String id, String xml) {
            Map<Integer, String> message = new LinkedHashMap<>();
            message.put(35, "U");
            message.put(6040, "10012");
            message.put(320, id);
            message.put(6118, xml);
            return message;
        }

        /** Sends the account's values under the request id, the last answer with LastFragment (893) Y. */
        void sendAccountValues(String requestId, String account) {
            for (Map.Entry<String, Double> value : accountValues(account).entrySet()) {
                Map<Integer, String> message = new LinkedHashMap<>();
                message.put(35, "U");
                message.put(6040, "96");
                message.put(710, requestId);
                message.put(1, account);
                message.put(58, value.getKey());
                message.put(15, BASE_CURRENCY);
                message.put(6118, String.format(java.util.Locale.US, "%.2f", value.getValue()));
                message.put(893, "N");
                send(message);
            }
            Map<Integer, String> end = new LinkedHashMap<>();
            end.put(35, "U");
            end.put(6040, "96");
            end.put(710, requestId);
            end.put(1, account);
            end.put(893, "Y");
            send(end);
        }

        /** The account of the session's user. */
        String account() {
            return user == null ? "" : accounts.getOrDefault(user, "");
        }

        /** A position message: the account's quantity (53) held in the instrument (with its definition's fields), under the request id. */
        Map<Integer, String> position(String requestId, String account, Instrument instrument, int quantity) {
            Map<Integer, String> message = new LinkedHashMap<>();
            message.put(35, "U");
            message.put(6040, "93");
            message.put(710, requestId);
            message.put(1, account);
            message.put(6008, String.valueOf(instrument.conid));
            message.put(55, instrument.symbol);
            message.put(167, instrument.secType);
            message.put(207, instrument.exchange);
            message.put(15, instrument.currency);
            if (instrument.description != null) {
                message.put(107, instrument.description);
            }
            message.put(53, String.valueOf(quantity));
            message.put(893, "N");
            return message;
        }

        /** An execution report (35=8) on the request's order with the given OrdStatus (39), made now (60, UTC). */
        private Map<Integer, String> executionReport(Map<Integer, String> request, String orderId, String ordStatus) {
            Map<Integer, String> report = new LinkedHashMap<>();
            report.put(35, "8");
            report.put(11, request.getOrDefault(11, ""));
            if (request.containsKey(41)) {
                report.put(41, request.get(41));
            }
            report.put(37, orderId);
            report.put(17, String.valueOf(nextExecId.getAndIncrement()));
            report.put(150, ordStatus);
            report.put(39, ordStatus);
            report.put(60, java.time.format.DateTimeFormatter.ofPattern("yyyyMMdd-HH:mm:ss.SSS")
                    .withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.now()));
            for (int tag : new int[] {55, 54, 38, 44}) {
                if (request.containsKey(tag)) {
                    report.put(tag, request.get(tag));
                }
            }
            return report;
        }

        /**
         * Sends the message; one for a client that went away (a user who logged off, whose
         * orders still rest) is dropped and its session closed, so the sender's work goes on.
         */
        private synchronized void send(Map<Integer, String> fields) {
            try {
                OutputStream out = socket.getOutputStream();
                out.write(frame(fields, outSeqNum++).getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    /** Starts the stand-in on the port given as the first argument (default 4001). */
    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 4001;
        TradingServerStandIn server = new TradingServerStandIn(port);
        System.out.println("Trading-server stand-in listening on 127.0.0.1:" + server.getPort());
        Thread.currentThread().join();
    }
}
