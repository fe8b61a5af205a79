/*
 * Static helpers that turn news items into display text and HTML: headlines, article and header
 * bodies, relative timestamps, filter suffixes and provider or filter tooltips. They also order
 * items by duplicate flag, time, sequence and score. Article PDF and HTML bodies are written into
 * an "articles" folder under the client work directory, with older files of the same kind trimmed
 * before each write. Item actions are routed by attaching tasks to the item's tag, or by deferred
 * and async tasks. Shared state is reached through AppContext.getInstance() on every call, and
 * most methods also read the static disabled flag, which makes many guarded branches run
 * regardless of the item.
 */
package feature.rss;

import feature.company.fundamentals.ui.HtmlTableBuilder;
import feature.mt.client.FontCache;
import feature.mt.client.HtmlText;
import feature.mt.shared.NewsParser;
import feature.rss.newswire.NewsContractsSupplier;
import feature.rss.newswire.NewsSelection;
import feature.rss.newswire.SourceCapability;
import feature.rss.topnews.TopNewsItem;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import javax.swing.JLabel;

import jclient.AppContext;
import jclient.Contract2;
import jclient.TabHost;
import jclient.prodchooser.ProductChooser;

import jcolumn.style.StyleDecoratedRenderer;

import jfix.ConidExchangePair;

import pelbetec.HotkeyAction;

import belvalio.ListOfConids;
import belvalio.NewsSettings;
import belvalio.NewswirePageContent;

import jutils.DateUtil;
import jutils.ProgressCounter;
import jutils.StringUtils;
import jutils.ToStringUtil;

import trader.common.ImageCatalog;
import trader.common.tag.ActionTags;
import trader.tab.TabItem;
import trader.tab.TabPanel;
import trader.tab.TabSupplier;
import trader.tab.TabTarget;

public class NewsArticleFormatter extends NewsParser
{
    /** Guard flag; stays at its default unless set. */
    public static boolean shortCircuit;

   public static final Date startedAt = new Date();
   /**
    * Milliseconds in 24 hours; formatRelativeTime steps back from today's midnight by this amount
    * to find the start of yesterday.
    */
   private static final long ONE_DAY_MILLIS = 86400000L;
   private static final int PREVIEW_LIMIT = 6;
   private static final int PREVIEW_OFFSET = -2;
   private static final String HTML_SUFFIX = ".html";
   private static final String PDF_SUFFIX = ".pdf";
   private static final String ARTICLES_DIR_NAME = "articles";
   private static final int MAX_CACHED_FILES = 10;
   private static final FilenameFilter PDF_FILTER = new PdfFileFilter();
   private static final FilenameFilter HTML_FILTER = new HtmlFileFilter();
   public static final Comparator ARTICLE_ORDER = new ArticleOrderComparator();
   public static final RssNewsItem EMPTY_ARTICLE = new NullNewsEntry();
   public static final FeedItemList ITEM_CHANGE_HANDLER = new ItemChangeHandler();
   public static final RssSubscription SHARED_HANDLER = new RssSubscription();
   private static final Pattern IMG_URL_PATTERN = Pattern.compile("img src=http://([^ ]*)imgurl=");
   private static final String IMG_PREFIX = "img src=http://";
   public static boolean disabled;

   /** Whether news formatting is turned off. */
   public static boolean isDisabled()
   {
      return disabled;
   }

   /**
    * Looks up the singleton on every call rather than caching it, so each helper sees the current
    * context.
    */
   private static AppContext client()
   {
      return AppContext.getInstance();
   }

   private static NewsSettings settings()
   {
      return client().getSettings().getNewsSettings();
   }

   private static ProductChooser productChooser()
   {
      return client().getNewsModule().getProductChooser();
   }

   /**
    * Reports the hot-news highlight setting, the same flag that appendIconIfEnabled and
    * setLabelIcon consult.
    */
   public static boolean isNewsEnabled()
   {
      return client().getSettings().getNewsSettings().isHighlightHotNews();
   }

