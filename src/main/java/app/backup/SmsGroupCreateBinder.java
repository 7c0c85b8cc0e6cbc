/*
 * Collects two flows for the group-creation screen. Kind 0 receives each SmsGroupCreateState and
 * pushes it into the view binding; any other kind receives one-off GroupCreateEvent values, such
 * as a message or the completion of a save. The class also acts as a FunctionAdapter that exposes
 * a reference to the fragment's render or handleEvent method, and it bases equals and hashCode on
 * that reference, so two collectors for the same fragment and kind compare equal. Rendering keeps
 * the buttons, the list and the empty-state text in line with the member count and the saving
 * flag.
 */
package app.backup;

import androidx.navigation.fragment.NavHostFragment;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.sms.groups.SmsGroupCreateFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import kotlin.coroutines.Continuation;
import errors.ErrorReporter;
import app.util.AppUtils;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionAdapter;
import com.google.android.material.snackbar.Snackbar;

public final class SmsGroupCreateBinder implements FlowCollector, FunctionAdapter {
    public final int kind;

    public final SmsGroupCreateFragment fragment;

    public SmsGroupCreateBinder(SmsGroupCreateFragment smsGroupCreateFragment, int i) { super();this.kind=i;this.fragment=smsGroupCreateFragment;}

    @Override
    public final Object emit(Object value, Continuation continuation){
        Unit result=Unit.INSTANCE;
        SmsGroupCreateFragment fragment=this.fragment;
        switch(this.kind){
            case 0:{
                SmsGroupCreateState state=(SmsGroupCreateState)value;
                GroupCreateBinding binding=fragment.getBinding();
                TextInputEditText titleInput=(TextInputEditText)binding.zDefault;
                String groupTitle=state.groupTitle;
                boolean saving=state.isSaving;
                SmsGroupCreateFragment.setTextIfChanged(titleInput,groupTitle);
                SmsGroupCreateFragment.setTextIfChanged((TextInputEditText)binding.yDefault,state.nameDraft);
                SmsGroupCreateFragment.setTextIfChanged((TextInputEditText)binding.rotationSpring,state.phoneDraft);
                List members=state.members;
                // An empty member list shows the placeholder text and hides the list, and any
                // member reverses this, so exactly one of the two is visible.
                boolean empty=members.isEmpty();
                ((MaterialTextView)binding.ySpring).setVisibility(empty ? View.VISIBLE : View.GONE);
                ((RecyclerView)binding.xDefault).setVisibility(!empty ? View.VISIBLE : View.GONE);
                ((FrameLayout)binding.rotationOffset).setVisibility(saving ? View.VISIBLE : View.GONE);
                View addButton=(MaterialButton)binding.xOffset;
                boolean notSaving=!saving;
                // While saving, the buttons at xOffset and yOffset are disabled together.
                addButton.setEnabled(notSaving);
                ((MaterialButton)binding.yOffset).setEnabled(notSaving);
                // The button at zOffset needs both an idle state and at least one member. With
                // saving false and 0 members it stays disabled, with saving false and 2 members it
                // is enabled, and with saving true it is disabled whatever the count.
                boolean canSave=false;
                if(notSaving){
                    if(members.size()>=1) {
                        canSave=true;
                    }
                }

                ((MaterialButton)binding.zOffset).setEnabled(canSave);
                Object[] formatArgs=new Object[1];
                // The count is formatted with digit-group separators before it fills the members
                // format string.
                formatArgs[0]=AppUtils.formatIntWithSeparators(members.size());
                ((MaterialTextView)binding.zSpring).setText(fragment.getString(R.string.sms_groups_members_format,formatArgs));
                // The adapter receives the same list object that the state carries.
                fragment.adapter.submitList(members);
                return result;
            }
            default:{
                GroupCreateEvent event=(GroupCreateEvent)value;
                // TextMessage carries a value shown on the root layout.
                // GroupCreated means the group was created, so it shows a message and leaves the
                // screen.
                if(event instanceof TextMessage){
                    GroupCreateBinding binding=fragment.getBinding();
                    // The message's text is passed, together with the root layout, to a helper; no
                    // navigation follows.
                    androidx.datastore.preferences.protobuf.c_2.u((ConstraintLayout)binding.xSpring,((TextMessage)event).text,0);
                }else if(Intrinsics.areEqual(event,GroupCreated.INSTANCE)){
                    GroupCreateBinding binding=fragment.getBinding();
                    Snackbar bar=Snackbar.make((ConstraintLayout)binding.xSpring,R.string.sms_groups_created,Snackbar.LENGTH_SHORT);
                    styling.MessageBarStyler.apply(bar);
                    bar.show();
                    // The screen is left only after the snackbar has been shown on the root
                    // layout, so the confirmation is posted before the back stack pops.
                    NavHostFragment.findNavController(fragment).popBackStack();
                }else{
                    // Any other event type is reported, and emit then returns null instead of
                    // Unit.
                    ErrorReporter.report();
                    result=null;
                }

                return result;
            }}
    }

    @Override 
    public final boolean equals(final Object other){
        switch(this.kind){
            case 0:
                // Both kinds use the same rule: only another collector that is also a
                // FunctionAdapter can be equal, and only when its function reference equals this
                // one.
                return other instanceof FlowCollector&&other instanceof FunctionAdapter?getFunctionDelegate().equals(((FunctionAdapter)other).getFunctionDelegate()):false;
            default:
                return other instanceof FlowCollector&&other instanceof FunctionAdapter?getFunctionDelegate().equals(((FunctionAdapter)other).getFunctionDelegate()):false;
        }
    }

    @Override
    public final kotlin.Function getFunctionDelegate(){
        kotlin.Function reference;
        switch(this.kind){
            case 0:{
                // A new reference is built on every call, so equality rests on the reference's own
                // equals and not on object identity.
                reference=new AdaptedFunctionReference(2,this.fragment,SmsGroupCreateFragment.class,"render","render(Lcom/taldetor/sms/ui/sms/groups/SmsGroupCreateViewModel$SmsGroupCreateUiState;)V",4);
                break;
            }
            default:{
                reference=new AdaptedFunctionReference(2,this.fragment,SmsGroupCreateFragment.class,"handleEvent","handleEvent(Lcom/taldetor/sms/ui/sms/groups/SmsGroupCreateViewModel$SmsGroupCreateEvent;)V",4);
                break;
            }
        }
        return reference;
    }

    @Override 
    public final int hashCode(){
        switch(this.kind){
            case 0:
                return this.getFunctionDelegate().hashCode();
            default:
                return this.getFunctionDelegate().hashCode();
        }
    }
}
