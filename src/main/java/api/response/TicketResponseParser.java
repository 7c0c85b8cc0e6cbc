/*
 * Parses support-ticket API responses into TicketPage and TicketDetail values, with their messages
 * and attachments, and checks the status of post responses. Each parse starts with a status check,
 * then reads "data" through lenient helpers. These helpers try several alternative key names in
 * order and accept numbers, numeric strings or booleans written in several forms. Detail parsing
 * passes each message object to parseTicketMessage, which infers the sender side, builds
 * attachments and finds a display name. The class holds only constant hint sets and the shared
 * INSTANCE.
 */
package api.response;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import builders.ItemBuffer;
import collections.ArrayUtils;
import collections.CollectionUtil;
import collections.CollectionUtils;
import kotlin.collections.EmptyList;
import errors.ErrorReporter;
import json.JsonUtils;
import kotlin.jvm.internal.Intrinsics;
import lists.ListBuilder;
import text.NumberParseKt;
import text.StringUtils;
import app.tickets.TicketAttachment;
import tickets.TicketDetail;
import app.tickets.TicketMessage;
import tickets.TicketPage;
import app.tickets.TicketSummary;

public final class TicketResponseParser {

    public static final TicketResponseParser INSTANCE = new TicketResponseParser();

    private TicketResponseParser() {
    }

    /**
     * Lower-cased values of sender_type, message_type, role, side or author_type that mark a
     * message as written by support; they are checked before USER_ROLE_HINTS.
     */
    private static final Set<String> SUPPORT_ROLE_HINTS =
            CollectionUtils.toSet(new String[] {
                    "support",
                    "admin",
                    "staff",
                    "operator",
                    "agent",
                    "system",
                    "reply",
                    "answer",
                    "employee"});

    /**
     * Role values that mark a message as the user's when no support hint matched.
     */
    private static final Set<String> USER_ROLE_HINTS =
            CollectionUtils.toSet(new String[] {
                    "customer",
                    "user",
                    "client",
                    "member"});

    /**
     * Matched against the whole trimmed, lower-cased value of from, sender, sender_name or author,
     * so "Support Team" matches nothing while "support" does.
     */
    private static final Set<String> SUPPORT_SENDER_HINTS =
            CollectionUtils.toSet(new String[] {
                    "support",
                    "admin",
                    "staff",
                    "system",
                    "operator",
                    "agent"});

    /**
     * Sender values that mark a message as the user's; they are checked after
     * SUPPORT_SENDER_HINTS.
     */
    private static final Set<String> USER_SENDER_HINTS =
            CollectionUtils.toSet(new String[] {
                    "user",
                    "customer",
                    "client"});

    /**
     * A blank body passes without parsing. The body is parsed with the JSONObject constructor
     * rather than JsonUtils, so malformed JSON surfaces as JSONException. A non-success status is
     * reported with the text built by formatApiErrorMessage.
     */
    public final void assertPostSuccess(String rawBody) throws JSONException {
        if (StringUtils.isBlank(rawBody)) {
            return;
        }
        JSONObject root = new JSONObject(rawBody);
        String status = root.optString("status");
        if (StringUtils.isBlank(status)) {
            return;
        }
        if (status.equalsIgnoreCase("success")) {
            return;
        }
        ErrorReporter.check(formatApiErrorMessage(root));
    }