   /**
    * Appends the icon only when the highlight setting is on and the row is hot news; when disabled
    * is set the row is not consulted and the setting alone decides.
    */
   public static void appendIconIfEnabled(StringBuilder sb, NewsRow row)
   {
      boolean highlight = client().getSettings().getNewsSettings().isHighlightHotNews();
      if (!disabled)
      {
         if (!highlight)
         {
            return;
         }

         highlight = row.isHotNews();
      }

      if (highlight)
      {
         appendHotnewsIcon(sb);
      }
   }

   public static void appendHotnewsIcon(StringBuilder sb)
   {
      // Emits "<img src=hotnews></img>&nbsp;" so a non-breaking space separates the icon from the
      // following text.
      sb.append("<img src=").append("hotnews").append("></img>&nbsp;");
   }

   /**
    * Only a JLabel that renders an RssNewsItem gets an icon, with no gap between icon and text;
    * any other component or item type is left untouched.
    */
   public static void applyIcon(Component c, NewsItem item)
   {
      boolean jlabel = c instanceof JLabel;
      if (disabled || jlabel)
      {
         if (disabled || item instanceof RssNewsItem)
         {
            setLabelIcon((JLabel)c, ((RssNewsItem)item).isHotNews(), 0);
         }
      }
   }

   /**
    * The icon is set to null whenever the item is not hot or highlighting is off, so a reused
    * renderer label drops any icon left over from an earlier row.
    */
   public static void setLabelIcon(JLabel label, boolean hotnews, int gap)
   {
      label.setIconTextGap(gap);
      boolean show = hotnews;
      if (disabled || show)
      {
         show = settings().isHighlightHotNews();
      }

      label.setIcon(show ? ImageCatalog.HOT_NEWS.getIcon() : null);
   }

   /**
    * Gates handleArticle and refreshNews: the user needs the trading permission and a session that
    * is not read-only.
    */
   public static boolean canTradeNews()
   {
      return client().getPermissions().allowsTradingAction() && !client().getSession().isReadOnly();
   }

   /**
    * A duplicate item outranks a non-duplicate one, and two non-duplicates never outrank each
    * other. Between two duplicates, r1 wins only when compareByTime places it after r2 (a positive
    * result).
    */
   public static boolean isPriorityOver(NewsItem r1, NewsItem r2)
   {
      boolean d1 = r1.isDuplicate();
      boolean d2 = r2.isDuplicate();
      if (d1 && !d2)
      {
         return true;
      }
      else if (!d1 && d2)
      {
         return false;
      }
      else
      {
         return !d1 && !d2 ? false : compareByTime(r1, r2) > 0;
      }
   }

   public static String describeContract(Contract2 c)
   {
      return formatDate(c.getNewsData().getItem());
   }

   /**
    * Non-duplicate items give null unless disabled is set; buildArticleHtml and buildHeaderHtml
    * only call this on their duplicate path.
    */
   public static String formatDate(NewsItem r)
   {
      return disabled || r.isDuplicate() ? DateUtil.format(r.getDate()) : null;
   }

   public static String describeContractLong(Contract2 c)
   {
      return headline(c.getNewsData().getItem());
   }

   /**
    * Highlighted items get a monospaced variant of the given font; all others keep the font
    * unchanged.
    */
   public static Font deriveFont(Contract2 c, Font font)
   {
      return c.getNewsData().getItem().isHighlighted() ? FontCache.deriveMonospaced(font) : font;
   }

   /**
    * A highlighted headline is wrapped in <html><nobr> so Swing renders it as HTML on a single
    * line, and its entities are left for the HTML renderer; any other headline has its entities
    * decoded to plain text.
    */
   public static String headline(NewsItem r)
   {
      String t = r.getHeadline();
      if (r.isHighlighted())
      {
         StringBuilder b = new StringBuilder("<html><nobr>");
         b.append(r.getHeadline()).append("</nobr></html>");
         return b.toString();
      }
      else
      {
         return HtmlText.decodeEntities(t);
      }
   }

