/*
 * Converts a Date to its milliseconds since the epoch and back. For example, 1000L becomes a Date
 * one second after the epoch.
 */
package app.dates;

import java.util.Date;

/**
 * Room converter between Date and its time in ms. Each direction gives null for null. The journal
 * DAO uses the dateToTimestamp/fromTimestamp names, the user DAO toTimestamp/toDate.
 */
public final class DateConverter {
  public Long dateToTimestamp(Date date) {
    return date == null ? null : date.getTime();
  }

  public Date fromTimestamp(Long value) {
    return value == null ? null : new Date(value);
  }

  /**
   * Delegates, so both name pairs always give the same results.
   */
  public Long toTimestamp(Date date) {
    return dateToTimestamp(date);
  }

  public Date toDate(Long value) {
    return fromTimestamp(value);
  }
}
