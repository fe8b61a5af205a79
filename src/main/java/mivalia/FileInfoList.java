package mivalia;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jutils.StringUtils;

public class FileInfoList
{

  private int m_maxItemNum;
  private ListOfFileInfos m_list;

  public List getList()
  {
    return this.m_list;
  }

  
  /**
   * Filter the files in the list using the filter given
   * 
   * @param filter FileFilter
   * @return List
   */
  public List filterFiles(FileFilter filter)
  {
    List l = new ArrayList();
    
    for (Iterator it = this.m_list.iterator(); it.hasNext();)
    {
      FileInfo fi = (FileInfo)it.next();
      if (fi == null)
      {
        continue;
      }
      
      String name = fi.toString();
      // Invalid entries give "Invalid File", which is not empty, so they are still tested by the
      // filter.
      if (!StringUtils.isNotEmpty(name))
      {
        continue;
      }
      
      File f = new File(fi.toString());
      // The filter gets a File built from the joined name, resolved against the working directory
      // when the name is relative.
      boolean valid = filter.accept(f);
      if (valid)
      {
        l.add(fi);
      }      
    }
    return l;
  }
  
  
  public FileInfoList(int maxItemNum){
    this.m_maxItemNum = maxItemNum;
    this.m_list = new ListOfFileInfos();
  }


  public FileInfoList(int maxItemNum, ListOfFileInfos listOfFileInfo){
    this.m_maxItemNum = maxItemNum;
    this.m_list = listOfFileInfo;
  }

  public void addInfo(FileInfo fi)
  {
    if (fi==null)
    {
      StringUtils.log("Null Item cannot be added!");
      return;
    }

    // remove if exists and add first in list
    while (this.m_list.remove(fi))
    {
    }
    this.m_list.add(0, fi);
    
    // and remove last if in excess after added
    if (this.m_list.size() > this.m_maxItemNum)
    {
      this.m_list.remove(this.m_list.size()-1);
    }
  }

  
  /**
   * Adds the file given by its name.
   * 
   * @param fileName String
   */
  public void addFile(String fileName){ //NOTE: filename could be full Path+name
    addInfo(new FileInfo(fileName));
  }
  
  public Iterator iterator(){
    return m_list.iterator();
  }
  
  /**
   * read list from local xml file
   * 
   * @param path String
   * @param fileName String
   */
  public void load(String path, String fileName){
    
    // Cleared before reading, so a missing or unreadable file leaves the list empty.
    this.m_list.clear();

    try{
     
      // Path and name are joined directly, so path must end with a separator.
      File f = new File(path+fileName);
      if (!f.exists()){
        return;
      }
      FileInputStream fis = new FileInputStream(f);
      // If parsing throws, the stream is not closed and the list may be partly filled.
      XmlParser.parseStream(this.m_list, fis);
      fis.close();
      
    }catch(Exception e){
      StringUtils.log("Error reading file: "+path+fileName);
    }
    
  }
  
  /**
   * write list into xml local file
   * 
   * @param path String
   * @param fileName String
   */
  public void save(String path, String fileName){
    
    String xml = XmlGenerator.getXml(this.m_list);
    
    try{
      FileOutputStream fos = new FileOutputStream(new File(path+fileName));
      // Written in the platform default charset; the file is truncated first.
      fos.write(xml.getBytes());
      fos.close();
    }catch(Exception e){
      StringUtils.log("Error writing file: "+path+fileName);
    }

  }
  
}
