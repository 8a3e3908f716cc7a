package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for common intents, files, toasts and logging.
 */
public final class IntentUtils {

	/**
	 * While this is true, logError and logDebug write nothing. It is private and is only set here.
	 */
	private static boolean loggingDisabled = true;
	public static Typeface typeface;

	    
	    /**
	     * The result is truncated toward zero. For example, 16 dp at density 2.0 gives 32 px, and
	     * 1.5 dp at density 1.5 gives 2.25, which becomes 2.
	     */
	    public static int dpToPx(float dp, Resources resources){
	        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
	    }
	
	/**
	 * imageBlob must not be null, and its whole length is decoded.
	 */
	public static Drawable drawableFromBytes(byte[] imageBlob, Context context) {
		Bitmap bitmap = BitmapFactory.decodeByteArray(imageBlob, 0,
				imageBlob.length);
		return new BitmapDrawable(context.getResources(), bitmap);
	}

	/**
	 * Concatenates the vCard of every Uri in contactUris into one file under backupDir/contacts/.
	 * Elements must be Uri. A Uri that fails is skipped and the rest are still written.
	 */
	public static File writeContactsFile(Context context, ArrayList contactUris,
			boolean isTemp) {
		String fileName = "Contacts.vcf";
		if (isTemp) {
			fileName = "ContactTemp.vcf";
		}
		String vCardDir = AppPaths.backupDir + "contacts/";
		File localVcardDir = new File(vCardDir);

		if (!localVcardDir.exists()) {
			localVcardDir.mkdirs();
		}
		String vCardStr = AppPaths.backupDir + "contacts/" + fileName;
		File vCardFile = new File(vCardStr);
		// The existing file is removed first because entries are appended below. Without this, old
		// contacts would stay in the file.
		if (vCardFile.exists()) {
			vCardFile.delete();
			vCardFile = new File(vCardStr);
		}

		for (int i = 0; i < contactUris.size(); i++) {
			Uri uri = (Uri) contactUris.get(i);
			try {
				String vCard = readVCard(context, uri).toString();

				// Append mode makes each contact add to the file instead of replacing the previous
				// one.
				FileOutputStream out = new FileOutputStream(
						vCardStr, true);
				try {
					out.write(vCard.getBytes());
					out.flush();
				} finally {
					out.close();
				}
				nop(vCardFile.getAbsolutePath());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// With an empty list, or when every Uri fails, the returned File does not exist.
		return vCardFile;
	}

	/**
	 * Reads the vCard at uri to its end: the provider may stream it with no declared length.
	 */
	private static ByteArrayOutputStream readVCard(Context context, Uri uri) throws IOException {
		AssetFileDescriptor fd = context.getContentResolver().openAssetFileDescriptor(uri, "r");
		FileInputStream fis = fd.createInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		try {
			for (int n; (n = fis.read(buf)) > 0;)
				bytes.write(buf, 0, n);
		} finally {
			fd.close();
		}
		return bytes;
	}

	/**
	 * Overwrites any existing contactName.vcf. The File is returned even when nothing was written.
	 */
	public static File saveContactToFile(Uri uri, Context context,
			String contactName) {
		File file = null;
		String dir = AppPaths.backupDir + "contacts/";
		File dirFile = new File(dir);
		dirFile.mkdirs();
		file = new File(dirFile.getPath() + "/" + contactName + ".vcf");
		try {
			ByteArrayOutputStream bytes = readVCard(context, uri);
			// The file is only created when the read returned at least one byte.
			if (bytes.size() > 0) {
				file.createNewFile();
				FileOutputStream os = new FileOutputStream(file);
				OutputStreamWriter osw = new OutputStreamWriter(os);
				try {
					osw.write(bytes.toString());
					osw.flush();
				} finally {
					osw.close();
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}

	/**
	 * Returns the MIME type prefix for the given media type.
	 */
	private static String mediaTypePrefix(FileType type) {
		// A null type throws NullPointerException at the switch. Every current constant has a
		// case.
		String mediaTypePrefix = null;
		switch (type) {
		case APPLICATION:
			mediaTypePrefix = "application";
			break;
		case IMAGE:
			mediaTypePrefix = "image";
			break;
		case VIDEO:
			mediaTypePrefix = "video";
			break;
		case MUSIC:
			mediaTypePrefix = "audio";
			break;
		case TEXT:
			mediaTypePrefix = "text";
			break;
		}
		return mediaTypePrefix;
	}

	/**
	 * Show a simple toast message on the center of the screen
	 * 
	 * @param context
	 *            The context
	 * @param text
	 *            The text message
	 */
	public static final void showToast(Context context, String text) {
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Logging hook that writes nothing.
	 * 
	 * @param msg
	 */
	public static final void nop(String msg) {
	}

	/**
	 * Open the application details settings in the Android system settings.
	 * 
	 * If that screen cannot be opened, the manage applications settings
	 * screen is shown instead.
	 * 
	 * @param packageName
	 * @param context
	 */
	public static void openAppSettings(String packageName, Context context) {
		final String APPLICATION_DETAILS_SETTINGS = "android.settings.APPLICATION_DETAILS_SETTINGS";
		try {
			Intent intent = new Intent(APPLICATION_DETAILS_SETTINGS);
			// The package name forms the package: URI.
			intent.setData(Uri.parse("package:" + packageName));
			context.startActivity(intent);
		} catch (ActivityNotFoundException anfe) {
			// This startActivity is not guarded, so a failure here reaches the caller.
			Intent intent = new Intent(
					Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
			context.startActivity(intent);
		}
	}

	/**
	 * Open the given uri, falling back to the app's Play Store page.
	 * @param context
	 */
	public static void openUriOrPlayStore(String packageName,
			Context context, Uri uri) {
		
		// packageName is used as the Play Store id. Failures of the
		// fallback are only passed to nop.
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(intent);
		} catch (ActivityNotFoundException activityNotFoundException) {
			try {
				 Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
				 context.startActivity(intent);
			} catch (Exception exception) {
				nop("MainActivity.openPlayStoreScreen() " + "Exception:: " + exception.getMessage());
			}
		}
	}

	/**
	 * Share file with other apps that respond to this intent.
	 */
	public static void shareFile(String uriStr, Context context,
			FileType type) {

		final List<Intent> targetedShareIntents = new ArrayList<>();
		Intent share = new Intent();
		share.setAction(Intent.ACTION_SEND);

		String mediaTypePrefix = mediaTypePrefix(type);
		share.setType(mediaTypePrefix + "/*");
		final List<ResolveInfo> resInfo = context.getPackageManager()
				.queryIntentActivities(share, 0);

		// When no activity matches, nothing is started and the user sees nothing.
		if (!resInfo.isEmpty()) {
			for (ResolveInfo resInfo2 : resInfo) {
				String packageName = resInfo2.activityInfo.packageName;
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setComponent(new ComponentName(packageName,
						resInfo2.activityInfo.name));
				intent.setType("*/*");
				// uriStr is read as a filesystem path and turned into a file: URI.
				intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(uriStr)));
				targetedShareIntents.add(intent);

			}
			if (!targetedShareIntents.isEmpty()) {
				// take the top share option and add the rest as the extra
				// intents
				Intent chooserIntent = Intent.createChooser(
						targetedShareIntents.remove(0), "ShareVia");
				// add rest of the apps which responded to our intent
				chooserIntent
						.putExtra(
								Intent.EXTRA_INITIAL_INTENTS,
								targetedShareIntents.toArray(new Parcelable[] {}));

				context.startActivity(chooserIntent);
			}
		}
	}

	/**
	 * Log an error message to the debug log
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void logError(String tag, String msg) {
		if (!loggingDisabled) {
			Log.e(tag, msg);
		}
	}

	/**
	 * Share several files with apps that accept multiple streams.
	 */
	public static void shareFiles(List<String> files, Context context,
			FileType type) {
		final List<Intent> targetedShareIntents = new ArrayList<>();
		Intent share = new Intent();
		share.setAction(Intent.ACTION_SEND_MULTIPLE);
		// One list is built and shared by every targeted intent.
		ArrayList<Uri> filesToSend = new ArrayList<Uri>();
		String mediaTypePrefix = mediaTypePrefix(type);

		// The query uses ACTION_SEND_MULTIPLE, so only apps that accept several streams are
		// offered.
		share.setType(mediaTypePrefix + "/*");
		for (int i = 0; i < files.size(); i++) {
			filesToSend.add(Uri.fromFile(new File(files.get(i))));
		}

		final List<ResolveInfo> resInfo = context.getPackageManager()
				.queryIntentActivities(share, 0);

		if (!resInfo.isEmpty()) {
			for (ResolveInfo resInfo2 : resInfo) {
				String packageName = resInfo2.activityInfo.packageName;
				Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
				intent.setComponent(new ComponentName(packageName,
						resInfo2.activityInfo.name));
				intent.setType("*/*");
				intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,
						filesToSend);
				targetedShareIntents.add(intent);

			}

			if (!targetedShareIntents.isEmpty()) {
				// take the top share option and add the rest as the extra
				// intents
				Intent chooserIntent = Intent.createChooser(
						targetedShareIntents.remove(0), "Share Via");
				// add rest of the apps which responded to our intent
				chooserIntent
						.putExtra(
								Intent.EXTRA_INITIAL_INTENTS,
								targetedShareIntents.toArray(new Parcelable[] {}));

				context.startActivity(chooserIntent);
			}
		}

	}

	public static byte[] drawableToPng(Drawable thumb) {
	    // Drawables that are not BitmapDrawable throw ClassCastException. PNG is lossless, so the
	    // quality value 100 is ignored.
	    Bitmap bitmap = ((BitmapDrawable) thumb).getBitmap();
	    ByteArrayOutputStream stream = new ByteArrayOutputStream();
	    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
	    return stream.toByteArray();
	}

	/**
	 * Call phone number intent
	 * 
	 * @param context
	 * @param phoneNumber
	 */
	public static void dialPhone(Context context, String phoneNumber) {
		try {
			// ACTION_CALL places the call directly and needs the CALL_PHONE permission. Failures
			// are logged, not rethrown.
			Intent callIntent = new Intent(Intent.ACTION_CALL); // ACTION_CALL
			callIntent.setData(Uri.parse("tel:" + phoneNumber));
			context.startActivity(callIntent);
		} catch (Exception e) {
			Log.e("Demo application", "Failed to invoke call", e);
		}
	}

	/**
	 * Log a message to the debug log
	 * 
	 * @param msg
	 */
	public static final void logDebug(String msg) {
		if (!loggingDisabled) {
			// Writes at error level under the tag "Util".
			Log.e("Util", msg);
		}
	}

	/**
	 * Logging hook for caught exceptions where there is no good action
	 * to perform; writes nothing.
	 * 
	 * @param tag
	 * @param text
	 */
	public final static void logIgnored(String tag, String text) {
	}


	public static boolean isPackageInstalled(String packageName,
			Context context) {
		PackageManager pm = context.getPackageManager();
		boolean installed = false;
		try {
			// NameNotFoundException is the only path that reports the package as not installed.
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	/**
	 * Send a SMS text message intent
	 * 
	 * @param context
	 * @param phoneNumber
	 */

	public static void sendSms(Context context, String phoneNumber) {
		
		Intent smsIntent = new Intent(Intent.ACTION_VIEW);
		smsIntent.setData(Uri.parse("sms:" + phoneNumber));
		smsIntent.putExtra("sms_body", " ");
		context.startActivity(smsIntent);
	}
	
	public static void installApk(String filePath, Context context) {
		Intent install = new Intent(Intent.ACTION_VIEW);
		install.setDataAndType(Uri.fromFile(new File(filePath)),
				"application/vnd.android.package-archive");
		// NEW_TASK lets this start from a context that is not an Activity.
		install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(install);
	}

	/**
	 * Returns false both when the path does not exist and when deletion fails.
	 */
	public static boolean deleteFile(String path) {
		File file = new File(path);
		if (file.exists()) {
			return file.delete();
		}
		return false;
	}

	public static void uninstallPackage(String packageName, Context context) {
		Intent intent = new Intent(Intent.ACTION_DELETE);

		intent.setData(Uri.parse("package:" + packageName));
		context.startActivity(intent);
	}

	public static void launchApp(String packageName, Context context) {
		PackageManager manager = context.getPackageManager();
		// getLaunchIntentForPackage returns null for a package without a launch activity.
		Intent i = manager.getLaunchIntentForPackage(packageName);
		context.startActivity(i);
	}
}
