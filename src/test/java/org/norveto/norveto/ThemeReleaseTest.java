/*
 * Tests the page that releases a dynamic. logIn gets a token through the data layer without the
 * UI. Each test opens ReleaseDynamicActivity from the main page, a theme page or the release
 * route, fills in text, labels and media, and reads the stored result back through HomeDataSource
 * or ThemeDataSource. answer feeds a result to a request whose page never opens, such as the media
 * picker, while returnFrom copies a page's result back to its opener; row forces a layout so list
 * rows exist to click. The media are temporary files written by the test, and the video's duration
 * and frames are registered with ShadowMediaMetadataRetriever before the cover page starts.
 */
package org.norveto.norveto;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.BaseResponse;
import com.lzy.okgo.model.Response;

import org.junit.Test;
import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.base.MainActivity;
import org.norveto.norveto.home.HomeDataSource;
import org.norveto.norveto.home.model.HomeDynamicModel;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.activity.LoginActivity;
import org.norveto.norveto.mine.model.LoginAuthCodeModel;
import org.norveto.norveto.mine.model.LoginModel;
import org.norveto.norveto.network.JsonCallback;
import org.norveto.norveto.theme.activity.EditCoverActivity;
import org.norveto.norveto.theme.activity.LabelListActivity;
import org.norveto.norveto.mine.activity.MyDynamicActivity;
import org.norveto.norveto.theme.activity.ReleaseDynamicActivity;
import org.norveto.norveto.theme.datasource.ThemeDataSource;
import org.norveto.norveto.theme.model.DynamicModel;
import org.norveto.norveto.theme.model.ImageInfo;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ThemeReleaseTest extends AppTest {

    static void logIn(String phone) {
        DataLayerTest.Calls<LoginAuthCodeModel> code = new DataLayerTest.Calls<>();
        // Asks for a code, then logs in with the code the backend last issued for this phone. Each
        // await waits for that call's answer before the next step needs it.
        MineDataSource.acquireCode(phone, code);
        code.await();
        DataLayerTest.Calls<LoginModel> login = new DataLayerTest.Calls<>();
        MineDataSource.registerLogin(phone, backend.lastAuthCode(phone), login);
        login.await();
        // Storing the token makes later requests and pages treat the user as logged in.
        SharePrefrenceUtils.setToken(login.body.data.token);
    }

    /** A PNG file of the given size, as a picked photo would be. */
    static Uri image(int width, int height) throws Exception {
        File file = File.createTempFile("photo", ".png");
        // A blank image whose width and height a test can read back after upload.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return Uri.fromFile(file);
    }

    /** Answers the page the activity started for a result (the picker, a route) with this result. */
    static void answer(Activity activity, int resultCode, Intent data) {
        // The request is taken off the opener's queue, so each answer needs a fresh start for a
        // result.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("nothing started for a result", request);
        shadowOf(activity).receiveResult(request.intent, resultCode, data);
        // Runs the main-thread work the result posts, so the page has updated before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Finishes the started page as the user's choice there does, and hands its result back. */
    static void returnFrom(Activity opener, Activity page) {
        // The request is only peeked here, then removed once the result has been delivered, so the
        // next pickLabel or returnFrom finds its own request.
        ShadowActivity.IntentForResult request = shadowOf(opener).peekNextStartedActivityForResult();
        // The page must already have finished through the user's choice; its result code and
        // intent are read as that choice set them.
        assertTrue(page.isFinishing());
        shadowOf(opener).receiveResult(request.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        shadowOf(opener).getNextStartedActivityForResult();
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Without a real window the list has no size. A fixed 1080 by 4000 layout creates the view
        // holders, so findViewHolderForAdapterPosition can return the row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Picks the label in this row of the label page opened from the release page. */
    static void pickLabel(ReleaseDynamicActivity release, int position) {
        click(release.findViewById(R.id.rl_label));
        LabelListActivity labels = launchNext();
        RecyclerView list = labels.findViewById(R.id.recycler_view);
        // Labels come from the server asynchronously, so the rows are awaited before clicking.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        click(row(list, position).itemView);
        returnFrom(release, labels);
    }

    @Test
    public void aReleasedDynamicWithPhotosAndLabelsShowsInTheHomeFeed() throws Exception {
        logIn("13900000801");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.iv_release));
        ReleaseDynamicActivity release = launchNext();
        assertEquals(View.VISIBLE, release.findViewById(R.id.rl_label).getVisibility());

        pickLabel(release, 1);
        pickLabel(release, 2);
        // Rows 1 and 2 are 数码 and 家居, and each picked label is added as "#label#".
        assertEquals("#数码##家居#", ((TextView) release.findViewById(R.id.tv_theme)).getText().toString());

        ((EditText) release.findViewById(R.id.et_content)).setText("新耳机开箱");
        RecyclerView grid = release.findViewById(R.id.rv_container);
        // The first grid cell opens the media picker, which answer then replies to.
        click(row(grid, 0).itemView);
        Intent picked = new Intent();
        // Two photos in one ClipData, as a multiple pick returns them: 40 by 30 and 20 by 60.
        ClipData clip = ClipData.newRawUri("", image(40, 30));
        clip.addItem(new ClipData.Item(image(20, 60)));
        picked.setClipData(clip);
        answer(release, Activity.RESULT_OK, picked);
        // The two picked photos bring the grid to three items.
        assertEquals(3, grid.getAdapter().getItemCount());

        click(release.findViewById(R.id.tv_release));
        // Publishing uploads the photos first and only then finishes the page.
        waitFor(release::isFinishing);

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = again.findViewById(R.id.rv_dynamic);
        AtomicReference<HomeDynamicModel.Data.Dynamic> mine = new AtomicReference<>();
        waitFor(() -> {
            // Feed items are of several types; only dynamics with this exact text are kept.
            for (Object o : ((MultiTypeAdapter) feed.getAdapter()).getItems())
                if (o instanceof HomeDynamicModel.Data.Dynamic && "新耳机开箱".equals(((HomeDynamicModel.Data.Dynamic) o).getContent()))
                    mine.set((HomeDynamicModel.Data.Dynamic) o);
            return mine.get() != null;
        });
        assertEquals("数码", mine.get().getLabel().get(0).getTopic_label());
        assertEquals("家居", mine.get().getLabel().get(1).getTopic_label());
        assertEquals(2, mine.get().getImg_voide().size());
        // The photos went to the object store under uploads/<name>: it reads their size back.
        AtomicReference<ImageInfo> info = new AtomicReference<>();
        // The second photo was 20 by 60, so the height read back must be "60".
        ThemeDataSource.getImageInfo(backend.url() + "/norveto/uploads/" + mine.get().getImg_voide().get(1), new JsonCallback<ImageInfo>() {
            @Override
            public void onSuccess(Response<ImageInfo> response) {
                info.set(response.body());
            }
        });
        waitFor(() -> info.get() != null);
        assertEquals("60", info.get().getImageHeight().getValue());
    }

    @Test
    public void aVideoFromAThemeGoesOutWithTheCoverChosenOnTheCoverPage() throws Exception {
        logIn("13900000802");
        ARouter.getInstance().build("/home/theme/detail").withString("themeId", "1").navigation();
        Activity theme = launchNext();
        click(theme.findViewById(R.id.iv_release));
        ReleaseDynamicActivity release = launchNext();
        TextView label = release.findViewById(R.id.tv_theme);
        // The theme's label is filled in asynchronously. rl_label is hidden because the theme
        // fixes the topic.
        waitFor(() -> label.getText().length() > 0);
        assertEquals("#护肤#", label.getText().toString());
        assertEquals(View.GONE, release.findViewById(R.id.rl_label).getVisibility());

        ((EditText) release.findViewById(R.id.et_content)).setText("护肤视频");
        click(row(release.findViewById(R.id.rv_container), 0).itemView);
        File video = File.createTempFile("clip", ".mp4");
        // A few header bytes are enough to give the picker a file to return.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        answer(release, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // A picked video switches the page to its video view.
        assertEquals(View.VISIBLE, release.findViewById(R.id.rl_video).getVisibility());

        click(release.findViewById(R.id.rl_edit_cover));
        // The video's frames, as the platform's retriever would read them from the picked file.
        Uri picked = Uri.parse(shadowOf(release).peekNextStartedActivityForResult().intent.getStringExtra("path"));
        DataSource source = DataSource.toDataSource(RuntimeEnvironment.getApplication(), picked);
        // A duration of 10000 ms and one frame per second (in microseconds, 1,000,000 to
        // 10,000,000) give the 10 frames the cover page is expected to show.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        for (int i = 1; i <= 10; i++)
            ShadowMediaMetadataRetriever.addFrame(source, i * 1000000L, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        EditCoverActivity cover = launchNext();
        LinearLayout frames = cover.findViewById(R.id.ll_frames);
        waitFor(() -> frames.getChildCount() == 10 && cover.findViewById(R.id.rl_progress).getVisibility() == View.GONE);
        click(cover.findViewById(R.id.tv_done));
        // tv_done finishes the cover page with its cover, which returnFrom hands back to the
        // release page.
        returnFrom(release, cover);

        click(release.findViewById(R.id.tv_release));
        waitFor(release::isFinishing);
        DataLayerTest.Calls<HomeDynamicModel> newest = new DataLayerTest.Calls<>();
        HomeDataSource.getDynamicList(1, 2, newest);
        // Page 1 with size 2 returns the newest dynamics first, so item 0 is the one just
        // released.
        HomeDynamicModel.Data.Dynamic mine = newest.await().body.data.getData().get(0);
        assertEquals("护肤视频", mine.getContent());
        // Type "2" is the video kind; the single media entry is the video, and voide_img carries
        // the chosen cover.
        assertEquals("2", mine.getType());
        assertEquals("护肤", mine.getLabel().get(0).getTopic_label());
        assertEquals(1, mine.getImg_voide().size());
        assertFalse(mine.getVoide_img().isEmpty());
    }

    @Test
    public void editingOwnDynamicKeepsItsPhotosAndSavesTheNewText() {
        logIn("13900000803");
        LocalMedia photo = new LocalMedia();
        photo.hashName = "seed/d3a.png";
        DataLayerTest.Calls<BaseResponse> added = new DataLayerTest.Calls<>();
        // Seeds a dynamic directly, with a photo already stored under seed/d3a.png, so editing
        // starts from a saved post.
        ThemeDataSource.addComment("待修改", Collections.singletonList(photo), "3,", 1, "3,", "", added);
        waitFor(() -> !added.events.isEmpty());
        DataLayerTest.Calls<HomeDynamicModel> newest = new DataLayerTest.Calls<>();
        HomeDataSource.getDynamicList(1, 2, newest);
        String id = newest.await().body.data.getData().get(0).getId();

        // A dynamicId extra opens the release page in edit mode for that dynamic.
        ARouter.getInstance().build("/theme/release/page").withString("dynamicId", id).navigation();
        ReleaseDynamicActivity release = launchNext();
        EditText content = release.findViewById(R.id.et_content);
        // The saved text loads asynchronously into the edit box.
        waitFor(() -> content.getText().toString().equals("待修改"));
        // The one stored photo brings the grid to two items.
        assertEquals(2, ((RecyclerView) release.findViewById(R.id.rv_container)).getAdapter().getItemCount());
        content.setText("已修改");
        click(release.findViewById(R.id.tv_release));
        waitFor(release::isFinishing);

        DataLayerTest.Calls<DynamicModel> saved = new DataLayerTest.Calls<>();
        ThemeDataSource.dynamicEdit(id, saved);
        waitFor(() -> !saved.events.isEmpty());
        assertEquals("已修改", saved.body.data.getContent());
        // Saving keeps the photo that was already stored, alongside the new text.
        assertEquals(Collections.singletonList("seed/d3a.png"), saved.body.data.getImg_voide());
    }

    @Test
    public void aDynamicWithNoPictureOrVideoIsNotStoredAndMyDynamicsStillOpen() {
        // The main page is built before login; the release button must still open the release page
        // once a token exists.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        logIn("13900000805");
        click(main.findViewById(R.id.iv_release));
        ReleaseDynamicActivity release = launchNext();
        ((EditText) release.findViewById(R.id.et_content)).setText("只有文字");
        pickLabel(release, 0);
        click(release.findViewById(R.id.tv_release));
        // Text and a label without any media are refused with "发布失败", and the page stays open.
        waitFor(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(release.isFinishing());

        String shown = MineCollectionsTest.releaseDynamic("有图的动态");
        // Only the dynamic with a picture appears among the user's dynamics, so the text-only one
        // was not stored.
        assertEquals(Collections.singletonList(shown), MineCollectionsTest.myDynamics());
        MyDynamicActivity page = MineCollectionsTest.fromMineTab(R.id.rl_dynamic);
        waitFor(() -> MineCollectionsTest.findText(page.getWindow().getDecorView(), shown) != null);
    }

    @Test
    public void nothingIsSentWithoutLoginTextOrTopicAndAFailedUploadIsReported() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.iv_release));
        // Without a token, the release button starts LoginActivity instead of the release page.
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        logIn("13900000804");
        click(main.findViewById(R.id.iv_release));
        ReleaseDynamicActivity release = launchNext();
        click(release.findViewById(R.id.tv_release));
        // Validation runs in order: empty text is refused first, then a missing topic.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) release.findViewById(R.id.et_content)).setText("没有话题");
        click(release.findViewById(R.id.tv_release));
        assertEquals("话题不能为空", ShadowToast.getTextOfLatestToast());
        // Neither refusal shows the progress bar, so nothing was sent.
        assertEquals(View.GONE, release.findViewById(R.id.pb).getVisibility());

        pickLabel(release, 0);
        RecyclerView grid = release.findViewById(R.id.rv_container);
        click(row(grid, 0).itemView);
        answer(release, Activity.RESULT_OK, new Intent().setData(image(10, 10)));
        // The picked copy is gone before the upload reads it.
        File picked = new File(((LocalMedia) ((MultiTypeAdapter) grid.getAdapter()).getItem(0)).getPath());
        // Deleting the picked file makes the upload fail on the next send.
        assertTrue(picked.delete());
        click(release.findViewById(R.id.tv_release));
        waitFor(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // After a failed upload the progress bar is hidden again and the page stays open for a
        // retry.
        assertEquals(View.GONE, release.findViewById(R.id.pb).getVisibility());
        assertFalse(release.isFinishing());

        // Sent again once the picture is back, the dynamic is published.
        ImageIO.write(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB), "png", picked);
        // The grid still points at the same path, so the retry reads the rewritten file.
        click(release.findViewById(R.id.tv_release));
        waitFor(release::isFinishing);
    }
}
