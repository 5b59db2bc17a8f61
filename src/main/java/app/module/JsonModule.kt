/*
 * Builds a new Moshi instance on each provideJson call. Moshi consults adapters in the order they
 * are added, so the two enum adapters take precedence over KotlinJsonAdapterFactory. That factory
 * handles the remaining Kotlin classes by reflection.
 */
package app.module

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.welvotro.ror.network.api.moshiadapters.ResourceEnumAdapter
import com.welvotro.ror.network.api.moshiadapters.TipsEnumAdapter

object JsonModule {
    /** The JSON carries category labels; the two adapters turn them into the app's enums. */
    @JvmStatic
    fun provideJson(): Moshi = Moshi.Builder()
        .add(TipsEnumAdapter())
        .add(ResourceEnumAdapter())
        .add(KotlinJsonAdapterFactory())
        .build()
}
