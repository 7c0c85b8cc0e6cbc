/*
 * Receives activity results for the map fragment, with type choosing how to read them. Type 0
 * takes a speech-recognition result and searches for what was said, and any other type reads a
 * permission-request map and either requests the current location or reports denial.
 */
package app.lbs;

import android.content.Intent;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.sms.lbs.LbsMapFragment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import collections.CollectionUtil;
import kotlin.jvm.internal.Intrinsics;
import text.StringUtils;

import java.util.ArrayList;
import java.util.Map;

public final class LbsResultListener implements ActivityResultCallback {
    public final int type;
    public final LbsMapFragment fragment;

    public LbsResultListener(LbsMapFragment lbsMapFragment, int type) {
        this.type = type;
        this.fragment = lbsMapFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int type = this.type;
        LbsMapFragment lbsMapFragment = this.fragment;
        switch (type) {
            case 0: {
                ActivityResult activityResult = (ActivityResult) obj;
                Intent data = activityResult.getData();
                ArrayList<String> results;
                String first;
                String spoken;
                // Only the first recognized phrase is used, trimmed. Missing data, an empty list
                // or a blank phrase leaves the search untouched.
                if (data != null
                        && (results = data.getStringArrayListExtra("android.speech.extra.RESULTS")) != null
                        && (first = (String) CollectionUtil.firstOrNull(results)) != null) {
                    spoken = StringUtils.trim(first).toString();
                } else {
                    spoken = null;
                }
                if (spoken != null && !StringUtils.isBlank(spoken)) {
                    // The text goes into the search field before the search runs, so the field
                    // shows the query that ran.
                    lbsMapFragment.binding.searchInput.setText(spoken);
                    lbsMapFragment.searchLocation(spoken);
                }
                return;
            }
            default: {
                Map map = (Map) obj;
                Object fine = map.get("android.permission.ACCESS_FINE_LOCATION");
                Boolean granted = Boolean.TRUE;
                // Either permission being granted is enough. A missing key reads as null, which is
                // not TRUE, so it counts as denied.
                if (!Intrinsics.areEqual(fine, granted)
                        && !Intrinsics.areEqual(map.get("android.permission.ACCESS_COARSE_LOCATION"), granted)) {
                    lbsMapFragment.showMessage(R.string.lbs_location_permission_denied);
                } else {
                    lbsMapFragment.requestCurrentLocation();
                }
                return;
            }
        }
    }
}
