package ir.tapsell.plus;

public abstract class CountedItem {
   public abstract void setIndex(int i);

   /**
    * A non-atomic read-then-write through the abstract accessors. Past Integer.MAX_VALUE it wraps
    * to negative.
    */
   public static void increment(CountedItem countedItem) {
      countedItem.setIndex(countedItem.getIndex() + 1);
   }

   public abstract int getIndex();

   public abstract Object getItem();
}