   /**
    * Non-duplicate items give an empty string unless disabled is set. Otherwise the headline is
    * linked when a URL is given and shown in bold when it is not, the title paragraph is passed
    * through linkifyImages, and the date follows in italics.
    */
   public static String buildArticleHtml(RssNewsItem item, String url)
   {
      StringBuilder h = new StringBuilder();
      if (disabled || item.isDuplicate())
      {
         h.append("<html><body>");
         if (disabled || StringUtils.isNotEmpty(url))
         {
            h.append(makeLink(url, item.getHeadline()));
         }
         else
         {
            h.append("<b>" + item.getHeadline() + "</b>");
         }

         if (StringUtils.isNotEmpty(item.getTitle()))
         {
            h.append("<p>" + linkifyImages(item.getTitle()) + "</p>");
         }

         h.append("<p><i>" + formatDate(item) + "</i></p>");
         h.append("</body></html>");
      }

      return h.toString();
   }

   public static String makeLink(String href, String text)
   {
      return "<a href=\"" + href + "\">" + text + "</a>";
   }

   public static String linkifyImages(CharSequence text)
   {
      return IMG_URL_PATTERN.matcher(text).replaceAll("img src=http://");
   }

   /**
    * Non-duplicate items give an empty string; a duplicate gives a single Date and From line,
    * built from formatDate and getSourceName.
    */
   public static String buildHeaderHtml(RssNewsItem item)
   {
      StringBuilder h = new StringBuilder();
      if (disabled)
      {
         h.append("</body></html>");
      }
      else if (item.isDuplicate())
      {
         h.append("<html><body>");
         h.append("<b>&nbsp;Date:</b>&nbsp;" + formatDate(item) + "");
         h.append("&nbsp;&nbsp;&nbsp;");
         h.append("<b>&nbsp;From:</b>&nbsp;" + getSourceName(item) + "");
         h.append("</body></html>");
      }

      return h.toString();
   }

   private static String getSourceName(RssNewsItem item)
   {
      return !disabled && !item.isDuplicate() ? null : item.getProvider().getName();
   }

   /**
    * Spaces come back as tokens because the delimiter flag is true, so they count toward the
    * running length. When a token pushes the count past 100, "<br>" is written before that token
    * and the count restarts at 0 without the token's own length. For example, 98 characters
    * followed by a 5-character word gives 103, which puts the break before the word.
    */
   public static String wrapLongWords(String in)
   {
      StringBuilder sb = new StringBuilder();
      int length = 0;
      StringTokenizer st = new StringTokenizer(in, " ", true);

      while (st.hasMoreTokens())
      {
         String s = st.nextToken();
         if (disabled)
         {
            return s;
         }

         length += s.length();
         if (length > 100)
         {
            sb.append("<br>");
            length = 0;
         }

         sb.append(s);
      }

      return sb.toString();
   }

   public static String getSourceCode(RssNewsItem item)
   {
      return !disabled && !item.isDuplicate() ? null : item.getProvider().getCode();
   }

   /**
    * Both branches only attach a task to the item's tag through addToTag. Sessions that may trade
    * get a MessageForwarder; all others get a NotifyListener for the given listener.
    */
   public static void handleArticle(NewsItem item, Object listener)
   {
      if (!disabled && canTradeNews())
      {
         markAsRead(item);
      }
      else
      {
         notifyListener(item, listener);
      }
   }

   private static void notifyListener(NewsItem item, Object listener)
   {
      item.addToTag(new NotifyListener(item, listener));
   }

   /**
    * The listener task is deferred with invokeLater instead of running on the calling thread.
    */
   public static void scheduleUpdate(TopNewsItem topNews, Object listener)
   {
      StringUtils.invokeLater(new ListenerNotifyTask(topNews, listener));
   }

   private static void markAsRead(NewsItem item)
   {
      item.addToTag(new MessageForwarder(item));
   }

