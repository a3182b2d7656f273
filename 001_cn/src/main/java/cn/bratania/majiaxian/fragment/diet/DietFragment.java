/*
 * Shows one day's diet as a fixed seven-row list and lets the user upload and label meal photos,
 * mark entries passed or cancel a sign. A DailyDietPresenter, created in onCreate and detached in
 * onDestroy, loads the day and reports back through showDailyDiet, showDietInfo, showEmptyState
 * and showError. Row clicks go to DietClickListener and DietLongClickListener, which set
 * selectedInfo and sameMode before calling back here. Every startActivityForResult call is routed
 * through a headless ActivityResultFragment. Results return to onActivityResult, which chains
 * photo picking into labelling and then hands the labelled path to the presenter.
 */
package cn.bratania.majiaxian.fragment.diet;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.h5.WebViewActivity;
import cn.bratania.majiaxian.fragment.diet.holder.BaseDietViewHolder;
import cn.bratania.majiaxian.fragment.diet.holder.BlankDietViewHolder;
import cn.bratania.majiaxian.fragment.diet.holder.PassDietViewHolder;
import cn.bratania.majiaxian.fragment.diet.holder.RecommendDietViewHolder;
import cn.bratania.majiaxian.fragment.diet.holder.TitleDescViewHolder;
import cn.bratania.majiaxian.fragment.diet.holder.UploadedDietViewHolder;
import cn.bratania.majiaxian.model.DailyDietInfo;
import cn.bratania.majiaxian.ui.presenter.DailyDietPresenter;
import cn.bratania.majiaxian.ui.view.DailyDietView;
import cn.bratania.majiaxian.utils.DialogHelper;
import cn.bratania.majiaxian.utils.ScreenUtils;
import cn.bratania.majiaxian.utils.ToastUtil;

import com.picturetagview.ImageLabelActivity_;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;

import net.bradadex.program.maopao.common.ImageCompressor;
import net.bradadex.program.maopao.common.photopick.PhotoPickActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringArrayRes;

@EFragment(R.layout.diet_layout)
public class DietFragment extends Fragment implements DailyDietView {
    /**
     * Base request codes. Each launch adds dayIndex and onActivityResult subtracts it again, so
     * with dayIndex 2 a pick uses 6 and a label uses 1002.
     */
    private static final int REQUEST_PICK_IMAGE = 4;
    private static final int REQUEST_IMAGE_LABEL = 1000;

    /**
     * Created in onCreate. The confirm callbacks also use it directly, so it must exist before any
     * dialog is shown.
     */
    DailyDietPresenter presenter;

    @ViewById(R.id.progress_wheel)
    ProgressWheel progressWheel;

    @ViewById(R.id.recycleView)
    RecyclerView recyclerView;
    /**
     * Filled by DietFragmentWrapper.injectState from the resource array before the base onCreate
     * runs.
     */
    @StringArrayRes(R.array.diet_recommend_time_list)
    String[] recommendTimes;

    /**
     * Read by DietFragmentWrapper.readArguments. day goes to the presenter; compareToToday of 0
     * allows editing, and a negative value turns unsigned entries into pass rows; dayIndex offsets
     * request codes.
     */
    @FragmentArg
    String day;
    @FragmentArg
    public int compareToToday;
    @FragmentArg
    int dayIndex;
    /**
     * Image URL query suffixes, built in onCreate from the screen width and dimension resources.
     */
    public String bigImageSuffix;
    public String smallImageSuffix;
    /**
     * Rows are the title at 0, entries at 1 to 5 and the explain row at 6.
     */
    private static final int ITEM_COUNT = 7;
    /**
     * Last result passed to showDailyDiet. Code 0 means usable data, and every adapter method
     * checks for it before reading entries.
     */
    private DailyDietInfo dietInfo;
    /**
     * The entry the user last clicked. DietClickListener sets it, and it is read when a label
     * result or a pass confirmation arrives.
     */
    public DailyDietInfo.DataEntity.InfosEntity selectedInfo;
    private String imagePath;
    /**
     * True only when the pick was started from the same-meal button; it is passed to addDietItem.
     */
    boolean sameMode = false;

