/*
 * Lists the souras from the host activity's data provider in a list view. When arguments are
 * present, it scrolls to and highlights one soura, and it hands row clicks to a
 * SouraItemClickListener built on the same list.
 */
package com.ixranix.quranlibrary.ui.fragment

import android.os.Bundle
import android.view.View
import base.BaseFragment
import com.ixranix.quranlibrary.MainActivity
import com.ixranix.quranlibrary.databinding.FragmentFahraceBinding
import app.quran.home.FahraceFragmentArgs
import app.quran.home.SouraItemClickListener
import app.reader.ui.IndexAdapter

class FahraceFragment: BaseFragment<FragmentFahraceBinding>(FragmentFahraceBinding::inflate) {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The cast needs the fragment to be hosted by MainActivity, or it throws.
        val souras = (activity as MainActivity).dataProvider().souras()
        val adapter = IndexAdapter(requireContext(), souras)
        binding.listSouar.adapter = adapter
        // Scroll to and highlight the soura passed in the arguments
        if (arguments != null) {
            val args = FahraceFragmentArgs.fromBundle(requireArguments())
            // The selection is one-based, so selection 1 maps to row 0.
            binding.listSouar.setSelectionFromTop(args.selection - 1, 333)
            adapter.selectedIndex = args.selection - 1
        }
        binding.listSouar.onItemClickListener = SouraItemClickListener(souras)

    }
}