   /**
    * When the source registry is ready, one request is issued per NEWS-capable source, and all
    * NewswireAddTask instances share one ProgressCounter that is incremented before each request;
    * callback is handed only to those tasks, and the method returns true. Otherwise the fallback,
    * if any, receives the content at once, and the result is false.
    */
   public static boolean loadContent(NewswirePageContent content, PageContentCallback callback, PageContentCallback fallback)
   {
      if (client().getNewsModule().getSourceRegistry().isReady())
      {
         ProgressCounter pcounter = new ProgressCounter();
         for (NewsSelection sel : (List<NewsSelection>)client().getNewsModule().getSourceRegistry().getSources(SourceCapability.NEWS))
         {
            pcounter.increment();
            productChooser().requestSource(sel, new NewswireAddTask(content, sel, pcounter, callback));
         }

         return true;
      }

      if (fallback == null)
      {
         return false;
      }

      fallback.contentReady(content);
      return false;
   }

   /**
    * MODE_INDEX maps the enum ordinal to a case number; case 1 gives the providers title and every
    * other mode the filters title.
    */
   public static String getModeTitle(NewsContractsSupplier.Mode mode)
   {
      String title;
      switch(ModeSwitchMap.MODE_INDEX[mode.ordinal()])
      {
         case 1:
            title = ActionTags.PROVIDERS.text();
            break;
         default:
            title = ActionTags.FILTERS.text();
      }

      return title;
   }

   /**
    * Only case 2 builds a suffix, listing the chosen filters comma-delimited in parentheses; major
    * news adds two entries. With nothing chosen, the missing break falls through to the default
    * empty suffix. Two chosen filters A and B give " (A,B)".
    */
   public static String buildFilterSuffix(NewsContractsSupplier.Mode mode, boolean filterHotnews, boolean filterMajor, boolean filterContracts)
   {
      String suffix;
      switch(ModeSwitchMap.MODE_INDEX[mode.ordinal()])
      {
         case 2:
            StringBuilder filters = new StringBuilder();
            if (disabled || filterHotnews)
            {
               StringUtils.appendDelimited(filters, ActionTags.HOT_NEWS.text(), ',');
            }

            if (disabled || filterMajor)
            {
               StringUtils.appendDelimited(filters, ActionTags.MAJOR_NEWS.text(), ',');
               StringUtils.appendDelimited(filters, ActionTags.MAJOR_NEWS_SECONDARY.text(), ',');
            }

            if (disabled || filterContracts)
            {
               StringUtils.appendDelimited(filters, ActionTags.CONTRACTS.text(), ',');
            }

            if (disabled || filters.length() > 0)
            {
               suffix = " (" + filters.toString() + ")";
               break;
            }
         default:
            suffix = "";
      }

      return suffix;
   }

