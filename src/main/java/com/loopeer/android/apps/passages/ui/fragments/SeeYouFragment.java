/*
 * Inflates fragment_see_you and, once the view exists, makes container_see_you_btn start
 * SubmitDraftAcitvity from the activity hosting the fragment.
 */
package com.loopeer.android.apps.passages.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.loopeer.android.apps.passages.R;
import com.loopeer.android.apps.passages.ui.activities.SubmitDraftAcitvity;

/**
 * Shown after the last card of the day; its button opens the draft form.
 */
public class SeeYouFragment extends Fragment {

    public static SeeYouFragment newInstance() {
        return new SeeYouFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_see_you, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Wired in onViewCreated so the lookup searches the freshly inflated view;
        // fragment_see_you must contain container_see_you_btn, or findViewById returns null and
        // this call throws a NullPointerException.
        view.findViewById(R.id.container_see_you_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SubmitDraftAcitvity.class));
            }
        });
    }
}
