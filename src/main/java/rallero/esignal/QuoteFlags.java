/*
 * Static bit-mask tests on quote flag words; each hasBitN reports whether bit N (1L shifted left
 * by N) is set, and describe turns a flag word into a readable list of names.
 */
package rallero.esignal;

class QuoteFlags {
  private static final long BIT_24 = 16777216L;
  private static final long BIT_25 = 33554432L;
  private static final long BIT_26 = 67108864L;
  private static final long BIT_32 = 4294967296L;
  private static final long BIT_33 = 8589934592L;
  private static final long BIT_56 = 72057594037927936L;
  
  private QuoteFlags() {}
  
  /**
   * True when every bit of rhs is also set in lhs; with rhs 0 this is always true.
   */
  public static boolean containsAll(long lhs, long rhs) { 
	  int ret = Long.compare(lhs & rhs, rhs);
	  return ret == 0;
  }
  
  public static boolean containsAll(int lhs, int rhs) {
    return (lhs & rhs) == rhs;
  }
  
  public static boolean hasBit25(long mask)
  {
    int ret = Long.compare(mask & BIT_25, BIT_25);
    return ret == 0;
  }
  
  public static boolean hasBit32(long mask)
  {
    int ret = Long.compare(mask & BIT_32, BIT_32);
    return ret == 0;
  }
  
  public static boolean hasBit33(long mask)
  {
    int ret = Long.compare(mask & BIT_33, BIT_33);
    return ret == 0;
  }
  
  public static boolean hasBit24(long mask)
  {
    int ret = Long.compare(mask & BIT_24, BIT_24);
    return ret == 0;
  }
  
  public static boolean hasBit56(long mask)
  {
    int ret = Long.compare(mask & BIT_56, BIT_56);
    return ret == 0;
  }
  
  public static boolean hasBit26(long mask)
  {
    int ret = Long.compare(mask & BIT_26, BIT_26);
    return ret == 0;
  }
  


  /**
   * The masks here are the same bits as the constants above: 0x200000000 is bit 33,
   * 0x100000000000000 bit 56, 0x1000000 bit 24, 0x2000000 bit 25, 0x4000000 bit 26 and 0x100000000
   * bit 32. With none set the result is "< >".
   */
  public static String describe(long flags)
  {
    StringBuilder sb = new StringBuilder("< ");
    
    // A masked value is either zero or the single positive bit, so "greater than zero" means the
    // bit is set.
    int ret = Long.compare(flags & 0x200000000L, 0L);
    if (ret > 0) {
      sb.append("ROSBIDASKMORECURRENT ");
    }
    ret = Long.compare(flags & 0x100000000000000L, 0L);
    if (ret > 0) {
      sb.append("INTERNATIONAL_FROM_LRT ");
    }
    ret = Long.compare(flags & 0x1000000L, 0L);
    if (ret > 0) {
      sb.append("ROSFORMT ");
    }
    ret = Long.compare(flags & 0x2000000L, 0L);
    if (ret > 0) {
      sb.append("ROSPREMARKET ");
    }
    ret = Long.compare(flags & 0x4000000L, 0L);
    if (ret > 0) {
      sb.append("ROSOPEN ");
    }
    ret = Long.compare(flags & 0x100000000L, 0L);
    if (ret > 0) {
      sb.append("ROSREALTIMETRADEORBIDASK");
    }
    sb.append(">");
    return sb.toString();
  }
}
