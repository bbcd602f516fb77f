package com.ixranix.quranlibrary.ui.fragment

import app.reader.ui.PartGridAdapter
import app.reader.ui.PartListAdapter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import base.BaseFragment
import databinding.FragmentPartBinding
import host.HostActivity
import navigation.PartFragmentArgs
import navigation.PartFragmentDirections

class PartFragment : BaseFragment<FragmentPartBinding>(FragmentPartBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val hostActivity = activity as HostActivity
        val quran = hostActivity.quran().parts()

        // A null group means no view to find the controller from, so nothing navigates.
        val partNavigator = { index: Int, group: ViewGroup? ->
            val action = PartFragmentDirections.actionParts()
            action.args.put("position", index)
            if (group != null) {
                Navigation.findNavController(group).navigate(action)
            }
        }

        // PartListAdapter has to extend PartGridAdapter to fit this declared type.
        val adapter  : PartGridAdapter = if(hostActivity.usePartList)
            PartListAdapter(requireContext(), quran, partNavigator)
        else
            PartGridAdapter(requireContext(), quran, partNavigator)
        binding.listPart.adapter = adapter
        if (arguments != null) {
            val args = PartFragmentArgs.fromBundle(requireArguments())
            // Places the selected part 333 px below the top edge, then marks it selected.
            binding.listPart.setSelectionFromTop(args.selection, 333)
            adapter.selectedIndex = args.selection
        }
    }
}
