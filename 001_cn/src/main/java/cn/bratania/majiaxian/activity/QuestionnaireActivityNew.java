/*
 * Runs an eight-page questionnaire in a pager. Pages change only through onNextStepClick and the
 * previous-step menu item, and currentStep tracks the visible page by hand. The pager adapter
 * builds each page once and caches it in fragments. That cache is the only place the activity
 * reads answers from. Leaving page 5 collects the answers from pages 0 to 5 into a map and sends
 * it through CustomPlanPresenter. Its callback, showCustomPlanResult, then moves to page 6 and
 * hands tips and a report to pages 6 and 7. The presenter is attached in afterViews and detached
 * in onDestroy.
 */
package cn.bratania.majiaxian.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.base.BaseMaterialActivity;
import cn.bratania.majiaxian.fragment.questionnaire.ActionSelectFragment;
import cn.bratania.majiaxian.fragment.questionnaire.ActionSelectFragmentImpl;
import cn.bratania.majiaxian.fragment.questionnaire.BaseQuestionnaireFragment;
import cn.bratania.majiaxian.fragment.questionnaire.HeightWeightFragment;
import cn.bratania.majiaxian.fragment.questionnaire.HeightWeightFragmentImpl;
import cn.bratania.majiaxian.fragment.questionnaire.InjectedQuestionnaireFinishFragment;
import cn.bratania.majiaxian.fragment.questionnaire.JobExerciseFragment;
import cn.bratania.majiaxian.fragment.questionnaire.NewUserQuestionnaireResultFragment;
import cn.bratania.majiaxian.fragment.questionnaire.QuestionnaireFinishFragment;
import cn.bratania.majiaxian.fragment.questionnaire.QuestionnaireFragment;
import cn.bratania.majiaxian.fragment.questionnaire.QuestionnaireResultFragment;
import cn.bratania.majiaxian.fragment.questionnaire.SymptomSelectFragment;
import cn.bratania.majiaxian.fragment.questionnaire.SymptomSelectFragmentImpl;
import cn.bratania.majiaxian.model.CustomPlanResultInfo;
import cn.bratania.majiaxian.ui.presenter.CustomPlanPresenter;
import cn.bratania.majiaxian.ui.view.CustomPlanView;
import cn.bratania.majiaxian.view.ViewPagerEx;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringArrayRes;

