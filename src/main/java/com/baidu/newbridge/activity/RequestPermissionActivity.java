package com.baidu.newbridge.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.baidu.newbridge.support.PermissionHelper;

/**
 * Holds no UI of its own: it requests the permissions named in its start intent, passes the result
 * to PermissionHelper, then closes itself.
 */
public class RequestPermissionActivity extends Activity {

    /**
     * Starts the Activity after setting the intent extra values passed to this method.
     *
     * @param context     The Context to start Activity.
     * @param permsToRequest       Passed as "permsToRequest" in the intent.
     * @param requestCode Passed as "requestCode" in the intent.
     */
    public static void start(Context context, String[] permsToRequest,
                             int requestCode) {
        Intent intent = new Intent(context, RequestPermissionActivity.class);
        intent.putExtra("permsToRequest", permsToRequest);
        intent.putExtra("requestCode", requestCode);
        // Needed when the caller's context is not an Activity, such as an application context,
        // which can only start activities with this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void requestPermissionsFromIntent(Intent intent) {
        String[] perms = intent.getStringArrayExtra("permsToRequest");
        // A missing extra falls back to -1, and that value is sent to ActivityCompat as the
        // request code.
        int requestCode = intent.getIntExtra("requestCode", -1);
        ActivityCompat.requestPermissions(this, perms, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance skips this, so the same permissions are not asked for twice.
        if (savedInstanceState == null) {
            requestPermissionsFromIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        requestPermissionsFromIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        PermissionHelper.dispatchResult(requestCode, permissions, grantResults);

        // The activity lives for one request only and finishes once the result has been passed on.
        finish();
    }
}
