/*
 * Shows a full-screen image loaded from the changeUrl extra with Universal Image Loader, and leads
 * on to MainActivity. The image and the skip area have click listeners holding this activity.
 * jumpRunnable and handler are exposed so other classes can schedule the jump. otherActivity
 * cancels any pending jumpRunnable, starts MainActivity with a jumpFlag and finishes. The class
 * extends Activity directly, so BaseActivity's lock check and request cancelling do not apply
 * here.
 */
package com.ixvovan.market.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvovan.market.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.ActivityLauncher;
import unnamed.ChangeActivityImageLoadListener;
import unnamed.ChangeActivityOneListener;
import unnamed.ChangeActivityZeroListener;
import unnamed.ChangeActivityZeroRunnable;

public class ChangeActivity extends Activity {


    /** 加载图片的容器. */
    private ImageView imageView;

    public static ImageView getImageView(final ChangeActivity mInstance) {
        return mInstance.imageView;
    }

    /** jump操作. */
    private Runnable jumpRunnable = new ChangeActivityZeroRunnable(this);

    public static Runnable getJumpRunnable(final ChangeActivity mInstance) {
        return mInstance.jumpRunnable;
    }

    /** 定时器消息处理器 */
    private Handler handler = new Handler();

    public static Handler getHandler(final ChangeActivity mInstance) {
        return mInstance.handler;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        // 图片容器
        imageView = (ImageView) findViewById(R.id.loading_adbg);

        // 监听imageview点击事件
        imageView.setOnClickListener(new ChangeActivityOneListener(this));
        final LinearLayout skipLayout = (LinearLayout) findViewById(R.id.loading_skip);
        skipLayout.setOnClickListener(new ChangeActivityZeroListener(this));
        // Called right after setContentView, so these animations apply to the opening of this
        // screen.
        overridePendingTransition(R.anim.zoom_center, R.anim.alpha_in);

        //调用uil拉取图片
        ImageLoader imageLoader = ImageLoader.getInstance();
        final Intent myIntent = getIntent();
        // loadImage is not bound to a view. The loaded bitmap goes to the listener, which holds
        // this activity and can reach imageView through getImageView.
        imageLoader.loadImage(myIntent.getStringExtra("changeUrl"), new ChangeActivityImageLoadListener(this));
    }
    /**
     * 通用的跳转页面方法，通过传入的参数判断跳转到哪个页面.
     * @param what 要跳转的页面参数
     */
    public void otherActivity(final int what) {
        final Bundle bundle = new Bundle();
        // The value is passed on unchanged under jumpFlag; MainActivity decides what it selects.
        bundle.putInt("jumpFlag", what);
        // 取消handler消息队列
        handler.removeCallbacks(jumpRunnable);
        // 启动mainactivity
        ActivityLauncher.startActivity(this, MainActivity.class, bundle, false);
        finish();
        // overridePendingTransition must come after startActivity and finish to set the animation
        // of that transition.
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_out);
    }
}
