/*
 * Base activity built on the support FragmentActivity that adds nothing beyond the superclass
 * onCreate.
 */
package com.loopeer.android.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
