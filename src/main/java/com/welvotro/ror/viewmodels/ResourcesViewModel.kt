/*
 * Keeps the resource list for a screen and derives views of it. allItems is the source that
 * getCategoryResources filters by selectedCategory and sorts, while buildResourceItems makes one
 * header item per given subcategory, titled with its label. itemsLiveData hands through the
 * repository's resources.
 */
package com.welvotro.ror.viewmodels

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineDispatcher
import app.network.repositories.ResourcesRepository
import resources.ResourceItem
import app.tracker.ResourceCategoryType
import app.tracker.ResourceSubcategoryType

class ResourcesViewModel(
    val repository: ResourcesRepository,
    val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    var allItems: ArrayList<ResourceItem> = arrayListOf()
    /**
     * Computed once at construction from allItems, which is empty then, so later changes to
     * allItems don't reach this list.
     */
    @JvmField
    var filteredItems: ArrayList<ResourceItem> = allItems.filter { it.visible } as ArrayList<ResourceItem>
    var zipCode = ""
    var selectedCategory: ResourceCategoryType? = null

    val itemsLiveData = repository.resources

    fun buildResourceItems(category: ResourceCategoryType, subcats: List<ResourceSubcategoryType>): Set<ResourceItem> {
        val resources = mutableSetOf<ResourceItem>()
        subcats.forEach {
            resources.add(
                ResourceItem().apply {
                    this.category = category
                    this.subcategory = it
                    isHeader = true
                    sectionTitle = it.label
                },
            )
        }
        return resources
    }

    /**
     * sortedBy is stable, so after the descending isHeader sort each subcategory group lists its
     * header items before the rest. A null selectedCategory matches only items whose category is
     * null.
     */
    fun getCategoryResources(): List<ResourceItem> {
        // Ordered by subcategory; within a subcategory, priority items come first
        val filteredItems =
            allItems
                .filter { item -> item.category == selectedCategory }
                .sortedByDescending { it.isHeader }
                .sortedBy { it.subcategory }
                .toList()
        return filteredItems
    }
}
