/*
 * Handles the buttons of the group-creation screen, chosen by kind. Kind 0 goes back; kind 1
 * validates the name and phone drafts and adds a member; kind 2 opens the contact picker and asks
 * it to return after a pick; any other kind checks the title and the member count before launching
 * the save. A failed check only posts a message through the view model and changes no state.
 * Members are kept in the view model's items map, keyed by normalized phone.
 */
package app.backup;

import app.util.PersianDigits;
import androidx.navigation.fragment.NavHostFragment;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.sms.groups.SmsGroupCreateFragment;

import java.util.Map;

import app.ui.listeners.SmsActionLambda;
import kotlin.Pair;
import coroutines.CoroutineLauncher;
import text.StringUtils;
import androidx.navigation.NavController;
import app.phone.StreamCopier;

public final class SmsGroupCreateClickListener implements View.OnClickListener {
    public final int kind;

    public final SmsGroupCreateFragment fragment;

    public SmsGroupCreateClickListener(SmsGroupCreateFragment smsGroupCreateFragment, int i) { super();this.kind=i;this.fragment=smsGroupCreateFragment;}

    @Override public final void onClick(View view){
        int kind=this.kind;
        SmsGroupCreateFragment fragment=this.fragment;
        switch(kind){
            case 0:{
                NavHostFragment.findNavController(fragment).popBackStack();
                break;
            }

            case 1:{
                DetailViewModel viewModel=fragment.getViewModel();
                Map members=viewModel.items;
                SmsGroupCreateState state=(SmsGroupCreateState)viewModel.uiState.getValue();
                String nameDraft=state.nameDraft;
                String phoneDraft=state.phoneDraft;
                String name=StringUtils.trim(nameDraft).toString();
                // The name is checked after trimming, so a draft of only spaces counts as empty
                // and the phone is not examined.
                if(name.length()==0){
                    viewModel.showMessage(R.string.sms_groups_error_name_required);
                }else{
                    String phone=StreamCopier.normalize(phoneDraft);
                    // When normalize rejects the input, the ASCII digits left after the
                    // PersianDigits conversion decide the message. A draft such as "abc" has no
                    // digits and reports an empty phone, while "12x" keeps "12" and reports an
                    // invalid one.
                    if(phone==null){
                        String sanitized=PersianDigits.toAsciiDigits(phoneDraft);
                        StringBuilder digits=new StringBuilder(sanitized.length());
                        int length=sanitized.length();
                        for(int i=0;i<length;i++){
                            char c=sanitized.charAt(i);
                            // The two comparisons keep exactly the characters '0' through '9',
                            // since ':' is the code point right after '9'.
                            if('0'<=c){
                                if(c<':'){
                                    digits.append(c);
                                }
                            }
                        }
                        if(digits.toString().length()==0){
                            viewModel.showMessage(R.string.sms_to_number_error_phone_empty);
                        }else{
                            viewModel.showMessage(R.string.sms_to_number_error_invalid_phone);
                        }

                    }else if(members.containsKey(phone)){
                        viewModel.showMessage(R.string.sms_to_number_error_duplicate);
                    }else{
                        // The name is stored after passing through StringUtils.truncate with 50,
                        // and the details are then refreshed with true, whereas GroupFlowAction
                        // passes false after a removal.
                        members.put(phone,new MemberDraft(StringUtils.truncate(50,name),phone));
                        viewModel.updateDetails(true);
                    }

                }
                break;
            }

            case 2:{
                NavController navController=NavHostFragment.findNavController(fragment);
                Boolean returnAfterPick=Boolean.TRUE;
                navController.navigate(R.id.action_smsGroupCreateFragment_to_smsContactsFragment,androidx.core.os.BundleKt.bundleOf(new Pair[]{new Pair("returnAfterPick",returnAfterPick)}),null);
                break;
            }

            default:{
                DetailViewModel viewModel=fragment.getViewModel();
                SmsGroupCreateState state=(SmsGroupCreateState)viewModel.uiState.getValue();
                String title=StringUtils.trim(state.groupTitle).toString();
                if(title.length()==0){
                    viewModel.showMessage(R.string.sms_groups_error_title_required);
                }else if(viewModel.items.size()<1){
                    viewModel.showMessage(R.string.sms_groups_error_min_members);
                }else if(!state.isSaving){
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel),null,new SmsActionLambda(viewModel,title,null,7),3);
                }

            }}
    }
}
