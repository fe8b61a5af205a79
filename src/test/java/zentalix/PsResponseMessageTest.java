package zentalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;

import com.ib.jolt.ref.contract.ContractID;

public class PsResponseMessageTest {

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    /** A binary CLVOL command: header, 8-byte records of int conid and float volatility, then ";". */
    private static byte[] clvol(int conid, float vol) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(ascii("cmd=CLVOL^numBytes=8^"));
        // ByteBuffer is big-endian by default, so conid 7 goes out as 00 00 00 07.
        out.writeBytes(ByteBuffer.allocate(8).putInt(conid).putFloat(vol).array());
        out.writeBytes(ascii(";"));
        return out.toByteArray();
    }

    @Test
    public void asciiResponsesSplitIntoRejectsAndVolatilities() {
        // Commands end at ";" and fields split at "^". The empty command between ";;" gives no
        // entry, so three commands result. The three CLVOL entries, one with a non-numeric conid,
        // give two volatilities. An unknown cmd stays in the list as UNKNOWN.
        PsResponseMessage msg = new PsResponseMessage(
                ascii("cmd=REJECT^SID=S1^conid=123^reason=no data;;cmd=CLVOL^conids=5@0.25,6@0.5,x@1;cmd=BOGUS^a=b;"),
                DynPsConstants.PscanEncode.ASCII);
        List<?> cmds = msg.getCommandList();
        assertEquals(3, cmds.size());
        PsResponseCommand reject = (PsResponseCommand) cmds.get(0);
        assertSame(PsResponseType.REJECT, reject.getType());
        assertEquals("S1", reject.getSid());
        assertEquals(new ContractID(123), reject.getConid());
        assertEquals("no data", reject.getReason());
        PsResponseCommand vols = (PsResponseCommand) cmds.get(1);
        assertSame(PsResponseType.CLVOL, vols.getType());
        assertEquals(2, vols.getVolByConid().size());
        // Volatilities are kept as Double values keyed by ContractID.
        assertEquals(0.5, (Double) vols.getVolByConid().get(new ContractID(6)), 0);
        assertSame(PsResponseType.UNKNOWN, ((PsResponseCommand) cmds.get(2)).getType());
    }

    @Test
    public void xdrResponsesCarryBinaryVolatilitiesInEveryCommand() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Two commands back to back, and each keeps only its own record.
        out.writeBytes(clvol(7, 0.25f));
        out.writeBytes(clvol(8, 0.75f));
        PsResponseMessage msg = new PsResponseMessage(out.toByteArray(), DynPsConstants.PscanEncode.XDR);
        List<?> cmds = msg.getCommandList();
        assertEquals(2, cmds.size());
        // 0.25f and 0.75f are exact in float, so a zero tolerance holds after widening to double.
        assertEquals(0.25, (Double) ((PsResponseCommand) cmds.get(0)).getVolByConid().get(new ContractID(7)), 0);
        assertEquals(0.75, (Double) ((PsResponseCommand) cmds.get(1)).getVolByConid().get(new ContractID(8)), 0);
    }
}
