/*
 * Shows the resource categories as a two-column menu and rebuilds the shared list of resource
 * items whenever the view model's item data changes. After the view is created, a background
 * coroutine reads the user's zip code, stores it in the activity-scoped ResourcesViewModel and
 * only then requests the resources. The itemsLiveData observer turns the repository's responses
 * into ResourceItems, flags those targeted at that zip code, and appends items built locally for
 * six categories. Tapping a category writes it to selectedCategory before navigating, which is how
 * AllResourcesFragment learns what to show.
 */
package com.welvotro.ror.ui.resources

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.welvotro.ror.viewmodels.ResourcesViewModel
import com.welvotro.ror.viewmodels.UserSettingsViewModel
import resources.ui.HiltResourcesFragment
import resources.ui.MainMenuAdapter
import menu.ResourceMenuItem
import models.ResourceItem
import app.tracker.ResourceCategoryType
import app.tracker.ResourceSubcategoryType
import app.viewmodels.coroutines.GetResources
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.cchmc.ror.readingbees.R
import org.cchmc.ror.readingbees.databinding.ResourcesFragmentBinding

@AndroidEntryPoint
class ResourcesFragment : MainMenuAdapter.MainMenuClickListener, HiltResourcesFragment() {

  private lateinit var userSettingsViewModel: UserSettingsViewModel
  private lateinit var viewModel: ResourcesViewModel
  private lateinit var binding: ResourcesFragmentBinding
  private lateinit var menuAdapter: MainMenuAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Activity scope makes this the same ResourcesViewModel that AllResourcesFragment uses; a
    // missing activity throws.
    activity?.let {
      viewModel = ViewModelProvider(it).get(ResourcesViewModel::class.java)
      userSettingsViewModel = ViewModelProvider(it).get(UserSettingsViewModel::class.java)
    } ?: throw Exception("Invalid Activity")
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val rootView = inflater.inflate(R.layout.resources_fragment, container, false)

    binding = ResourcesFragmentBinding.bind(rootView)

