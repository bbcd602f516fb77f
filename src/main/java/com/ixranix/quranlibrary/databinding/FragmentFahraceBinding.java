/*
 * Inflates fragment_fahrace and looks up its ListView by id once, so callers read a final field
 * instead of calling findViewById again.
 */
package com.ixranix.quranlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;

import com.ixranix.khaledhabbachi.qurannastaleeq.R;

/**
 * Views of fragment_fahrace.
 */
public final class FragmentFahraceBinding implements ViewBinding {
    public final View root;
    public final ListView listSouar;

    private FragmentFahraceBinding(View root) {
        this.root = root;
        // findViewById returns null when the inflated layout has no listSouar view, and the field
        // then stays null.
        listSouar = root.findViewById(R.id.listSouar);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentFahraceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentFahraceBinding(inflater.inflate(R.layout.fragment_fahrace, parent, attachToParent));
    }
}
