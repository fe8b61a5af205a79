/*
 * Static helpers that turn plain text into small HTML fragments and convert between characters and
 * HTML entities. A static initializer fills four shared lookup maps once at class load: entity
 * names and codes in both directions, string replacements, and per-character percent escapes;
 * every other method only reads them. decodeEntities reads back the names that encodeEntities
 * writes, through the same entity table, while linkifyEmails and linkifyUrls scan text and hand
 * each address they find to toAnchor. The wrap and styled-tag builders produce markup strings. The
 * public counter field and AppFlags.flag are shared mutable state: wrapTag and styledTag change
 * them, and decodeEntities, encodeEntities, styledTag and urlEncode take their conversion paths
 * only while counter is zero.
 */
package feature.mt.client;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jutils.StringUtils;

import obtator.jutils.AppFlags;
import obtator.jutils.ColorUtils;

public class HtmlText {
    /**
     * The match is exact and case-sensitive, and only the upper and lower case forms listed here
     * are found.
     */
    private static final String[] breakTags = new String[] {
            "<br>",
            "<p>",
            "<BR>",
            "<P>"
    };
    /**
     * Like breakTags, only the exact lowercase and uppercase forms are matched, so a closing tag
     * written as "</a >" with a space is not found.
     */
    private static final String[] anchorCloseTags = new String[] {
            "</a>", "</A>"
    };
    private static final String[] urlPrefixes = new String[] {
            "http://",
            "https://",
            "www."
    };
    private static final char atSign = '@';
    private static final char dot = '.';
    /**
     * Maps each entity name, with its ampersand and semicolon (such as "&amp;"), to its Integer
     * code; filled by putEntity and read by decodeEntities and listEntities.
     */
    private static     final Map entityCodes = new HashMap();
    /**
     * Reverse of entityCodes, keyed by Integer code; lookups must pass an int or Integer, since a
     * key of another boxed type such as Character would never match.
     */
    private static final Map entityNames = new HashMap();
    /**
     * Literal search strings mapped to what applyReplacements puts in their place; an empty value
     * deletes every match.
     */
    private static final Map replacements = new HashMap();
    /**
     * Keyed by Character, so the lookups in urlEncode, which pass a char, autobox to the same key
     * type and match.
     */
    private static final Map urlEscapes = new HashMap();
    /**
     * Public and shared by all callers; decodeEntities, encodeEntities, styledTag and urlEncode
     * copy it into a local at entry and run their conversions only while it is zero, and wrapTag
     * increments it.
     */
    public static int counter;
    
    //////////////////////////////////////////////////////////////////////
    public synchronized static List listEntities() {
        // Returns a fresh list of the entity names, so changing the list leaves the table alone;
        // the order follows HashMap iteration and is not sorted. Shares the class lock with
        // decodeEntities and encodeEntities.
        return new ArrayList(entityCodes.keySet());
    }
    
    //////////////////////////////////////////////////////////////////////
    // replacements
    //////////////////////////////////////////////////////////////////////
    static {
        // Runs once when the class loads, before any static method can run, so the maps are full
        // by the time any caller reads them.
        initEntities();
        initReplacements();
    }
    
    //////////////////////////////////////////////////////////////////////
    private static void initReplacements() {
        // Keys are matched as plain substrings by String.replace, not as patterns.
        replacements.put( "&apos;", "&#39;");
        // These two numeric references are deleted outright rather than decoded.
        replacements.put( "&#65532;", "");
        replacements.put( "&amp;#39;", "&#39;");
        replacements.put( "&#65533;", "");
        
        // Only the characters listed here are escaped; letters, digits and any other character,
        // including non-ASCII text, are left as they are by urlEncode.
        urlEscapes.put(' ', "%20");
        urlEscapes.put('!', "%21");
        urlEscapes.put('"', "%22");
        urlEscapes.put('#', "%23");
        urlEscapes.put('$', "%24");
        urlEscapes.put('%', "%25");
        urlEscapes.put('&', "%26");
        urlEscapes.put('\'', "%27");
        urlEscapes.put('(', "%28");
        urlEscapes.put(')', "%29");
        urlEscapes.put('*', "%2A");
        urlEscapes.put('+', "%2B");
        urlEscapes.put(',', "%2C");
        urlEscapes.put('/', "%2F");
        urlEscapes.put(':', "%3A");
        urlEscapes.put(';', "%3B");
        urlEscapes.put('=', "%3D");
        urlEscapes.put('?', "%3F");
        urlEscapes.put('@', "%40");
        urlEscapes.put('[', "%5B");
        urlEscapes.put(']', "%5D");
        // Even '-', '.', '_' and '~' are escaped, so "a-b.c" becomes "a%2Db%2Ec".
        urlEscapes.put('-', "%2D");
        urlEscapes.put('.', "%2E");
        urlEscapes.put('<', "%3C");
        urlEscapes.put('>', "%3E");
        urlEscapes.put('\\', "%5C");
        urlEscapes.put('^', "%5E");
        urlEscapes.put('_', "%5F");
        urlEscapes.put('`', "%60");
        urlEscapes.put('{', "%7B");
        urlEscapes.put('|', "%7C");
        urlEscapes.put('}', "%7D");
        urlEscapes.put('~', "%7E");
    }

