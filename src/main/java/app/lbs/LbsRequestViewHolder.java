package app.lbs;

import com.google.android.material.card.MaterialCardView;

import java.util.Locale;
import java.util.Set;

import app.lbs2.LbsRequestSummary;
import app.ui.ResultCardBinding;
import collections.ArrayUtils;
import collections.CollectionUtil;
import collections.CollectionUtils;
import recycler.BaseViewHolder;
import text.StringUtils;

public final class LbsRequestViewHolder extends BaseViewHolder {

    public final ResultCardBinding binding;

    public LbsRequestViewHolder(ResultCardBinding binding) {
        super((MaterialCardView) binding.root);
        this.binding = binding;
    }

    /**
     * Status key and label, each alone and joined with a space, are trimmed, then checked two ways. The escaped
     * markers must match that text exactly. The Latin keys are matched after lowercasing and
     * turning '_' and ' ' into '-'; for example, "Approved" with a blank label becomes "approved".
     */
    public static boolean isActive(LbsRequestSummary request) {
        String state = StringUtils.trim(
                CollectionUtil.joinToString(ArrayUtils.listOf(new String[]{request.statusKey, request.statusLabel}), " ", null, null, null, 62)
        ).toString();
        String normalizedState = state.toLowerCase(Locale.ROOT)
                .replace('_', '-')
                .replace(' ', '-');
        Set<String> activeMarkers = CollectionUtils.toSet(new String[]{"\u0641\u0639\u0627\u0644", "\u062a\u0627\u06cc\u06cc\u062f \u0634\u062f\u0647"});
        Set<String> activeKeys = CollectionUtils.toSet(new String[]{"active", "approved"});
        return activeMarkers.contains(state) || activeKeys.contains(normalizedState)
                || matchesStatus(request.statusKey, activeMarkers, activeKeys)
                || matchesStatus(request.statusLabel, activeMarkers, activeKeys);
    }

    static boolean matchesStatus(String text, Set<String> markers, Set<String> keys) {
        if (text == null) {
            return false;
        }
        String trimmed = StringUtils.trim(text).toString();
        return markers.contains(trimmed) || keys.contains(trimmed.toLowerCase(Locale.ROOT)
                .replace('_', '-')
                .replace(' ', '-'));
    }
}
