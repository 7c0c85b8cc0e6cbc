/*
 * Resumes SmsGroupRepository.findGroupId after a suspension by handing itself back to that method
 * as the continuation. Its other public fields are not read or written in this class.
 */
package app.sms.data;

import j7.ContinuationImpl;

public final class GroupIdContinuation extends ContinuationImpl {
    public SmsGroupRepository source;
    public long minMillis;
    public long maxMillis;
    public Long groupId;
    public Object result;
    public int label;
    public final SmsGroupRepository repository;

    public GroupIdContinuation(SmsGroupRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        int i = label;
        // OR with Integer.MIN_VALUE sets only the top bit of label, so its lower bits survive the
        // re-entry.
        label = i | Integer.MIN_VALUE;
        return SmsGroupRepository.findGroupId(repository, 0L, 0L, this);
    }
}
