// Stand-in for ShanYan one-key login's CmccLoginActivity (com.chuanglan.shanyan_sdk, a carrier sign-in service, not
// served): the sign-in page the SDK opens; app/login/LoginManager only tells it apart with instanceof.
// Nothing here signs in.
package com.chuanglan.shanyan_sdk.view;

import android.app.Activity;

public class CmccLoginActivity extends Activity {
}
