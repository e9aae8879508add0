package ir.tapsell.plus;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.collections.builders.MapBuilder;

public final class MapBuilderValueIterator extends MapBuilderIteratorBase implements Iterator, MarkerInterface {
   public MapBuilderValueIterator(MapBuilder builder) {
      super(builder);
   }

   @Override
   public Object next() {
      this.checkForModification();
      if (this.index >= this.map.length) {
         throw new NoSuchElementException();
      } else {
         int current = this.index;
         this.index = current + 1;
         this.lastIndex = current;
         Object[] values = this.map.valuesArray;
         Preconditions2.checkNotNull(values);
         Object value = values[this.lastIndex];
         this.advanceNext();
         return value;
      }
   }
}
