/*
 * Decodes one tip, combining its category, subcategory and age category objects with its lead-in
 * text, description and background image name.
 */
package com.welvotro.ror.network.models.tips

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only description lacks a default and must appear; absent activeFlag and id become false and 0.
 */
@Keep
@JsonClass(generateAdapter = true)
data class TipsResponse(
    @Json(name = "tipCategory")
    var tipCategory: TipCategory? = null,

    @Json(name = "tipSubCategory")
    var tipSubCategory: TipSubCategory? = null,

    @Json(name = "ageCategory")
    var ageCategory: AgeCategory? = null,

    @Json(name = "leadInText")
    var leadInText: String? = null,

    @Json(name = "description")
    var description: String,

    @Json(name = "backgroundImageName")
    var backgroundImageName: String? = null,

    @Json(name = "activeFlag")
    var activeFlag: Boolean = false,

    @Json(name = "id")
    var id: Int = 0
)
