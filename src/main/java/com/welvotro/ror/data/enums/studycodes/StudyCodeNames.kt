/*
 * Names the study codes the app knows; only SUMMER_STUDY exists.
 */
package com.welvotro.ror.data.enums.studycodes

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Keep
enum class StudyCodeNames {
  SUMMER_STUDY
}
