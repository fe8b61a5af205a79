package mivalia;

import jutils.StringUtils;

public class FileInfo
{
  private String m_directoryName;

  private String m_fileName;

  
  public String getDirectoryName()
  {
    return this.m_directoryName;
  }

  public String getFileName()
  {
    return this.m_fileName;
  }

  public void setDirectoryName(String _directoryName)
  {
    this.m_directoryName = _directoryName;
  }

  public void setFileName(String _fileName)
  {
    this.m_fileName = _fileName;
  }

  public FileInfo()
  {
  }

  public FileInfo( String _directoryName, String _fileName )
  {
    this.m_directoryName = _directoryName;
    this.m_fileName = _fileName;
  }

  /**
   * Splits the name at the last '/' (or else '\') into directory and file name.
   * A name without a separator, or ending with one, is kept whole as the file name.
   * 
   * @param _fullName String
   */
  public FileInfo(String _fullName)
  {
    // A null or empty name leaves both parts null, so the object is invalid.
    if (StringUtils.isEmpty(_fullName))
    {
      return;
    }
    
    // '/' takes precedence; the backslash is searched only when no '/' exists, so in "a\b/c" the
    // split is at the '/'.
    int lastPosition = _fullName.lastIndexOf('/');
    if (lastPosition == -1)
    {
      lastPosition = _fullName.lastIndexOf('\\');
    }

    if (lastPosition <= -1) // -1 not found
    {
      // No sepearator, it's filename
      this.m_fileName = _fullName;
      return; 
    }
    
    int len = _fullName.length();
    // The split happens only when text follows the separator; "dir/" keeps the whole name as the
    // file name.
    if (len > (lastPosition + 1))
    {
      // save directory
      this.m_directoryName = _fullName.substring(0, lastPosition + 1);
      
      // see what's remaining: must be filename
      // len > (lastPosition + 1) -> save filename 
      this.m_fileName = _fullName.substring(lastPosition + 1);
    }
    
    // Reached only for names ending with the separator, which are kept whole.
    if ( this.m_directoryName == null && this.m_fileName == null)
    {
      this.m_fileName = _fullName;
    }

  }

  /*
   * True when both are empty or both are set and equal
   */
  private static boolean sameOrBothEmpty(String a, String b)
  {
    // Null and empty count as the same, so a null and an empty directory are equal.
    if (StringUtils.isEmpty(a) && StringUtils.isEmpty(b))
    {
      return true;
    }
    if (StringUtils.isEmpty(a))
    {
      return false;
    }
    if (StringUtils.isEmpty(b))
    {
      return false;
    }
    return ((a.equals(b)) ? true : false);
  }

  /**
   * hashCode is not overridden, so equal instances may hash differently in hash collections.
   */
  public boolean equals(Object o)
  {
    if (!(o instanceof FileInfo))
    {
      return false;
    }

    FileInfo o2 = (FileInfo) o;

    /*
     * if both fileName is empty OR both not empty and equal
     */
    boolean b = sameOrBothEmpty(this.m_fileName, o2.m_fileName);
    if (!b)
    {
      return false;
    }

    /*
     * if both directoryName is empty OR both not empty and equal
     */
    b = sameOrBothEmpty(this.m_directoryName, o2.m_directoryName);
    if (!b)
    {
      return false;
    }

    return true;
  }

  public boolean isValid()
  {
    // valid when the file name is not empty
    return (StringUtils.isNotEmpty(this.m_fileName))? true:false;
  }

  public String toString()
  {
    if (!isValid())
    {
      return "Invalid File";
    }
    
    if (StringUtils.isNotEmpty(this.m_directoryName))
    {
      return this.m_directoryName + this.m_fileName;
    }
    return this.m_fileName;                       
  }

  public void appendName(String s)
  {
    // When the file name is null this gives "null" followed by s.
    this.m_fileName = this.m_fileName + s;
  }

}