    return rootView
  }

  /**
   * The action bar is hidden for this screen, and nothing in this class shows it again.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Hide toolbar
    ((activity) as AppCompatActivity).supportActionBar?.hide()

    // ADAPTERS
    menuAdapter = MainMenuAdapter(ResourceCategoryType.values().toList())
    // Two columns, and SingleSpanSizeLookup gives each category one of them, so two categories fit
    // per row.
    val gridLayoutManager = GridLayoutManager(requireContext(), 2)
    binding.resourcesRecView.layoutManager = gridLayoutManager
    binding.resourcesRecView.adapter = menuAdapter
    menuAdapter.clickListener = this

    gridLayoutManager.spanSizeLookup = SingleSpanSizeLookup()

    // The zip code is read off the main thread, and the resources are loaded only once it is
    // stored, so the observer below marks targeting against the user's zip code.
    CoroutineScope(Dispatchers.IO).launch {
      val zipCode = userSettingsViewModel.getZipCode()
      // Store the user's zip code in the ViewModel on the main thread
      withContext(Dispatchers.Main) {
        // A null zip code is stored as an empty string because the targeting check below compares
        // against it as text.
        viewModel.zipCode = zipCode ?: ""
      }
      viewModel.GetResources(true)
    }

    // Observing with viewLifecycleOwner stops updates once the view is destroyed and registers
    // again when a new view is created.
    viewModel.itemsLiveData.observe(viewLifecycleOwner, {
      if (it != null) {
        // The list is cleared before each rebuild so repeated emissions do not duplicate items.
        // The items are read from the repository's current value, not from the emitted one, and no
        // server items are added when that value is null.
        viewModel.allItems.clear()
        viewModel.repository.resources.value?.forEach { response ->
          val item = ResourceItem().apply {
            id = response.id
            name = response.description!!
            url = response.url!!
            response.targetedZipCodes?.let { zipCodes ->
              if (zipCodes.contains(viewModel.zipCode, ignoreCase = true)) {
                targeted = true
              }
            }
            // Category and subcategory stay null when the response lacks them.
            category = response.resourceCategory?.categoryName
            subcategory = response.resourceSubCategory?.categoryName
          }
          viewModel.allItems.add(item)
        }

        // Locally built items come after the server items, one batch per category in this order,
        // each built from the subcategories listed for it.
        val communityConnectionsTips = listOf(
          ResourceSubcategoryType.COMMUNITY_CONNECTIONS_READING_SCHOOL,
          ResourceSubcategoryType.COMMUNITY_CONNECTIONS_OTHER_SUPPORT
        )
        val communityConnectionsResources = viewModel.buildResourceItems(ResourceCategoryType.COMMUNITY_CONNECTIONS, communityConnectionsTips)
        viewModel.allItems.addAll(communityConnectionsResources.toList())


        val moreBookTips = listOf(
          ResourceSubcategoryType.MORE_BOOKS_FREE_BOOKS,
          ResourceSubcategoryType.MORE_BOOKS_PUBLIC_LIBRARIES,
          ResourceSubcategoryType.MORE_BOOKS_GREAT_CHILDRENS_BOOKS,
          ResourceSubcategoryType.MORE_BOOKS_STORY_TIMES
        )
        val moreBooksResources = viewModel.buildResourceItems(ResourceCategoryType.MORE_BOOKS, moreBookTips)
        viewModel.allItems.addAll(moreBooksResources.toList())

        val buildingSkillsTips = listOf(
          ResourceSubcategoryType.BUILDING_SKILLS_TIPS_FOR_FUN_AND_LEARNING,
          ResourceSubcategoryType.BUILDING_SKILLS_HOW_MY_CHILD_DOING,
          ResourceSubcategoryType.BUILDING_SKILLS_READING_PROGRAMS,
          ResourceSubcategoryType.BUILDING_SKILLS_MENTORSHIP,
          ResourceSubcategoryType.BUILDING_SKILLS_READING_HOUSE_MATERIALS
        )
        val buildingSkillsResources = viewModel.buildResourceItems(ResourceCategoryType.BUILDING_SKILLS_AND_INTEREST, buildingSkillsTips)
        viewModel.allItems.addAll(buildingSkillsResources.toList())

        val supportParentsTips = listOf(
          ResourceSubcategoryType.SUPPORT_PARENTS_CAREGIVERS_PRENATAL_PLANNING,
          ResourceSubcategoryType.SUPPORT_PARENTS_CAREGIVERS_HOME_VISITING_SERVICES,
          ResourceSubcategoryType.SUPPORT_PARENTS_CAREGIVERS_READING_GROUPS,
          ResourceSubcategoryType.SUPPORT_PARENTS_CAREGIVERS_HELP,
          ResourceSubcategoryType.SUPPORT_PARENTS_CAREGIVERS_ADULT_LITERACY
        )
        val supportParentsResources = viewModel.buildResourceItems(ResourceCategoryType.SUPPORT_PARENTS_CAREGIVERS, supportParentsTips)
        viewModel.allItems.addAll(supportParentsResources.toList())

        val childcareAndSchoolTips = listOf(
          ResourceSubcategoryType.CHILDCARE_AND_SCHOOL_DAYCARE,
          ResourceSubcategoryType.CHILDCARE_AND_SCHOOL_PRESCHOOL,
          ResourceSubcategoryType.CHILDCARE_AND_SCHOOL_KINDERGARTEN,
          ResourceSubcategoryType.CHILDCARE_AND_SCHOOL_GRADES_1,
          ResourceSubcategoryType.CHILDCARE_AND_SCHOOL_SUMMER_READING,
          ResourceSubcategoryType.CHILDCARE_AND_SCHOOL_MATH_SKILLS
        )
        val childcareAndSchoolResources = viewModel.buildResourceItems(ResourceCategoryType.CHILDCARE_AND_SCHOOL, childcareAndSchoolTips)
        viewModel.allItems.addAll(childcareAndSchoolResources.toList())


        val screenFreeFunTips = listOf(
          ResourceSubcategoryType.SCREEN_FREE_TIPS_AND_RECOMMENDATIONS,
          ResourceSubcategoryType.SCREEN_FREE_ACTIVITIES,
          ResourceSubcategoryType.SCREEN_FREE_PARKS_AND_PLAYGROUNDS,
          ResourceSubcategoryType.SCREEN_FREE_UNPLUGGED_PLAYGROUPS
        )
        val screenFreeFunResources = viewModel.buildResourceItems(ResourceCategoryType.SCREEN_FREE_FUN, screenFreeFunTips)
        viewModel.allItems.addAll(screenFreeFunResources.toList())
      }
    })
  }

  override fun onItemClick(resourceMenuItem: ResourceMenuItem) {
    // The category has to be stored before navigating, because AllResourcesFragment reads
    // selectedCategory from the shared view model when its view is created.
    viewModel.selectedCategory = resourceMenuItem.category
    findNavController().navigate(R.id.action_resources_fragment_to_allResourcesFragment, null)
  }

  companion object {
    // Read by MultiFragmentObserver.
    const val DEFAULT_ZERO = 0
  }
}
