/*
 * Every activity that extends this gets its base context from LocaleUtils.wrapContext, so the
 * resources of every screen are looked up through the wrapped context.
 */
package com.syroro.proxy.base.base;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.syroro.proxy.locale.LocaleUtils;

/**
 * Root of every screen. The base context is wrapped so the screen uses the saved language.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleUtils.wrapContext(newBase));
    }
}
