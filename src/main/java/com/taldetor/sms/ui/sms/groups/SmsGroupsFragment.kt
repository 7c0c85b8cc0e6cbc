/*
 * Shows the list of SMS groups and routes actions on them. The view binding exists from
 * onCreateView to onDestroyView, and everything in onViewCreated runs inside that window. The
 * recycler shows a long-lived adapter with three GroupsActionHandler callbacks, and the add button
 * navigates to the create screen. A Bundle that the phonebook picker leaves in this screen's saved
 * state goes to GroupsActionHandler kind 0. Two view-scoped coroutines run: runGroups kind 1
 * handles events, and collecting viewModel.state submits the list and sets the loading, empty,
 * recycler and add-button states.
 */
package com.taldetor.sms.ui.sms.groups

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldetor.sms.R
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import app.ui.ContainerBinding
import kotlinx.coroutines.launch
import app.backup.SmsGroupAdapter
import smsgroups.SmsGroupsViewModel
import app.backup.GroupsActionHandler
import app.backup.groups
import app.backup.isLoading
import app.backup.runGroups

@AndroidEntryPoint
class SmsGroupsFragment : Fragment() {

    val viewModel by viewModels<SmsGroupsViewModel>()
    /** Hilt's view-model factory, as the generated base of an @AndroidEntryPoint fragment gives it. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = HiltViewModelFactory.createInternal(requireActivity(), super.defaultViewModelProviderFactory)

    /**
     * Null before onCreateView and after onDestroyView, so code that may run outside that window
     * reads it with ?.let.
     */
    @JvmField var binding: ContainerBinding? = null

    /**
     * Built once per fragment and reattached to each new recycler, so the list survives view
     * recreation. Handler kinds 3, 1 and 2 are passed in this order.
     */
    @JvmField
    val adapter = SmsGroupAdapter(
        GroupsActionHandler(this, 3), GroupsActionHandler(this, 1), GroupsActionHandler(this, 2)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ContainerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super, so the fragment holds no destroyed views and later state emissions
        // skip their binding updates.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val root = binding!!
        root.toolbar.title.text = getString(R.string.sms_groups_screen_title)
        root.toolbar.title.isSelected = true
        root.toolbar.back.setOnClickListener { findNavController().popBackStack() }

        root.recycler.layoutManager = LinearLayoutManager(requireContext())
        root.recycler.adapter = adapter

        root.addButton.setOnClickListener {
            findNavController().navigate(
                R.id.action_smsGroupsFragment_to_smsGroupCreateFragment
            )
        }
        // Result delivered by the phone-book picker.
        val navController = findNavController()
        // This entry belongs to this screen while its view is created. Only a Bundle result is
        // acted on, and any other value is ignored.
        navController.currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Any>("picked_phonebook_result")
            ?.observe(viewLifecycleOwner) { result ->
                when (result) {
                    // The group to copy and the phonebook picked for it (GroupsActionHandler kind 0).
                    is Bundle -> GroupsActionHandler(this, 0).invoke(result)
                    else -> Unit
                }
            }

        // Collection stops when the view lifecycle ends. Binding is still read via ?.let rather
        // than the captured root.
        // A message, or the phonebook pick for a copy, comes as an event (GroupsStateCollector kind 1).
        viewLifecycleOwner.lifecycleScope.launch { runGroups(this@SmsGroupsFragment, 1) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                adapter.submitList(state.groups)
                binding?.let { root ->
                    root.loading.isVisible = state.isLoading
                    // With loading false and zero groups, only the empty view shows. While
                    // loading, the empty view stays hidden.
                    root.empty.isVisible = !state.isLoading && state.groups.isEmpty()
                    // The recycler shows whenever groups exist, even during loading.
                    root.recycler.isVisible = state.groups.isNotEmpty()
                }
                // Adding a group is blocked while a load is in progress.
                binding?.let { root -> root.addButton.isEnabled = !state.isLoading }
            }
        }
    }
}
