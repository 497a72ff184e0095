// Stand-in for XXPermissions (com.hjq.permissions): the headless fragment that asks the system for
// the missing permissions and turns the answer into OnPermission calls. Under Robolectric the request
// is the activity's next started-for-result intent; answering it with
// shadowOf(activity).receiveResult(intent, RESULT_OK, data carrying the extras
// "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES" / "..._RESULTS") routes the answer here.
package com.hjq.permissions;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {

    /** Tag under which the fragment is added to the activity's FragmentManager. */
    public static final String TAG = "com.hjq.permissions.PermissionFragment";

    private static final int REQUEST_CODE = 1024;

    private List<String> mAll;
    private List<String> mMissing;
    private OnPermission mCallback;

    static void request(FragmentActivity activity, List<String> all, List<String> missing, OnPermission callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.mAll = all;
        fragment.mMissing = missing;
        fragment.mCallback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * Permissions granted before the request count as granted; an asked one the answer doesn't grant
     * (an interrupted request answers with empty arrays) counts as denied. All denied: noPermission(denied,
     * quick), quick when one of them may no longer be asked for. Mixed: noPermission(denied, false)
     * then hasPermission(granted, false). All granted: hasPermission(all, true).
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE || mCallback == null) {
            return;
        }
        List<String> denied = new ArrayList<>(mMissing);
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                denied.remove(permissions[i]);
            }
        }
        List<String> granted = new ArrayList<>(mAll);
        granted.removeAll(denied);
        OnPermission callback = mCallback;
        mCallback = null;
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (denied.isEmpty()) {
            callback.hasPermission(granted, true);
        } else if (granted.isEmpty()) {
            boolean quick = false;
            for (String permission : denied) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)) {
                    quick = true;
                }
            }
            callback.noPermission(denied, quick);
        } else {
            callback.noPermission(denied, false);
            callback.hasPermission(granted, false);
        }
    }
}
