package feature.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.syndication.feed.synd.SyndFeedImpl;
import com.sun.syndication.feed.synd.SyndImageImpl;

import org.junit.Test;

public class CopyrightInfoTest {

    private static SyndFeedImpl feed(String link, String copyright, String image) {
        SyndFeedImpl feed = new SyndFeedImpl();
        feed.setLink(link);
        feed.setCopyright(copyright);
        if (image != null) {
            SyndImageImpl logo = new SyndImageImpl();
            logo.setUrl(image);
            feed.setImage(logo);
        }
        return feed;
    }

    @Test
    public void noticeShowsTheSupplierItsCopyrightAndLogoFromTheFirstFeed() {
        CopyrightInfo info = new CopyrightInfo();
        info.update("Acme", "en", feed("rss://acme/", "Copyright 2025 Acme", "logo.png"));
        assertEquals("<html><body> <p><b>News Supplier:</b> Acme</p><p>Copyright 2025 Acme</p>"
                + "<p><img src='logo.png'></p></body></html>", info.toHtml());
        assertEquals("<a href=\"rss://acme/\">Acme</a>", info.getLinkOrSupplier());

        info.update("Acme Wire", "en", feed("rss://other/", "Other notice", null));
        assertTrue(info.toHtml().contains("Acme Wire"));
        assertTrue(info.toHtml().contains("Copyright 2025 Acme"));
        assertEquals("<a href=\"rss://acme/\">Acme Wire</a>", info.getLinkOrSupplier());
    }

    @Test
    public void supplierWithoutAFeedIsShownPlainAndWithoutALogo() {
        CopyrightInfo info = new CopyrightInfo("(c) Acme", "Acme News", "en");
        assertEquals("Acme News", info.getLinkOrSupplier());
        assertFalse(info.toHtml().contains("<img"));
        // Without a supplier or feed, the link text is empty.
        assertEquals("", new CopyrightInfo().getLinkOrSupplier());
        // Equality includes the language, so the same notice and supplier in "de" differ.
        assertEquals(new CopyrightInfo("(c) Acme", "Acme News", "en"), info);
        assertFalse(info.equals(new CopyrightInfo("(c) Acme", "Acme News", "de")));
    }
}
