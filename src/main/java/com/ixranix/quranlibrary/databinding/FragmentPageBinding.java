/*
 * Inflates fragment_page and keeps its RecyclerView in a final field, found once by id, alongside
 * the inflated root.
 */
package com.ixranix.quranlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixranix.khaledhabbachi.qurannastaleeq.R;

/**
 * Views of fragment_page.
 */
public final class FragmentPageBinding implements ViewBinding {
    public final View root;
    public final RecyclerView listPage;

    private FragmentPageBinding(View root) {
        this.root = root;
        // findViewById returns null if the layout has no listPage view.
        listPage = root.findViewById(R.id.listPage);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * With attachToParent true, LayoutInflater returns the parent, so the parent becomes root.
     */
    public static FragmentPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentPageBinding(inflater.inflate(R.layout.fragment_page, parent, attachToParent));
    }
}