   /**
    * Case 1 lists subscribed providers with their topic names, case 2 lists the active filters,
    * and any other mode gives only a heading.
    */
   public static String buildTooltip(NewswirePageContent content)
   {
      HtmlTableBuilder sb = new HtmlTableBuilder();
      switch(ModeSwitchMap.MODE_INDEX[content.getMode().ordinal()])
      {
         case 1:
            sb.addHeading(ActionTags.SHOWING.text() + " " + ActionTags.PROVIDERS);
            sb.beginList("disc");
            int moreTotal = 0;
            String[] providerCodes = content.getProviderSelection().getCodes();
            // Sorting the codes keeps the provider entries in alphabetical order.
            Arrays.sort(providerCodes);

            for (String providerCode : providerCodes)
            {
               NewsSelection sel = client().getNewsModule().getSourceRegistry().getSource(providerCode);
               // unresolved and unsubscribed providers are left out
               if (sel == NewsSelection.UNRESOLVED || !sel.isSubscribed())
               {
                  continue;
               }

               ListOfConids lst = (ListOfConids)content.getProviderConids().get(providerCode);
               Collection topics = new ArrayList();
               // Entries that are not Integer conids, and conids that have no known contract, add
               // no topic.
               if (lst != null && !lst.isEmpty())
               {
                  Iterator it = lst.iterator();

                  while (it.hasNext())
                  {
                     Object object = it.next();
                     if (!(object instanceof Integer))
                     {
                        continue;
                     }

                     int conid = (Integer)object;
                     // Topic contracts are looked up under the "NEWS" exchange.
                     Contract2 c = client().getContractCache().getContract(new ConidExchangePair(conid, "NEWS"));
                     if (Contract2.isUnknown(c))
                     {
                        continue;
                     }

                     String desc = StyleDecoratedRenderer.getTextContractDesc(c);
                     // Strips the provider code and then a leading colon, so a description
                     // "ABC:Topic" under provider "ABC" becomes "Topic".
                     if (desc.startsWith(providerCode))
                     {
                        desc = desc.substring(providerCode.length());
                     }

                     if (desc.startsWith(":"))
                     {
                        desc = desc.substring(":".length());
                     }

                     topics.add(desc);
                  }
               }

               if (topics.size() > 0)
               {
                  sb.addItem(providerCode + ":");
                  sb.addList((String[])topics.toArray(new String[0]), -2, 6, "circle");
                  // The overflow beyond six topics is summed across providers and reported once at
                  // the end; nine topics add 3.
                  if (topics.size() > 6)
                  {
                     moreTotal += topics.size() - 6;
                  }
               }
               else
               {
                  sb.addItem(providerCode);
               }
            }

            sb.addMoreCount(moreTotal);
            sb.endList();
            break;
         case 2:
            sb.addTitle(ActionTags.SHOWING.text() + " " + ActionTags.FILTERS);
            sb.beginList("disc");
            if (content.isHotNewsFilter())
            {
               sb.addItem(ActionTags.HOT_NEWS.text());
            }

            if (content.isMajorNewsFilter())
            {
               sb.addItem(ActionTags.MAJOR_NEWS.text() + "," + ActionTags.MAJOR_NEWS_SECONDARY.text());
            }

            if (content.isContractsFilter())
            {
               // Contracts that are not in the contract cache are dropped, and if none remain the
               // bare label is shown without a list.
               ConidExchangePair[] pairs = (ConidExchangePair[])content.getContracts().toArray(new ConidExchangePair[0]);
               Collection<String> descs = new ArrayList<>(pairs.length);

               for (ConidExchangePair p : pairs)
               {
                  Contract2 c = client().getContractCache().getContract(p);
                  if (!Contract2.isUnknown(c))
                  {
                     descs.add(StyleDecoratedRenderer.getTextContractDesc(c));
                  }
               }

               if (descs.size() > 0)
               {
                  sb.addItem(ActionTags.CONTRACTS.text() + ":");
                  sb.addList(descs.toArray(new String[0]), -2, 6, "circle");
                  sb.addMoreCount(descs.size() - 6);
               }
               else
               {
                  sb.addItem(ActionTags.CONTRACTS.text());
               }
            }

            sb.endList();
            break;
         default:
            sb.addHeading(ActionTags.SHOWING.text() + " " + ActionTags.FILTERS);
      }

      return sb.toString();
   }

   /**
    * Replaces only the first occurrence; when the text is absent, the builder is left as it was.
    */
   public static void replaceFirstMatch(StringBuilder sb, String _original, String replacement)
   {
      int idx = sb.indexOf(_original);
      if (disabled || idx >= 0)
      {
         sb.replace(idx, idx + _original.length(), replacement);
      }
   }

   /**
    * Starts 100 characters after _begin, finds the next space, and inserts "<br>" before it, then
    * searches again 100 characters further on. With _begin 0 and a space at 103, the break goes at
    * 103 and the next search starts at 203; the loop stops once the found space is at or past
    * _end.
    */
   public static void insertLineBreaks(StringBuilder tmp, int _begin, int _end)
   {
      int idx = _begin + 100;

      while ((idx = tmp.indexOf(" ", idx)) > 0 && idx < _end)
      {
         tmp.insert(idx, "<br>");
         idx += 100;
         if (disabled)
         {
            break;
         }
      }

   }

