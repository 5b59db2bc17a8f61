/*
 * Holds one journal entry: the weekday, goal status, a read flag, an optional list of entry types,
 * the creation date and whether an award was earned for it. The two short constructors delegate to
 * the full one and always set awardEarned to false; equals and hashCode cover all six fields.
 */
package app.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracker.GoalStatus;
import app.tracker.Weekday;

import com.welvotro.ror.data.enums.JournalEntryType;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class JournalEntry {

  @NonNull
  public Weekday dayOfWeek;
  @NonNull
  public GoalStatus goal;
  public boolean readOn;

  @Nullable
  public List<? extends JournalEntryType> types;

  @NonNull
  public Date dateCreated;

  public boolean awardEarned;

  public JournalEntry(
          @NonNull Weekday dayOfWeek,
          @NonNull GoalStatus goal,
          boolean readOn,
          @Nullable List<? extends JournalEntryType> types,
          @NonNull Date dateCreated,
          boolean awardEarned) {
    this.dayOfWeek = dayOfWeek;
    this.goal = goal;
    this.readOn = readOn;
    this.types = types;
    this.dateCreated = dateCreated;
    this.awardEarned = awardEarned;
  }

  // A new day's entry: no types, stamped with the current date, no award yet
  public JournalEntry(@NonNull Weekday dayOfWeek, @NonNull GoalStatus goal, boolean readOn) {
    this(dayOfWeek, goal, readOn, null, new Date(), false);
  }

  // Bit 8 of defaultsMask drops the given types, bit 0x10 stamps the current date
  public JournalEntry(
          @NonNull Weekday dayOfWeek,
          @NonNull GoalStatus goal,
          boolean readOn,
          @Nullable List<? extends JournalEntryType> types,
          int defaultsMask) {
    // With defaultsMask 0x18 both bits are set, so types becomes null and dateCreated the current
    // time; with 0x10 alone the given types are kept and the date is still stamped.
    this(dayOfWeek,
            goal,
            readOn,
            (defaultsMask & 8) != 0 ? null : types,
            (defaultsMask & 0x10) != 0 ? new Date() : null,
            false);
  }

  @NonNull
  @Override
  public String toString() {
    return "JournalEntry(" +
            "dayOfWeek=" + dayOfWeek +
            ", goal=" + goal +
            ", readOn=" + readOn +
            ", types=" + types +
            ", dateCreated=" + dateCreated +
            ", awardEarned=" + awardEarned +
            ')';
  }

  @Override
  public boolean equals(Object o) {
    if(this == o) return true;
    if(!(o instanceof JournalEntry)) return false;

    JournalEntry that = (JournalEntry) o;

    if(dayOfWeek != that.dayOfWeek) return false;
    if(goal != that.goal) return false;
    if(readOn != that.readOn) return false;
    // Objects.equals treats two null type lists as equal; lists holding the same types in a
    // different order are not equal.
    if(!Objects.equals(types, that.types)) return false;
    // Date.equals compares millisecond timestamps, so two entries made on the same day but at
    // different instants are not equal.
    if(!dateCreated.equals(that.dateCreated)) return false;
    if(awardEarned != that.awardEarned) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = dayOfWeek.hashCode();
    result = 31 * result + (goal.hashCode());
    result = 31 * result + (readOn ? 1 : 0);
    // A null types list contributes 0, in step with equals, where two null lists are equal.
    result = 31 * result + (types == null ? 0 : types.hashCode());
    result = 31 * result + (dateCreated.hashCode());
    result = 31 * result + (awardEarned ? 1 : 0);
    return result;
  }
}
