/*
 * Holds the numeric and text constants of a DBC client, along with three lookup methods that turn
 * a connection state, a server type or an error code into display text. Each lookup reads a
 * private string table or a fixed chain of comparisons, so the public code constants must stay in
 * step with those tables. The class keeps no mutable state, so its methods can be called in any
 * order.
 */
package rallero.esignal;

/**
 * Package-private and final, so its static members are only reached from within rallero.esignal.
 */
final class DbcConstants
{
   /**
    * These two values equal the first two cases that serverTypeName checks, so passing either
    * constant returns "DATA_MANAGER" or "TICK_SERVER".
    */
   public static final int SERVER_TYPE_DATA_MANAGER = 0x0001;
   public static final int SERVER_TYPE_TICK_SERVER = 0x0002;
   /**
    * Each FLAG_ value is a distinct single bit, so they can be combined with | and tested with &;
    * for example FLAG_2 | FLAG_8 is 0x0A.
    */
   public static final int FLAG_1 = 0x00000001;
   public static final int FLAG_2 = 0x00000002;
   public static final int FLAG_4 = 0x00000004;
   public static final int FLAG_8 = 0x00000008;
   public static final int FLAG_16 = 0x00000010;
   public static final int FLAG_32 = 0x00000020;
   public static final int MODE_1 = 1;
   public static final int MODE_2 = 2;
   /**
    * 0xF0 is 240, exactly the sum of MODE_MASK_16, MODE_MASK_32, MODE_MASK_64 and MODE_MASK_128,
    * so masking with it keeps those four bits and clears the low four.
    */
   public static final int MODE_MASK_HIGH = 0xF0;
   public static final int MODE_MASK_16 = 16;
   public static final int MODE_MASK_32 = 32;
   public static final int MODE_MASK_64 = 64;
   public static final int MODE_MASK_128 = 128;
   public static final int STATE_ZERO = 0;
   public static final int STATE_SEVEN = 7;
   public static final int STATE_NINE = 9;
   /**
    * These connection state values double as indexes into CONNECTION_STATE_NAMES, so
    * stateName(STATE_WAIT_RETRY) looks up index 2 and returns "WAIT RETRY".
    */
   public static final int STATE_CLOSED = 0;
   public static final int STATE_TRY_CONNECT = 1;
   public static final int STATE_WAIT_RETRY = 2;
   public static final int STATE_CONNECTED = 3;
   public static final int PROTO_1 = 1;
   public static final int PROTO_2 = 2;
   public static final int CMD_1 = 1;
   public static final int CMD_2 = 2;
   public static final int CMD_3 = 3;
   public static final int CMD_4 = 4;
   public static final int CMD_5 = 5;
   public static final int CMD_6 = 6;
   public static final int CMD_7 = 7;
   public static final int CMD_8 = 8;
   public static final int CMD_9 = 9;
   public static final int CMD_10 = 10;
   public static final int CMD_11 = 11;
   public static final int CMD_12 = 12;
   public static final int CMD_13 = 13;
   public static final char CODE_A = 'A';
   public static final char CODE_B = 'B';
   public static final char CODE_E = 'E';
   public static final char CODE_A2 = 'A';
   public static final char CODE_U = 'U';
   public static final char CODE_D = 'D';
   public static final char CODE_C = 'C';
   public static final int BUFFER_8 = 8;
   public static final int BUFFER_32 = 32;
   public static final int BUFFER_256 = 256;
   public static final int BUFFER_512 = 512;
   public static final int LEVEL_0 = 0;
   public static final int LEVEL_1 = 1;
   public static final int LEVEL_2 = 2;
   public static final int LEVEL_3 = 3;
   public static final int LEVEL_4 = 4;
   public static final int LEVEL_ZERO = 0;
   public static final int LEVEL_ONE = 1;
   public static final int LEVEL_TWO = 2;
   public static final int LEVEL_THREE = 3;
   public static final int LEVEL_FOUR = 4;
   /**
    * Order matters: position i names state i, and the fifth entry, "SHUTDOWN", is reached by
    * passing 4 to stateName.
    */
   private static final String[] CONNECTION_STATE_NAMES = {"CLOSED", "TRY CONNECT", "WAIT RETRY", "CONNECTED", "SHUTDOWN"};
   public static final int ERROR_NEG_11 = -11;
   public static final int ERROR_NEG_12 = -12;
   public static final int ERROR_NEG_13 = -13;
   public static final int ERROR_NEG_14 = -14;
   public static final int ERROR_NEG_15 = -15;
   public static final int ALT_ERROR_NEG_11 = -11;
   public static final int ALT_ERROR_NEG_12 = -12;
   public static final int ALT_ERROR_NEG_13 = -13;
   public static final int ALT_ERROR_NEG_14 = -14;
   public static final int OPT_0 = 0;
   public static final int OPT_1 = 1;
   public static final int OPT_2 = 2;
   public static final int OPT_3 = 1;
   public static final int OPT_4 = 2;
   /**
    * The OPT_BIT_ values are distinct powers of two from 4 to 32, so they can be ORed into one
    * word without overlapping each other.
    */
   public static final int OPT_BIT_4 = 4;
   public static final int OPT_BIT_8 = 8;
   public static final int OPT_BIT_16 = 16;
   public static final int OPT_BIT_32 = 32;
   public static final int KIND_1 = 1;
   public static final int KIND_2 = 2;
   public static final int KIND_3 = 3;
   public static final int KIND_4 = 4;
   public static final int KIND_5 = 5;
   public static final int KIND_ZERO = 0;
   private static final int NO_VALUE = -1;
   /**
    * RESULT_MINUS_1 through RESULT_MINUS_13 cover exactly the range -1 to -13 that errorMessage
    * translates through REFUSAL_MESSAGES.
    */
   public static final int RESULT_MINUS_1 = -1;
   public static final int RESULT_MINUS_2 = -2;
   public static final int RESULT_MINUS_3 = -3;
   public static final int RESULT_MINUS_4 = -4;
   public static final int RESULT_MINUS_5 = -5;
   public static final int RESULT_MINUS_6 = -6;
   public static final int RESULT_MINUS_7 = -7;
   public static final int RESULT_MINUS_8 = -8;
   public static final int RESULT_MINUS_9 = -9;
   public static final int RESULT_MINUS_10 = -10;
   public static final int RESULT_MINUS_11 = -11;
   public static final int RESULT_MINUS_12 = -12;
   public static final int RESULT_MINUS_13 = -13;
   /**
    * Entry i is the text for code -(i+1): index 0 for -1, index 12 for -13. errorMessage derives
    * its bounds from the array length, so an appended message extends the accepted range by one
    * code.
    */
   private static final String[] REFUSAL_MESSAGES = {
         "DBC: Request refused because computer is overloaded", "DBC: Request refused because QSrv has too many open connections", "DBC: Error in transaction header", "DBC: Error wrong buffer size sent", "DBC: Client Version not compatable, must upgrade.", "DBC: Client is already connected.", "DBC: Invalid Username or Password", "DBC: Connection was closed by administrator", "DBC: Server is not available",
         "DBC: Connection closed, because no heart beat was received", "DBC: Not entitled for this service", "DBC: Address Change Disconnect / User must manually reconnect.", "DBC: Not authorized for Day Time Use. Try again after market hours."};
   /**
    * Upper end of the client API range; errorMessage accepts codes from here downward while they
    * stay within OBSOLETE_ERROR_MESSAGES.
    */
   private static final int ERROR_BASE = -100;
   /**
    * ERROR_MINUS_100 to ERROR_MINUS_115 line up one to one with the sixteen
    * OBSOLETE_ERROR_MESSAGES entries, while ERROR_MINUS_999 matches the separate check that
    * returns "UNKNOWN".
    */
   public static final int ERROR_MINUS_100 = -100;
   public static final int ERROR_MINUS_101 = -101;
   public static final int ERROR_MINUS_102 = -102;
   public static final int ERROR_MINUS_103 = -103;
   public static final int ERROR_MINUS_104 = -104;
   public static final int ERROR_MINUS_105 = -105;
   public static final int ERROR_MINUS_106 = -106;
   public static final int ERROR_MINUS_107 = -107;
   public static final int ERROR_MINUS_108 = -108;
   public static final int ERROR_MINUS_109 = -109;
   public static final int ERROR_MINUS_110 = -110;
   public static final int ERROR_MINUS_111 = -111;
   public static final int ERROR_MINUS_112 = -112;
   public static final int ERROR_MINUS_113 = -113;
   public static final int ERROR_MINUS_114 = -114;
   public static final int ERROR_MINUS_115 = -115;
   public static final int ERROR_MINUS_999 = -999;
   /**
    * Entry i is the text for code -(100+i): -100 reads index 0 and -115 reads index 15, the last
    * of the sixteen.
    */
   private static final String[] OBSOLETE_ERROR_MESSAGES = {
         "DBC: Obsolete: Not entitled for this service", "DBC: Obsolete: Request refused because QSrv has too many open connections", "DBC: Obsolete: Client is already connected.", "DBC: Obsolete: Client Version not compatable, must upgrade.", "DBC: Invalid Session ID", "DBC: Client is not connected.", "DBC: Memory Allocation Error", "DBC: Invalid News Keyword Table", "DBC: Function not supported",
         "DBC: Message queue is empty.", "DBC: API is not initialized", "DBC: Invalid Parameter passed in.", "DBC: Invalid Host Name or IP Address", "DBC: Connection Refused or Server not Listening", "DBC: Winsock communication error", "DBC: Proxy Server error."};
   /**
    * Each KEY_ value is the ASCII code of the character named in the constant, for example 66 is
    * 'B', 49 is '1', 63 is '?' and 104 is lowercase 'h'. Several names share a value, such as
    * KEY_6_DIGIT and KEY_6_ALT at 54.
    */
   public static final int KEY_B = 66;
   public static final int KEY_H = 72;
   public static final int KEY_I = 73;
   public static final int KEY_J = 74;
   public static final int KEY_G = 71;
   public static final int KEY_A = 65;
   public static final int KEY_K = 75;
   public static final int KEY_L = 76;
   public static final int KEY_U = 85;
   public static final int KEY_V = 86;
   public static final int KEY_1_DIGIT = 49;
   public static final int KEY_M = 77;
   public static final int KEY_2_DIGIT = 50;
   public static final int KEY_3_DIGIT = 51;
   public static final int KEY_4_DIGIT = 52;
   public static final int KEY_5_DIGIT = 53;
   public static final int KEY_QUESTION = 63;
   public static final int KEY_6_DIGIT = 54;
   public static final int KEY_8_DIGIT = 56;
   public static final int KEY_9_DIGIT = 57;
   public static final int KEY_F = 70;
   public static final int KEY_Z = 90;
   public static final int KEY_6_ALT = 54;
   public static final int KEY_7 = 55;
   public static final int KEY_5_ALT = 53;
   public static final int KEY_STAR = 42;
   public static final int KEY_4_ALT = 52;
   public static final int KEY_CARET = 94;
   public static final int KEY_UNDERSCORE = 95;
   public static final int KEY_F_ALT = 70;
   public static final int KEY_G_ALT = 71;
   public static final int KEY_H_ALT = 72;
   public static final int KEY_I_ALT = 73;
   public static final int KEY_J_ALT = 74;
   public static final int KEY_K_ALT = 75;
   public static final int KEY_Y = 89;
   public static final int KEY_X = 88;
   public static final int KEY_Z_ALT = 90;
   public static final String ROS_COMMAND_NP = "ROSCOMMAND_NP";
   public static final String ROS_COMMAND_TP = "ROSCOMMAND_TP";
   public static final String ROS_COMMAND_OP = "ROSCOMMAND_OP";
   public static final String ROS_COMMAND_NPU = "ROSCOMMAND_NPU";
   public static final String ROS_COMMAND_TPU = "ROSCOMMAND_TPU";
   public static final String ROS_COMMAND_OPU = "ROSCOMMAND_OPU";
   public static final String ROS_COMMAND_HP = "ROSCOMMAND_HP";
   public static final String ROS_COMMAND_HPU = "ROSCOMMAND_HPU";
   public static final String NO_DATA_TEXT = "No Data.";
   public static final int KEY_Z_DIGIT = 90;
   public static final int KEY_C = 67;
   public static final int KEY_D = 68;
   public static final int KEY_H_LOWER = 104;
   /**
    * TYPE_ values run consecutively from 0 to 15, sixteen codes in all.
    */
   public static final int TYPE_0 = 0;
   public static final int TYPE_1 = 1;
   public static final int TYPE_2 = 2;
   public static final int TYPE_3 = 3;
   public static final int TYPE_4 = 4;
   public static final int TYPE_5 = 5;
   public static final int TYPE_6 = 6;
   public static final int TYPE_7 = 7;
   public static final int TYPE_8 = 8;
   public static final int TYPE_9 = 9;
   public static final int TYPE_10 = 10;
   public static final int TYPE_11 = 11;
   public static final int TYPE_12 = 12;
   public static final int TYPE_13 = 13;
   public static final int TYPE_14 = 14;
   public static final int TYPE_15 = 15;