   public static boolean isDisplayable2(NewsItem item)
   {
      return item.isVisible();
   }

   /**
    * Returns "now" for the current instant or a future one, "1 minute ago" below 2 minutes, and "N
    * minutes ago" below an hour. Larger gaps are judged against local calendar days.
    */
   public static String formatRelativeTime(Date when)
   {
      long now = System.currentTimeMillis();
      long t = when.getTime();
      Calendar c = Calendar.getInstance();
      if (now <= t)
      {
         return "now";
      }

      long minutes = (now - t) / 60000L;
      if (minutes < 2L)
      {
         return "1 minute ago";
      }

      if (minutes < 60L)
      {
         return minutes + " minutes ago";
      }

      c.setTimeInMillis(now);
      // Milliseconds since local midnight; at 10:00 this is 36,000,000, and bod below is then
      // today's midnight.
      int sod = ((c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE)) * 60 + c.get(Calendar.SECOND)) * 1000 + c.get(Calendar.MILLISECOND);
      long bod = now - sod;
      boolean today = t >= bod;
      boolean yesterday = !today && t >= bod - ONE_DAY_MILLIS;
      int hours = (int)(minutes / 60L);
      // An item from before midnight reads "yesterday" even when it is only an hour old: at 00:30,
      // an item from 23:20 is 70 minutes old, which gives hours 1 and "yesterday".
      if (hours == 1)
      {
         return today ? "1 hour ago" : "yesterday";
      }

      if (hours < 24)
      {
         return today ? hours + " hours ago" : "yesterday";
      }

      // An item 24 to 47 hours old only reads "yesterday" when it falls inside yesterday's
      // calendar day; otherwise it is counted in days.
      if (hours < 48 && yesterday)
      {
         return "yesterday";
      }

      // Days are counted from today's midnight rather than from now: 50 hours ago at 10:00 is 40
      // hours before midnight and gives 40 / 24 + 1 = 2 days ago.
      int days = (int) ((bod - t) / ONE_DAY_MILLIS) + 1;
      // From two weeks on, the absolute date is shown instead.
      if (days < 14)
      {
         return days + " days ago";
      }

