/*
 * DiffUtil callbacks for three list item types, with one shared instance each: type 0 for member
 * drafts, 1 for saved group members and any other value for groups. Identity comes from the mobile
 * for drafts and from the numeric id otherwise, while content comparison uses each class's equals.
 */
package app.backup;

import sms.group.SmsGroup;
import sms.group.SmsGroupMember;

import androidx.recyclerview.widget.DiffUtil;

public final class ItemComparator extends DiffUtil.ItemCallback {

    public static final ItemComparator memberDraftComparator = new ItemComparator(0);
    public static final ItemComparator memberComparator = new ItemComparator(1);
    public static final ItemComparator groupComparator = new ItemComparator(2);

    // Selects which item type this comparator handles.
    public final int type;

    public ItemComparator(int i) {
        super();
        this.type = i;
    }

    // Whether both items hold the same contents.
    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                return ((MemberDraft) obj).equals((MemberDraft) obj2);
            case 1:
                return ((SmsGroupMember) obj).equals((SmsGroupMember) obj2);
            default:
                return ((SmsGroup) obj).equals((SmsGroup) obj2);
        }
    }

    // Whether both items stand for the same entry.
    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        boolean same;
        switch (this.type) {
            case 0:
                // Drafts have no id, so two drafts with the same mobile count as one row even if
                // the name changed; areContentsTheSame then reports the rename.
                same = ((MemberDraft) obj).mobile.equals(((MemberDraft) obj2).mobile);
                break;
            case 1:
                same = ((SmsGroupMember) obj).id == ((SmsGroupMember) obj2).id;
                break;
            default:
                same = ((SmsGroup) obj).id == ((SmsGroup) obj2).id;
                break;
        }
        return same;
    }
}
