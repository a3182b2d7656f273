/*
 * Toggles whether the image on the current detail page is picked when its check box is clicked,
 * enforces the activity's maxPickCount limit before adding, and refreshes the shown count after
 * any change.
 */
package net.bradadex.program.maopao.common.photopick;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

class CheckBoxClickListener implements View.OnClickListener {
    final PhotoPickDetailActivity activity;

    CheckBoxClickListener(PhotoPickDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int item = activity.viewPager.getCurrentItem();
        String path = ((PhotoPickActivity.ImageInfo) activity.imageInfos.get(item)).path;
        if (((CheckBox) view).isChecked()) {
            // A check that would pass the limit is undone and a short toast shows the limit; with
            // maxPickCount 9 and 9 already picked, checking a tenth reverts the box and adds
            // nothing.
            if (activity.pickedImages.size() >= activity.maxPickCount) {
                ((CheckBox) view).setChecked(false);
                String pattern = "最多只能选择%d张";
                String msg = String.format(pattern, activity.maxPickCount);
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                return;
            }
            activity.addPicked(path);
        } else {
            activity.removePicked(path);
        }
        activity.updatePickCount();
    }
}
