/*
 * Lists three summer journal entry kinds; each one's type string is identical to its constant
 * name, so either can serve as the stored key.
 */
package com.welvotro.ror.data.enums

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Keep
enum class JournalEntryType(val type: String) {
  SUMMER_READ_TOGETHER("SUMMER_READ_TOGETHER"),
  SUMMER_PLAY_TOGETHER("SUMMER_PLAY_TOGETHER"),
  SUMMER_WATCH_TOGETHER("SUMMER_WATCH_TOGETHER"),
}
