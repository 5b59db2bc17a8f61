/*
 * Holds one tip's state: its id, optional feedback, viewed and active flags, optional category,
 * subcategory and age group, and the date it was shown as a string. Equality and hashing use all
 * eight fields, and toString prints them under the label Tips, with the id printed as id.
 */
package app.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracker.AgeGroup;
import app.tracker.ContentType;
import app.tracker.Feedback;
import app.tracker.ReflectionTopic;

public final class Tip {
  public int tipId;

  @Nullable
  public Feedback wasLiked;

  public boolean wasViewed;

  @Nullable
  public ContentType tipCategory;

  @Nullable
  public ReflectionTopic tipSubCategory;

  @Nullable
  public AgeGroup ageCategory;

  public boolean isActive;

  @NonNull
  public String shownDate;

  public Tip(int tipId, @Nullable Feedback wasLiked, boolean wasViewed, @Nullable ContentType tipCategory, @Nullable ReflectionTopic tipSubCategory, @Nullable AgeGroup ageCategory, boolean isActive, @NonNull String shownDate) {
    this.tipId = tipId;
    this.wasLiked = wasLiked;
    this.wasViewed = wasViewed;
    this.tipCategory = tipCategory;
    this.tipSubCategory = tipSubCategory;
    this.ageCategory = ageCategory;
    this.isActive = isActive;
    this.shownDate = shownDate;
  }


  @Override
  public boolean equals(Object o) {
    if(this == o) return true;
    if(!(o instanceof Tip)) return false;

    Tip tip = (Tip) o;

    if(tipId != tip.tipId) return false;
    // The feedback and category fields are enums, so reference comparison matches equal constants
    // and also treats two nulls as equal without a separate null check.
    if(wasLiked != tip.wasLiked) return false;
    if(wasViewed != tip.wasViewed) return false;
    if(tipCategory != tip.tipCategory) return false;
    if(tipSubCategory != tip.tipSubCategory) return false;
    if(ageCategory != tip.ageCategory) return false;
    if(isActive != tip.isActive) return false;
    // shownDate is compared by content, since separate String objects can hold the same date text.
    if(!shownDate.equals(tip.shownDate)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // The hash starts from tipId and folds in each field with the usual multiplier 31, using 0 for
    // a null enum and 1 or 0 for the flags, in step with equals.
    int result = tipId;
    result = 31 * result + (wasLiked == null ? 0 : wasLiked.hashCode());
    result = 31 * result + (wasViewed ? 1 : 0);
    result = 31 * result + (tipCategory == null ? 0 : tipCategory.hashCode());
    result = 31 * result + (tipSubCategory == null ? 0 : tipSubCategory.hashCode());
    result = 31 * result + (ageCategory == null ? 0 : ageCategory.hashCode());
    result = 31 * result + (isActive ? 1 : 0);
    result = 31 * result + (shownDate.hashCode());
    return result;
  }

  @NonNull
  @Override
  public String toString() {
    return "Tips(" +
            "id=" + tipId +
            ", wasLiked=" + wasLiked +
            ", wasViewed=" + wasViewed +
            ", tipCategory=" + tipCategory +
            ", tipSubCategory=" + tipSubCategory +
            ", ageCategory=" + ageCategory +
            ", isActive=" + isActive +
            ", shownDate=" + shownDate +
            ')';
  }

}
