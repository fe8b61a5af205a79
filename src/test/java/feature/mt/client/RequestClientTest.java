package feature.mt.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import feature.mt.FieldValue;
import feature.mt.ResolveTarget;
import feature.mt.client.rss.ArticleListener;
import feature.mt.client.rss.PdfListener;
import feature.mt.shared.Statistics;
import feature.mt.shared.reuters.PdfOrder;
import feature.mt.shared.reuters.StatisticsOrder;

import org.junit.Test;

public class RequestClientTest {

    /** Serves one request on a local port: reads it as the client sends it and answers with the body. */
    private static final class OneShotServer implements AutoCloseable {
        /**
         * Port 0 takes any free port; a backlog of 1 serves the single client; loopback only.
         */
        final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        /**
         * Holds the parsed request, or the exception thrown on the server thread; it is read only
         * after close() has joined that thread.
         */
        final AtomicReference<Object> request = new AtomicReference<Object>();
        final Thread thread;

        OneShotServer(boolean direct, byte[] body) throws Exception {
            thread = new Thread(() -> {
                try (Socket socket = server.accept()) {
                    // Direct mode: the request is one text line, and a second line is read before
                    // replying. Otherwise Properties.load reads to end of stream, so the client
                    // must end its output before any reply is written.
                    if (direct) {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                        request.set(reader.readLine());
                        reader.readLine();
                    } else {
                        Properties received = new Properties();
                        received.load(socket.getInputStream());
                        request.set(received);
                    }
                    OutputStream out = socket.getOutputStream();
                    out.write(body);
                    out.flush();
                } catch (Exception e) {
                    // Storing the exception makes the test's cast of the request fail visibly
                    // instead of the thread dying unseen.
                    request.set(e);
                }
            });
            thread.start();
        }

        Socket connect() throws Exception {
            return new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
        }

        public void close() throws Exception {
            // join waits up to 3 s for the reply and the stored request. Tests call close() twice;
            // a second join returns at once and closing a closed ServerSocket does nothing.
            thread.join(3000);
            server.close();
        }
    }

    /**
     * A reply is a zip holding one entry. ISO-8859-1 matches the Latin-1 that
     * Properties.load(InputStream) reads.
     */
    private static byte[] zipped(String text) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("reply"));
            zip.write(text.getBytes(StandardCharsets.ISO_8859_1));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    @Test
    public void statisticsRequestSendsStoredPropertiesAndReadsTheZippedReply() throws Exception {
        List<Object> results = new ArrayList<Object>();
        ResolveTarget target = new ResolveTarget() {
            public void onResult(Statistics statistics) {
                results.add(statistics.getValues());
            }

            public void onError(String message) {
                results.add("error " + message);
            }
        };
        // The reply holds cmd=statistics and users=12; only {users=12} reaches the listener, so
        // cmd is not among the delivered values.
        try (OneShotServer server = new OneShotServer(false, zipped("cmd=statistics\nusers=12\n"));
                Socket socket = server.connect()) {
            RequestClient.requestStatistics(socket, (StatisticsOrder) new StatisticsOrder().set("crid", "9"), target, false);
            // Join the server thread before reading its request, else the reference may still be
            // empty.
            server.close();
            Properties sent = (Properties) server.request.get();
            assertEquals("statistics", sent.getProperty("cmd"));
            // The client adds the ip property itself; crid from the order is sent unchanged.
            assertEquals("TestIP", sent.getProperty("ip"));
            assertEquals("9", sent.getProperty("crid"));
        }
        assertEquals(1, results.size());
        assertEquals("{users=12}", results.get(0).toString());

        // A reply carrying error_code goes to onError with its value, not to onResult.
        try (OneShotServer server = new OneShotServer(false, zipped("error_code=denied\n"));
                Socket socket = server.connect()) {
            RequestClient.requestStatistics(socket, new StatisticsOrder(), target, false);
        }
        // Index 1, because the first test's result is still in the list.
        assertEquals("error denied", results.get(1));
    }

    @Test
    public void directPdfRequestSendsAQueryLineAndAStreamingReceiverGetsTheRawBody() throws Exception {
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        List<Object> results = new ArrayList<Object>();
        // Being a FieldValue whose open() returns a stream, the receiver gets the body written to
        // that stream, and onResult is passed null instead of the bytes.
        class Receiver implements PdfListener, FieldValue {
            public void onResult(byte[] pdf) {
                results.add(pdf);
            }

            public void onError(String message) {
                results.add("error " + message);
            }

            public boolean isAvailable() {
                return true;
            }

            public boolean isActive() {
                return false;
            }

            public OutputStream open() {
                return file;
            }
        }
        try (OneShotServer server = new OneShotServer(true, "%PDF-1.4 body".getBytes(StandardCharsets.US_ASCII));
                Socket socket = server.connect()) {
            // With direct set, the request is a single "query=" line of key="value"; pairs with
            // DIRECT="TRUE" added and crid left out.
            RequestClient.requestPdf(socket, (PdfOrder) new PdfOrder().set("id", "A1").set("crid", "7"), new Receiver(), true);
            server.close();
            String query = (String) server.request.get();
            assertTrue(query, query.startsWith("query="));
            assertTrue(query, query.contains("cmd=\"pdf\";"));
            assertTrue(query, query.contains("id=\"A1\";"));
            assertTrue(query, query.contains("DIRECT=\"TRUE\";"));
            assertFalse(query, query.contains("crid"));
        }
        // The direct body arrives raw, not zipped.
        assertEquals("%PDF-1.4 body", file.toString("US-ASCII"));
        assertEquals(1, results.size());
        assertNull(results.get(0));
    }

    @Test
    public void articleRepliesAreDispatchedOnTheirEchoedCommand() {
        List<Object> results = new ArrayList<Object>();
        ArticleListener listener = new ArticleListener() {
            public void onResult(String article) {
                results.add(article);
            }

            public void onResult(byte[] pdf) {
                results.add(pdf);
            }

            public void onResult(Properties details) {
                results.add(details);
            }

            public void onError(String message) {
                results.add(message);
            }
        };
        Properties pdf = new Properties();
        pdf.setProperty("cmd", "pdf");
        // The pdf value travels as Base64 and is handed over decoded: {1, 2, 3}.
        pdf.setProperty("pdf", Base64.getEncoder().encodeToString(new byte[] {1, 2, 3}));
        RequestClient.deliverResponse(pdf, listener);
        assertArrayEquals(new byte[] {1, 2, 3}, (byte[]) results.remove(0));

        Properties failed = new Properties();
        failed.setProperty("cmd", "pdf");
        failed.setProperty("error_code", "E42");
        RequestClient.deliverResponse(failed, listener);
        // An empty reply and a null reply both give "Invalid response"; an unhandled cmd gives "No
        // article was retrieved". The results are checked in call order.
        RequestClient.deliverResponse(new Properties(), listener);
        RequestClient.deliverResponse(null, listener);
        Properties unknown = new Properties();
        unknown.setProperty("cmd", "chains");
        RequestClient.deliverResponse(unknown, listener);
        assertEquals(List.of("E42", "Invalid response", "Invalid response", "No article was retrieved"), results);
    }
}
