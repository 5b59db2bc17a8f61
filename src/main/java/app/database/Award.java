/*
 * Holds one award row: its type, how many times it was earned, and the start and last-earned dates
 * kept as strings. Equality and hashing cover all four fields, so two instances match only when
 * every field does.
 */
package app.database;

import androidx.annotation.NonNull;

import app.tracker.AwardType;

public final class Award {
  @NonNull
  public AwardType awardType;

  public int count;

  @NonNull
  public String dateStarted;

  @NonNull
  public String dateLastEarned;

  public Award(@NonNull AwardType awardType, int count, @NonNull String dateStarted, @NonNull String dateLastEarned) {
    this.awardType = awardType;
    this.count = count;
    this.dateStarted = dateStarted;
    this.dateLastEarned = dateLastEarned;
  }


  @Override
  public boolean equals(Object o) {
    if(this == o) return true;
    if(!(o instanceof Award)) return false;

    Award award = (Award) o;

    // Award types are compared by reference, which is enough for enum constants; the date strings
    // need equals() because separate String objects can hold the same text.
    if(awardType != award.awardType) return false;
    if(count != award.count) return false;
    if(!dateStarted.equals(award.dateStarted)) return false;
    if(!dateLastEarned.equals(award.dateLastEarned)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = awardType.hashCode();
    result = 31 * result + (count);
    result = 31 * result + (dateStarted.hashCode());
    result = 31 * result + (dateLastEarned.hashCode());
    return result;
  }

  @NonNull
  @Override
  public String toString() {
    return "Awards(" +
            "awardType=" + awardType +
            ", count=" + count +
            ", dateStarted=" + dateStarted +
            ", dateLastEarned=" + dateLastEarned +
            ')';
  }
}