    /**
     * Shared by every view holder. Both listeners call back into this fragment's package-private
     * members.
     */
    private View.OnClickListener itemClickListener = new DietClickListener(this);
    private View.OnLongClickListener itemLongClickListener = new DietLongClickListener(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the screen width and two thirds of it as the height: a 1080 px screen gives
        // ?imageView2/0/w/1080/h/720. The multiplication happens before the integer division.
        bigImageSuffix = "?imageView2/0/w/" + ScreenUtils.getScreenWidth(getActivity()) + "/h/" + ScreenUtils.getScreenWidth(getActivity()) * 2 / 3;
        smallImageSuffix = "?imageView2/0/w/" + getResources().getDimensionPixelSize(R.dimen.small_recommend_image_width) +
                "/h/" + getResources().getDimensionPixelSize(R.dimen.small_recommend_image_height);
        // Paired with detachView in onDestroy.
        presenter = new DailyDietPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the base result; DietFragmentWrapper inflates diet_layout when this is null.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Runs each time views are bound. With no successfully loaded data yet it shows the wheel and
     * loads; with code 0 data already held it rebuilds the list without reloading.
     */
    @AfterViews
    void updateViews() {
        if (dietInfo == null || dietInfo.getCode() != 0) {
            progressWheel.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            presenter.loadDailyDiet(day);
        } else {
            progressWheel.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(new DietAdapter());
        }
    }

    @Override
    public void showDailyDiet(DailyDietInfo dietInfo) {
        this.dietInfo = dietInfo;
        // A null or non-zero-code result is stored but leaves the wheel showing. On success a
        // fresh adapter is set, so all seven rows are rebuilt.
        if (dietInfo != null && dietInfo.getCode() == 0) {

            progressWheel.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(new DietAdapter());
        }
    }

    @Override
    public void showDietInfo(DailyDietInfo.DataEntity.InfosEntity info) {
        // The entry's type is used directly as the adapter position to refresh.
        recyclerView.getAdapter().notifyItemChanged(info.getType());
    }

    final void showPassDialog(DailyDietInfo.DataEntity.InfosEntity item) {
        // The confirm callback reads selectedInfo, not item, so the click listener must have set
        // it first.
        DialogHelper.showConfirmDialog(getActivity(), getString(R.string.pass_title), getString(R.string.pass_desc),
                new PassConfirmCallback(this));
    }

    public void showCancelSignDialog(final DailyDietInfo.DataEntity.InfosEntity info) {
        // The dialog is offered only when compareToToday is 0. The long click is still reported as
        // consumed otherwise.
        if (compareToToday == 0) {
            DialogHelper.showConfirmDialog(getActivity(), getString(R.string.delete), getString(R.string.cancel_sign),
                    new DeleteConfirmCallback(this, info));
        }
    }

    public void openRecommendFood(DailyDietInfo.DataEntity.InfosEntity info) {
        // Builds the food page address by inserting the recommended food id into a fixed URL as a
        // decimal number.
        String url = String.format("http://web.diet-service.example/food/food?foodId=%d", info.getRecommendFoodId());
        WebViewActivity.start(getActivity(), getString(R.string.recommend_food), url);
    }

    public void pickImage() {
        Intent intent = new Intent(getActivity(), PhotoPickActivity.class);
        // Limits the picker to one image, and onActivityResult reads only the first entry.
        intent.putExtra("EXTRA_MAX", 1);
        // request codes are offset by dayIndex
        startActivityForResult(intent, REQUEST_PICK_IMAGE + dayIndex);
    }

    @Override
    public void showEmptyState() {
        // Used as the presenter's success signal: it shows the sign-success message rather than an
        // empty view.
        ToastUtil.show(getActivity(),getString(R.string.sign_success));
    }

    @Override
    public void showError(String error) {
        ToastUtil.show(getActivity(),error);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Subtracting dayIndex recovers the base code; for example, 1003 with dayIndex 3 gives
        // REQUEST_IMAGE_LABEL. Other codes match no case and do nothing.
        switch (requestCode - dayIndex) {
            case REQUEST_PICK_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    // The picker returns its selection as a serializable list under the data key.
                    // A null or empty list ends the flow here.
                    ArrayList<PhotoPickActivity.ImageInfo> result = (ArrayList<PhotoPickActivity.ImageInfo>) data.getSerializableExtra("data");
                    if (result != null && !result.isEmpty()) {
                        // If compression fails in any way, the original picked path is used
                        // instead, so labelling still starts.
                        try {
                            Uri uri = Uri.parse(result.get(0).path);
                            imagePath = new ImageCompressor(getActivity()).compress(uri).getAbsolutePath();
                        } catch (Throwable e) {
                            e.printStackTrace();
                            imagePath = result.get(0).path;
                        }
                        // Labelling goes through the overridden startActivityForResult, so its
                        // result also arrives through ActivityResultFragment.
                        startActivityForResult(ImageLabelActivity_.intentBuilder(this)
                                .imagePath(imagePath)
                                .get(), dayIndex + REQUEST_IMAGE_LABEL);
                    }
                }
                break;
            case REQUEST_IMAGE_LABEL:
                if (resultCode == Activity.RESULT_OK) {
                    ToastUtil.show(getActivity(),getString(R.string.signing));
                    imagePath = data.getStringExtra("labeledImagePath");
                    // The entry is updated locally with a file URI and status 0. The list
                    // therefore shows it as uploaded before the presenter has finished adding it.
                    selectedInfo.setImage_url("file://" + imagePath);
                    selectedInfo.setStatus(0);
                    recyclerView.getAdapter().notifyDataSetChanged();
                    presenter.addDietItem(imagePath, selectedInfo, sameMode);
                }
                break;
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // A view-less ActivityResultFragment is added to the activity's fragment manager in place
        // of a direct launch. It starts the intent once attached, forwards the matching result
        // here and then removes itself. getActivity is dereferenced, so this fragment must be
        // attached.
        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        ActivityResultFragment fragment = new ActivityResultFragment(this, intent, requestCode, supportFragmentManager);
        supportFragmentManager
                .beginTransaction()

                // We are adding this fragment, but no view will be associated with it
                .add(fragment, null)
                .commit();
    }

    /**
     * Maps the seven fixed rows to view types by layout id and binds them from dietInfo.
     */
    private class DietAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // View types are layout ids, and getItemViewType returns only these five. Every holder
            // made here is then cast to BaseDietViewHolder to attach the shared listeners.
            switch (viewType) {
                case R.layout.diet_item_title:
                    View titleView = inflater.inflate(R.layout.diet_item_title, parent, false);
                    viewHolder = new TitleDescViewHolder(titleView);
                    break;
                case R.layout.diet_item_explain:
                    View explainView = inflater.inflate(R.layout.diet_item_explain, parent, false);
                    viewHolder = new BlankDietViewHolder(explainView);
                    break;
                case R.layout.diet_item_pass:
                    View passView = inflater.inflate(R.layout.diet_item_pass, parent, false);
                    viewHolder = new PassDietViewHolder(DietFragment.this, passView);
                    break;
                case R.layout.diet_item_recommend:
                    View recommendView = inflater.inflate(R.layout.diet_item_recommend, parent, false);
                    viewHolder = new RecommendDietViewHolder(getActivity(), DietFragment.this, recommendView);
                    break;
                case R.layout.diet_item_uploaded:
                    View uploadedView = inflater.inflate(R.layout.diet_item_uploaded, parent, false);
                    viewHolder = new UploadedDietViewHolder(getActivity(), DietFragment.this, uploadedView);
                    break;
            }

            ((BaseDietViewHolder) viewHolder).setClickListener(itemClickListener);
            ((BaseDietViewHolder) viewHolder).setLongClickListener(itemLongClickListener);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Nothing is bound without code 0 data, and the explain row at 6 needs no binding.
            // Rows 1 to 5 bind infos at position minus one, so row 3 binds infos[2].
            if (dietInfo != null && dietInfo.getCode() == 0) {
                switch (position) {
                    case 0:
                        ((TitleDescViewHolder) holder).titleTextView.setText(dietInfo.getData().getTitle());
                        ((TitleDescViewHolder) holder).descTextView.setText(dietInfo.getData().getDesc());
                        break;
                    case ITEM_COUNT - 1:
                        break;
                    default:
                        DailyDietInfo.DataEntity.InfosEntity info = dietInfo.getData().getInfos().get(position - 1);
                        ((BaseDietViewHolder) holder).bind(info);
                        break;
                }
            }
        }

        @Override
        public int getItemCount() {
            return ITEM_COUNT;
        }

        @Override
        public int getItemViewType(int position) {
            int viewType;

            if (position == 0) {
                viewType = R.layout.diet_item_title;
            } else if (position == ITEM_COUNT - 1) {
                viewType = R.layout.diet_item_explain;
            } else if (dietInfo != null && dietInfo.getCode() == 0) {
                DailyDietInfo.DataEntity.InfosEntity infosEntity = dietInfo.getData().getInfos().get(position - 1);
                // Status 0 shows the uploaded row. -1 shows the recommend row, or the pass row
                // when compareToToday is negative. Any other status shows the pass row.
                switch (infosEntity.getStatus()) {
                    case 0:
                        viewType = R.layout.diet_item_uploaded;
                        break;
                    default:
                        viewType = R.layout.diet_item_pass;
                        break;
                    case -1:
                        viewType = compareToToday < 0 ? R.layout.diet_item_pass : R.layout.diet_item_recommend;
                        break;
                }
            } else {
                // Before usable data arrives, the middle rows default to the recommend layout.
                viewType = R.layout.diet_item_recommend;
            }

            return viewType;
        }
    }

}
