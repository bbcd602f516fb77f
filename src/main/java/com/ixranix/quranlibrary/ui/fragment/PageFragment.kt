/*
 * Shows the images held by the host MainActivity as a five-column grid of page cells through
 * PageAdapter, and navigates with ActionToSoura when a cell is picked. Navigation arguments, when
 * present, carry a selection index that both marks the cell in the adapter and scrolls the grid to
 * it.
 */
package com.ixranix.quranlibrary.ui.fragment

import adapter.PageAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseFragment
import app.quran.home.ActionToSoura
import app.quran.home.FahraceFragmentArgs
import com.ixranix.quranlibrary.MainActivity
import com.ixranix.quranlibrary.databinding.FragmentPageBinding

class PageFragment : BaseFragment<FragmentPageBinding>(FragmentPageBinding::inflate), PageAdapter.Listener {
    @SuppressLint("Recycle")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.listPage.setHasFixedSize(true)
        // The host must be a MainActivity; any other activity makes this cast throw.
        val images = (activity as MainActivity).images
        binding.listPage.layoutManager = GridLayoutManager(context, 5)
        val adapter = PageAdapter(
            context = requireContext(),
            quranPages = images,
            listener = this,
            imagesCount = (activity as MainActivity).images.length()
        )
        binding.listPage.adapter = adapter
        if (arguments != null) {
            val args = FahraceFragmentArgs.fromBundle(requireArguments())
            adapter.selection = args.selection
            binding.listPage.scrollToPosition(args.selection)
        }
    }

    /**
     * The picked position goes into the action's values under the key "position". Once the
     * fragment has no view, for example after it is destroyed, the view is null and nothing
     * navigates.
     */
    override fun onPageSelected(position: Int) {
        val action = ActionToSoura()
        action.values.put("position", position)
        view?.let { Navigation.findNavController(it).navigate(action) }
    }
}