    /**
     * expectedPage and expectedPerPage are used whenever the response does not state its own page
     * and page size.
     */
    public final TicketPage parseListPage(String rawBody, int expectedPage, int expectedPerPage) {
        JSONObject root = JsonUtils.parseJson(rawBody, rawBody);
        assertSuccess(root);
        Object dataField = root.opt("data");
        // A missing data field yields an empty page with hasMore false.
        if (dataField == null) {
            return new TicketPage(EmptyList.INSTANCE, expectedPage, expectedPerPage, false);
        }
        JSONArray array = new JSONArray();
        // Items come from data itself when it is an array, else from the first of items, data,
        // tickets and rows inside a data object; any other data type leaves the array empty.
        if (dataField instanceof JSONArray) {
            array = (JSONArray) dataField;
        } else if (dataField instanceof JSONObject) {
            JSONObject dataObject = (JSONObject) dataField;
            JSONArray items = dataObject.optJSONArray("items");
            if (items == null) {
                items = dataObject.optJSONArray("data");
            }
            if (items == null) {
                items = dataObject.optJSONArray("tickets");
            }
            if (items == null) {
                items = dataObject.optJSONArray("rows");
            }
            array = items != null ? items : new JSONArray();
        }

        ItemBuffer items = ListBuilder.create();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            // Entries that are not objects or that have no usable id are skipped without error.
            Long id = optLongAny(item, "id", "ticket_id");
            if (id == null) {
                continue;
            }
            String rawStatus = firstNonBlank(item, "status", "state");
            String statusValue = StringUtils.trim(rawStatus != null ? rawStatus : "").toString();
            Locale locale = Locale.ROOT;
            // Lower-casing with Locale.ROOT keeps the key independent of the device locale.
            // firstNonBlank returns only non-blank text, so the label branch runs only when both
            // status and state are missing; status_label "Open" then gives key "open".
            String statusKey = statusValue.toLowerCase(locale);
            if (StringUtils.isBlank(statusKey)) {
                String statusLabel = firstNonBlank(item, "status_label", "status_name");
                statusKey = StringUtils.trim(statusLabel != null ? statusLabel : "").toString().toLowerCase(locale);
            }
            // The shown text prefers the label over the raw status, the reverse of the order used
            // for statusKey.
            String statusDisplay = firstNonBlank(item, "status_label", "status_name", "status", "state");
            String subject = firstNonBlank(item, "subject", "title", "topic");
            // The date falls back to the update time and then "date". A missing date becomes an
            // empty string, while a missing subject or status shows a dash.
            String created = firstNonBlank(item, "created_at", "createdAt", "updated_at", "updatedAt", "date");
            items.add(
                    new TicketSummary(
                            id,
                            subject != null ? subject : "—",
                            statusDisplay != null ? statusDisplay : "—",
                            statusKey,
                            created != null ? created : ""));
        }

