/*
 * Full-screen pager over the images stored for one conversation, showing a "current/total" title
 * bar that fades out when idle and can save the current image. onCreate binds the views, hands the
 * image view and pager to a zoom helper, then loads the conversation's image names into the pager
 * and opens it at the one named in the intent. Page changes and the helper's animation-end
 * callback both call showTitleTemporarily, which counts its pending hide timers in a shared field.
 * The title bar's right action copies the current image's disk-cache file to the app's external
 * files directory.
 */
package com.baidu.newbridge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.newbridge.R;
import com.baidu.newbridge.adapter.ImagePagerAdapter;
import com.baidu.newbridge.application.ApplicationInitializer;
import com.baidu.newbridge.application.NewBridgeApplication;
import com.baidu.newbridge.database.MessageDBUtil;
import com.baidu.newbridge.view.component.TitleLayout;
import com.baidu.newbridge.view.imageloader.ImageLoader;
import com.baidu.newbridge.view.zoominanimation.ZoomActivityHelper;
import com.baidu.newbridge.view.zoominanimation.ZoomInActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.List;

public class ImageDetailActivity extends ZoomInActivity {

    private ViewPager viewPager;
    private ImagePagerAdapter adapter;
    private ImageView imageView;
    private TitleLayout titleLayout;
    /**
     * Number of posted hide timers that have not run yet; only the timer that brings it below 1
     * hides the title.
     */
    int pendingHideCount = 0;

