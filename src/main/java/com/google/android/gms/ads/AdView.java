/*
 * Hosts a single ad inside a ViewGroup and forwards the public ad calls to an AdViewController,
 * which holds the size, unit ID, listeners and loader. The first loadAd call creates the loader
 * from the controller's size and unit ID, so setAdSize and setAdUnitId must come first, and it
 * attaches any listeners set earlier. Until that call, destroy, pause and resume do nothing.
 * Layout centres the first child, and measurement falls back to the ad size when there is no
 * visible child.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.ak;
import com.google.android.gms.plus.PlusOneDummyView$1;

import unnamed.AdListener;
import unnamed.AdRequest;
import unnamed.AdRequestBuilder;
import unnamed.AdRequestData;
import unnamed.AdLoader;
import unnamed.AdLoaderFactory;
import unnamed.AdListenerAdapter;
import unnamed.AppEventListenerAdapter;
import unnamed.AdSize;
import unnamed.AdViewController;
import unnamed.InAppPurchaseListener;
import unnamed.InAppPurchaseAdapter;

public final class AdView extends ViewGroup {
	 /**
	  * Every method here uses this shared state; adLoader stays null until loadAd builds it.
	  */
	 private final AdViewController adController;
	 
	 public AdView(Context context) {
	    super(context);
	    adController = new AdViewController(this);
	 }

	 public AdView(Context context, AttributeSet attrs) {
	    super(context, attrs);
		 adController = new AdViewController(this, attrs, false);
	 }

	 public AdView(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
		 adController = new AdViewController(this, attrs, false);
	 }

	 public final void destroy() {
		 try {
			 if (adController.adLoader != null) {
				 adController.adLoader.destroy();
			 }
		 } catch (RemoteException e) {
			 PlusOneDummyView$1.b("Failed to destroy AdView.", e);
		 }
	 }

	 public final void loadAd(AdRequest adRequest) {
		 AdRequestData data = adRequest.toRequestData();

		 try {
			 // Only the first call builds a loader; later calls go straight to loading with the
			 // existing one.
			 if (adController.adLoader == null) {
				 AdSize adSize = adController.adSize;

				 if ((adSize != null && adController.adUnitId != null) || adController.adLoader != null) {
					 Context context = adController.hostView.getContext();
					 ak adSizeParcel = new ak(context, adSize);

					 adController.adLoader = AdLoaderFactory.create(context, adSizeParcel, adController.adUnitId, adController.requestTracker);

					 // Listeners stored before the loader existed are wrapped in adapters and
					 // attached now; a null listener is simply not attached.
					 if (adController.adListener != null) {
						 adController.adLoader.setAdListener(new AdListenerAdapter(adController.adListener));
					 }
					 if (adController.appEventListener != null) {
						 adController.adLoader.setAppEventListener(new AppEventListenerAdapter(adController.appEventListener));
					 }
					 if (adController.inAppPurchaseListener != null) {
						 adController.adLoader.setInAppPurchaseListener(new InAppPurchaseAdapter(adController.inAppPurchaseListener));
					 }
					 adController.initLoader();
				 } else {
					 // This is thrown outside the RemoteException catch, so it reaches the caller.
					 throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
				 }
			 }
			 AdLoader adLoader = adController.adLoader;
			 AdRequestBuilder requestBuilder = adController.requestBuilder;

			 // The request is built from the host view's context plus the request data. Only when
			 // the loader reports success are the extras and publisher ID recorded in the shared
			 // request tracker.
			 if (adLoader.loadAd(requestBuilder.buildRequest(adController.hostView.getContext(), data))) {

				 adController.requestTracker.setExtras(data.getExtras());
				 adController.requestTracker.setPublisherId(data.getPublisherId());
			 }
		 } catch (RemoteException e) {
			 PlusOneDummyView$1.b("Failed to load ad.", e);
		 }		 
	 }

	 public final void pause() {
		 try {
			 if (adController.adLoader != null) {
				 adController.adLoader.pause();
			 }
		 } catch (RemoteException e) {
			 PlusOneDummyView$1.b("Failed to call pause.", e);
		 }
	 }

	 public final void resume() {
		 try {
			 if (adController.adLoader != null) {
				 adController.adLoader.resume();
			 }
		 } catch (RemoteException e) {
			 PlusOneDummyView$1.b("Failed to call resume.", e);
		 }
	 }

	 public final AdListener getAdListener() {
		 return this.adController.adListener;
	 }

	 public final AdSize getAdSize() {
		 return this.adController.computeAdSize();
	 }

	 public final String getAdUnitId() {
		 return this.adController.adUnitId;
	 }
	 
	 public final InAppPurchaseListener getInAppPurchaseListener() {
		 return this.adController.inAppPurchaseListener;
	 }

	 @Override
	 protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
		 View child = getChildAt(0);
		 
		 if (child != null && child.getVisibility() != View.GONE) {
			 
			 int measuredWidth = child.getMeasuredWidth();
			 int measuredHeight = child.getMeasuredHeight();
			 int childLeft = (right - left - measuredWidth) / 2;
			 int childTop = (bottom - top - measuredHeight) / 2;

			 child.layout(childLeft, childTop, measuredWidth + childLeft, measuredHeight + childTop);
		 }
	 }

	 @Override
	 protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		 int width = 0;
		 int height = 0;
		 View child = this.getChildAt(0);
		 AdSize adSize = this.getAdSize();

		 if (child != null && child.getVisibility() != View.GONE) {
			 this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
			 width = child.getMeasuredWidth();
			 height = child.getMeasuredHeight();
		 }else if (adSize != null) {
			 Context context = this.getContext();
			 width = adSize.getWidthInPixels(context);
			 height = adSize.getHeightInPixels(context);
		 }
		 
		 int desiredWidth = Math.max(width, this.getSuggestedMinimumWidth());
		 int desiredHeight = Math.max(height, this.getSuggestedMinimumHeight());

		 this.setMeasuredDimension(View.resolveSize(desiredWidth, widthMeasureSpec), View.resolveSize(desiredHeight, heightMeasureSpec));
	 }

	 public final void setAdListener(AdListener adListener) {
		 this.adController.setListener(adListener);
	 }

	 public final void setAdSize(AdSize adSize) {
		 this.adController.setSize(adSize);
	 }

	 public final void setAdUnitId(String adUnitId) {
		 this.adController.setUnitId(adUnitId);
	 }

	 public final void setInAppPurchaseListener(InAppPurchaseListener inAppPurchaseListener) {
		 // The listener is stored even without a loader so loadAd can attach it later; with a
		 // loader it is forwarded at once, and null clears it there.
		 try {
			 adController.inAppPurchaseListener = inAppPurchaseListener;
			 if (adController.adLoader != null) {
				 adController.adLoader.setInAppPurchaseListener(
						 (inAppPurchaseListener != null) ? new InAppPurchaseAdapter(inAppPurchaseListener) : null);
			 }
		 } catch (RemoteException e) {
			 PlusOneDummyView$1.b("Failed to set the InAppPurchaseListener.", e);
		 }
	 }
}
