/*
 * Builds multipart replies as ASCII strings and checks that ResponseMessage, given the bytes and
 * the boundary without its leading dashes, splits them into parts. Each part gets a ContractID
 * from its Content-ID header and a stream over exactly Content-Length body bytes. A reply opens
 * with --BND, each part ends with CRLF and the next --BND, and the trailing -- after the last one
 * closes the reply.
 */
package zenlavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import com.ib.jolt.ref.contract.ContractID;

public class ResponseMessageTest {

    private static String part(int conid, String body) {
        // body.length() counts chars, which equals the byte count only because every body here is
        // ASCII.
        return "\r\nContent-ID: " + conid + "\r\nContent-Length: " + body.length() + "\r\n\r\n" + body + "\r\n--BND";
    }

    private static String read(InputStream in, int n) throws Exception {
        byte[] b = new byte[n];
        // A single read must return the whole body, so n must be the body's exact length.
        assertEquals(n, in.read(b));
        // the body ends where its Content-Length says, before the delimiter
        assertEquals(-1, in.read());
        return new String(b, StandardCharsets.US_ASCII);
    }

    @Test
    public void eachPartOfTheMultipartReplyBecomesAContractAndItsBody() throws Exception {
        String reply = "--BND" + part(42, "hello") + part(7, "xdr-bytes") + "--\r\n";
        ResponseMessage message = new ResponseMessage(reply.getBytes(StandardCharsets.US_ASCII),
                "BND".getBytes(StandardCharsets.US_ASCII));
        assertEquals(2, message.getPartNo());
        assertEquals(new ContractID(42), message.getContractID(0));
        assertEquals(new ContractID(7), message.getContractID(1));
        assertEquals("hello", read(message.getBinaryStream(0), 5));
        assertEquals("xdr-bytes", read(message.getBinaryStream(1), 9));
    }

    @Test
    public void boundaryLikeBytesInsideABodyDoNotEndThePart() throws Exception {
        // The body's 11 bytes contain CRLF followed by --BND, which would end the part if the
        // boundary were found by scanning; the Content-Length of 11 keeps it as one part.
        String body = "ab\r\n--BNDcd";
        String reply = "--BND" + part(3, body) + "--\r\n";
        ResponseMessage message = new ResponseMessage(reply.getBytes(StandardCharsets.US_ASCII),
                "BND".getBytes(StandardCharsets.US_ASCII));
        assertEquals(1, message.getPartNo());
        assertEquals(new ContractID(3), message.getContractID(0));
        assertEquals(body, read(message.getBinaryStream(0), body.length()));
    }

    @Test
    public void aReplyWithoutTheBoundaryHasNoParts() {
        // The text never contains --BND, so no part is found and construction does not fail.
        ResponseMessage message = new ResponseMessage("no parts here\r\n\r\n".getBytes(StandardCharsets.US_ASCII),
                "BND".getBytes(StandardCharsets.US_ASCII));
        assertTrue(message.getPartNo() == 0);
    }
}