    //////////////////////////////////////////////////////////////////////
    private static boolean isWhitespace( char val) {
        // Counts every control character up to and including the space (0x00 to 0x20) as
        // whitespace; a no-break space (0xA0) is not included.
        return val <= 0x20;
    }
    
    //////////////////////////////////////////////////////////////////////
    private static boolean isUrlDelimiter( char ch) {
        // Besides whitespace, the period, semicolon, comma and both parentheses count, which lets
        // linkifyUrls strip them from the end of a match such as "x.org).".
        return isWhitespace( ch) || ch == 0x2e || ch == 0x3b || ch == 0x2c || ch == 0x29 || ch == 0x28;
    }

    //////////////////////////////////////////////////////////////////////
    private static boolean isDomainChar( char ch) {
        // Hyphens and underscores are not domain characters, so in "x a@my-site.com" the domain
        // scan stops at "my", the domain "@my" has no dot, and nothing is linked.
        return Character.isLetterOrDigit( ch) || ch == 0x2e;
    }
    
    //////////////////////////////////////////////////////////////////////
    private static boolean isUrlChar( char ch) {
        // Allows letters, digits and ! # $ % & ' * + - . / = ? ^ _ ` { | } ~; the '@', ':', ';',
        // ',', quotes, angle brackets, square brackets, backslash, parentheses and whitespace all
        // end the local-part scan in linkifyEmails.
        return Character.isLetterOrDigit( ch) 
                || ch == '.'
                || ch == '!'
                || ch >= '#' && ch <= '\''
                || ch == '*'
                || ch == '+'
                || ch == '-'
                || ch == '/'
                || ch == '='
                || ch == '?'
                || ch >= '^' && ch <= '`'
                || ch >= '{' && ch <= '~';
    }

    //////////////////////////////////////////////////////////////////////
    // entities
    //////////////////////////////////////////////////////////////////////

