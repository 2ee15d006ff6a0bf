/*
 * Lets the user choose a cover frame from a video. A background thread pulls ten evenly spaced
 * frames into bitmaps and the frame strip, then signals the handler. The handler sizes a draggable
 * thumb and routes strip touches through a GestureDetector to seekTo. seekTo moves the thumb and
 * sets cover. Done saves a JPEG copy of cover to external storage and returns its path.
 */
package org.norveto.norveto.theme.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.theme.SquareImageView;

@Route(path = "/theme/edit/cover/page")
public class EditCoverActivity extends BaseActivity {

    /**
     * Filled from the "path" Intent extra by the ARouter injector and parsed as a Uri, so it must
     * name a video the MediaMetadataRetriever can open.
     */
    @Autowired(name = "path")
    String path;


    /**
     * Frames in time order, at most ten; filled on the extraction thread and read by seekTo only
     * after the handler message that follows extraction.
     */
    private List<Bitmap> bitmaps;
    /**
     * Set only by seekTo; it stays null until the first seek, and done saves nothing while it is
     * null.
     */
    Bitmap cover;
    @BindView(R.id.rl_progress)
    RelativeLayout rlProgress;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.ll_frames)
    LinearLayout llFrames;
    @BindView(R.id.rl_frames)
    RelativeLayout rlFrames;
    @BindView(R.id.iv_touch)
    ImageView ivTouch;
    private GestureDetector mGestureDetector;
    /**
     * wWidth is the display width, iWidth the largest left margin the thumb may take, and tWidth
     * one tenth of that.
     */
    private int wWidth, iWidth, tWidth;
    /**
     * Right edge of each of ten equal bands across the track, arrayWidth[i] = (i + 1) * tWidth;
     * seekTo takes the first band whose edge reaches the thumb.
     */
    private int[] arrayWidth;
    private RelativeLayout.LayoutParams lp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBitmaps();


    }

    /**
     * Frames are decoded off the UI thread, and the message is sent only after getVideoThumbnail
     * returns, so every add to bitmaps is done before the handler reads it.
     */
    private void initBitmaps() {

        Uri uri = Uri.parse(path);
        bitmaps = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                getVideoThumbnail(uri);
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

    /**
     * Built during activity construction on the main thread, so handleMessage runs there; the
     * frame views that addImgView posted earlier run before this message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            rlFrames.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return mGestureDetector != null && mGestureDetector.onTouchEvent(event);
                }
            });
            lp = (RelativeLayout.LayoutParams) ivTouch.getLayoutParams();
            mGestureDetector = new GestureDetector(EditCoverActivity.this, new CoverGestureListener());
            // Example: a 1080 px display and a 108 px thumb give iWidth 972 and tWidth 97, so the
            // band edges are 97, 194, ... 970.
            wWidth = getWindowManager().getDefaultDisplay().getWidth();
            iWidth = ivTouch.getWidth();
            iWidth = wWidth - iWidth;
            tWidth = iWidth / 10;
            arrayWidth = new int[10];
            for (int i = 0; i < 10; i++) {
                arrayWidth[i] = tWidth + i * tWidth;
            }
            seekTo(0);
            rlProgress.setVisibility(View.GONE);
        }
    };

    /**
     * x is a touch position on the strip; subtracting half the thumb width centres the thumb on
     * the finger, and the clamp keeps it within 0 to iWidth. With the numbers above, x 500 gives
     * 446, the first edge at or past 446 is 485 at index 4, so the fifth frame becomes the cover.
     * If no edge qualifies, the shown frame and cover stay as they were.
     */
    private void seekTo(float x) {
        float currentX = x - (ivTouch.getWidth() / 2);

        if (currentX < 0) {
            currentX = 0;
        }
        if (currentX > iWidth) {
            currentX = iWidth;
        }

        lp.leftMargin = (int) currentX;
        // Also bounded by bitmaps.size() because extraction can stop early and leave fewer than
        // ten frames.
        for (int i = 0; i < arrayWidth.length && i < bitmaps.size(); i++) {
            if (arrayWidth[i] >= currentX) {
                ivTouch.setImageBitmap(bitmaps.get(i));
                ivSelect.setImageBitmap(bitmaps.get(i));
                cover = bitmaps.get(i);
                break;
            }

        }

        ivTouch.setLayoutParams(lp);

    }

    /**
     * Duration metadata is in milliseconds; a tenth of it times 1000 is the step in the
     * microseconds getFrameAtTime expects, and i runs 1 to 10. For a 20000 ms video the frames
     * come at 2, 4, ... 20 seconds. A missing or non-numeric duration, or a failure mid-loop, is
     * caught as a RuntimeException and keeps the frames already added.
     */
    public void getVideoThumbnail(Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this, uri);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            int durationInt = Integer.valueOf(duration);
            int timeSegment = durationInt / 1000;
            int timeSegment2 = durationInt / 10;
            long te = 1000;
            for (int i = 1; i <= 10; i++) {

                Bitmap bitmap = retriever.getFrameAtTime(i * timeSegment2 * te, MediaMetadataRetriever.OPTION_CLOSEST);
                bitmaps.add(bitmap);
                addImgView(bitmap);
            }


        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {

            try {
                retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

    }

    /**
     * Called from the extraction thread, so each view is posted to the UI thread; weight 1 on
     * every view splits the strip width evenly among the frames.
     */
    public void addImgView(Bitmap bitmap) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                SquareImageView image = new SquareImageView(EditCoverActivity.this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.weight = 1;
                image.setLayoutParams(lp);

                image.setImageBitmap(bitmap);
                llFrames.addView(image);
            }
        });
    }

    /**
     * Re-encodes as JPEG, lowering quality by 10 until the size in whole kilobytes is at most
     * needLen, then decodes those bytes into a new Bitmap.
     */
    private Bitmap compressBitmap(Bitmap bitmap, long needLen) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        int options = 100;

        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (true) {

            if (baos.toByteArray().length / 1024 <= needLen) {
                break;
            }

            baos.reset();

            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options = options - 10;

        }

        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(bais, null, null);

    }

    /**
     * Integer division means any encoding under 513024 bytes ends the loop. The file goes in the
     * external storage root, named from the current time to the second. The result is null if the
     * file cannot be opened or written, and image is recycled in every case.
     */
    public static File compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        while (baos.toByteArray().length / 1024 > 500) {    //循环判断如果压缩后图片是否大于500kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            options -= 10;//每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            int length = baos.toByteArray().length;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        String filename = format.format(date);
        File file = new File(Environment.getExternalStorageDirectory(), filename + ".png");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
                file = null;
            } finally {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            file = null;
        }
        recycleBitmap(image);
        return file;
    }

    /**
     * Skips null entries and bitmaps already recycled, so repeated or null arguments are harmless.
     */
    public static void recycleBitmap(Bitmap... bitmaps) {
        if (bitmaps == null) {
            return;
        }
        for (Bitmap bm : bitmaps) {
            if (null != bm && !bm.isRecycled()) {
                bm.recycle();
            }
        }
    }

    @OnClick(R.id.tv_done)
    public void done() {

        if (cover == null) {
            return;
        }
        // compressImage recycles the bitmap it is given, so it gets a copy of cover, which the views still show.
        File file = compressImage(cover.copy(Bitmap.Config.ARGB_8888, false));
        if (file == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("cover", file.getPath());
        setResult(3, intent);
        finish();

    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }

    /**
     * onDown returns true so the touch listener reports the press as handled, which keeps the
     * strip receiving the drag; onScroll follows e2, the latest event.
     */
    private class CoverGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            seekTo(e.getX());
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            float currentX = e2.getX();
            seekTo(currentX);
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).init();

    }

    @Override
    public int layoutResId() {
        return R.layout.activity_edit_cover;
    }

    @Override
    public String toolTitle() {
        return "编辑封面";
    }

}
