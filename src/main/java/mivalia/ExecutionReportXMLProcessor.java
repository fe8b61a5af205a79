package mivalia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ExecutionReportXMLProcessor
{

  private String m_xmlStr;
  private ListOfExecutionReport m_group;

  /**
   * Parses the reports from the xml text and prints them back as xml.
   * 
   * @return false when parsing failed
   */
  public boolean parse(String xmlStr)
  {
    m_xmlStr = xmlStr;
    
    try 
    {
      m_group = new ListOfExecutionReport();
      // The group is replaced before parsing, so after a failure it may hold a partial result.
      XmlParser.parseString(m_group, m_xmlStr);
      String str = XmlGenerator.getXml(m_group);
      // The parsed result is printed back to standard output as a check.
      System.out.println(str);
    }catch (Exception ex) 
    {
      System.out.println("Err parsing: " + m_xmlStr);
      return false;
    }
    
    return true;
  }

  /**
   * @return the parsed reports as xml, or "Error" when nothing was parsed
   */
  public String toXml()
  {
    if (m_group == null)
    {
      return "Error";
    }
    
    return XmlGenerator.getXml(this.m_group);
  }
  
  /**
   * Appends one line per parsed report to the file, creating its directory if needed.
   * 
   * @return false when the name is null or the file cannot be written
   */
  public boolean appendToFile(String fileName)
  {
    if (fileName == null)
    {
      return false;
    }
    
    String separator = System.getProperty("file.separator");
    // The system separator is used, so on Windows a name with '/' is not split.
    int pos = fileName.lastIndexOf(separator);
    // if > 0, then has directory // see if dir exists
    if (pos > 0)
    {
      // Keeps the trailing separator in the directory path.
      String dir = fileName.substring(0, pos+1);
      System.out.println("fileName = " + fileName);
      System.out.println("dir: " + dir);
      
      File f = new File(dir);
      boolean success = f.exists();
      if (!success)
      {
        // Only one directory level is created; if that fails, writing is still attempted and the
        // open fails.
        success = f.mkdir();
        if (!success)
        {
          System.out.println("can't create dir: " + dir);          
        }
      }
    }
    
    try 
    { FileOutputStream fos = new FileOutputStream(fileName, true);
      
      // Throws NullPointerException if parse was never called.
      int sz = this.m_group.size();
      
      for (int i=0; i<sz; i++)
      {
        ExecutionReport r = this.m_group.get(i);
        // Lines end with CRLF and use the platform default charset.
        fos.write((r.toString()+"\r\n").getBytes());
      }
      
      fos.close();
    }catch (IOException ex) 
    {
      System.out.println("Couldn't write to file - " + ex);
      return false;
    }
      
    return true;
  }

  /**
   * test -for appendToFile
   */
  public static void main(String args[])
  {
    ListOfExecutionReport group = new ListOfExecutionReport();
    ExecutionReport r = new ExecutionReport();
    r.date = "123";
    r.sector = "456";
    r.trader = "789";
    r.mkt = "123";
    r.side = "123";
    r.size = "123";
    r.expiry = "20060817";
    r.strike = "123";
    r.pc = "123";
    r.price = "123";
    r.giveup = "123";
    r.intext = "123";
    r.contraComp = "123";
    r.contraTrader = "123";
    r.account = "123";
    r.execId = "123";
    r.notesp = "123";

    r.exchExecId = "exchExecId";

    group.add(r);

    ExecutionReport r2 = r.copy();
    r2.expiry = "200607";
    group.add(r2);

    ExecutionReportXMLProcessor p = new ExecutionReportXMLProcessor();
    String xml = XmlGenerator.getXml(group);

    // Round trip: the generated XML is parsed back and the parsed copy is appended.
    p.parse(xml);
    p.appendToFile("twsExecTest1s.txt");
  }

}
