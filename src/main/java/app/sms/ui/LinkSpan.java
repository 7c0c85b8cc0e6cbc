/*
 * Clickable text span that runs a stored task on tap and draws its text in a fixed colour without
 * an underline. Both kind branches behave the same way.
 */
package app.sms.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.lifecycle.t0_2;

public final class LinkSpan extends ClickableSpan {
    public final int kind;
    public final int color;
    public final t0_2 runner;

    /**
     * i is the text colour and i2 the kind.
     */
    public LinkSpan(t0_2 taskRunner, int i, int i2) {
        this.kind = i2;
        this.runner = taskRunner;
        this.color = i;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.runner.invoke();
                return;
            default:
                this.runner.invoke();
                return;
        }
    }

    @Override // android.text.style.ClickableSpan
    public final void updateDrawState(TextPaint textPaint) {
        switch (this.kind) {
            case 0:
                // The parent sets link colour and underline first, and the two lines after it
                // override both.
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
                textPaint.setColor(this.color);
                return;
            default:
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
                textPaint.setColor(this.color);
                return;
        }
    }
}
