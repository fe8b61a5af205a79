package mivalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

public class ExecutionReportXMLProcessorTest {

    @Test
    public void parsesReportsFromXmlAndAppendsOneLineEach() throws Exception {
        ListOfExecutionReport group = new ListOfExecutionReport();
        ExecutionReport first = new ExecutionReport();
        first.date = "20060817";
        first.side = "BUY";
        first.price = "12.5";
        first.execId = "E1";
        group.add(first);
        ExecutionReport second = first.copy();
        second.side = "SELL";
        second.execId = "E2";
        group.add(second);

        ExecutionReportXMLProcessor processor = new ExecutionReportXMLProcessor();
        assertTrue(processor.parse(XmlGenerator.getXml(group)));

        File dir = Files.createTempDirectory("exec").toFile();
        // The reports subdirectory does not exist yet, so appendToFile must create it before
        // writing.
        File out = new File(dir, "reports" + File.separator + "exec.txt");
        assertTrue(processor.appendToFile(out.getPath()));
        // Each append writes both parsed reports again after the existing lines, which gives four
        // lines in all.
        assertTrue(processor.appendToFile(out.getPath()));

        List<String> lines = Files.readAllLines(out.toPath());
        assertEquals(4, lines.size());
        assertEquals(first.toString(), lines.get(0));
        assertEquals(second.toString(), lines.get(1));
        // A line starts with the date, fields are separated by a semicolon and a tab, and an unset
        // field prints as "-".
        assertTrue(lines.get(0).startsWith("20060817;\t-;\t"));
    }

    @Test
    public void badXmlAndMissingFileNameAreRefused() {
        ExecutionReportXMLProcessor processor = new ExecutionReportXMLProcessor();
        // With nothing parsed, toXml returns the text "Error".
        assertEquals("Error", processor.toXml());
        assertFalse(processor.appendToFile(null));
        assertFalse(processor.parse("<not xml"));
    }
}
