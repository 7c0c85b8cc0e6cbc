/*
 * Forwards a click on a group row to one of the row holder's three callbacks, chosen by kind, and
 * passes the row's SmsGroup: kind 0 goes to removeChannel, kind 1 to addChannel and any other kind
 * to editChannel.
 */
package app.backup;

import android.view.View;

import sms.group.SmsGroup;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;

    public final SmsGroupCreateStore holder;

    public final SmsGroup group;

    public ActionClickListener(SmsGroupCreateStore smsGroupCreateStore, SmsGroup smsGroup, int i) { super();this.kind=i;this.holder=smsGroupCreateStore;this.group=smsGroup;}

    @Override public final void onClick(View view){
        // No kind is rejected, because every value other than 0 or 1 falls through to the edit
        // callback.
        switch(this.kind){
            case 0:{
                SmsGroup group=this.group;
                holder.removeChannel.accept(group);
                return;
            }

            case 1:{
                SmsGroup group=this.group;
                holder.addChannel.accept(group);
                return;
            }

            default:{
                SmsGroup group=this.group;
                holder.editChannel.accept(group);
                return;
            }}

    }
}
