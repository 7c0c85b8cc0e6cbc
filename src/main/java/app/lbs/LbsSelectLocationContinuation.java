/*
 * Coroutine body, launched from the map bridge, that stores a new map center in the fragment. It
 * replaces the selection's coordinates, keeps its province, city, district and address strings,
 * then hides the address card.
 */
package app.lbs;

import android.view.View;
import androidx.annotation.NonNull;

import com.taldetor.sms.ui.sms.lbs.LbsMapFragment;
import com.google.android.material.card.MaterialCardView;

import app.session.AppHelpersKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class LbsSelectLocationContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    @NonNull
    public final LbsMapFragment fragment;
    public final double latitude;
    public final double longitude;

    public LbsSelectLocationContinuation(@NonNull LbsMapFragment fragment, double latitude, double longitude,
                            Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Each launch gets a fresh instance bound to the given continuation, carrying over the
     * fragment and both coordinates.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LbsSelectLocationContinuation(this.fragment, this.latitude, this.longitude, continuation);
    }

    @Override
    public final Object invoke(@NonNull Object object, @NonNull Object object2) {
        return (((LbsSelectLocationContinuation) create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE));
    }

    @Override
    public final Object invokeSuspend(@NonNull Object $result) {
        // The body has no suspension points, so it runs to the end in a single resume after
        // checking the incoming result.
        AppHelpersKt.throwOnFailure($result);
        fragment.selectedAddress = SelectedLocation
                .withCoordinates(fragment.selectedAddress, latitude, longitude);
        ((MaterialCardView) fragment.binding.addressCard).setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
