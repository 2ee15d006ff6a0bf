// Stand-in for PictureSelector 2: picking goes through the system picker (the chosen files are
// copied into the cache so callers get file paths), previews and players through ACTION_VIEW.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The selection result is built from the system picker's result intent and from the options of the
 * last opening, held in the static pending model, where the library hands the chosen list back in
 * its result intent's extras.
 */
public final class PictureSelector {
    private static final String TAG = "PictureSelector";
    /** Cache copy path -> the content uri it was copied from, for viewing. */
    private static final Map<String, Uri> ORIGINS = new HashMap<>();
    private static Context appContext;
    /** The options of the last gallery opening, read when its result is collected. */
    static PictureSelectionModel pending;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /** The preview's theme; the system viewer uses its own. */
    public PictureSelector themeStyle(int themeStyleId) {
        return this;
    }

    /**
     * Only the item at position is shown, in whatever viewer the system offers, where the library
     * opens its own preview screen that can page through every item of medias.
     */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        view(medias.get(position).getPath(), "image/*");
    }

    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    private void view(String path, String type) {
        Uri uri = ORIGINS.get(path);
        if (uri == null) {
            uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no viewer for " + uri);
        }
    }

    /**
     * The media chosen in the system picker (getClipData() for several, getData() for one). In
     * multiple mode they follow the earlier selectionMedia, up to maxSelectNum in all.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (pending != null && pending.selectionMode == PictureConfig.MULTIPLE) {
            result.addAll(pending.selectionMedia);
        }
        // With null data, multiple mode still returns the earlier selectionMedia here, where the
        // library gives back an empty list.
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        int max = pending == null ? Integer.MAX_VALUE : pending.maxSelectNum;
        ContentResolver resolver = appContext.getContentResolver();
        for (Uri uri : uris) {
            if (result.size() >= max) {
                break;
            }
            String type = resolver.getType(uri);
            if (type == null) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
            }
            LocalMedia media = new LocalMedia();
            media.setPictureType(type == null ? "image/jpeg" : type);
            try {
                media.setPath(copyToCache(resolver, uri, media.getPictureType()));
            } catch (IOException e) {
                Log.w(TAG, "cannot read " + uri, e);
                continue;
            }
            ORIGINS.put(media.getPath(), uri);
            measure(media);
            // No crop screen is shown: with enableCrop each picked image is cut to its centre
            // square without asking, where the library lets the user choose the crop area before
            // returning.
            if (pending != null && pending.enableCrop && PictureMimeType.isPictureType(media.getPictureType()) == PictureConfig.TYPE_IMAGE) {
                media.setCutPath(cropCenterSquare(media.getPath()));
                media.setCut(true);
            }
            result.add(media);
        }
        return result;
    }

    private static File cacheDir() {
        File dir = new File(appContext.getCacheDir(), "picture_selector");
        dir.mkdirs();
        return dir;
    }

    private static String copyToCache(ContentResolver resolver, Uri uri, String type) throws IOException {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File file = File.createTempFile("pick_", extension == null ? "" : "." + extension, cacheDir());
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("no stream");
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }

    /** Width and height in pixels, from the image header or the video's metadata. */
    private static void measure(LocalMedia media) {
        if (PictureMimeType.isPictureType(media.getPictureType()) == PictureConfig.TYPE_VIDEO) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(media.getPath());
                String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                media.setWidth(width == null ? 0 : Integer.parseInt(width));
                media.setHeight(height == null ? 0 : Integer.parseInt(height));
            } catch (RuntimeException e) {
                Log.w(TAG, "cannot read video size of " + media.getPath(), e);
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // release() only declares IOException on newer platforms
                }
            }
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(media.getPath(), options);
            media.setWidth(Math.max(0, options.outWidth));
            media.setHeight(Math.max(0, options.outHeight));
        }
    }

    /** The image's centre square as a JPEG in the cache; the original path when it cannot be decoded. */
    private static String cropCenterSquare(String path) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return path;
        }
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        try {
            File file = File.createTempFile("crop_", ".jpg", cacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                square.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.w(TAG, "cannot crop " + path, e);
            return path;
        }
    }
}
