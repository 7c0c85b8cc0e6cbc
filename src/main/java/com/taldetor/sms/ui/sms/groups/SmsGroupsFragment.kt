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
import app.ui.ContainerBinding
import kotlinx.coroutines.launch
import app.backup.SmsGroupAdapter
import smsgroups.SmsGroupsViewModel

@AndroidEntryPoint
class SmsGroupsFragment : Fragment() {

    private val viewModel by viewModels<SmsGroupsViewModel>()

    /**
     * Non-null only between onCreateView and onDestroyView. It is cleared there so the fragment
     * holds no views after they are destroyed.
     */
    private var binding: ContainerBinding? = null

    /**
     * The adapter lives as long as the fragment, not the view. Its callbacks therefore look up the
     * nav controller and context at click time.
     */
    private val adapter = SmsGroupAdapter(
        onEdit = { group ->
            findNavController().navigate(
                SmsGroupsFragmentDirections.actionGroupsToEdit(group.id)
            )
        },
        onSend = { group ->
            val action = SmsGroupsFragmentDirections
                .actionGroupsToSend(group.id, group.name, group.count)
            findNavController().navigate(action)
        },
        onDelete = { group ->
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.sms_groups_delete_confirm)
                .setNegativeButton(R.string.common_alert_no, null)
                .setPositiveButton(R.string.common_alert_yes) { _, _ ->
                    viewModel.delete(group)
                }
                .show()
        }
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
                SmsGroupsFragmentDirections.actionGroupsToEdit(SmsGroupsViewModel.NEW_GROUP_ID)
            )
        }
        // Result delivered by the phone-book picker.
        val navController = findNavController()
        // The result arrives as Any and is matched by type. Observing with viewLifecycleOwner
        // drops the observer when the view is destroyed.
        navController.currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Any>("picked_phonebook_result")
            ?.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is PhonebookResultContacts -> {
                        val groupId = result.groupId
                        // With a group id, the picked contacts go into that group in place.
                        // Without one, the editor opens for a new group prefilled with those ids.
                        if (groupId != null) {
                            viewModel.appendContactsToGroup(groupId, result.contactIds)
                        } else {
                            navController.navigate(
                                SmsGroupsFragmentDirections.actionGroupsToEdit(
                                    groupId = SmsGroupsViewModel.NEW_GROUP_ID,
                                    preselectedContactIds = result.contactIds.toLongArray(),
                                )
                            )
                        }
                    }
                    is PhonebookResultSingle -> {
                        // A single-contact result with no destination group is ignored.
                        val gid = result.destinationGroupId ?: return@observe
                        viewModel.appendContactsToGroup(gid, listOf(result.contact))
                    }
                    else -> Unit
                }
            }

        // Collection stops when the view lifecycle ends. Binding is still read via ?.let rather
        // than the captured root.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                adapter.submitList(state.groups)
                binding?.let { root ->
                    root.loading.isVisible = state.isLoading
                    // The empty placeholder appears only after loading ends, so it does not flash
                    // while groups load.
                    root.empty.isVisible = !state.isLoading && state.groups.isEmpty()
                    root.recycler.isVisible = state.groups.isNotEmpty()
                }
                if (state.errorMessage != null) {
                    UiToast.error(requireContext(), state.errorMessage)
                    // Cleared right after the toast so a later emission does not show the same
                    // error again.
                    viewModel.clearError()
                }
                if (state.pendingDeletion != null) {
                    findNavController()
                        .navigate(
                            SmsGroupsFragmentDirections.actionGroupsToDeletion(
                                type = DeleteEntityType.SMS_GROUP,
                                targetIds = state.pendingDeletion!!.toLongArray(),
                                label = state.pendingDeletionLabel,
                                finishOnSuccess = false,
                            )
                        )
                    // Consumed after navigating so a re-emitted state does not open the deletion
                    // screen twice.
                    viewModel.consumePendingDeletion()
                }
            }
        }
    }
}