        ItemBuffer list = ListBuilder.build(items);
        JSONObject dataObject = dataField instanceof JSONObject ? (JSONObject) dataField : null;
        int page = expectedPage;
        if (dataObject != null) {
            Integer pageInt = optIntAny(dataObject, "page", "current_page");
            if (pageInt != null) {
                page = pageInt;
            }
        }
        int perPage = expectedPerPage;
        if (dataObject != null) {
            Integer perPageInt = optIntAny(dataObject, "per_page", "perPage", "limit");
            if (perPageInt != null) {
                perPage = perPageInt;
            }
        }
        long total = -1L;
        if (dataObject != null) {
            Long totalValue = optLongAny(dataObject, "total", "total_count");
            if (totalValue != null) {
                total = totalValue;
            }
        }
        Integer lastPage = null;
        if (dataObject != null) {
            lastPage =
                    optIntAny(dataObject, "last_page", "lastPage", "total_pages", "totalPages");
        }
        // The first rule that applies decides: a positive last page, else a known total with a
        // positive page size, else a full page. Page 2 with perPage 20 and total 45 gives 40 < 45,
        // so there is more. With no counts at all, 20 items on a 20-item page also counts as more.
        boolean hasMore;
        if (lastPage != null && lastPage > 0) {
            hasMore = page < lastPage;
        } else if (total >= 0L && perPage > 0) {
            hasMore = (page * perPage) < total;
        } else {
            hasMore = list.getSize() >= perPage;
        }
        // An empty page never reports more pages, whatever the counts say.
        return new TicketPage(list, page, perPage, hasMore && !list.isEmpty());
    }

    /**
     * A missing or non-object "data", or no usable id, throws IllegalStateException through ErrorReporter.check;
     * nothing is returned then.
     */
    public final TicketDetail parseDetail(String rawBody) {
        JSONObject root = JsonUtils.parseJson(rawBody, rawBody);
        assertSuccess(root);
        JSONObject data = root.optJSONObject("data");
        if (data == null) {
            ErrorReporter.check("ticket_missing_data");
            return null;
        }
        Long id = optLongAny(data, "id", "ticket_id");
        if (id == null) {
            ErrorReporter.check("ticket_missing_id");
            return null;
        }
        String subject = firstNonBlank(data, "subject", "title");
        String status = firstNonBlank(data, "status", "status_label", "state");
        // Messages come from the first array among messages, conversations, replies and comments;
        // if none is present the list is empty.
        JSONArray messagesArray = data.optJSONArray("messages");
        if (messagesArray == null) {
            messagesArray = data.optJSONArray("conversations");
        }
        if (messagesArray == null) {
            messagesArray = data.optJSONArray("replies");
        }
        if (messagesArray == null) {
            messagesArray = data.optJSONArray("comments");
        }
        if (messagesArray == null) {
            messagesArray = new JSONArray();
        }

        ItemBuffer messages = ListBuilder.create();
        for (int i = 0; i < messagesArray.length(); i++) {
            JSONObject messageItem = messagesArray.optJSONObject(i);
            if (messageItem == null) {
                continue;
            }
            // i is the position in the source array, counting skipped non-object entries, and it
            // drives the alternation fallback in inferMessageFromSupport.
            messages.add(parseTicketMessage(messageItem, i));
        }

        // Both flags default to true when their keys are absent or hold unrecognised values.
        boolean canClose = optBooleanCompat(data, new String[] { "can_close", "closable" }, true);
        boolean canReply = optBooleanCompat(data, new String[] { "can_reply", "reply_allowed" }, true);
        // Closed state uses the raw status or state, not the label. It is true when that value
        // equals "closed" after trimming and lower-casing, or when closed or is_closed is truthy.
        String statusValue = optNullableString(data, "status");
        if (statusValue == null) {
            statusValue = optNullableString(data, "state");
        }
        if (statusValue == null) {
            statusValue = "";
        }
        statusValue = StringUtils.trim(statusValue).toString();
        Locale locale = Locale.ROOT;
        statusValue = statusValue.toLowerCase(locale);
        boolean isClosed =
                optBooleanCompat(data, new String[] { "closed", "is_closed" }, false)
                        || statusValue.equals("closed");
        // A closed ticket can be neither closed again nor replied to, whatever the server flags
        // said.
        if (isClosed) {
            canClose = false;
            canReply = false;
        }
        return new TicketDetail(
                id,
                subject != null ? subject : "—",
                status != null ? status : "—",
                ListBuilder.build(messages),
                canReply,
                canClose);
    }

    /**
     * Uses the same status rule as assertPostSuccess, but the error text is only "message", or
     * ticket_request_failed when that is blank or missing.
     */
    private void assertSuccess(JSONObject root) {
        String status = root.optString("status");
        if (StringUtils.isBlank(status)) {
            return;
        }
        if (status.equalsIgnoreCase("success")) {
            return;
        }
        String message = root.optString("message");
        ErrorReporter.check(StringUtils.isBlank(message) ? "ticket_request_failed" : message);
    }

    /**
     * Keys are tried in order, skipping missing and JSON-null ones; the first number, or trimmed
     * string that parses, wins, else null.
     */
    private Long optLongAny(JSONObject json, String... keys) {
        for (String key : keys) {
            if (!json.has(key) || json.isNull(key)) {
                continue;
            }
            Object value = json.opt(key);
            if (value instanceof Number) {
                return ((Number) value).longValue();
            }
            if (value instanceof String) {
                Number parsed =
                        NumberParseKt.toLongOrNull(
                                StringUtils.trim((String) value).toString());
                if (parsed != null) {
                    return parsed.longValue();
                }
            }
        }
        return null;
    }

    /**
     * Works like optLongAny but narrows numbers with intValue, so 3.9 becomes 3; strings must
     * parse as an int after trimming.
     */
    private Integer optIntAny(JSONObject json, String... keys) {
        for (String key : keys) {
            if (!json.has(key) || json.isNull(key)) {
                continue;
            }
            Object value = json.opt(key);
            if (value instanceof Number) {
                return ((Number) value).intValue();
            }
            if (value instanceof String) {
                Number parsed =
                        NumberParseKt.toIntOrNull(
                                StringUtils.trim((String) value).toString());
                if (parsed != null) {
                    return parsed.intValue();
                }
            }
        }
        return null;
    }

    /**
     * Accepts booleans, numbers (non-zero after intValue is true, so 0.5 counts as false) and the
     * strings true/1/yes or false/0/no in any letter case. An unrecognised value moves on to the
     * next key rather than returning the default at once.
     */
    private boolean optBooleanCompat(JSONObject json, String[] keys, boolean defaultValue) {
        for (String key : keys) {
            if (!json.has(key) || json.isNull(key)) {
                continue;
            }
            Object value = json.opt(key);
            if (value instanceof Boolean) {
                return (Boolean) value;
            }
            if (value instanceof Number) {
                return ((Number) value).intValue() != 0;
            }
            if (value instanceof String) {
                String text = StringUtils.trim((String) value).toString();
                text = text.toLowerCase(Locale.ROOT);
                switch (text) {
                    case "true":
                    case "1":
                    case "yes":
                        return true;
                    case "false":
                    case "0":
                    case "no":
                        return false;
                    default:
                        break;
                }
            }
        }
        return defaultValue;
    }

    /**
     * Returns null for a missing key, JSON null, an empty trimmed value or the text "null";
     * otherwise returns the trimmed string.
     */
    private String optNullableString(JSONObject json, String key) {
        if (!json.has(key) || json.isNull(key)) {
            return null;
        }
        String value = JsonUtils.optTrimmedString(json, key);
        if (value.length() > 0 && !Intrinsics.areEqual(value, "null")) {
            return value;
        }
        return null;
    }

    /**
     * Key order is precedence: the first key that gives a non-blank value wins, and null is
     * returned when none does.
     */
    private String firstNonBlank(JSONObject json, String... keys) {
        for (String key : keys) {
            String value = optNullableString(json, key);
            if (value != null && !StringUtils.isBlank(value)) {
                return value;
            }
        }
        return null;
    }

    private TicketMessage parseTicketMessage(JSONObject json, int index) {
        String body =
                firstNonBlank(
                        json,
                        "body",
                        "message",
                        "content",
                        "text");
        String created = firstNonBlank(json, "created_at", "createdAt", "date");
        Long idValue = optLongAny(json, "id", "message_id");
        // Ids of zero or below count as absent. That also keeps string entries in "files" from
        // becoming attachments in buildAttachments.
        Long messageId = idValue != null && idValue > 0 ? idValue : null;
        List<TicketAttachment> attachments = buildAttachments(json, messageId);
        boolean fromSupport = inferMessageFromSupport(json, index);
        String senderDisplayName = parseSenderDisplayName(json, fromSupport);
        return new TicketMessage(
                messageId,
                fromSupport,
                body != null ? body : "",
                created != null ? created : "",
                attachments,
                senderDisplayName);
    }

    /**
     * Evidence is checked in a fixed order, and the first decisive piece wins: type, then support
     * flags, then customer flags, then role keys, then sender values. Unknown values at one step
     * fall through to the next.
     */
    private boolean inferMessageFromSupport(JSONObject json, int messageIndex) {
        String type = optNullableString(json, "type");
        if (type != null) {
            String typeKey =
                    StringUtils.trim(type).toString().toLowerCase(Locale.ROOT);
            switch (typeKey) {
                case "answer":
                case "reply":
                case "admin":
                case "admin_message":
                    return true;
                case "ask":
                case "question":
                    return false;
                default:
                    break;
            }
        }
        // Support flags are checked before customer flags, so a message with both is_staff and
        // is_customer true counts as support.
        if (optBooleanCompat(json, new String[] { "is_staff", "is_admin", "is_support", "from_support", "is_operator" }, false)) {
            return true;
        }
        if (optBooleanCompat(json, new String[] { "is_customer", "is_user", "is_client" }, false)) {
            return false;
        }
        String roleValue = firstNonBlank(json, "sender_type", "message_type", "role", "side", "author_type");
        if (roleValue != null) {
            String roleKey = StringUtils.trim(roleValue).toString().toLowerCase(Locale.ROOT);
            if (SUPPORT_ROLE_HINTS.contains(roleKey)) {
                return true;
            }
            if (USER_ROLE_HINTS.contains(roleKey)) {
                return false;
            }
        }
        String fromValue = firstNonBlank(json, "from", "sender", "sender_name", "author");
        if (fromValue != null) {
            String fromKey = StringUtils.trim(fromValue).toString().toLowerCase(Locale.ROOT);
            if (SUPPORT_SENDER_HINTS.contains(fromKey)) {
                return true;
            }
            if (USER_SENDER_HINTS.contains(fromKey)) {
                return false;
            }
        }
        // No hint found: assume the thread alternates, starting with the user.
        return messageIndex % 2 == 1;
    }

    /**
     * Entries from "attachments" and then from "files" are collected into one list. Object entries
     * give a name, defaulting to "file", and an optional url.
     */
    private List<TicketAttachment> buildAttachments(JSONObject json, Long messageId) {
        ItemBuffer attachments = ListBuilder.create();
        JSONArray attachmentsJson = json.optJSONArray("attachments");
        if (attachmentsJson != null) {
            for (int i = 0; i < attachmentsJson.length(); i++) {
                JSONObject item = attachmentsJson.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                String nameValue = firstNonBlank(item, "name", "filename", "file_name");
                String name = nameValue != null ? nameValue : "file";
                String url = firstNonBlank(item, "url", "download_url", "link", "path");
                attachments.add(
                        new TicketAttachment(
                                name,
                                url,
                                null,
                                null,
                                null));
            }
        }
        JSONArray filesJson = json.optJSONArray("files");
        if (filesJson != null) {
            for (int i = 0; i < filesJson.length(); i++) {
                Object entry = filesJson.opt(i);
                if (entry instanceof JSONObject) {
                    JSONObject item =
                            (JSONObject) entry;
                    String nameValue = firstNonBlank(item, "name", "filename", "file_name");
                    String name = nameValue != null ? nameValue : "file";
                    String url = firstNonBlank(item, "url", "download_url", "link", "path");
                    attachments.add(
                            new TicketAttachment(
                                    name,
                                    url,
                                    null,
                                    null,
                                    null));
                } else if (entry instanceof String) {
                    String filename =
                            StringUtils.trim((String) entry).toString();
                    // String entries are kept only when they are non-blank and the message has an
                    // id; such an attachment carries the message id, the entry's zero-based index
                    // and the filename, with no url.
                    if (filename.length() == 0 || messageId == null) {
                        continue;
                    }
                    // i + 1 is passed together with the fixed text, while Integer.valueOf(i) below
                    // stores the zero-based position.
                    String label = androidx.datastore.preferences.protobuf.c_2.j(i + 1, "پیوست شماره ");
                    attachments.add(
                            new TicketAttachment(
                                    label,
                                    null,
                                    messageId,
                                    Integer.valueOf(i),
                                    filename));
                }
            }
        }
        return ListBuilder.build(attachments);
    }

    /**
     * Support messages look at admin and then seller; user messages look at customer, then its
     * nested main_user, then user. Returns null when none of these yields a name.
     */
    private String parseSenderDisplayName(JSONObject json, boolean fromSupport) {
        if (fromSupport) {
            String admin = personDisplayName(json.optJSONObject("admin"));
            if (admin != null) {
                return admin;
            }
            return personDisplayName(json.optJSONObject("seller"));
        }
        JSONObject customer = json.optJSONObject("customer");
        String fromCustomer = personDisplayName(customer);
        if (fromCustomer != null) {
            return fromCustomer;
        }
        String mainUser = personDisplayName(customer != null ? customer.optJSONObject("main_user") : null);
        if (mainUser != null) {
            return mainUser;
        }
        return personDisplayName(json.optJSONObject("user"));
    }

    /**
     * A string message is used trimmed. An object message, such as a map from fields to error
     * lists, has every array entry trimmed and joined by newlines, with non-array values ignored.
     * Blank results fall back to ticket_request_failed.
     */
    private String formatApiErrorMessage(JSONObject json) {
        Object msgField = json.opt("message");
        if (msgField instanceof String) {
            String text = StringUtils.trim((String) msgField).toString();
            return StringUtils.isBlank(text) ? "ticket_request_failed" : text;
        }
        if (msgField instanceof JSONObject) {
            StringBuilder sb = new StringBuilder();
            JSONObject messageObj = (JSONObject) msgField;
            Iterator<String> keys = messageObj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONArray array = messageObj.optJSONArray(key);
                if (array == null) {
                    continue;
                }
                for (int i = 0; i < array.length(); i++) {
                    String line = array.optString(i);
                    String trimmed = StringUtils.trim(line).toString();
                    if (trimmed.length() > 0) {
                        sb.append(trimmed).append('\n');
                    }
                }
            }
            String combined = StringUtils.trim(sb.toString()).toString();
            return StringUtils.isBlank(combined) ? "ticket_request_failed" : combined;
        }
        // Reached when "message" is missing or is neither a string nor an object.
        String fallback = JsonUtils.optTrimmedString(json, "message");
        return StringUtils.isBlank(fallback) ? "ticket_request_failed" : fallback;
    }

    /**
     * A full-name field wins. Otherwise the trimmed first and last names are joined with one
     * space, and empty parts are skipped, so first_name "A" with no last_name gives "A". Returns
     * null when nothing is left.
     */
    private String personDisplayName(JSONObject json) {
        if (json == null) {
            return null;
        }
        String full = firstNonBlank(json, "name", "full_name", "display_name");
        String fullTrimmed = StringUtils.trim(full != null ? full : "").toString();
        if (fullTrimmed.length() > 0) {
            return fullTrimmed;
        }
        String firstNameValue = optNullableString(json, "first_name");
        String firstName = StringUtils.trim(firstNameValue != null ? firstNameValue : "").toString();
        String lastNameValue = optNullableString(json, "last_name");
        String lastName = StringUtils.trim(lastNameValue != null ? lastNameValue : "").toString();
        List<String> parts = new ArrayList<>();
        for (Object part :
                ArrayUtils.listOf(new String[] { firstName, lastName })) {
            if (((String) part).length() > 0) {
                parts.add((String) part);
            }
        }
        String combined =
                CollectionUtil.joinToString(parts, " ", null, null, null, 62);
        return combined.length() > 0 ? combined : null;
    }
}
