package com.mg.kode.kodebrowser.utils.binding;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.mg.kode.kodebrowser.R;
import com.mg.kode.kodebrowser.data.model.KodeFile;
import com.mg.kode.kodebrowser.ui.files.IconLoadedCallback;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class ThumbnailBindingUtils {
    /**
     * Images load from the file's path through the image Picasso, videos through the video one (a
     * frame of the video); any other type shows the file icon.
     */
    public static void setThumbnail(ImageView view, String filePath, String mimeType, Picasso videoPicasso,
                                    Picasso imagePicasso, IconLoadedCallback iconLoadedCallback, KodeFile file) {
        Picasso picasso = null;
        // A missing path or type falls through to the plain file icon.
        if (filePath != null && mimeType != null) {
            if (mimeType.startsWith("image/")) {
                picasso = imagePicasso;
            } else if (mimeType.startsWith("video/")) {
                picasso = videoPicasso;
            }
        }
        if (picasso == null) {
            view.setImageResource(R.drawable.ic_file);
            return;
        }
        // Uri.fromFile gives a "file" scheme, so videos take the ThumbnailUtils branch of
        // VideoRequestHandler.
        picasso.load(Uri.fromFile(new File(filePath)))
                .placeholder(R.drawable.ic_file)
                .error(R.drawable.ic_file)
                .into(view, new Callback() {
                    @Override
                    public void onSuccess() {
                        if (iconLoadedCallback != null) {
                            iconLoadedCallback.onIconLoaded(file);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
    }

    /**
     * For the video Picasso: a request for a video file, or a video's url, gives a frame of it.
     */
    public static class VideoRequestHandler extends RequestHandler {
        @Override
        public boolean canHandleRequest(Request data) {
            // Claims every request, so only video requests may be sent to the Picasso that holds
            // this handler.
            return true;
        }

        @Override
        public Result load(Request request, int networkPolicy) throws IOException {
            Bitmap bitmap;
            if ("file".equals(request.uri.getScheme())) {
                // Gives null when no frame can be made, which the check below turns into a failed
                // load.
                bitmap = ThumbnailUtils.createVideoThumbnail(request.uri.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
            } else {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    // The empty header map lets the retriever open a remote url.
                    retriever.setDataSource(request.uri.toString(), new HashMap<>());
                    bitmap = retriever.getFrameAtTime();
                } catch (RuntimeException e) {
                    // Retriever failures become IOException, so Picasso shows them as a failed
                    // load with the error drawable.
                    throw new IOException(e);
                } finally {
                    // Released on every path, including a failure.
                    retriever.release();
                }
            }
            if (bitmap == null) {
                throw new IOException("No frame in " + request.uri);
            }
            return new Result(bitmap, Picasso.LoadedFrom.DISK);
        }
    }
}
