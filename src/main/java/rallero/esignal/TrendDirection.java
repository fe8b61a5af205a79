/*
 * Encodes a price trend as an int (0, 1 or 2), with static tests, a label and a compare that
 * derives the code from two prices.
 */
package rallero.esignal;

class TrendDirection {
  private TrendDirection() {}
  
  private static final int FLAT = 0;
  private static final int UP = 1;
  private static final int DOWN = 2;
  
  public static boolean isFlat(int dir) {
    return dir == 0;
  }
  
  public static boolean isUp(int dir) {
    return dir == 1;
  }
  

  public static boolean isDown(int dir)
  {
    return dir == 2;
  }
  

  /**
   * Gives "Up" for 1 and "Down" for 2; all other codes keep the starting "Unknown".
   */
  public static String describe(int dir)
  {
    String ret = "Unknown";
    switch (dir)
    {
    case 0: 
      break;
    case 1: 
      ret = "Up";
      break;
    case 2: 
      ret = "Down";
    }
    
    return ret;
  }
  

  // 0 when either value is zero or both are equal, 1 when rhs is below lhs, otherwise 2
  public static int compare(double lhs, double rhs)
  {
    int ret = 0;
    if ((rhs != 0.0D) && (lhs != 0.0D) && (rhs != lhs))
    {
      // For example, lhs 10.0 with rhs 9.5 gives 1, and with rhs 10.5 gives 2.
      ret = rhs < lhs ? 1 : 2;
    }
    return ret;
  }
}
