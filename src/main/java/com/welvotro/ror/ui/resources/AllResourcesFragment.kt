/*
 * Shows the resources of the category chosen on the previous screen as a searchable list, and
 * opens a tapped resource's link in a browser. The three view models come from the activity, so
 * this fragment reads the selectedCategory and allItems that ResourcesFragment wrote into the same
 * ResourcesViewModel instance. Typing in the search box filters the adapter, and the radio group
 * switches it to local-only items. A tap records a resource event and an award before the link is
 * launched.
 */
package com.welvotro.ror.ui.resources

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotro.ror.viewmodels.AwardsViewModel
import com.welvotro.ror.viewmodels.EventsViewModel
import com.welvotro.ror.viewmodels.ResourcesViewModel
import resources.ui.HiltAllResourcesFragment
import resources.ui.ResourcesAdapter
import models.ResourceItem
import app.tracker.AwardType
import app.util.DeviceFingerprint
import app.viewmodels.coroutines.PostResourceEvent
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.cchmc.ror.readingbees.R
import org.cchmc.ror.readingbees.databinding.AllResourcesFragmentBinding

@AndroidEntryPoint
class AllResourcesFragment : HiltAllResourcesFragment(), ResourcesAdapter.ResourceClickListener {

  lateinit var resourcesViewModel: ResourcesViewModel
  private lateinit var awardsViewModel: AwardsViewModel
  private lateinit var eventsViewModel: EventsViewModel

  lateinit var binding: AllResourcesFragmentBinding
  lateinit var myAdapter: ResourcesAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Scoping to the activity instead of the fragment is what shares state with ResourcesFragment;
    // with no activity the fragment throws at once rather than leaving the lateinit fields unset.
    activity?.let {
      resourcesViewModel = ViewModelProvider(it).get(ResourcesViewModel::class.java)
      eventsViewModel = ViewModelProvider(it).get(EventsViewModel::class.java)
      awardsViewModel = ViewModelProvider(it).get(AwardsViewModel::class.java)
    } ?: throw Exception("Invalid Activity")
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val rootView = inflater.inflate(R.layout.all_resources_fragment, container, false)

    binding = AllResourcesFragmentBinding.bind(rootView)

    return rootView
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Navigate back from this fragment
    binding.backButton.setOnClickListener { findNavController().navigateUp() }
    // ADAPTERS
    myAdapter = ResourcesAdapter(resourcesViewModel.getCategoryResources())
    val linearLayoutManager = LinearLayoutManager(requireContext())
    binding.resourcesRecView.layoutManager = linearLayoutManager
    binding.resourcesRecView.adapter = myAdapter
    myAdapter.clickListener = this
    binding.resourcesSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
      override fun onQueryTextSubmit(query: String?): Boolean {
        return false
      }

      override fun onQueryTextChange(newText: String?): Boolean {
        // The filter runs on every keystroke, so clearing the box brings back the full list;
        // returning false keeps the SearchView's default handling.
        myAdapter.filter.filter(newText)
        return false
      }
    })

    binding.radioGroupAllLocal.setOnCheckedChangeListener { _, checkedId ->
      // Limit the list to local resources when the local option is checked
      myAdapter.showLocalOnly(checkedId == R.id.radioButtonLocal)
    }

    // The all/local choice is hidden if the chosen category has no resources or if no loaded item
    // carries that category; either check alone is enough to remove it.
    if (resourcesViewModel.getCategoryResources().isEmpty()) {
      binding.radioGroupAllLocal.visibility = View.GONE
    }

    if (resourcesViewModel.allItems.none { it.category == resourcesViewModel.selectedCategory }) {
      binding.radioGroupAllLocal.visibility = View.GONE
    }

    // With no selected category the label is null and the title shows as empty.
    binding.textViewResourcesTitle.text = resourcesViewModel.selectedCategory?.label
  }

  override fun onItemClick(resource: ResourceItem) {
    // Update the event
    eventsViewModel.postResourceEvent(resource.id, DeviceFingerprint.getDeviceFingerprint(requireContext()))
    // Award the user for visiting a link
    awardsViewModel.recordAward(AwardType.VISIT_LINK)
    // Open the link from this resource in a browser
    val url = resource.url
    // ACTION_VIEW with the parsed URL lets the system pick the app that handles it, normally a
    // browser; the event and award have already been sent by this point.
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(url)
    startActivity(intent)
  }
}

/** Posts the resource event in the view model's scope. */
private fun EventsViewModel.postResourceEvent(resourceCode: Int, deviceId: String) =
  viewModelScope.launch { PostResourceEvent(resourceCode, deviceId) }
