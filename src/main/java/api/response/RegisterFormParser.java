/*
 * Turns the register-form response body into a RegisterFormPlans object. parseShowRegisterForm
 * parses the JSON and requires a success status and a data object. If either is missing it throws
 * IllegalStateException with the root message from Markers, or "register_form_failed" when there
 * is none. It then passes the data.user array to parsePackages, which keeps the usable active
 * entries in their original order.
 */
package api.response;

import json.JsonUtils;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import model.RegisterFormPlans;
import model.RegisterPlanOption;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RegisterFormParser {
    public static final RegisterFormParser INSTANCE = new RegisterFormParser();

    private RegisterFormParser() {
    }

    /**
     * A null array gives an empty list. An entry is kept only if it is an object, is active, has a
     * non-blank title or label and has a positive id; a missing active flag counts as true. Other
     * entries are dropped without error.
     */
    private List<RegisterPlanOption> parsePackages(JSONArray arr) {
        if (arr == null) return CollectionsKt.emptyList();
        var out = new ArrayList<RegisterPlanOption>();
        RangesKt.until(0, arr.length()).forEach(i -> {
            var obj = arr.optJSONObject(i);
            RegisterPlanOption plan = null;
            if (obj != null && obj.optBoolean("active", true)) {
                var title = JsonUtils.optTrimmedString(obj, "title");
                var label = JsonUtils.optTrimmedString(obj, "label");
                var planName = StringsKt.isBlank(title) ? label : title;
                if (!StringsKt.isBlank(planName)) {
                    // The label becomes the subtitle only beside a different title. Title "Gold"
                    // with label "Monthly" gives name "Gold" and subtitle "Monthly". An empty
                    // title with label "Monthly" gives name "Monthly" and an empty subtitle.
                    var subtitle = (label.isEmpty() || title.length() <= 0 || label.equals(title))
                            ? ""
                            : label;
                    // Only positive ids are valid plans
                    var optId = obj.optInt("id", -1);
                    Integer idOrNull = optId > 0 ? Integer.valueOf(optId) : null;
                    if (idOrNull != null) {
                        plan = new RegisterPlanOption(
                                idOrNull,
                                planName,
                                subtitle,
                                JsonUtils.optTrimmedString(obj, "description"),
                                obj.optLong("price", 0)
                        );
                    }
                }
            }
            if (plan != null) out.add(plan);
        });
        return out;
    }

    public RegisterFormPlans parseShowRegisterForm(String responseBody) {
        var root = JsonUtils.parseJson(responseBody, responseBody);
        var status = root.optString("status");
        // The check ignores case, so "SUCCESS" passes, and a missing status reads as an empty
        // string and fails.
        if (!StringsKt.equals(status, "success", true)) {
            var msg = Markers.INSTANCE.rootMessage(root);
            if (msg == null) msg = "register_form_failed";
            throw new IllegalStateException(msg);
        }
        var data = root.optJSONObject("data");
        if (data == null) {
            var msg = Markers.INSTANCE.rootMessage(root);
            if (msg == null) msg = "register_form_failed";
            throw new IllegalStateException(msg);
        }
        // A missing user array is not an error; it yields an empty plan list.
        return new RegisterFormPlans(parsePackages(data.optJSONArray("user")));
    }
}
