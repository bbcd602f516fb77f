/*
 * Inflates fragment_part and keeps its ListView in a final field, found once by id, alongside the
 * inflated root.
 */
package com.ixranix.quranlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;

import com.ixranix.khaledhabbachi.qurannastaleeq.R;

/**
 * Views of fragment_part.
 */
public final class FragmentPartBinding implements ViewBinding {
    public final View root;
    public final ListView listPart;

    private FragmentPartBinding(View root) {
        this.root = root;
        // If the inflated layout has no listPart view, findViewById returns null and the field
        // stays null.
        listPart = root.findViewById(R.id.listPart);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentPartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentPartBinding(inflater.inflate(R.layout.fragment_part, parent, attachToParent));
    }
}
