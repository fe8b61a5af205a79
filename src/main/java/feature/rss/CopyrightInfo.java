package feature.rss;

import com.sun.syndication.feed.synd.SyndFeed;
import com.sun.syndication.feed.synd.SyndImage;

import jclient.AppContext;

import ji18n.Language;

import jutils.ContractDetails;
import jutils.StringUtils;

import trader.common.tag.ActionTags;

public class CopyrightInfo {

  public static final CopyrightInfo DEFAULT = new CopyrightInfo();
  public static final CopyrightInfo FROM_SETTINGS = new CopyrightInfo(ActionTags.SETTINGS_FEED.getText(),
      ActionTags.SETTINGS_FEED_SUPPLIER.getText(), ActionTags.SETTINGS_FEED.getText());

  private static final String COPYRIGHT_SUFFIX = "_copyright";
  private static final String COPYRIGHT_WITH_YEAR_SUFFIX = COPYRIGHT_SUFFIX + "_with_year";

  private String m_link = null;
  private String m_copyrightText = null;
  private String m_imageUrl = null;
  private String m_supplier = null;

  private String m_language;
  private String m_copyright;
  /**
   * Supplier-based fallback text, rebuilt on every computeCopyright call.
   */
  private String m_computedCopyright;

  String getLink() {
    return m_link;
  }

  String getCopyright() {
    return m_copyrightText;
  }

  String getImageUrl() {
    return m_imageUrl;
  }

  public String getSupplier() {
    return m_supplier;
  }

  /** The name the source is shown under: its supplier. */
  public String getName() {
    return getSupplier();
  }

  public String getLanguage() {
    return m_language;
  }

  public String getCopyrightText() {
    return computeCopyright();
  }

  public CopyrightInfo() {

  }

  public CopyrightInfo(String copyrightText, String supplier, 
      String language) {
    m_copyrightText = copyrightText;
    m_supplier = supplier;
    m_language = language;

    computeCopyright();
  }

  // Uses the localized copyright of the language if one exists, else the generic text naming the supplier.
  private String computeCopyright() {
    // The lookup runs only while no localized text is cached, so a later change of language
    // through update keeps the first text found.
    if (StringUtils.isEmpty(m_copyright)) {
      // For language "en" this tries "en_copyright" and then "en_copyright_with_year".
      String copyrightKey = m_language + COPYRIGHT_SUFFIX;
      if (Language.hasKey(copyrightKey)) {
        m_copyright = Language.getText(copyrightKey, new String[]{AppContext.instance()
            .getReleaseInfo().getText()});
      } else {
        String copyrightKeyWithYear = m_language + COPYRIGHT_WITH_YEAR_SUFFIX;
        if (Language.hasKey(copyrightKeyWithYear)) {
          m_copyright = Language.getText(copyrightKeyWithYear,
              new String[]{ContractDetails.formatYear(ContractDetails.now())});
        }
      }
    }
    // Rebuilt on each call, so the fallback always names the current supplier.
    m_computedCopyright = ActionTags.COPYRIGHT_OF.format(new String[]{m_supplier});
    return StringUtils.isEmpty(m_copyright) ? m_computedCopyright : m_copyright;
  }

  public void update(String supplier, String language, SyndFeed feed) {
    m_supplier = supplier;
    m_language = language;

    if (m_link != null) {
      return;
    }

    m_link = feed.getLink();
    m_copyrightText = feed.getCopyright();
    SyndImage image = feed.getImage();
    // A feed without an image leaves the URL null, and toHtml then omits the image paragraph.
    m_imageUrl = (image == null) ? null : feed.getImage().getUrl();
  }

  public String toHtml() {
    StringBuilder builder = new StringBuilder();
    builder.append("<html><body> ").append("<p><b>News Supplier:</b> ")
        .append(m_supplier).append("</p>").append("<p>")
        .append(NewsArticleFormatter.wrapLongWords(m_copyrightText)).append("</p>");
    builder.append(m_imageUrl == null ? "" : "<p><img src='" + m_imageUrl
        + "'></p>");
    builder.append("</body></html>");
    return builder.toString();
  }
  
  public String getLinkOrSupplier() {
    // With no supplier this is empty, with a known link it is a link labelled with the supplier,
    // otherwise it is the plain supplier name.
    return m_supplier == null ? "" : m_link != null ? NewsArticleFormatter.makeLink(m_link, m_supplier) : m_supplier;
  }

  @Override
  public String toString() {
    return "CopyrightInfo: m_link ["
        + m_link + "], " + "m_copyrightText ["
        + m_copyrightText + "], " + "m_imageUrl ["
        + m_imageUrl + "] ";
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Hashes the same three fields that equals compares, so equal objects hash alike, and the link
    // and image URL do not count.
    result = prime * result + ((m_copyrightText == null) ? 0 : m_copyrightText.hashCode());
    result = prime * result + ((m_language == null) ? 0 : m_language.hashCode());
    result = prime * result + ((m_supplier == null) ? 0 : m_supplier.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    CopyrightInfo other = (CopyrightInfo) obj;
    if (!StringUtils.areEqual(m_copyrightText, other.m_copyrightText)) {
      return false;
    }
    if (!StringUtils.areEqual(m_language, other.m_language)) {
      return false;
    }
    if (!StringUtils.areEqual(m_supplier, other.m_supplier)) {
      return false;
    }
    return true;
  }
}
