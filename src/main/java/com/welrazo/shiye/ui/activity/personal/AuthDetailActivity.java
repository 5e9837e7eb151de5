/*
 * Looks up the AuthInfo row whose userId equals the current account's in the default Realm, and
 * fills the name, the number and three photo views from it. The Realm is opened in onCreate and
 * closed in its finally block, so everything shown is read while it is open.
 */
package com.welrazo.shiye.ui.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.beans.v2.auth.AuthInfo;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.glide.ImageLoader;

import io.realm.Realm;

/**
 * Details of a finished identity check, opened from AuthActivity's last step. Shows the auth info
 * stored for the current account once the check reached step 5.
 */
public class AuthDetailActivity extends BaseActivity {

    /**
     * Takes no extras, because the record is found from the current account alone.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AuthDetailActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_detail);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.real_name_author);
        Realm realm = Realm.getDefaultInstance();
        try {
            // findFirst returns the matching managed object or null. Its getters work only before
            // realm.close below, which is why all reads sit inside the try.
            AuthInfo info = realm.where(AuthInfo.class).equalTo("userId", AccountObj.getCurrentAccount().getUserId()).findFirst();
            // With no row, the views keep what the layout gives them.
            if (info != null) {
                ((TextView) findViewById(R.id.tv_name)).setText(StringUtils.mask(info.getId_name()));
                ((TextView) findViewById(R.id.tv_number)).setText(StringUtils.mask(info.getId_number()));
                // Each photo has its own placeholder: the ID-card default for both card sides, and
                // the generic image default for the living photo.
                ImageLoader.loadUrlActivity(this, info.getIdcard_front_photo(), R.drawable.auth_default_idcard, (ImageView) findViewById(R.id.iv_front));
                ImageLoader.loadUrlActivity(this, info.getIdcard_back_photo(), R.drawable.auth_default_idcard, (ImageView) findViewById(R.id.iv_back_photo));
                ImageLoader.loadUrlActivity(this, info.getLiving_photo(), R.drawable.image_default, (ImageView) findViewById(R.id.iv_living));
            }
        } finally {
            realm.close();
        }
    }
}
