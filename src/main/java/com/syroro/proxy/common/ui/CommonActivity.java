/*
 * Forwards every onActivityResult to each fragment the activity hosts, including nested child
 * fragments. A fragment that started a request from deep in the tree therefore still receives its
 * result.
 */
package com.syroro.proxy.common.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.syroro.proxy.base.base.BaseActivity;

import java.util.List;

public class CommonActivity extends BaseActivity {
    /**
     * Walks depth-first: a fragment gets the result before its children, and each child repeats
     * this for its own children. With fragment A holding B, which holds C, the order is A, B, C.
     * An empty child list ends the walk for that branch.
     */
    private void dispatchResultToFragments(Fragment fragment, int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode, resultCode, data);
        List<Fragment> childList = fragment.getChildFragmentManager().getFragments();
        if (childList.size() == 0) {
            return;
        }
        for (Fragment child : childList) {
            if (child != null) dispatchResultToFragments(child, requestCode, resultCode, data);
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fm = getSupportFragmentManager();
        // Each non-null top-level fragment starts its own recursive walk, and null entries in the
        // list are skipped.
        for (int i = 0; i < fm.getFragments().size(); i++) {
            Fragment fragment = fm.getFragments().get(i);
            if (fragment != null) {
                dispatchResultToFragments(fragment, requestCode, resultCode, data);
            }
        }
        
    }
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
}
