/*
 * Builds a thumbnail bitmap for one list row in the background and puts it into an ImageView and
 * the activity's bitmap cache. The media type picks the source: images are decoded at reduced
 * resolution, videos use the platform's micro thumbnail, and contacts are read as a photo stream
 * through the content resolver. The public cancelled flag is checked between steps, so work stops
 * early once it is set. The image and video branches use the path passed to execute, while the
 * contact branch and the cache key use the path given to the constructor.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.ContactsContract;
import android.widget.ImageView;

import com.prinotix.shareall.MainActivity;

import java.io.FileDescriptor;
import java.io.IOException;

public final class ThumbnailTask extends AsyncTask {
  private ImageView imageView;
  /**
   * Set from outside. It is checked before each costly step and turns the result into null.
   */
  public boolean cancelled;
  private String path;
  private MediaType mediaType;
  private Context context;

  public ThumbnailTask(ImageView imageView, String path, Context ctx, MediaType mediaType) {
    this.imageView = imageView;
    this.path = path;
    context = ctx;
    this.mediaType = mediaType;
  }

  /**
   * Decodes in two passes: the first reads only the bounds, the second decodes the pixels with a
   * sample size taken from the longer side. Returns null if cancelled at any checkpoint or if
   * decoding throws.
   */
  private Bitmap decodeSampled(String fname) {
    Bitmap bitmap = null;
    if (cancelled) {
      return null;
    }
    try {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(fname, options);
      if (cancelled) {
        return null;
      }
      // Example: a 4000x3000 photo has a ratio above 1, so inSampleSize is 4000/200 = 20. An image
      // under 200 pixels on both sides gives 0 and decodes at full size.
      float outWidth = options.outWidth;
      float outHeight = options.outHeight;
      // Scale the longer side down to about 200 pixels
      options.inSampleSize = outWidth / outHeight > 1.0f ? (int) (outWidth / 200.0f) : (int) (outHeight / 200.0f);
      options.inJustDecodeBounds = false;
      if (cancelled) {
        return null;
      }
      bitmap = BitmapFactory.decodeFile(fname, options);

    } catch (Exception e) {
    }
    return bitmap;
  }

  /**
   * Decodes a contact photo through a read-only asset descriptor and closes the descriptor on
   * every path. From API 11 the argument is parsed as a full URI. Below that, it is a contact id
   * appended to the contacts URI with the photo directory. Any exception is logged and gives null.
   */
  private Bitmap loadContactPhoto(String uriString) {
    Bitmap bitmap = null;
    AssetFileDescriptor fd = null;
    Uri uri;
    try {
      if (Build.VERSION.SDK_INT >= 11) {
        uri = Uri.parse(uriString);
      } else {
        uri = Uri.withAppendedPath(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, uriString), ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
      }
      // If no descriptor comes back, the next line throws, and the catch below turns that into a
      // null result.
      fd = context.getContentResolver().openAssetFileDescriptor(uri, "r");
      FileDescriptor descriptor = fd.getFileDescriptor();
      if (descriptor != null) {
        bitmap = BitmapFactory.decodeFileDescriptor(descriptor, null, null);
        if (fd != null) {
          try {
            fd.close();
          } catch (IOException e) {
          }
        }
      } else if (fd != null) {
        try {
          fd.close();
        } catch (IOException e) {
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
      IntentUtils.logDebug("loadContactPhotoThumbnail: error+" + ex.getMessage());

      if (fd != null) {
        try {
          fd.close();
        } catch (IOException e) {
        }
      }
    } catch (Throwable th) {
      if (fd != null) {
        try {
          fd.close();
        } catch (IOException e2) {
        }
      }
      throw th;
    }
    return bitmap;
  }

  @Override
  protected final Object doInBackground(Object... strings) {
    if (cancelled) {
      return null;
    }
    Bitmap bitmap;
    // The contact branch uses the constructor path, not this execute argument.
    String path = (String) strings[0];
    switch (mediaType) {
      case IMAGE:
        bitmap = decodeSampled(path);
        break;
      case VIDEO:
        // MICRO_KIND asks for the small thumbnail size; it gives null when the file can't be read.
        bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MICRO_KIND);
        break;
      case CONTACTS:
        bitmap = loadContactPhoto(this.path);
        break;
      default:
        bitmap = decodeSampled(path);
        break;
    }
    // The bitmap goes out through publishProgress, so the view and cache updates run on the UI
    // thread. This class does not override onPostExecute, so the returned path is not used here.
    publishProgress(new Bitmap[]{bitmap});
    return path;
  }

  @Override
  protected final void onProgressUpdate(Object... objects) {
    Bitmap[] bitmaps = (Bitmap[]) objects;
    super.onProgressUpdate(bitmaps);

    // A null bitmap is still cached under the constructor path, but only a non-null one replaces
    // the image. The cast needs the context to be a MainActivity; otherwise the exception is
    // logged.
    try {
      ((MainActivity) context).addBitmapToCache(path, bitmaps[0]);
      if (bitmaps[0] != null)
        imageView.setImageBitmap(bitmaps[0]);
    } catch (Exception e) {
      IntentUtils.logDebug("unable to add cache: " + path + " value:" + bitmaps[0] + " Error message: " + e.getMessage());
    }
  }
}
