package activityresult;

/**
 * AndroidX's activity result callback under the name the decompiled pickers implement: they
 * handle each result in onResult.
 */
public interface ActivityResultCallback<O> extends androidx.activity.result.ActivityResultCallback<O> {
    void onResult(Object result);

    @Override
    default void onActivityResult(O result) {
        onResult(result);
    }
}
