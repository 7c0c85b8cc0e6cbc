/*
 * Builds the new MiteTroSettings for a pattern edit, so the class can serve as an update function
 * over the current settings. Each branch reads one of four attribute maps and passes it through
 * PatternPreviewViewModel.withPatternPreview with the placeholder name. It then returns a copy
 * that carries the new pattern and the rebuilt map. Kinds 0 and 3, 1 and 4, and 2 and 5 run the
 * same code for the incoming, outgoing and missed fields, and every other kind edits the future
 * map.
 */
package app.mitetro;

import mitetro.model.MiteTroSettings;
import kotlin.collections.MapsKt;
import java.util.Map;
import kotlin.jvm.functions.Function1;

/**
 * Settings update applied to the current MiteTroSettings. kind picks which pattern field and
 * which attribute map are replaced.
 */
public final class MiteTroStateReducer implements Function1 {
   /**
    * Only 0 to 5 have their own branches; any other value, negative ones included, takes the
    * future-map branch.
    */
   public final int kind;
   public final String $pattern;
   public final PatternPreviewViewModel this$0;
   public final String $placeholderName;

   public MiteTroStateReducer(String pattern, PatternPreviewViewModel viewModel, String placeholderName, int kind) {
      this.kind = kind;
      this.$pattern = pattern;
      this.this$0 = viewModel;
      this.$placeholderName = placeholderName;
   }

   @Override
   public final Object invoke(Object value) {
      int kind = this.kind;
      // The input must be a MiteTroSettings; any other type throws ClassCastException.
      MiteTroSettings current = (MiteTroSettings)value;
      switch (kind) {
         case 0: {
            Map attrs = current.incomingAttrs;
            Map updated = PatternPreviewViewModel.withPatternPreview(this.this$0, attrs, this.$placeholderName);
            // The final mask tells copy$default which fields to take from current, so the
            // placeholder nulls and falses in the list keep their current values instead of
            // clearing them.
            return MiteTroSettings.copy$default(current, null, null, false, false, false, this.$pattern, null, null, updated, null, null, null, null, null, 0, false, null, null, false, 0L, null, 4193727);
         }
         case 1: {
            Map attrs = current.outgoingAttrs;
            Map updated = PatternPreviewViewModel.withPatternPreview(this.this$0, attrs, this.$placeholderName);
            // Same pattern for the outgoing field; the different mask lets the pattern and map
            // arguments through in the outgoing slots.
            return MiteTroSettings.copy$default(current, null, null, false, false, false, null, this.$pattern, null, null, updated, null, null, null, null, 0, false, null, null, false, 0L, null, 4193151);
         }
         case 2: {
            Map attrs = current.missedAttrs;
            Map updated = PatternPreviewViewModel.withPatternPreview(this.this$0, attrs, this.$placeholderName);
            // Same again for the missed field, with its own mask.
            return MiteTroSettings.copy$default(current, null, null, false, false, false, null, null, this.$pattern, null, null, updated, null, null, null, 0, false, null, null, false, 0L, null, 4191999);
         }
         case 3: {
            Map attrs = current.incomingAttrs;
            Map updated = PatternPreviewViewModel.withPatternPreview(this.this$0, attrs, this.$placeholderName);
            return MiteTroSettings.copy$default(current, null, null, false, false, false, this.$pattern, null, null, updated, null, null, null, null, null, 0, false, null, null, false, 0L, null, 4193727);
         }
         case 4: {
            Map attrs = current.outgoingAttrs;
            Map updated = PatternPreviewViewModel.withPatternPreview(this.this$0, attrs, this.$placeholderName);
            return MiteTroSettings.copy$default(current, null, null, false, false, false, null, this.$pattern, null, null, updated, null, null, null, null, 0, false, null, null, false, 0L, null, 4193151);
         }
         case 5: {
            Map attrs = current.missedAttrs;
            Map updated = PatternPreviewViewModel.withPatternPreview(this.this$0, attrs, this.$placeholderName);
            return MiteTroSettings.copy$default(current, null, null, false, false, false, null, null, this.$pattern, null, null, updated, null, null, null, 0, false, null, null, false, 0L, null, 4191999);
         }
         default: {
            Map attrs = current.futureAttrs;
            // the internal scheduled-messages entry is not kept in the stored map
            Map updated = MapsKt.minus(PatternPreviewViewModel.withPatternPreview(this.this$0, attrs, this.$placeholderName), "__scheduled_messages_v1");
            // The future pattern and map sit in later argument slots, so this mask differs from
            // the other branches.
            return MiteTroSettings.copy$default(current, null, null, false, false, false, null, null, null, null, null, null, null, this.$pattern, updated, 0, false, null, null, false, 0L, null, 4169727);
         }
      }
   }
}