    //////////////////////////////////////////////////////////////////////
    private static void initEntities() {
        // Each call registers one name and its code in both maps through putEntity; every code in
        // this table is below 65536, which decodeEntities relies on when it casts a code to char.
        putEntity("&Aacute;", 193);
        putEntity("&aacute;", 225);
        putEntity("&Acirc;", 194);
        putEntity("&acirc;", 226);
        putEntity("&acute;", 180);
        putEntity("&AElig;", 198);
        putEntity("&aelig;", 230);
        putEntity("&Agrave;", 192);
        putEntity("&agrave;", 224);
        putEntity("&alefsym;", 8501);
        putEntity("&Alpha;", 913);
        putEntity("&alpha;", 945);
        putEntity("&amp;", 38);
        putEntity("&and;", 8743);
        putEntity("&ang;", 8736);
        // &apos; decodes to 39 here, while applyReplacements rewrites the same name as "&#39;".
        putEntity("&apos;", 39);
        putEntity("&Aring;", 197);
        putEntity("&aring;", 229);
        putEntity("&asymp;", 8776);
        putEntity("&Atilde;", 195);
        putEntity("&atilde;", 227);
        putEntity("&Auml;", 196);
        putEntity("&auml;", 228);
        putEntity("&bdquo;", 8222);
        putEntity("&Beta;", 914);
        putEntity("&beta;", 946);
        putEntity("&brvbar;", 166);
        putEntity("&bull;", 8226);
        putEntity("&cap;", 8745);
        putEntity("&Ccedil;", 199);
        putEntity("&ccedil;", 231);
        putEntity("&cedil;", 184);
        putEntity("&cent;", 162);
        putEntity("&Chi;", 935);
        putEntity("&chi;", 967);
        putEntity("&circ;", 710);
        putEntity("&clubs;", 9827);
        putEntity("&cong;", 8773);
        putEntity("&copy;", 169);
        putEntity("&crarr;", 8629);
        putEntity("&cup;", 8746);
        putEntity("&curren;", 164);
        putEntity("&dagger;", 8224);
        putEntity("&Dagger;", 8225);
        putEntity("&darr;", 8595);
        putEntity("&dArr;", 8659);
        putEntity("&deg;", 176);
        putEntity("&Delta;", 916);
        putEntity("&delta;", 948);
        putEntity("&diams;", 9830);
        putEntity("&divide;", 247);
        putEntity("&Eacute;", 201);
        putEntity("&eacute;", 233);
        putEntity("&Ecirc;", 202);
        putEntity("&ecirc;", 234);
        putEntity("&Egrave;", 200);
        putEntity("&egrave;", 232);
        putEntity("&empty;", 8709);
        putEntity("&emsp;", 8195);
        putEntity("&ensp;", 8194);
        putEntity("&Epsilon;", 917);
        putEntity("&epsilon;", 949);
        putEntity("&equiv;", 8801);
        putEntity("&Eta;", 919);
        putEntity("&eta;", 951);
        putEntity("&ETH;", 208);
        putEntity("&eth;", 240);
        putEntity("&Euml;", 203);
        putEntity("&euml;", 235);
        putEntity("&euro;", 8364);
        putEntity("&exist;", 8707);
        putEntity("&fnof;", 402);
        putEntity("&forall;", 8704);
        putEntity("&frac12;", 189);
        putEntity("&frac14;", 188);
        putEntity("&frac34;", 190);
        putEntity("&frasl;", 8260);
        putEntity("&Gamma;", 915);
        putEntity("&gamma;", 947);
        putEntity("&ge;", 8805);
        putEntity("&gt;", 62);
        putEntity("&harr;", 8596);
        putEntity("&hArr;", 8660);
        putEntity("&hearts;", 9829);
        putEntity("&hellip;", 8230);
        putEntity("&Iacute;", 205);
        putEntity("&iacute;", 237);
        putEntity("&Icirc;", 206);
        putEntity("&icirc;", 238);
        putEntity("&iexcl;", 161);
        putEntity("&Igrave;", 204);
        putEntity("&igrave;", 236);
        putEntity("&image;", 8465);
        putEntity("&infin;", 8734);
        putEntity("&int;", 8747);
        putEntity("&Iota;", 921);
        putEntity("&iota;", 953);
        putEntity("&iquest;", 191);
        putEntity("&isin;", 8712);
        putEntity("&Iuml;", 207);
        putEntity("&iuml;", 239);
        putEntity("&Kappa;", 922);
        putEntity("&kappa;", 954);
        putEntity("&Lambda;", 923);
        putEntity("&lambda;", 955);
        putEntity("&lang;", 9001);
        putEntity("&laquo;", 171);
        putEntity("&larr;", 8592);
        putEntity("&lArr;", 8656);
        putEntity("&lceil;", 8968);
        putEntity("&ldquo;", 8220);
        putEntity("&le;", 8804);
        putEntity("&lfloor;", 8970);
        putEntity("&lowast;", 8727);
        putEntity("&loz;", 9674);
        putEntity("&lrm;", 8206);
        putEntity("&lsaquo;", 8249);
        putEntity("&lsquo;", 8216);
        putEntity("&lt;", 60);
        putEntity("&macr;", 175);
        putEntity("&mdash;", 8212);
        putEntity("&micro;", 181);
        putEntity("&middot;", 183);
        putEntity("&minus;", 8722);
        putEntity("&Mu;", 924);
        putEntity("&mu;", 956);
        putEntity("&nabla;", 8711);
        putEntity("&nbsp;", 160);
        putEntity("&ndash;", 8211);
        putEntity("&ne;", 8800);
        putEntity("&ni;", 8715);
        putEntity("&not;", 172);
        putEntity("&notin;", 8713);
        putEntity("&nsub;", 8836);
        putEntity("&Ntilde;", 209);
        putEntity("&ntilde;", 241);
        putEntity("&Nu;", 925);
        putEntity("&nu;", 957);
        putEntity("&Oacute;", 211);
        putEntity("&oacute;", 243);
        putEntity("&Ocirc;", 212);
        putEntity("&ocirc;", 244);
        putEntity("&OElig;", 338);
        putEntity("&oelig;", 339);
        putEntity("&Ograve;", 210);
        putEntity("&ograve;", 242);
        putEntity("&oline;", 8254);
        putEntity("&Omega;", 937);
        putEntity("&omega;", 969);
        putEntity("&Omicron;", 927);
        putEntity("&omicron;", 959);
        putEntity("&oplus;", 8853);
        putEntity("&or;", 8744);
        putEntity("&ordf;", 170);
        putEntity("&ordm;", 186);
        putEntity("&Oslash;", 216);
        putEntity("&oslash;", 248);
        putEntity("&Otilde;", 213);
        putEntity("&otilde;", 245);
        putEntity("&otimes;", 8855);
        putEntity("&Ouml;", 214);
        putEntity("&ouml;", 246);
        putEntity("&para;", 182);
        putEntity("&part;", 8706);
        putEntity("&permil;", 8240);
        putEntity("&perp;", 8869);
        putEntity("&Phi;", 934);
        putEntity("&phi;", 966);
        putEntity("&Pi;", 928);
        putEntity("&pi;", 960);
        putEntity("&piv;", 982);
        putEntity("&plusmn;", 177);
        putEntity("&pound;", 163);
        putEntity("&prime;", 8242);
        putEntity("&Prime;", 8243);
        putEntity("&prod;", 8719);
        putEntity("&prop;", 8733);
        putEntity("&Psi;", 936);
        putEntity("&psi;", 968);
        putEntity("&quot;", 34);
        putEntity("&radic;", 8730);
        putEntity("&rang;", 9002);
        putEntity("&raquo;", 187);
        putEntity("&rarr;", 8594);
        putEntity("&rArr;", 8658);
        putEntity("&rceil;", 8969);
        putEntity("&rdquo;", 8221);
        putEntity("&real;", 8476);
        putEntity("&reg;", 174);
        putEntity("&rfloor;", 8971);
        putEntity("&Rho;", 929);
        putEntity("&rho;", 961);
        putEntity("&rlm;", 8207);
        putEntity("&rsaquo;", 8250);
        putEntity("&rsquo;", 8217);
        putEntity("&sbquo;", 8218);
        putEntity("&Scaron;", 352);
        putEntity("&scaron;", 353);
        putEntity("&sdot;", 8901);
        putEntity("&sect;", 167);
        putEntity("&shy;", 173);
        putEntity("&Sigma;", 931);
        putEntity("&sigma;", 963);
        putEntity("&sigmaf;", 962);
        putEntity("&sim;", 8764);
        putEntity("&spades;", 9824);
        putEntity("&sub;", 8834);
        putEntity("&sube;", 8838);
        putEntity("&sum;", 8721);
        putEntity("&sup1;", 185);
        putEntity("&sup2;", 178);
        putEntity("&sup3;", 179);
        putEntity("&sup;", 8835);
        putEntity("&supe;", 8839);
        putEntity("&szlig;", 223);
        putEntity("&Tau;", 932);
        putEntity("&tau;", 964);
        putEntity("&there4;", 8756);
        putEntity("&Theta;", 920);
        putEntity("&theta;", 952);
        putEntity("&thetasym;", 977);
        putEntity("&thinsp;", 8201);
        putEntity("&THORN;", 222);
        putEntity("&thorn;", 254);
        putEntity("&tilde;", 732);
        putEntity("&times;", 215);
        putEntity("&trade;", 8482);
        putEntity("&Uacute;", 218);
        putEntity("&uacute;", 250);
        putEntity("&uarr;", 8593);
        putEntity("&uArr;", 8657);
        putEntity("&Ucirc;", 219);
        putEntity("&ucirc;", 251);
        putEntity("&Ugrave;", 217);
        putEntity("&ugrave;", 249);
        putEntity("&uml;", 168);
        putEntity("&upsih;", 978);
        putEntity("&Upsilon;", 933);
        putEntity("&upsilon;", 965);
        putEntity("&Uuml;", 220);
        putEntity("&uuml;", 252);
        putEntity("&weierp;", 8472);
        putEntity("&Xi;", 926);
        putEntity("&xi;", 958);
        putEntity("&Yacute;", 221);
        putEntity("&yacute;", 253);
        putEntity("&yen;", 165);
        putEntity("&yuml;", 255);
        putEntity("&Yuml;", 376);
        putEntity("&Zeta;", 918);
        putEntity("&zeta;", 950);
        putEntity("&zwj;", 8205);
        putEntity("&zwnj;", 8204);
    }