   /**
    * Returns the name at index i, or "UNKNOWN" for any negative value or one at or past the
    * table's five entries, so an out-of-range state yields text instead of indexing past the
    * array; 3 gives "CONNECTED", 5 gives "UNKNOWN".
    */
   public static String stateName(int i)
   {
      return i < 0 || i >= CONNECTION_STATE_NAMES.length ? "UNKNOWN" : CONNECTION_STATE_NAMES[i];
   }

   /**
    * Compares against six single-bit values one at a time and does not split combined bits, so 3
    * (1 | 2) falls through to "UNKNOWN SERVER TYPE:3", as do 0 and any negative value.
    */
   public static String serverTypeName(int mode)
   {
      if (mode == 1) return "DATA_MANAGER";
      if (mode == 2) return "TICK_SERVER";
      if (mode == 32) return "INTL_TICK_SERVER";
      if (mode == 4) return "HISTORY_SERVER";
      if (mode == 8) return "NEWS_SERVER";
      if (mode == 16) return "LVL2_SERVER";
      return "UNKNOWN SERVER TYPE:" + mode;
   }

   /**
    * Resolves a code in four steps: 0 and -999 first, then the refusal table, then the client
    * table, otherwise a generic text that echoes the code. Positive codes and the gaps from -14 to
    * -99 and below -115 (other than -999) reach that generic text, so -50 gives "Error code #-50
    * is unknown".
    */
   public static String errorMessage(int errCode)
   {
      if (errCode == 0) return "OK";
      if (errCode == -999) return "UNKNOWN";
      // -1 and below: server refusal codes; -100 and below: client API codes
      if (errCode < 0 && errCode > -1-REFUSAL_MESSAGES.length) return REFUSAL_MESSAGES[-errCode-1];
      // With sixteen messages the lower bound is -116, so -100 to -115 pass, and -errCode + -100
      // maps -100 to 0 and -115 to 15; -999 never gets here because it returned earlier.
      if (errCode <= ERROR_BASE && errCode > -100-OBSOLETE_ERROR_MESSAGES.length) return OBSOLETE_ERROR_MESSAGES[-errCode+-100];
      return "Error code #" + errCode + " is unknown";
   }

}
