/*
 * Resumes SmsGroupRepository.updateGroup after a suspension by passing itself back as the
 * continuation, with zeros and null in the remaining argument slots.
 */
package app.sms.data;

import j7.ContinuationImpl;

public final class UpdateGroupContinuation extends ContinuationImpl {
    public SmsGroupRepository source;
    public long groupId;
    public long updatedAtMillis;
    public Object result;
    public int label;
    public final SmsGroupRepository repository;

    public UpdateGroupContinuation(SmsGroupRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        int i = label;
        // The top bit of label is set and the lower bits are kept.
        label = i | Integer.MIN_VALUE;
        return SmsGroupRepository.updateGroup(repository, 0L, null, 0L, this);
    }
}
