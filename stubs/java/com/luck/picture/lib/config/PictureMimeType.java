// Stand-in for PictureSelector 2's PictureMimeType: which media a gallery offers, and the media
// kind (PictureConfig.TYPE_*) of a mime type.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    /** Images and videos. */
    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    /** PictureConfig.TYPE_VIDEO for video/*, TYPE_AUDIO for audio/*, else TYPE_IMAGE. */
    public static int isPictureType(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return PictureConfig.TYPE_VIDEO;
        }
        if (pictureType != null && pictureType.startsWith("audio")) {
            return PictureConfig.TYPE_AUDIO;
        }
        return PictureConfig.TYPE_IMAGE;
    }

    /** 1 image, 2 video, 3 audio. */
    public static int pictureToVideo(String pictureType) {
        return isPictureType(pictureType);
    }
}
