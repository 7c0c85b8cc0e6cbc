/*
 * Holds an immutable snapshot of the group-management screen: the group id and title, the name and
 * phone drafts, the member list and two flags. GroupFlowAction reads isBusy from it to decide
 * whether a member action may start. copy$default builds the next snapshot from the current one.
 */
package app.backup;

import kotlin.jvm.internal.Intrinsics;
import outlined.Outlines;

import java.util.ArrayList;
import java.util.List;

public final class GroupManageUiState {
    public final long groupId;

    public final String groupTitle;

    public final String nameDraft;

    public final String phoneDraft;

    public final List members;

    public final boolean isLoading;

    public final boolean isBusy;

    public GroupManageUiState(long groupId, String groupTitle, String nameDraft, String phoneDraft, List members, boolean isLoading, boolean isBusy) { super();this.groupId=groupId;this.groupTitle=groupTitle;this.nameDraft=nameDraft;this.phoneDraft=phoneDraft;this.members=members;this.isLoading=isLoading;this.isBusy=isBusy;}

    // Each set bit in mask keeps the current value of that property instead of the given one.
    public static GroupManageUiState copy$default(GroupManageUiState state,String groupTitle,String nameDraft,String phoneDraft,ArrayList members,boolean isLoading,boolean isBusy,int mask){
        // The groupId is always taken from the source state, and the bit value 1 is never tested.
        // For example, mask 64 keeps isBusy and replaces the other five properties, while mask 126
        // (2+4+8+16+32+64) gives an equal copy.
        long groupId=state.groupId;
        groupTitle=(mask&2)!=0?state.groupTitle:groupTitle;
        nameDraft=(mask&4)!=0?state.nameDraft:nameDraft;
        phoneDraft=(mask&8)!=0?state.phoneDraft:phoneDraft;
        List newMembers=(mask&16)!=0?state.members:members;
        isLoading=(mask&32)!=0?state.isLoading:isLoading;
        isBusy=(mask&64)!=0?state.isBusy:isBusy;
        return new GroupManageUiState(groupId,groupTitle,nameDraft,phoneDraft,newMembers,isLoading,isBusy);
    }

    @Override
    public final boolean equals(Object other){
        if(this==other){
            return true;
        }

        if(!(other instanceof GroupManageUiState)){
            return false;
        }

        GroupManageUiState state=(GroupManageUiState)other;
        if(groupId!=state.groupId){
            return false;
        }

        if(!groupTitle.equals(state.groupTitle)){
            return false;
        }

        if(!nameDraft.equals(state.nameDraft)){
            return false;
        }

        if(!phoneDraft.equals(state.phoneDraft)){
            return false;
        }

        // The members list is compared with Intrinsics.areEqual, which accepts null on either
        // side, and the two flags are compared by value.
        return Intrinsics.areEqual(members,state.members)&&isLoading==state.isLoading&&isBusy==state.isBusy;
    }

    /**
     * Mixes all seven properties into the hash, starting from the group id's hash multiplied by
     * 31.
     */
    @Override
    public final int hashCode(){ return Boolean.hashCode(isBusy)+Outlines.mixHashBoolean(Outlines.mixHashList(members,androidx.datastore.preferences.protobuf.c_2.f(phoneDraft,androidx.datastore.preferences.protobuf.c_2.f(nameDraft,androidx.datastore.preferences.protobuf.c_2.f(groupTitle,Long.hashCode(groupId)*31,31),31),31),31),31,isLoading);}

    /**
     * The text names the type SmsGroupManageUiState and lists every property in constructor order.
     */
    @Override
    public final String toString(){ return "SmsGroupManageUiState(groupId="+groupId+", groupTitle="+groupTitle+", nameDraft="+nameDraft+", phoneDraft="+phoneDraft+", members="+members+", isLoading="+isLoading+", isBusy="+isBusy+")";}
}
