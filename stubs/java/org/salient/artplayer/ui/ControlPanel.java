// Stand-in for ArtPlayer's ControlPanel: the layer over a VideoView; a tap plays or pauses it.
package org.salient.artplayer.ui;

import android.content.Context;
import android.widget.FrameLayout;

import org.salient.artplayer.VideoView;

public class ControlPanel extends FrameLayout {
    public ControlPanel(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (getParent() instanceof VideoView) {
                VideoView videoView = (VideoView) getParent();
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
            }
        });
    }
}
