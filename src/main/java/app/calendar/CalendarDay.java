/*
 * Mutable holder with public fields and a toString for logs. Nothing checks that day agrees with
 * timeMillis.
 */
package app.calendar;

/**
 * The day a calendar popup opens on: day of month and the day's start in milliseconds.
 */
public class CalendarDay {
    public int day;
    public long timeMillis;

    @Override
    public String toString() {
        return "CalendarDay{day=" + day + ", timeMillis=" + timeMillis + "}";
    }
}
