package com.fenlanix.hahaertong.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlanix.hahaertong.bean.ActivityBean;
import com.fenlanix.hahaertong.bean.VoiceActivityBean;
import com.fenlanix.hahaertong.ui.ActivityActivity;
import com.hyyl.cangbaoge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ActivityAdaptersTest {

    private VoiceActivityBean act(String status, String image) {
        VoiceActivityBean bean = new VoiceActivityBean();
        bean.setStatus(status);
        bean.setDefaultImage(image);
        return bean;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void activityRowsShowCoverAndStatusBadge() throws Exception {
        Activity activity = Screens.activity();
        String cover = Screens.png(activity.getCacheDir());
        ListView list = (ListView) Screens.show(activity, new ListView(activity),
                new BabyActAdapter(activity, Arrays.asList(act("1", cover), act("2", cover))));
        ImageView image = list.getChildAt(0).findViewById(R.id.img_act);
        assertEquals(432, image.getLayoutParams().height);
        assertEquals(R.drawable.huore, Screens.resource(list.getChildAt(0).findViewById(R.id.img_stact).getBackground()));
        assertEquals(R.drawable.jieshu, Screens.resource(list.getChildAt(1).findViewById(R.id.img_stact).getBackground()));
        Screens.waitUntil(() -> image.getDrawable() != null);
    }

    @Test
    public void cardShowsActivityAndOpensIt() throws Exception {
        Activity activity = Screens.activity();
        ActivityBean bean = new ActivityBean();
        bean.setGoodsId("88");
        bean.setGoodsName("亲子游");
        bean.setPrice("99.00");
        bean.setReservations("12");
        bean.setUse_coupon("1");
        bean.setDefaultImage(Screens.png(activity.getCacheDir()));
        GridView grid = (GridView) Screens.show(activity, new GridView(activity),
                new CardGridAdapter(activity, new ArrayList<>(Arrays.asList(bean))));
        TextView name = grid.getChildAt(0).findViewById(R.id.act_name);
        TextView price = grid.getChildAt(0).findViewById(R.id.txt_price);
        TextView num = grid.getChildAt(0).findViewById(R.id.txt_num);
        assertEquals("亲子游 99.00 12组报名", name.getText() + " " + price.getText() + " " + num.getText());
        ImageView image = grid.getChildAt(0).findViewById(R.id.act_img);
        Screens.waitUntil(() -> image.getDrawable() != null);

        grid.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("isyouhuiquan"));
        assertEquals("88", Robolectric.buildActivity(ActivityActivity.class, intent).setup().get().getTitle());
    }
}