    //////////////////////////////////////////////////////////////////////
    private static void putEntity( String name, int code) {
        // The two maps stay in step only because both puts happen here; a second name for an
        // existing code would replace the name that encodeEntities writes, while both names would
        // still decode.
        entityCodes.put( name, code);
        entityNames.put( code, name);
    }
    
    //////////////////////////////////////////////////////////////////////
    public static synchronized String decodeEntities( String text) {
        // A null text throws NullPointerException here. The capacity is only a size hint, and
        // decoding never makes the output longer than the input, since each reference shrinks to
        // one or two chars.
        StringBuilder b = new StringBuilder( text.length());
        // Read once into a local, so every check in this call sees the same value even if another
        // thread changes the field; when it is nonzero a non-empty text comes back unchanged at
        // the first character.
        int counter = HtmlText.counter;
        for (int i = 0; i < text.length(); i++) {
            if (counter != 0) {
                return text;
            }
            char ch = text.charAt(i);
            boolean wasEntity = false;
            if (counter == 0) {
                if (ch == '&') {
                    // Looks for the nearest semicolon anywhere to the right, so in "a & b; c" the
                    // candidate is "& b;", which matches nothing; only the '&' is copied, and
                    // scanning resumes at the next character.
                    int next = text.indexOf(';', i);
                    if (counter == 0) {
                        if (next != -1) {
                            // The candidate runs from the ampersand up to and including the
                            // semicolon, for example "&amp;", which is the key form used in
                            // entityCodes.
                            String entity = text.substring(i, next + 1);
                            // The lookup is exact and case-sensitive: "&AMP;" is not a key and
                            // stays as text unless a numeric branch below takes it.
                            Integer code = (Integer)entityCodes.get( entity);
                            if (counter == 0) {
                                if (code != null) {
                                    // The cast keeps the full value because every code in the
                                    // table fits in one char.
                                    b.append( (char)code.intValue() );
                                    i = next; // we already have the semicolon
                                    wasEntity = true;
                                }
                            }
                            if (counter == 0) {
                                // For "&#x41;" the hex branch appends 'A' here. The decimal branch
                                // below then also matches "&#" but tries to parse "x41", which
                                // throws and is swallowed, so nothing is appended twice.
                                if (entity.startsWith( "&#x")) {
                                    String num = entity.substring( 3, entity.length() - 1); // throw out prefix and terminator
                                    try {
                                        // Numeric values are appended as full code points, so
                                        // values above 65535 become surrogate pairs. For example
                                        // "&#65;" gives 'A'.
                                        b.appendCodePoint( Integer.parseInt( num, 16) );
                                        i = next; // move past hex value
                                        wasEntity = true;
                                    }
                                    catch (Exception e) {
                                        // NOP, just append the entity
                                    }
                                }
                            }
                            if (counter == 0) {
                                // A candidate that already matched a named entity, such as
                                // "&amp;", fails to parse here and is left alone. A malformed
                                // number such as "&#12a;" also fails, and its ampersand is copied
                                // as plain text.
                                if (entity.startsWith( "&#")) {
                                    String num = entity.substring( 2, entity.length() - 1); // throw out prefix and terminator
                                    try {
                                        // A negative or too large value, such as "&#-5;", makes
                                        // appendCodePoint throw before it appends anything, and
                                        // "&#99999999999;" fails in parseInt; either way the catch
                                        // leaves the ampersand to be copied as text.
                                        b.appendCodePoint( Integer.parseInt( num) );
                                        i = next; // move past decimal value
                                        wasEntity = true;
                                    }
                                    catch (Exception e) {
                                        // NOP, just append the entity
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached for every character not consumed by a decoded reference; after a failed
            // candidate only the '&' is copied, so references that follow it in the text are still
            // decoded.
            if (!wasEntity) {
                b.append( ch);
            }
        }
        return b.toString();
    }
    
    //////////////////////////////////////////////////////////////////////
    public static String toAnchor( String url, boolean email) {
        // Delegates with no color, so the anchor carries no style attribute.
        return toAnchor( url, email, null);
    }
    
    //////////////////////////////////////////////////////////////////////
    public static String toAnchor( String url, boolean email, Color color) {
        // The url goes into both the href and the link text unchanged; toAnchor("a.org", false)
        // gives <a href="a.org">a.org</a>, and email mode only adds the mailto: prefix to the
        // href.
        StringBuilder b = new StringBuilder();
        if (email) {
            b.append( "<a href=\"mailto:");
        }
        else {
            b.append( "<a href=\"");
        }
        b.append( url);
        if (color != null) {
            // This closes the href quote and opens the style attribute, which ends at the quote
            // appended after the color, giving style="color: X;" with X in whatever form
            // ColorUtils.toHexString returns.
            b.append( "\" style=\"");
            b.append( "color: ");
            b.append( ColorUtils.toHexString( color));
            b.append( ";");
        }
        b.append( "\">"); 
        b.append( url);
        b.append( "</a>"); 
        return b.toString();
    }
    
    //////////////////////////////////////////////////////////////////////
    public static String linkifyEmails( String text) {
        StringBuilder b = new StringBuilder( text.length() );
        int startIndex = 0;
        // Each pass handles the next at sign at or after startIndex, and startIndex always moves
        // past that at sign, so the loop ends.
        while ( startIndex < text.length() ) {
            int atIndex = text.indexOf( atSign, startIndex);
            if ( atIndex == -1 ) {
                b.append( text.substring( startIndex) );
                break;
            }
            
            // left of the at sign -- ensure it looks like an email
            int leftIndex = -1;
            // Walks left while characters pass isUrlChar; leftIndex becomes the index just after
            // the first character that fails.
            for ( int left = atIndex - 1; left >= 0; left-- ) {
                char leftChar = text.charAt( left);
                if ( !isUrlChar( leftChar) ) {
                    leftIndex = left + 1;
                    break;
                }
            }
            // When no character fails, the local part runs back to the start of the text.
            if ( leftIndex < 0 ) {
                leftIndex = 0;
            }
            while ( leftIndex < atIndex && text.charAt( leftIndex) == dot ) {
                leftIndex++;
            }

            // right of the at sign -- ensure it looks like a domain
            int rightIndex = text.length() - 1;
            // rightIndex holds the last index that belongs to the domain, inclusive; it stays at
            // the last character when the domain runs to the end of the text.
            for ( int idx = atIndex + 1; idx < text.length(); idx++ ) {
                char ch = text.charAt( idx);
                if ( !isDomainChar( ch) ) {
                    rightIndex = idx - 1;
                    break;
                }
            }
            while ( rightIndex > atIndex && rightIndex < text.length() && text.charAt( rightIndex) == dot ) {
                rightIndex--;
            }
                
            if ( leftIndex < 0) {
                leftIndex = 0;
            }
            if ( rightIndex >= text.length() ) {
                rightIndex = text.length() - 1;
            }
            
            // The local part excludes the at sign; for "@x.com" with nothing before it, emailName
            // is empty and the at sign is copied as text.
            String emailName = text.substring( leftIndex, atIndex);
            // emailDomain keeps the at sign as its first character, so it is never empty; the dot
            // test is what rejects a bare host such as "a@localhost".
            String emailDomain = text.substring( atIndex, rightIndex + 1);
            
            // it's a valid email
            if ( !StringUtils.isEmpty( emailName) && !StringUtils.isEmpty( emailDomain) && emailDomain.indexOf( dot) != -1 ) { 
                if ( leftIndex > startIndex ) {
                    b.append( text.substring( startIndex, leftIndex) );
                }
                b.append( toAnchor( text.substring( leftIndex, rightIndex + 1), true) );
                startIndex = rightIndex + 1;
            }
            // not a valid email
            else {
                // Text is copied through the at sign and scanning resumes just after it, so a
                // later at sign in the same text is still checked.
                b.append( text.substring( startIndex, atIndex + 1) );
                startIndex = atIndex + 1;
            }
        }
        return b.toString();
    }

    //////////////////////////////////////////////////////////////////////
    public static String linkifyUrls( String text) {
        StringBuilder b = new StringBuilder( text.length() );
        int startIndex = 0;
        while ( startIndex < text.length() ) {
            // find start of URL
            int urlStart = -1;
            // Each prefix is searched from startIndex and the smallest hit wins; when no prefix
            // appears anywhere, the else branch copies the rest of the text whole.
            for ( String prefix : urlPrefixes ) {
                int pref = text.indexOf( prefix, startIndex);
                if ( pref != -1 ) {
                    urlStart = urlStart == -1 ? pref : StrictMath.min( urlStart, pref);
                }
            }
            if ( urlStart != -1 ) {
                // find the first whitespace
                int whiteIdx = -1;
                // The URL candidate runs up to the first character at or below 0x20.
                for ( int idx = urlStart; idx < text.length(); idx++ ) {
                    char ch = text.charAt( idx);
                    if ( isWhitespace( ch) ) {
                        whiteIdx = idx;
                        break;
                    }
                }
                
                // With no whitespace after the prefix, the candidate runs to the end of the text.
                int endIdx = whiteIdx == -1 ? text.length() : whiteIdx;
                // strip trailing URL delimiters
                while ( endIdx >= urlStart && isUrlDelimiter( text.charAt( endIdx - 1) ) ) {
                    endIdx--;
                }
                
                if ( endIdx > urlStart ) {
                    // append everything up to the URL
                    if ( urlStart > startIndex) {
                        b.append( text.substring( startIndex, urlStart) );
                    }
                    // found URL
                    b.append( toAnchor( text.substring( urlStart, endIdx), false));
                    // Scanning restarts right after the link, so any stripped delimiters are
                    // copied as plain text with the next chunk.
                    startIndex = endIdx;
                }
                else {
                    b.append( text.substring( startIndex) );
                    break;
                }
            }
            // no more URLs left, just append all
            else {
                b.append( text.substring( startIndex) );
                break;
            }
        }
        return b.toString();
    }

    //////////////////////////////////////////////////////////////////////
    public static boolean containsBreakTag( String val) {
        boolean ret = false;
        for ( String tag : breakTags ) {
            // String.contains matches exactly, so "<br/>", "<br />" and "<p class=x>" are not
            // found.
            if ( val.contains( tag) ) {
                ret = true;
                break;
            }
        }
        return ret;
    }
    
    //////////////////////////////////////////////////////////////////////
    public static boolean containsAnchorCloseTag( String val) {
        boolean ret = false;
        for ( String tag : anchorCloseTags ) {
            if ( val.contains( tag) ) {
                ret = true;
                break;
            }
        }
        return ret;
    }
    
    //////////////////////////////////////////////////////////////////////
    public static String styledTag( String tag, String content, Font font, Color foregroundColor, Color bgColor, String textAlign, int margin) {
        // Builds one element with an inline style; each property is written only when its argument
        // is present (non-null font, colors or alignment, and a margin of zero or more), and each
        // ends with "; ".
        int counter = HtmlText.counter;
        StringBuilder b = new StringBuilder();
        b.append( "<");
        b.append( tag);
        b.append( " style=\"");
        if (counter == 0) {
            // For new Font("Serif", Font.BOLD, 12) this writes "font-family: 'Serif'; font-size:
            // 12pt; font-weight: 'bold'; ", using the integer point size from Font.getSize.
            if (font != null) {
                b.append( "font-family: '");
                b.append( font.getFamily());
                b.append( "'; ");
                b.append( "font-size: ");
                b.append( font.getSize());
                b.append( "pt; ");
                if ( font.isBold() ) {
                    b.append( "font-weight: 'bold'; ");
                }
                if ( font.isItalic() ) {
                    b.append( "font-style: 'italic'; ");
                }
            }
        }
        else if ( font.isBold() ) {
            b.append( "font-style: 'italic'; ");
        }
        if (foregroundColor != null) {
            b.append( "color: ");
            // getRGB packs alpha into the top byte, so an opaque color gives eight hex digits and
            // substring(2) keeps the six RGB digits: Color(255, 0, 0) gives "ffff0000" and then
            // "ff0000", written without a leading '#'.
            b.append(Integer.toHexString(foregroundColor.getRGB()).substring(2));
            b.append( "; ");
        }
        if ( textAlign != null) {
            b.append( "text-align: '");
            b.append( textAlign);
            b.append( "'; ");
        }
        // A negative margin leaves the property out, while zero still writes "margin: 0px; ".
        if (margin >= 0) {
            b.append( "margin: ");
            b.append( margin);
            b.append( "px; ");
        }
        if (bgColor != null) {
            b.append( "background-color: ");
            // Uses the same conversion as the foreground color, so an opaque color yields six hex
            // digits.
            b.append(Integer.toHexString(bgColor.getRGB()).substring(2));
            b.append( "; ");
        }
        b.append( "\">");
        // The content and the tag are inserted as given, so content that already holds markup
        // stays markup.
        b.append( content);
        b.append( "</");
        b.append( tag);
        b.append( ">");
        String ret = b.toString();
        if (counter != 0) {
            AppFlags.flag = !AppFlags.flag;
        }
        return ret;
    }
    
    //////////////////////////////////////////////////////////////////////
    public synchronized static String encodeEntities( String text) {
        StringBuilder b = new StringBuilder( text.length());
        int counter = HtmlText.counter;
        for (int i = 0; i < text.length(); i++) {
            // codePointAt joins a surrogate pair into one code point, and the next line skips its
            // second half, so a character outside the Basic Multilingual Plane is handled as one
            // unit.
            int codePoint = text.codePointAt(i);
            i += Character.charCount( codePoint) - 1;
            // Any character with a named entry is written as its name. '&' becomes "&amp;" and '<'
            // becomes "&lt;", so the output can be read back by decodeEntities.
            String entity = (String)entityNames.get( codePoint);
            // Characters with no entry, such as plain letters, are copied unchanged; an apostrophe
            // becomes "&apos;" because code 39 maps to that name, and a no-break space becomes
            // "&nbsp;".
            if (counter == 0) {
                if (entity != null) {
                    b.append( entity);
                }
                else {
                    b.appendCodePoint( codePoint);
                }
            }
            if (counter != 0) {
                b.append( entity);
                break;
            }
        }
        return b.toString();
    }
    
    //////////////////////////////////////////////////////////////////////
    // apply the replacements
    //////////////////////////////////////////////////////////////////////
    public static String applyReplacements( String val) {
        // A null value is returned as null.
        String ret = val;
        if (ret != null) {
            // Locks the replacements map itself, not the class monitor used by the synchronized
            // entity methods.
            synchronized (replacements) {
                Set keys = replacements.keySet();
                Iterator iter = keys.iterator();
                // Keys are applied one after another in HashMap iteration order, each on the
                // result of the previous; removing "&#65532;" from "&amp;&#65532;#39;" leaves
                // "&amp;#39;", which is rewritten only if that key comes later.
                while (iter.hasNext()) {
                    String key = (String) iter.next();
                    // String.replace swaps every non-overlapping occurrence, scanning left to
                    // right.
                    ret = ret.replace( key, (String) replacements.get( key));
                }
            }
        }
        return ret;
    }
    
    //////////////////////////////////////////////////////////////////////
    public static String urlEncode( String val) {
        int counter = HtmlText.counter;
        // The counter is read once into a local; a value that StringUtils.isEmpty reports as empty
        // is returned as it is.
        if (counter != 0 || StringUtils.isEmpty( val)) { return val; }
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < val.length(); i++) {
            char ch = val.charAt(i);
            // Each char is looked up alone, so a surrogate pair passes through as its two halves;
            // for example "a b/c" becomes "a%20b%2Fc".
            if (urlEscapes.containsKey( ch)) {
                b.append( (String)urlEscapes.get( ch));
            }
            else {
                b.append( ch);
            }
        }
        return b.toString();
    }
    
    //////////////////////////////////////////////////////////////////////
    // wrap html
    //////////////////////////////////////////////////////////////////////
    public static String wrapHtml( String val) {
        // The value is inserted as it is; StringBuilder writes a null value as the text "null".
        StringBuilder b = new StringBuilder();
        b.append( "<html>");
        b.append( "<body>");
        b.append( val);
        b.append( "</body>");
        b.append( "</html>");
        return b.toString();
    }
    
    //////////////////////////////////////////////////////////////////////
    public static String wrapTag( String tag, String text) {
        // wrapTag("b", "hi") gives "<b>hi</b>"; a tag string with attributes, such as "p class=x",
        // is repeated whole in the closing tag as "</p class=x>".
        StringBuilder b = new StringBuilder();
        b.append( "<");
        b.append( tag);
        b.append( ">");
        b.append( text);
        b.append( "</");
        b.append( tag);
        b.append( ">");
        String ret = b.toString();
        // Reads the shared AppFlags.flag and, when it is set, raises counter, which the
        // counter-checking methods above read on their next call.
        if (AppFlags.flag) {
            HtmlText.counter++;
        }
        return ret;
    }
}
