/*
 * Pairs a StudyCodeNames name with its code string as one Moshi-decoded entry; both JSON keys are
 * required.
 */
package com.welvotro.ror.network.models.studycodes

import androidx.annotation.Keep
import com.welvotro.ror.data.enums.studycodes.StudyCodeNames
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class StudyCode(
    val name: StudyCodeNames,

    val code: String
)
