package com.taldetor.sms.ui.sms.groups

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldetor.sms.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.ContainerBinding
import app.ui.ToolbarBinding
import kotlinx.coroutines.launch
import app.backup.GroupsActionHandler
import app.backup.NavClickListener
import app.backup.SmsGroupAdapter
import app.backup.SmsGroupsViewModel
import app.backup.runGroups

@AndroidEntryPoint
class SmsGroupsFragment : Fragment() {

    val viewModel by viewModels<SmsGroupsViewModel>()

    /**
     * Non-null only between onCreateView and onDestroyView. It is cleared there so the fragment
     * holds no views after they are destroyed.
     */
    @JvmField
    var binding: ContainerBinding? = null

    /**
     * The adapter lives as long as the fragment, not the view. A row opens its group, its send
     * button composes to the members and its sync button copies the group into a phonebook.
     */
    @JvmField
    val adapter = SmsGroupAdapter(GroupsActionHandler(this, 3), GroupsActionHandler(this, 1), GroupsActionHandler(this, 2))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_sms_groups, container, false)
        binding = ContainerBinding.bindSmsGroups(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val root = binding!!
        val toolbar = ToolbarBinding.bind(view.findViewById(R.id.sms_groups_toolbar)!!)
        toolbar.titleView.text = getString(R.string.sms_groups_screen_title)
        toolbar.titleView.isSelected = true
        toolbar.closeButton.setOnClickListener(NavClickListener(this, 0))

        (root.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(requireContext())
        (root.recyclerView as RecyclerView).adapter = adapter

        root.syncButton.setOnClickListener(NavClickListener(this, 1))
        // Result delivered by the phone-book picker: the group to sync and the phonebook picked.
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Bundle>("picked_phonebook_result")
            ?.observe(viewLifecycleOwner) { result -> GroupsActionHandler(this, 0).invoke(result) }

        // Collection stops when the view lifecycle ends.
        viewLifecycleOwner.lifecycleScope.launch { runGroups(this@SmsGroupsFragment, 2) }
    }
}
