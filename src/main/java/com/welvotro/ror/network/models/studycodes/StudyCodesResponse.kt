/*
 * Decodes the JSON key study_codes into a list of StudyCode entries, and that key is required.
 */
package com.welvotro.ror.network.models.studycodes

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class StudyCodesResponse(
    @Json(name = "study_codes")
    val studyCodes: List<StudyCode>
)