@EActivity(R.layout.activity_questionnaire)
public class QuestionnaireActivityNew extends BaseMaterialActivity implements CustomPlanView{

    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.containerViewPagerEx)
    ViewPagerEx viewPager;

    /**
     * Position-to-fragment cache filled by QuestionnairePagerAdapter.getItem. onNextStepClick,
     * submitQuestionnaire and showCustomPlanResult all read pages from here, so a page the adapter
     * has not built yet reads as null.
     */
    SparseArray<Fragment> fragments;
    /**
     * Index of the page the user is on, kept in step with the pager by hand: onNextStepClick
     * increments it and the previous-step item decrements it. It also indexes questionnaireTitles,
     * so that array needs an entry for every value from 0 to 6.
     */
    int currentStep = 0;
    private CustomPlanPresenter presenter;

    @StringArrayRes(R.array.questionnaire_titles)
    String [] questionnaireTitles;

    /**
     * Kept from onCreateOptionsMenu so onNextStepClick can show or hide the previous-step item
     * later.
     */
    private Menu menu;
    @StringArrayRes(R.array.actionNames)
    String [] actionNames;
    /**
     * Read from the launching intent and passed to the page built at position 7.
     */
    @Extra
    boolean isNewUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here but attached only in afterViews, once the views exist; onDestroy detaches
        // it.
        presenter = new CustomPlanPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @AfterViews
    void afterViews() {
        setTitle(questionnaireTitles[0]);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        fragments = new SparseArray<Fragment>();
        viewPager.setScrollability(false);
        viewPager.setAdapter(new QuestionnairePagerAdapter(getSupportFragmentManager()));
        // From here on, every page change in this activity goes through setCurrentItem calls
        // driven by currentStep or by a successful plan result.
        viewPager.setCurrentItem(0);
        presenter.attachView(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.questionnaire_activity, menu);
        // Hidden at start because page 0 has nothing before it; onNextStepClick shows it again on
        // steps 1 to 5.
        menu.findItem(R.id.item_pre_step).setVisible(false);
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        switch (item.getItemId()) {
            case R.id.item_pre_step:
                // Pre-decrement moves back one page, e.g. from step 3 to step 2, and the title
                // follows. When step 0 is reached the item hides itself, so it is no longer
                // offered there.
                viewPager.setCurrentItem(--currentStep, true);
                setTitle(questionnaireTitles[currentStep]);
                if (currentStep == 0) {
                    item.setVisible(false);
                }
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    @Override
    public void showCustomPlanResult(CustomPlanResultInfo info) {
        // Counts as success only when info is non-null and its code is 0. On success the pager
        // moves to finish page 6, which gets the tips and starts its timer, and page 7 gets the
        // report. The casts expect the adapter's pages at 6 and 7 to be those fragment types. Any
        // other result goes to showLoading.
        if (info!=null&&info.getCode()==0){
            viewPager.setCurrentItem(6, true);
            ((QuestionnaireFinishFragment) fragments.get(6)).setOptions(info.getData().getTips());
            ((QuestionnaireFinishFragment)fragments.get(6)).startTimer();
            ((QuestionnaireResultFragment)fragments.get(7)).setReports(info.getData().getReport());
            return;
        }else {
            showLoading();
        }
    }

    @Override
    public void showLoading() {
        // Shows only a short toast; showCustomPlanResult calls it for every result that is null or
        // has a nonzero code.
        Toast.makeText(this,"定制计划失败",Toast.LENGTH_SHORT).show();
    }

    //fragment nextstep action, checking if current fragment finished.
    public void onNextStepClick(View view) {
        // A page counts as done only when its fragment exists and isFinishable() returns true.
        // Otherwise a toast is shown and currentStep stays unchanged.
        BaseQuestionnaireFragment fragment = (BaseQuestionnaireFragment) fragments.get(currentStep);
        if (fragment == null || !fragment.isFinishable()) {
            Toast.makeText(this, "请填写完整", Toast.LENGTH_SHORT).show();
            return;
        }
        ++currentStep;
        // The previous-step item is visible on steps 1 to 5 and hidden from step 6 on, so it is
        // not offered on the finish and result pages.
        if (currentStep >= 6) {
            menu.findItem(R.id.item_pre_step).setVisible(false);
        } else {
            menu.findItem(R.id.item_pre_step).setVisible(true);
        }
        // Stepping from 5 to 6 does not move the pager; it only sets the title and submits. The
        // pager reaches page 6 later, in showCustomPlanResult, and only when the presenter reports
        // code 0.
        if (currentStep == 6) {
            setTitle(questionnaireTitles[currentStep]);
            submitQuestionnaire();
        } else {
            setTitle(questionnaireTitles[currentStep]);
            viewPager.setCurrentItem(currentStep, true);
        }
    }

    private void submitQuestionnaire() {
        // Raw map from answer keys to values, handed to presenter.submitQuestionnaire. Pages 0 to
        // 5 are read by fixed position, so changing the adapter's page order changes what each key
        // receives.
        Map options = new HashMap<>();
        options.put("sex", ((HeightWeightFragment) fragments.get(0)).getGender());
        options.put("height", ((HeightWeightFragment) fragments.get(0)).getHeightValue());
        options.put("weight", ((HeightWeightFragment) fragments.get(0)).getWeightValue());
        options.put("target", ((SymptomSelectFragment) fragments.get(1)).getAnswerCode());
        options.put("job_type", ((JobExerciseFragment) fragments.get(2)).getJobTypeIndex());
        options.put("week_times", ((JobExerciseFragment) fragments.get(2)).getExerciseFrequencyCode());
        // Action levels are sent as 1-based strings: a selected index of 0 is sent as "1", index 2
        // as "3".
        options.put("fwc_level", "" + (((ActionSelectFragment) fragments.get(3)).getSelectedIndex() + 1));
        options.put("qiao_level", "" + (((ActionSelectFragment) fragments.get(4)).getSelectedIndex() + 1));
        options.put("shendun_level", "" + (((ActionSelectFragment)fragments.get(5)).getSelectedIndex() + 1));
        presenter.submitQuestionnaire(options);
    }

    /**
     * Builds pages lazily by position and stores each one in the activity's fragments cache, so
     * later reads get the same instance. Positions 3 to 5 are the same action-select fragment,
     * each set up with a different image base name and a different entry of actionNames.
     * actionNames therefore needs at least three entries.
     */
    class QuestionnairePagerAdapter extends FragmentPagerAdapter{

        public QuestionnairePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = fragments.get(position);
            if (fragment == null){
                switch (position){
                    case 0:
                        fragment = new HeightWeightFragmentImpl();
                        break;
                    case 1:
                        fragment = new SymptomSelectFragmentImpl();
                        break;
                    case 2:
                        fragment = new QuestionnaireFragment();
                        break;
                    case 3:
                        fragment = ActionSelectFragmentImpl.newBuilder().withActionImageBaseName("push_up").withActionName(actionNames[0]).withPageIndex(4).build();
                        break;
                    case 4:
                        fragment = ActionSelectFragmentImpl.newBuilder().withActionImageBaseName("bridge").withActionName(actionNames[1]).withPageIndex(5).build();
                        break;
                    case 5:
                        fragment = ActionSelectFragmentImpl.newBuilder().withActionImageBaseName("squat").withActionName(actionNames[2]).withPageIndex(6).build();
                        break;
                    case 6:
                        fragment = InjectedQuestionnaireFinishFragment.builder().build();
                        break;
                    case 7:
                        fragment = NewUserQuestionnaireResultFragment.builder().setNewUser(isNewUser).build();
                        break;
                }
                fragments.put(position, fragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must stay at 8 to match the eight cases in getItem and the fixed indexes 6 and 7
            // used by showCustomPlanResult.
            return 8;
        }
    }


}
