/*
 * Resumes SmsGroupRepository.fetchGroups after a suspension by passing itself back as the
 * continuation, with null and zero in the other argument slots. Its other public fields are not
 * touched here.
 */
package app.sms.data;

import j7.ContinuationImpl;

import java.util.ArrayList;

public final class GroupListContinuation extends ContinuationImpl {
    public SmsGroupRepository source;
    public long fromMillis;
    public long toMillis;
    public ArrayList groups;
    public Object result;
    public int label;
    public final SmsGroupRepository repository;

    public GroupListContinuation(SmsGroupRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        int i = label;
        // Only the top bit of label is set; the lower bits are kept as they were.
        label = i | Integer.MIN_VALUE;
        return SmsGroupRepository.fetchGroups(repository, null, null, 0L, this);
    }
}
