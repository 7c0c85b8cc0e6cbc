/*
 * Mirrors one text field of the group-creation screen into the view model's state, chosen by kind:
 * after each change, the field's text replaces one draft in SmsGroupCreateState. Kind 0 writes the
 * first replaceable property, kind 1 the second and any other kind the third. Each write goes
 * through a compare-and-set retry loop, so a concurrent writer cannot drop the update. The
 * before-change and on-change callbacks do nothing.
 */
package app.backup;

import android.text.Editable;
import android.text.TextWatcher;

import com.taldetor.sms.ui.sms.groups.SmsGroupCreateFragment;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SmsGroupTextWatcher implements TextWatcher {
    public final int kind;

    public final SmsGroupCreateFragment fragment;

    public SmsGroupTextWatcher(SmsGroupCreateFragment smsGroupCreateFragment, int i) { super();this.kind=i;this.fragment=smsGroupCreateFragment;}

    @Override
    public final void afterTextChanged(final Editable editable){
        switch(this.kind){
            case 0:{
                DetailViewModel viewModel=this.fragment.getViewModel();
                String text;
                if(editable!=null){
                    text=editable.toString();
                }else{
                    text=null;
                }

                // A null Editable becomes an empty string, so the state never receives null for
                // the draft.
                if(text==null){
                    text="";
                }

                MutableStateFlow uiState=viewModel.uiState;
                Object current;
                do{
                    current=uiState.getValue();
                }
                while(!uiState.compareAndSet(current,SmsGroupCreateState.copy$default((SmsGroupCreateState)current,text,null,null,null,false,30)));

                return;
            }

            case 1:{
                DetailViewModel viewModel=this.fragment.getViewModel();
                String text;
                if(editable!=null){
                    text=editable.toString();
                }else{
                    text=null;
                }

                if(text==null){
                    text="";
                }

                MutableStateFlow uiState=viewModel.uiState;
                Object current;
                do{
                    current=uiState.getValue();
                }
                while(!uiState.compareAndSet(current,SmsGroupCreateState.copy$default((SmsGroupCreateState)current,null,text,null,null,false,29)));

                return;
            }

            default:{
                DetailViewModel viewModel=this.fragment.getViewModel();
                String text;
                if(editable!=null){
                    text=editable.toString();
                }else{
                    text=null;
                }

                if(text==null){
                    text="";
                }

                MutableStateFlow uiState=viewModel.uiState;
                Object current;
                do{
                    current=uiState.getValue();
                }
                while(!uiState.compareAndSet(current,SmsGroupCreateState.copy$default((SmsGroupCreateState)current,null,null,text,null,false,27)));

                return;
            }}
    }

    @Override
    public final void beforeTextChanged(final CharSequence sequence, final int start, final int count, final int after){
        switch(this.kind){
            default:{
            }}
    }

    @Override
    public final void onTextChanged(final CharSequence sequence, final int start, final int before, final int count){
        switch(this.kind){
            default:{
            }}
    }
}
