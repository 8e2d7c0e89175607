/*
 * Shows activity_privacy_policy and adds nothing else; Back is left to Activity's default, which
 * finishes the activity.
 */
package com.galtatra.kbdtw.mi.privacyview;

import android.app.Activity;
import android.os.Bundle;

import com.galtatra.kbdtw.mi.R;

/**
 * 隐私政策界面: 在可滚动的视图中展示隐私政策文本,返回键回到游戏.
 */
public class PrivacyPolicyActivity extends Activity {

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
