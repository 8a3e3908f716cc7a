/*
 * Fills the host VideoListFragment's video list from the media store in the background and then
 * shows it. onPreExecute shows a progress dialog, doInBackground queries only while the list is
 * still empty, and onPostExecute builds the adapter and binds it, or shows the empty view when
 * nothing was found. It reads and writes the fragment's fields directly, so it needs the
 * fragment's views from onCreateView.
 */
package unnamed;

import android.os.AsyncTask;

import com.prinotix.shareall.R;

final class LoadVideosTask extends AsyncTask {
  private VideoListFragment fragment;
  private String appName;

  LoadVideosTask(VideoListFragment host) {
    fragment = host;
    appName = fragment.getResources().getString(R.string.app_name);

  }

  @Override
  protected final Object doInBackground(Object ... params) {
    IntentUtils.nop("myVideoTask doInBackground executing");
    // A list that is already filled is reused, so a second run does no new query.
    if (fragment.videos.isEmpty()) {
      MediaLoader ml = MediaLoader.getInstance();
      fragment.videos = ml.loadVideos(fragment.getActivity());
    }
    IntentUtils.logIgnored(VideoListFragment.TAG, "video files size:: " + fragment.videos.size());

    return null;
  }

  @Override
  protected final void onPostExecute(Object unused) {
    IntentUtils.nop("myVideoTask post : size of data: " + fragment.videos.size());

    // The listeners are registered only after the adapter exists, because registerListeners hands
    // the adapter its action listener.
    if (fragment.videos.size() > 0) {
      try {
        fragment.adapter = new MediaListAdapter(fragment.getActivity(), fragment.videos, fragment.selectedPositions);
        fragment.listView.setAdapter(fragment.adapter);
        fragment.registerListeners();
        fragment.hideProgress();
      } catch (Exception e) {
        IntentUtils.logError(VideoListFragment.TAG, "exception:: " + e.getMessage());
      }
    } else {
      // With no videos, the empty-data text replaces the list.
      fragment.setListVisible(false);

    }
    // The dialog is hidden on every path, including after a logged failure.
    fragment.hideProgress();
    super.onPostExecute(unused);
  }

  @Override
  protected final void onPreExecute() {
    super.onPreExecute();
    IntentUtils.nop("myVideoTask preExecute");
    fragment.showProgress(appName, "Please wait. Loading videos from your device...");
  }
}
