// Stand-in for ArtPlayer's VideoView: plays its url through the platform's android.widget.VideoView,
// with its ControlPanel laid over it.
package org.salient.artplayer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import org.salient.artplayer.ui.ControlPanel;

public class VideoView extends FrameLayout {
    private final android.widget.VideoView player;
    private ControlPanel controlPanel;
    private String url;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = new android.widget.VideoView(context);
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setUp(String url) {
        this.url = url;
        player.setVideoURI(Uri.parse(url));
    }

    public String getUrl() {
        return url;
    }

    public void setControlPanel(ControlPanel controlPanel) {
        if (this.controlPanel != null) {
            removeView(this.controlPanel);
        }
        this.controlPanel = controlPanel;
        addView(controlPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }
}
