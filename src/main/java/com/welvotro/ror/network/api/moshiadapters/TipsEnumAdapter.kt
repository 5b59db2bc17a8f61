package com.welvotro.ror.network.api.moshiadapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import app.tracker.AgeGroup
import app.tracker.ContentType
import app.tracker.ReflectionTopic

/**
 * Moshi adapter converting tip enums to and from their label strings.
 */
class TipsEnumAdapter {
  // Tip Age FROM JSON
  @FromJson fun tipAgeTypeFromJson(tipAgeTypeString: String?): AgeGroup? {
    return if (tipAgeTypeString != null)
      // Labels not matching any constant decode to null instead of throwing; duplicate labels
      // resolve to the last constant.
      AgeGroup.values().associateBy(AgeGroup::label)[tipAgeTypeString]
    else
      null
  }

  // Tip Category FROM JSON
  @FromJson fun tipCategoryFromJson(tipCategoryString: String?): ContentType? {
    return if (tipCategoryString != null)
      ContentType.values().associateBy(ContentType::label)[tipCategoryString]
    else
      null
  }

  // Tip Sub Category FROM JSON
  @FromJson fun tipSubCategoryFromJson(tipSubCategoryString: String?): ReflectionTopic? {
    return if (tipSubCategoryString != null)
      ReflectionTopic.values().associateBy(ReflectionTopic::label)[tipSubCategoryString]
    else
      null
  }

  // Tip Age TO JSON
  @ToJson fun tipAgeTypeToJson(tipAgeType: AgeGroup?): String? {
    // Null values serialize as null; otherwise the label, never the constant name.
    return tipAgeType?.label
  }

  // Tip Category TO JSON
  @ToJson fun tipCategoryToJson(tipCategory: ContentType?): String? {
    return tipCategory?.label
  }

  // Tip Sub Category TO JSON
  @ToJson fun tipSubCategoryToJson(tipSubCategory: ReflectionTopic?): String? {
    return tipSubCategory?.label
  }
}
