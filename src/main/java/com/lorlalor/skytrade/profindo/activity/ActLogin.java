package com.lorlalor.skytrade.profindo.activity;

import android.os.Bundle;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.base.BaseCompatActivity;
import com.lorlalor.skytrade.profindo.fragment.login.FragmentLogin;

/**
 * Host of the login screens. FragmentLogin fills frame_login; after a successful login it puts
 * FragmentDisclaimer there on the back stack, whose Agree sets RESULT_OK and finishes this
 * activity. Callers only use the class of an instance, so the constructor does no work.
 */
public class ActLogin extends BaseCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // After re-creation the fragment manager restores the shown fragment itself.
        if (savedInstanceState == null) {
            mFragmentManager.beginTransaction().replace(R.id.frame_login, FragmentLogin.newInstance()).commit();
        }
    }
}
