/*
 * Holds the text tokens of the price-scan wire protocol and the helpers that assemble configure
 * commands. Each message is a set of caret-separated key=value fields ending in a semicolon and
 * CRLF. The response parser and the subscription builders read the same tokens, so changing one
 * changes both what is sent and what is recognised. The class also owns one shared push input
 * source, created when the class loads.
 */
package zentalix;

public class DynPsConstants {

    /** The encoding of the server's responses: ';'-separated text, or an XDR stream. */
    public enum PscanEncode {
        ASCII,
        XDR;

        /** The command that asks the server for this encoding: "cmd=CONFIGURE^encode=ASCII^;\r\n". */
        public String getConfigureCommand() {
            return CMD + EQUALS + CONFIGURE + CARET + ENCODE_PREFIX + name() + CARET + SEMICOLON + CRLF;
        }
    }

    /**
     * The layout of a theoretical price set: general, or with the underlying's prices shared by
     * its options. The value is the number the "psfmt" field and the settings carry.
     */
    public enum PscanEncodeFormat {
        ENCODE_FMT_GENERAL(0),
        ENCODE_FMT_SHAREUNDER(1);

        private final int value;

        PscanEncodeFormat(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The number of the format, as the "psfmt" field carries it. */
        public int getCode() {
            return value;
        }

        /** The format of the number; an unknown number gives the general format. */
        public static PscanEncodeFormat getEncodeFormat(int value) {
            // For example getEncodeFormat(1) gives ENCODE_FMT_SHAREUNDER, while 5 or any other
            // unmatched number falls back to ENCODE_FMT_GENERAL instead of failing.
            for (PscanEncodeFormat format : values()) {
                if (format.value == value) {
                    return format;
                }
            }
            return ENCODE_FMT_GENERAL;
        }
    }
    public static final String QUERY_PREFIX     = "query="; 

    public static final String CMD = "cmd";
    public static final String CRLF = "\r\n";
    public static final String CARET = "^";
    public static final String SEMICOLON = ";";

    
    public static final String END = "END";
    public static final String CONFIGURE = "CONFIGURE";
    public static final String ENCODE_PREFIX = "encode=";
    public static final String PSFMT = "psfmt";
    public static final String ACCT = "acct";
    public static final String USR = "usr";
    
    public static final String ASCII = "ASCII";
    public static final String XDR = "XDR";

    
    public static final String SUBSCRIBE = "SUBSCRIBE";
    public static final String SID = "SID";
    public static final String TPSXML = "TPSXML";

    public static final String BASEDATE_PREFIX = "basedate=";
    public static final String UNDPRC_PREFIX = "undprc=";
    public static final String CONIDS = "conids";
    public static final String AT = "@";
    public static final String COMMA = ","; //list of conids to scenario request is comma-delimited
    
    public static final String VOL = "vol";    

    public static final String PUBLISH = "PUBLISH";

    //response definitions
    public static final String NUM_BYTES_PREFIX = "numBytes="; //e.g. "numBytes=100020^"
    public static final String REJECT = "REJECT";
    
    public static final String CONID = "conid";
    public static final String REASON = "reason";

    public static final String TPS_TAG = "TPS";
    public static final String CID = "cid";
    public static final String UCID = "ucid";
    public static final String TIMESTAMP = "timestamp";
    
    public static final String PP = "PP"; 
    public static final String EXT = "EXT";
    public static final String UP = "up";
    public static final String IP = "ip";


    /**
     * Expands to END^;\r\n followed by one more CRLF, which leaves a blank line after the END
     * command.
     */
    public static final String END_MARKER = END + CARET + SEMICOLON + CRLF + CRLF;
    
    public static final String PS = "PS";
    public static final String PVU = "PVU"; 
    public static final String PVD = "PVD";
    public static final String PVT = "PVT";
    
    public static final String PE = "PE";
    public static final String PC = "PC";
    
    public static final String DELTA = "DELTA";
    
    public static final String FI_0_TAG = "FI_0";
    public static final String FI_0_VUP = "FI_0_VUP"; 
    public static final String FI_0_VDN  = "FI_0_VDN";
    
    /**
     * These sids select special requests. _C and _B mark closing scenario and closing bond
     * subscriptions, which DynPsSubscription sends under the TPS and FI_0 keywords with no SID
     * field. _V is the fixed sid of CLVOL subscriptions and responses.
     */
    public static final String C_SUFFIX = "_C";
    public static final String B_SUFFIX = "_B";
    public static final String V_SUFFIX = "_V";
    
    
    /**
     * The alternate tags equal the primary ones, so a comparison against either matches the same
     * text.
     */
    public static final String TPS_TAG_ALT = TPS_TAG;
    public static final String FI_0_TAG_ALT = FI_0_TAG;
    
    public static final String CLVOL = "CLVOL";
    public static final String EQUALS = "=";
    
    /**
     * With ENCODE_FMT_SHAREUNDER, user u1 and account a1 this returns
     * cmd=CONFIGURE^psfmt=1^usr=u1^acct=a1^;\r\n. A null user or account is appended as the text
     * null.
     */
    public static String generateUserConfig( PscanEncodeFormat format, String user, String acct )
    {
        StringBuilder commandBuilder = new StringBuilder();
        commandBuilder.append(DynPsConstants.CMD).append(DynPsConstants.EQUALS);
        commandBuilder.append(DynPsConstants.CONFIGURE).append(DynPsConstants.CARET);
        commandBuilder.append(DynPsConstants.PSFMT).append(DynPsConstants.EQUALS).append(format.getValue()).append(DynPsConstants.CARET);
        commandBuilder.append(DynPsConstants.USR).append(DynPsConstants.EQUALS).append(user).append(DynPsConstants.CARET);
        commandBuilder.append(DynPsConstants.ACCT).append(DynPsConstants.EQUALS).append(acct).append(DynPsConstants.CARET);
        commandBuilder.append(DynPsConstants.SEMICOLON);
        commandBuilder.append(DynPsConstants.CRLF);
        
        return commandBuilder.toString();
    }

    /**
     * Created once when the class initialises, and handed out as the same instance to every caller
     * of getPushInputSource.
     */
    private static final ReaderPushInputSource PUSH_INPUT_SOURCE = new ReaderPushInputSource();

    /** The source that pushes price set texts to the XML parser. */
    public static Object getPushInputSource() {
        return PUSH_INPUT_SOURCE;
    }

	/**
	 * True only for the closing scenario (_C) and closing bond (_B) sids. A null sid gives false,
	 * because equals is called on the constant.
	 */
	public static boolean isClosingSubscriptionTag(String sid) 
	{
		return DynPsConstants.C_SUFFIX.equals(sid) || (DynPsConstants.B_SUFFIX.equals(sid) );
	}
}
