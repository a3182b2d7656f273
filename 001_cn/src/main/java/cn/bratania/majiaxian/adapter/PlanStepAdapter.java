/*
 * Shows plan steps in a ListView, each row a MajiaxianProgressView filled with the step's percent,
 * title and description. Rows are recycled through a tag-held StepViewHolder that caches the
 * progress view lookup.
 */
package cn.bratania.majiaxian.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.model.PlanStatusStepInfo;
import cn.bratania.majiaxian.view.MajiaxianProgressView;

import java.util.List;

public class PlanStepAdapter extends BaseAdapter {

    private Context context;
    private List<PlanStatusStepInfo.DataEntity.BodyEntity> steps;

    @Override
    public Object getItem(int position) {
        return getStep(position);
    }

    public PlanStepAdapter(Context context, List<PlanStatusStepInfo.DataEntity.BodyEntity> steps){
        this.context = context;
        this.steps = steps;
    }

    @Override
    public int getCount() {
        // A null steps list counts as zero rows; getStep and getView index the list directly.
        return steps != null ? steps.size() : 0;
    }

    public PlanStatusStepInfo.DataEntity.BodyEntity getStep(int position) {
        return steps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows report id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StepViewHolder holder;
        if (convertView == null) {
            holder = new StepViewHolder();
            // Inflated with no parent, so the row's root layout params are not resolved against
            // the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_train_content, null);
            holder.progressView = (MajiaxianProgressView) convertView.findViewById(R.id.progressView);
            convertView.setTag(holder);
        } else {
            holder = (StepViewHolder) convertView.getTag();
        }
        PlanStatusStepInfo.DataEntity.BodyEntity body = steps.get(position);
        holder.progressView.setProgress(body.getPercent());
        holder.progressView.setTitle(body.getTitle());
        // An empty or null description sets an empty summary, clearing text a recycled row may
        // still hold from another step.
        if (!TextUtils.isEmpty(body.getDesc()))
            holder.progressView.setSummary(body.getDesc());
        else
            holder.progressView.setSummary("");
        return convertView;
    }

    class StepViewHolder {

        MajiaxianProgressView progressView;

    }

}
