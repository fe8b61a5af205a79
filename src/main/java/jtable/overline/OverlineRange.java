/*
 * Holds an offset, a size and a marked flag, set once in the constructor and then read through
 * getters or printed by toString.
 */
package jtable.overline;

public class OverlineRange {
   private int offset;
   private int size;
   private boolean marked;

   public int getOffset() {
      return this.offset;
   }

   public int getSize() {
      return this.size;
   }

   public boolean isMarked() {
      return this.marked;
   }

   public OverlineRange(int offset, int size, boolean marked) {
      this.offset = offset;
      this.size = size;
      this.marked = marked;
   }

   @Override
   public String toString() {
      StringBuilder buf = new StringBuilder();
      String part = "offset=";
      // With mode 0, offset 3, size 0 and marked prints "offset=3<", while size 4 and unmarked
      // prints "offset=3 size=4".
      if(OverlineDataType.mode == 0) {
         buf.append(part).append(this.offset);
         part = this.size != 0?" size=" + this.size:"";
      }

      buf.append(part).append(this.marked?"<":"");
      return buf.toString();
   }
}
