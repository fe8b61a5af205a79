/*
 * Stand-in for the trading server: the real one is an outside server that can't be had here.
 * A small working replacement written from the client's own connection and message classes:
 * it listens on 127.0.0.1, reads and writes FIX messages framed as the client frames them
 * (8=BeginString SOH 9=BodyLength SOH ... 10=CheckSum SOH), carries a login to its end, keeps
 * the settings a user uploads, answers the scanner parameters request, and acknowledges new
 * orders and cancels with execution reports.
 */
package tradingserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TradingServerStandIn {

    static final char SOH = '\u0001';
    static final String BEGIN_STRING = "FIX.4.1";

    /**
     * The scanner parameters this server offers, in the XML the client binds to its own classes:
     * the instruments a scan can run over and the scans that fill the main screen's default tickers.
     */
    static final String SCANNER_PARAMETERS = "<ScanParameterResponse><instruments>"
            + "<Instrument class=\"scanner.Instrument\" code=\"STK\" name=\"US Stocks\" kind=\"STK\" subKind=\"\"/>"
            + "</instruments><mainScreenDefaultTickers class=\"scanner.defaulttickers.MainScreenDefaultTickers\">"
            + "<scans class=\"scanner.defaulttickers.DefaultTickersScans\">"
            + "<DefaultTickersScan class=\"scanner.defaulttickers.DefaultTickersScan\" name=\"Top gainers\""
            + " scanCode=\"TOP_PERC_GAIN\" instrumentType=\"STK\" delayed=\"false\" maxItems=\"3\"/>"
            + "</scans></mainScreenDefaultTickers></ScanParameterResponse>";

    private final ServerSocket serverSocket;
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private final Map<String, String> uploads = new ConcurrentHashMap<>();
    /** Open orders: the order id given to each client order id. */
    private final Map<String, String> openOrders = new ConcurrentHashMap<>();
    private final AtomicInteger nextOrderId = new AtomicInteger(1);
    private final AtomicInteger nextExecId = new AtomicInteger(1);
    /** Each user's account code, given at the user's first logon. */
    private final Map<String, String> accounts = new ConcurrentHashMap<>();
    private volatile boolean running = true;

    /** Listens on 127.0.0.1 at the given port; 0 picks a free one. */
    public TradingServerStandIn(int port) throws IOException {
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

        private void handle(Map<Integer, String> msg) throws IOException {
            String type = msg.get(35);
            Map<Integer, String> reply = new LinkedHashMap<>();
            if ("A".equals(type)) {
                // Logon (user name in 553): accepted for any user; the heartbeat interval is
                // echoed, the session token goes in RawData (96) and the user's account in Account (1).
                user = msg.getOrDefault(553, "");
                reply.put(35, "A");
                reply.put(1, accounts.computeIfAbsent(user, u -> "U" + (1000 + accounts.size())));
                reply.put(98, "0");
                reply.put(108, msg.getOrDefault(108, "30"));
                reply.put(96, UUID.randomUUID().toString());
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
            } else if ("D".equals(type) && user != null) {
                // New order: kept as open and acknowledged by an execution report (OrdStatus New).
                String orderId = String.valueOf(nextOrderId.getAndIncrement());
                openOrders.put(msg.getOrDefault(11, ""), orderId);
                send(executionReport(msg, orderId, "0"));
            } else if ("F".equals(type) && user != null) {
                // Cancel: an open order is cancelled; an unknown one is refused (35=9).
                String orderId = openOrders.remove(msg.getOrDefault(41, ""));
                if (orderId != null) {
                    send(executionReport(msg, orderId, "4"));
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

        /** An execution report (35=8) on the request's order with the given OrdStatus (39). */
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
            for (int tag : new int[] {55, 54, 38, 44}) {
                if (request.containsKey(tag)) {
                    report.put(tag, request.get(tag));
                }
            }
            return report;
        }

        private synchronized void send(Map<Integer, String> fields) throws IOException {
            OutputStream out = socket.getOutputStream();
            out.write(frame(fields, outSeqNum++).getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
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
