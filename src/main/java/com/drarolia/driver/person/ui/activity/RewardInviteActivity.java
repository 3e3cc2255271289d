/*
 * Older invite entry screen whose two buttons each open InviteDriverOrUserActivity. The two
 * handlers differ only in the string stored under inviteDriverOrUserType, and the binding class
 * for this activity attaches them to their buttons.
 */
package com.drarolia.driver.person.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.drarolia.driver.R;
import com.drarolia.driver.base.mvp.BaseRxActivity;

/**
 * 邀请有礼
 */
@Deprecated
public class RewardInviteActivity extends BaseRxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_invite);
    }

    /* 邀请司机 */
    @OnClick(R.id.btn_invite_driver)
    public void onInviteDriverClick() {
        Intent intent = new Intent(getContext(), InviteDriverOrUserActivity.class);
        // The value is put as a String extra, so it has to be read back with a String getter
        // rather than an int one.
        intent.putExtra("inviteDriverOrUserType", "1");
        getContext().startActivity(intent);
    }

    /* 邀请乘客 */
    @OnClick(R.id.btn_invite_user)
    public void onInviteUserClick() {
        Intent intent = new Intent(getContext(), InviteDriverOrUserActivity.class);
        intent.putExtra("inviteDriverOrUserType", "2");
        getContext().startActivity(intent);
    }
}
