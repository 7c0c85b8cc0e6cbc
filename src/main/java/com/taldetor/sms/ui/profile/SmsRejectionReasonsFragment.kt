/*
 * Shows a fixed list of five rejection reasons, each as a card with a title and a body that can be
 * opened and closed. onCreateView inflates the layout into a nullable binding, and onDestroyView
 * clears it again. In between, onViewCreated sets up the toolbar and builds one card per
 * title/body pair into a container.
 */
package com.taldetor.sms.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.taldetor.sms.R
import com.taldetor.sms.databinding.FragmentSmsRejectionReasonsBinding
import com.taldetor.sms.databinding.ItemSmsRejectionReasonBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SmsRejectionReasonsFragment : Fragment() {

    private var _binding: FragmentSmsRejectionReasonsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    /**
     * Each pair holds string resources, title first and body second, and cards appear in list
     * order.
     */
    private val rejectionItems = listOf(
        R.string.sms_rejection_item_1_title to R.string.sms_rejection_item_1_body,
        R.string.sms_rejection_item_2_title to R.string.sms_rejection_item_2_body,
        R.string.sms_rejection_item_3_title to R.string.sms_rejection_item_3_body,
        R.string.sms_rejection_item_4_title to R.string.sms_rejection_item_4_body,
        R.string.sms_rejection_item_5_title to R.string.sms_rejection_item_5_body
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSmsRejectionReasonsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.smsRejectionToolbar.titleView.text = getString(R.string.profile_menu_rejection_reasons)
        binding.smsRejectionToolbar.titleView.isSelected = true
        binding.smsRejectionToolbar.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        // Inflate one card per item. Header tap toggles the body visibility.
        val inflater = layoutInflater
        // The container comes from a freshly inflated layout each time, so re-running this after
        // view recreation never duplicates cards.
        rejectionItems.forEach { (titleRes, bodyRes) ->
            val itemBinding = ItemSmsRejectionReasonBinding.inflate(
                inflater, binding.smsRejectionItems, false
            )
            itemBinding.smsRejectionItemTitle.setText(titleRes)
            itemBinding.smsRejectionItemBody.setText(bodyRes)
            itemBinding.smsRejectionItemHeader.setOnClickListener {
                // The tap decides its direction from the body's current visibility. A hidden body
                // expands and the chevron turns to 180 degrees, and the next tap hides it and
                // turns the chevron back to 0.
                val expanding = !itemBinding.smsRejectionItemBody.isVisible
                itemBinding.smsRejectionItemBody.isVisible = expanding
                itemBinding.smsRejectionItemChevron.animate()
                    .rotation(if (expanding) 180f else 0f)
                    .setDuration(180)
                    .start()
            }
            // The card was inflated with attachToParent false, so it must be added here.
            binding.smsRejectionItems.addView(itemBinding.root)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not keep destroyed views alive.
        _binding = null
    }
}
