package ir.tapsell.plus;

import com.calrirel.picodic.calendar.PersianCalendar;

import java.util.Arrays;

public final class PersianMonth implements Comparable {
   public final PersianCalendar calendar;
   public final int daysInWeek;
   public int daysInMonth;
   public final int month;
   public final int year;

   public PersianMonth() {
      PersianCalendar now = new PersianCalendar();
      now.setTimeInMillis(Clock.currentTimeMillis());
      this.calendar = now;
      this.month = this.calendar.get(2);
      this.year = this.calendar.get(1);
      this.daysInWeek = 7;
      this.daysInMonth = 30;
      if (this.getWeekdayIndex() == 6) {
         --this.daysInMonth;
      }

      this.calendar.getTimeInMillis();
   }

   // Weekday index counted from Saturday (0..6).
   public final int getWeekdayIndex() {
      int index = calendar.get(7) - 7;
      return index < 0 ? index + daysInWeek : index;
   }

   public final PersianCalendar dateAfterDays(int days) {
      PersianCalendar result = new PersianCalendar();
      result.setTimeInMillis(this.calendar.getTimeInMillis());
      result.addPersianDate(5, days);
      return result;
   }

   @Override
   public final int compareTo(Object other) {
      PersianMonth otherMonth = (PersianMonth)other;
      return this.calendar.compareTo(otherMonth.calendar);
   }

   @Override
   public boolean equals(Object other) {
      boolean same = true;
      if (this == other) {
         return true;
      } else if (!(other instanceof PersianMonth)) {
         return false;
      } else {
         PersianMonth otherMonth = (PersianMonth)other;
         if (this.month != otherMonth.month) {
            same = false;
         } else if (this.year != otherMonth.year) {
            same = false;
         }

         return same;
      }
   }

   @Override
   public int hashCode() {
       return Arrays.hashCode(new Object[]{month, year});
   }
}
