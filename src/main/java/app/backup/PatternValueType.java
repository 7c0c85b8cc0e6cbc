package app.backup;

/** An event of the SMS groups list (GroupEvent), under the type its collector casts to. */
public interface PatternValueType {
}
