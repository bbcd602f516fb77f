/*
 * Lists the parts from the host MainActivity's data provider and navigates with ActionToSoura to
 * the tapped index. The host's partsByQuarter flag chooses a list layout over a grid, and
 * navigation arguments, when present, restore the selected index.
 */
package com.ixranix.quranlibrary.ui.fragment

import app.reader.ui.PartGridAdapter
import app.reader.ui.PartListAdapter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import base.BaseFragment
import app.quran.home.ActionToSoura
import app.quran.home.FahraceFragmentArgs
import com.ixranix.quranlibrary.MainActivity
import com.ixranix.quranlibrary.databinding.FragmentPartBinding

class PartFragment : BaseFragment<FragmentPartBinding>(FragmentPartBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val hostActivity = activity as MainActivity
        val parts = hostActivity.dataProvider().parts()

        // Both adapters receive this navigator. A null group leaves no view to find a
        // NavController from, so the tap does nothing.
        val partNavigator = { index: Int, group: ViewGroup? ->
            val action = ActionToSoura()
            action.values.put("position", index)
            if (group != null) {
                Navigation.findNavController(group).navigate(action)
            }
        }

        // PartListAdapter is held through the PartGridAdapter type, so setting selectedIndex below
        // works for either choice.
        val adapter  : PartGridAdapter = if(hostActivity.partsByQuarter)
            PartListAdapter(requireContext(), parts, partNavigator)
        else
            PartGridAdapter(requireContext(), parts, partNavigator)
        binding.listPart.adapter = adapter
        if (arguments != null) {
            val args = FahraceFragmentArgs.fromBundle(requireArguments())
            binding.listPart.setSelectionFromTop(args.selection, 333)
            adapter.selectedIndex = args.selection
        }
    }
}
