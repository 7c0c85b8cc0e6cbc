/*
 * Takes a location fix for the map fragment: hides its progress indicator, hands the location to
 * the fragment, then unregisters the listener the fragment stores and clears that field.
 */
package app.lbs;

import android.view.View;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import androidx.annotation.NonNull;

import com.taldetor.sms.ui.sms.lbs.LbsMapFragment;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class LbsLocationListener implements LocationListener {
    @NonNull
    public final LbsMapFragment fragment;
    @NonNull
    public final LocationManager lm;

    public LbsLocationListener(@NonNull LbsMapFragment fragment, @NonNull LocationManager lm) {
        this.fragment = fragment;
        this.lm = lm;
    }

    @Override
    public final void onLocationChanged(@NonNull Location location) {
        ((CircularProgressIndicator) fragment.binding.progressIndicator).setVisibility(View.GONE);
        fragment.applyLocation(location);
        // removeUpdates is skipped when the fragment holds no listener, and the field is cleared
        // either way.
        if (fragment.locationListener != null) {
            lm.removeUpdates(fragment.locationListener);
        }
        fragment.locationListener = null;
    }
}
