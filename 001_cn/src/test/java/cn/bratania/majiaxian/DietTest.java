package cn.bratania.majiaxian;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.bratania.majiaxian.activity.DietActivity_;
import cn.bratania.majiaxian.activity.MainActivityCallMe;
import cn.bratania.majiaxian.activity.h5.WebViewActivity;
import cn.bratania.majiaxian.fragment.diet.DietFragment;
import cn.bratania.majiaxian.helper.UploadImageHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.picturetagview.ImageLabelActivity_;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import net.bradadex.program.maopao.common.photopick.PhotoPickActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The diet record: days from the training tab, skipping a meal, a meal with a photo added and deleted, a sign without a photo refused. */
public class DietTest extends AppTest {
    private static final String TODAY = LocalDate.now().toString();
    private Store.User user;
    private DietActivity_ diet;

    @Before
    public void openDiet() throws Exception {
        AppHost.logIn("13800000007", "secret-7");
        user = Store.get().byTel("13800000007");
        Map<Integer, Store.Meal> yesterday = new ConcurrentHashMap<>();
        yesterday.put(1, new Store.Meal(0, "https://images.example/meal/1.jpg", -1));
        user.meals.put(LocalDate.now().minusDays(1).toString(), yesterday);
        Map<Integer, Store.Meal> today = new ConcurrentHashMap<>();
        today.put(3, new Store.Meal(0, "https://images.example/meal/3.jpg", 13));
        user.meals.put(TODAY, today);

        MainActivityCallMe home = Robolectric.buildActivity(MainActivityCallMe.class).setup().get();
        AppHost.settle();
        home.findViewById(R.id.dietSignProgressView).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        diet = Robolectric.buildActivity(DietActivity_.class, next).setup().get();
        AppHost.settle();
    }

    @Test
    public void daysShowAndAMealIsSkipped() throws Exception {
        ViewPager pager = diet.findViewById(R.id.viewPager);
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals(5, pager.getCurrentItem());
        RecyclerView today = day(TODAY);
        assertEquals(R.layout.diet_item_uploaded, today.getAdapter().getItemViewType(3));
        assertEquals(R.layout.diet_item_recommend, today.getAdapter().getItemViewType(5));
        assertEquals("已打卡 1/5 餐", ((TextView) row(today, 0).findViewById(R.id.descTextView)).getText().toString());
        pager.setCurrentItem(4);
        AppHost.settle();
        assertEquals(R.layout.diet_item_uploaded, day(LocalDate.now().minusDays(1).toString()).getAdapter().getItemViewType(1));

        row(today, 5).findViewById(R.id.recommendDietImageView).performClick();
        Intent web = shadowOf(diet).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        AppHost.settle();
        assertEquals("http://web.diet-service.example/food/food?foodId=15", shadowOf(webView(page.getWindow().getDecorView())).getLastLoadedUrl());

        row(today, 5).findViewById(R.id.passLinearLayout).performClick();
        confirm();
        assertEquals(2, user.meals.get(TODAY).get(5).status);
        assertEquals(R.layout.diet_item_pass, today.getAdapter().getItemViewType(5));
    }

    @Test
    public void aMealWithAPhotoIsAddedThenDeleted() throws Exception {
        RecyclerView today = day(TODAY);
        File photo = new File(diet.getCacheDir(), "meal.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        label(today, photo.getPath());

        Store.Meal meal = user.meals.get(TODAY).get(1);
        assertEquals(0, meal.status);
        assertNotNull(Store.get().uploads.get(meal.imageUrl));
        assertEquals(R.layout.diet_item_uploaded, today.getAdapter().getItemViewType(1));
        assertEquals(diet.getString(R.string.sign_success), ShadowToast.getTextOfLatestToast());

        row(today, 1).findViewById(R.id.dietImageView).performLongClick();
        confirm();
        assertNull(user.meals.get(TODAY).get(1));
        assertEquals(R.layout.diet_item_recommend, today.getAdapter().getItemViewType(1));

        // Each upload whose stored token the image store refuses gets a new token and is sent again, however many
        // uploads did so before.
        Field token = UploadImageHelper.class.getDeclaredField("token");
        token.setAccessible(true);
        for (int upload = 0; upload < 3; upload++) {
            token.set(UploadImageHelper.getInstance(diet), "");
            label(today, photo.getPath());
            assertEquals(0, user.meals.get(TODAY).get(1).status);
            row(today, 1).findViewById(R.id.dietImageView).performLongClick();
            confirm();
        }
    }

    @Test
    public void aSignWithoutAPhotoIsRefused() throws Exception {
        RecyclerView today = day(TODAY);
        label(today, null);
        assertNull(user.meals.get(TODAY).get(1));
        assertEquals("请先上传这一餐的照片", ShadowToast.getTextOfLatestToast());
    }

    /** Upload on breakfast: the photo picker answers with the file, the label screen hands back labeledPath. */
    private void label(RecyclerView today, String labeledPath) throws Exception {
        row(today, 1).findViewById(R.id.uploadLinearLayout).performClick();
        AppHost.settle();
        Intent pick = shadowOf(diet).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<PhotoPickActivity.ImageInfo> picked = new ArrayList<>();
        picked.add(new PhotoPickActivity.ImageInfo("file://" + (labeledPath == null ? "/none.png" : labeledPath)));
        shadowOf(diet).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", picked));
        AppHost.settle();
        Intent labelIntent = shadowOf(diet).getNextStartedActivityForResult().intent;
        Intent result = new Intent();
        if (labeledPath != null) {
            ImageLabelActivity_ label = Robolectric.buildActivity(ImageLabelActivity_.class, labelIntent).setup().get();
            ((ViewGroup) label.findViewById(android.R.id.content)).getChildAt(0).performClick();
            result = shadowOf(label).getResultIntent();
        }
        shadowOf(diet).receiveResult(labelIntent, Activity.RESULT_OK, result);
        AppHost.settle();
    }

    private RecyclerView day(String date) {
        for (Fragment f : diet.getSupportFragmentManager().getFragments()) {
            if (f instanceof DietFragment && date.equals(f.getArguments().getString("day"))) {
                return f.getView().findViewById(R.id.recycleView);
            }
        }
        throw new AssertionError("no page for " + date);
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static void confirm() throws Exception {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        AppHost.settle();
    }
}