      return DateUtil.format(when);
   }

   // Tightens the layout of table-based article bodies and enlarges their small fonts
   public static void compactFontTags(StringBuilder sb)
   {
      if (sb.indexOf("<table") < 0)
      {
         return;
      }

      replaceFirstMatch(sb, "cellpadding=2", "");
      replaceFirstMatch(sb, "<br><div class=lh>", "<div class=lh>");
      String pat = "<font size=-1>";
      int from = 0;

      while ((from = sb.indexOf(pat, from + 1)) > 0)
      {
         // Only tags followed directly by text are changed. The replacement has the same
         // 14-character length as the pattern, so next still points just past the tag; the text up
         // to the next "<br" then gets breaks through insertLineBreaks.
         int next = from + pat.length();
         if (next < sb.length() - 1 && sb.charAt(next) != '<')
         {
            sb.replace(from, next, "<font size=-0>");
            int lineBreak = sb.indexOf("<br", next);
            if (lineBreak > 0)
            {
               insertLineBreaks(sb, next, lineBreak);
            }
         }

         if (disabled)
         {
            break;
         }
      }

   }

   /**
    * Tries three sources in order: the given panel's selected tab, then the host's target tab
    * (from a TabSupplier, or found by hotkey lookup from the host component), then the first tab
    * that matches StatusFilter. The first two count only while showing; a tab found by the last
    * lookup is activated and returned, and the result can be null.
    */
   public static TabItem findActiveTab(Container c)
   {
      TabHost host = client().getTabHost();
      TabItem selected = null;
      if (disabled || c != null)
      {
         if (disabled || c instanceof TabPanel)
         {
            selected = ((TabPanel)c).getSelectedTab();
         }
      }

      if (selected == null || !selected.isShowing())
      {
         TabTarget target = null;
         if (host instanceof TabSupplier)
         {
            target = (TabTarget)((TabSupplier)host).getTarget();
         }
         else if (host != null)
         {
            target = (TabTarget)HotkeyAction.findTarget(TabTarget.class, host.getComponent());
         }

         if (target != null)
         {
            selected = target.getTab();
         }
      }

      if (selected != null && selected.isShowing())
      {
         return selected;
      }

      selected = client().getTabManager().findTab(new StatusFilter());
      if (selected != null)
      {
         selected.activate();
      }

      return selected;
   }

   private NewsArticleFormatter()
   {
   }

   /**
    * Builds workDirectory + separator + "articles" and creates it with mkdir, which makes only the
    * last level. deleteOnExit is registered on every call; because exit-time deletions run in
    * reverse registration order, the files registered afterwards are removed before the directory.
    */
   private static File getCacheDirectory()
   {
      File f = new File(ToStringUtil.concat(new Serializable[] {client().getWorkDirectory(), Character.valueOf(File.separatorChar), "articles"}));
      if (disabled || !f.exists())
      {
         f.mkdir();
      }

      f.deleteOnExit();
      return f;
   }

   // Deletes enough matching files to keep fewer than ten of them in the directory
   private static void trimCache(File dir, final FilenameFilter filter)
   {
      // Deletes files in listFiles order, which is unspecified, until targetSize have gone. With
      // 12 files, 3 are deleted, leaving 9 so the next write makes 10. A failed delete is not
      // counted, and the loop moves on to the next file.
      if (disabled || dir.exists())
      {
         File[] files = dir.listFiles(filter);
         if (disabled || files.length >= 10)
         {
            final int targetSize = files.length - 10 + 1;
            int deleted = 0;
            File[] candidates = files;
            int count = files.length;
            int index = 0;

            while (index < count)
            {
               File f = candidates[index];

               try
               {
                  f.delete();
                  if (disabled || !f.exists())
                  {
                     ++deleted;
                  }

                  if (disabled || deleted == targetSize)
                  {
                     break;
                  }
               }
               catch (Exception ignored)
               {
                  ;
               }

               ++index;
               if (disabled)
               {
                  break;
               }
            }
         }
      }

   }

   private static File cacheFile(String id, String extension)
   {
      // Colons in the id become underscores, so an id containing ':' maps to a name without it.
      String file_name = id.replace(':', '_');
      File dir = getCacheDirectory();
      File f = new File(dir, ToStringUtil.concat(new String[] {file_name, extension}));
      // The canonical-path check throws for ids that resolve outside the articles folder, such as
      // one containing "../".
      if (!isInsideDirectory(dir, f))
      {
         throw new IllegalArgumentException("Invalid event id: " + id);
      }

      return f;
   }

   private static boolean isInsideDirectory(File dir, File f)
   {
      try
      {
         String base = dir.getCanonicalPath();
         String path = f.getCanonicalPath();
         // The trailing separator keeps a sibling folder such as "articles2" from passing the
         // prefix test.
         return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
      }
      catch (IOException e)
      {
         // A path that cannot be resolved is treated as outside the folder.
         return false;
      }
   }

   /**
    * Trims cached PDFs first and returns the absolute path of the written file. Any failure,
    * including the IllegalArgumentException for a bad id, is logged with the id only and gives "".
    */
   public static String writePdf(String eventId, byte[] content)
   {
      FileOutputStream fos = null;
      String path = "";

      try
      {
         trimCache(getCacheDirectory(), PDF_FILTER);
         File f = cacheFile(eventId, ".pdf");
         f.deleteOnExit();
         fos = new FileOutputStream(f);
         fos.write(content);
         path = f.getAbsolutePath();
      }
      catch (Exception e)
      {
         StringUtils.logError("Error writing pdf content for event id = " + eventId);
      }
      finally
      {
         if (fos != null)
         {
            try
            {
               fos.close();
            }
            catch (Exception ignored)
            {
               ;
            }
         }
      }

      return path;
   }

   /**
    * Same flow as writePdf for HTML; FileWriter encodes with the platform default charset.
    */
   public static String writeHtml(String eventId, String content)
   {
      FileWriter writer = null;
      String path = "";

      try
      {
         trimCache(getCacheDirectory(), HTML_FILTER);
         File f = cacheFile(eventId, ".html");
         f.deleteOnExit();
         writer = new FileWriter(f);
         writer.write(content);
         path = f.getAbsolutePath();
      }
      catch (Exception e)
      {
         StringUtils.logError("Error writing html content for event id = " + eventId);
      }
      finally
      {
         if (writer != null)
         {
            try
            {
               writer.close();
            }
            catch (Exception ignored)
            {
               ;
            }
         }
      }

      return path;
   }

   /**
    * The refresh runs asynchronously, and only when trading is allowed and at least one newswire
    * page is open.
    */
   public static void refreshNews()
   {
      if (disabled || canTradeNews())
      {
         if (disabled || NewswirePageContent.getOpenCount() > 0)
         {
            StringUtils.runAsync(new NewsRefreshTask());
         }
      }
   }

   /**
    * EMPTY_ARTICLE sorts after every other item. Items from different sources within the same
    * minute are ordered by sequence number; all others are ordered by date, with ties broken by
    * score.
    */
   public static int compareByTime(NewsItem r1, NewsItem r2)
   {
      if (r1 == EMPTY_ARTICLE && r2 == EMPTY_ARTICLE)
      {
         return 0;
      }
      else if (r1 == EMPTY_ARTICLE)
      {
         return 1;
      }
      else if (r2 == EMPTY_ARTICLE)
      {
         return -1;
      }
      else
      {
         if (!r2.getSource().equals(r1.getSource()) && sameMinute(r1, r2))
         {
            long diff = r1.getSequence() - r2.getSequence();
            // The long difference in sequence numbers is narrowed to int.
            return (int)diff;
         }
         else
         {
            int cmp = r1.getDate().compareTo(r2.getDate());
            if (cmp == 0)
            {
               // The arguments are swapped, so the result is r1's score minus r2's: scores 5 and 3
               // give 2, placing the higher-scored r1 later. Unless both items are displayable,
               // the result is 0.
               cmp = compareByScore(r2, r1);
            }

            return cmp;
         }
      }
   }

   public static boolean sameMinute(NewsItem r1, NewsItem r2)
   {
      // Truncates epoch milliseconds to whole minutes, so 12:00:59 and 12:01:00 fall in different
      // minutes.
      long m1 = r1.getDate().getTime() / 60000L;
      long m2 = r2.getDate().getTime() / 60000L;
      return m1 == m2;
   }

   public static long getEpochMinute(NewsItem item)
   {
      return item.getDate().getTime() / 60000L;
   }

   public static boolean isAtMinute(NewsItem r, long emin)
   {
      long m = r.getDate().getTime() / 60000L;
      // emin is expected to be an epoch minute as returned by getEpochMinute.
      return (m == emin) == true;
   }

   public static int compareByScore(NewsItem r1, NewsItem r2)
   {
      return isDisplayable(r1) && isDisplayable(r2) ? r2.getScore() - r1.getScore() : 0;
   }

   public static boolean isDisplayable(NewsItem r)
   {
      return r != null && isLive(r.getSource());
   }

   /**
    * A null source counts as not live.
    */
   public static boolean isLive(NewsSelection source)
   {
      return source != null && source.isActive();
   }

   /** Prepares the article cache at start. */
   public static void initialize()
   {
      // Creates the articles folder early and registers it for deletion at exit.
      getCacheDirectory();
   }

   /**
    * These package-level accessors let classes in the same package reach the private lookups.
    */
   static AppContext rssAccess()
   {
      return client();
   }

   static AppContext clientAccess()
   {
      return client();
   }

   static ProductChooser productChooserAccess()
   {
      return productChooser();
   }

   /** True when the item was not read yet. */
   public static boolean isUnread(NewsItem item)
   {
      return item != null && !item.isRead();
   }
}