    @SuppressWarnings("deprecation")
    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.pager);
        imageView = (ImageView) findViewById(R.id.imageView);
        titleLayout = (TitleLayout) findViewById(R.id.image_detail_title);
        // Exceptions from saving are caught and printed here so a failed save cannot escape the
        // click handler.
        titleLayout.setRightLayoutListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    saveImageToDisk();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The title bar background comes from the style attribute at index 12, with
        // bridge_titlebarcolor as the fallback passed in.
        int color = ApplicationInitializer.styleAttributes.getResourceId(
                12, R.color.bridge_titlebarcolor);
        findViewById(R.id.titlelayoutmain).setBackgroundResource(color);
    }

    private void initPager() {
        // The pager starts invisible; it was already handed to the zoom helper, because
        // initZoomHelper runs before this method.
        viewPager.setVisibility(View.INVISIBLE);
        viewPager.setPageMargin(80);
        viewPager.setOffscreenPageLimit(2);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // The listener is attached before the adapter is assigned further down, so the
                // counter is updated only once an adapter exists.
                if (adapter != null)
                    titleLayout.addMiddleTitle((arg0 + 1) + "/"
                            + adapter.getCount());
                showTitleTemporarily();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        Intent intent = getIntent();
        // A missing siteId is read as 0.
        long siteId = intent.getLongExtra("siteId", 0);
        String conversationId = intent.getStringExtra("chatId");
        String bcsname = intent.getStringExtra("bcsname");

        List<String> imageBcsList = MessageDBUtil.getInstance().listBcsNamesByConversation(conversationId,
                siteId);
        int position = 0;
        // There is no break, so the last matching name wins. For example, names [a, b, a] with
        // bcsname a give position 2. With no match, or a null bcsname, the pager opens at 0.
        for (int i = 0; i < imageBcsList.size(); i++) {
            if (imageBcsList.get(i).equals(bcsname)) {
                position = i;
            }
        }
        adapter = new ImagePagerAdapter(this, imageBcsList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        // The counter is set directly here instead of waiting for the page listener, e.g. "3/5"
        // for position 2 of five images.
        titleLayout.addMiddleTitle((position + 1) + "/" + adapter.getCount());
    }

    private void initZoomHelper() {
        mAnimating = true;
        mZoomingActivityHelper = new ZoomActivityHelper(getIntent().getExtras(), imageView,
                viewPager, ImageDetailActivity.this, this);
        // When the helper's animation ends, the title is shown and its 3-second hide timer starts.
        mZoomingActivityHelper.setAnimationCallback(new ZoomActivityHelper.AnimationCallback() {

            @Override
            public void animationEnd() {
                showTitleTemporarily();
            }

            @Override
            public void animaitonStart() {

            }

            @Override
            public void animationCancel() {

            }
        });

    }

    /**
     * 将图片保存至内存卡
     */
    private void saveImageToDisk() {
        // The current page's name is the disk-cache key. If that image is not cached yet, the
        // method returns without saving and shows no message.
        String bcsname = adapter.getImageUrl(viewPager.getCurrentItem());
        File bcsname_file = ImageLoader.getInstance().getDiskCache()
                .get(bcsname);
        if (bcsname_file == null) {
            return;
        }
        String bcsPath = NewBridgeApplication.getInstance().getApplicationContext()
                .getExternalFilesDir("").getAbsolutePath();
        // The cache key, with characters unsafe in a file name replaced by '_', is used as the file
        // name. An existing file with that name is overwritten,
        // because FileOutputStream truncates it.
        File file = new File(bcsPath + "/BaiduBridge/image/"
                + bcsname.replaceAll("[^A-Za-z0-9._-]", "_") + ".jpg");
        // The mkdirs result is not checked. A failed createNewFile is only logged, and copyFile
        // still runs and reports the outcome in a toast.
        file.getParentFile().mkdirs();
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        copyFile(bcsname_file, file);
    }

    /**
     * 暂时显示titleLayout
     */
    public void showTitleTemporarily() {
        // Fades in only when hidden, so repeated calls while it is visible do not restart the
        // animation.
        if (titleLayout.getVisibility() != View.VISIBLE) {
            AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(1000);
            titleLayout.startAnimation(animation);
            titleLayout.setVisibility(View.VISIBLE);
        }
        // Each call posts its own hide timer and raises the count. Calls at 0 s and 2 s give a
        // count of 2. The 3 s timer lowers it to 1 and keeps the title, and the 5 s timer lowers
        // it to 0 and hides it, so the title stays visible 3 s after the latest call.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                pendingHideCount--;
                if (pendingHideCount < 1) {
                    AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
                    animation.setDuration(1000);
                    titleLayout.startAnimation(animation);
                    titleLayout.setVisibility(View.GONE);
                }
            }
        }, 3000);
        pendingHideCount++;

    }

    /***
     * 复制单个文件
     * 
     * @param oldFile
     *            原文件
     * @param newFile
     *            复制后的文件
     */
    public void copyFile(File oldFile, File newFile) {
        FileInputStream fosfrom = null;
        FileChannel fcin = null;
        FileOutputStream fosto = null;
        FileChannel fcout = null;
        try {
            fosfrom = new FileInputStream(oldFile);
            fosto = new FileOutputStream(newFile);
            fcin = fosfrom.getChannel();
            fcout = fosto.getChannel();
            // The whole source file is copied in one transferTo call, from offset 0 through its
            // size, into the output channel.
            fcin.transferTo(0, fcin.size(), fcout);
            Toast.makeText(getApplicationContext(),
                    "图片已保存在" + newFile.getPath(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            // A failed copy shows the failure toast instead of the success toast that names the
            // saved path.
            Toast.makeText(getApplicationContext(), "图片保存失败请重试", Toast.LENGTH_SHORT).show();
        } finally {
            // All four closes share one try block, so an exception on one close skips the closes
            // after it.
            try {
                if (fosfrom != null) {
                    fosfrom.close();
                }
                if (fcin != null) {
                    fcin.close();
                }
                if (fosto != null) {
                    fosto.close();
                }
                if (fcout != null) {
                    fcout.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views must be bound before the zoom helper and the pager are set up, because both
        // use imageView, viewPager and titleLayout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_image_detail);
        initViews();
        initZoomHelper();
        initPager();
    }
}
