/*
 * Fills the description view with the editor comment, and falls back to the tagline when the
 * comment is null, empty or the text "null". The tagline is set as it is, even if empty.
 */
package com.test.abc.sdk.utils;

import android.widget.TextView;

import com.test.abc.sdk.R;
import com.test.abc.sdk.models.Ad;

final class EditorCommentBinder extends AdViewBinder<TextView> {
    EditorCommentBinder(Class viewClass) {
        super(viewClass);
    }

    @Override
    public int getViewId() {
        return R.id.wdj_ad_description;
    }

    @Override
    protected void bindView(TextView textView, Ad ad) {
        if (!AdUtils.isEmpty(ad.editorComment)) {
            textView.setText(ad.editorComment);
        } else {
            textView.setText(ad.tagline);
        }
    }
}
