/*
 * Exercises library classes directly, without opening a page: the ad view's controller and loader
 * (reached through reflection), parcel round trips of the map value types, the parcel reader's
 * size checks, the plus-one fallbacks, small holder classes and three cipher rounds. roundTrip()
 * writes a value, rewinds the parcel and reads it back, failing if bytes are left unread.
 * latLngParcel() hand-builds a parcel whose declared length can be skewed to test how the reader
 * rejects it.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;
import com.google.android.gms.plus.PlusOneDummyView;
import com.google.android.gms.plus.PlusOneDummyView$1;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * adController is private in AdView, so the test reads it by reflection to prime the
	 * controller and inspect it.
	 */
	private static AdViewController controller(AdView view) throws Exception {
		Field field = AdView.class.getDeclaredField("adController");
		field.setAccessible(true);
		return (AdViewController) field.get(view);
	}

	/**
	 * The same id goes into the extras under "k" and in as the publisher id, so the test can check
	 * that both copies reach the request tracker.
	 */
	private static AdRequest request(String publisherId) {
		AdRequest request = new AdRequest();
		Bundle extras = new Bundle();
		extras.putString("k", publisherId);
		request.toRequestData().setExtras(extras);
		request.toRequestData().setPublisherId(publisherId);
		return request;
	}

	@Test
	public void adViewLoadsThroughItsLoader() throws Exception {
		AdView view = new AdView(context);
		final List<Integer> failures = new ArrayList<Integer>();
		view.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				failures.add(errorCode);
			}
		});
		InAppPurchaseListener purchases = new InAppPurchaseListener() {
		};
		view.setInAppPurchaseListener(purchases);
		AdViewController controller = controller(view);
		// Set before the first loadAd; the assertions below find it wrapped in the loader that the
		// load creates.
		controller.appEventListener = "events";
		view.setAdSize(new AdSize(320, 50));
		view.setAdUnitId("unit-1");
		view.loadAd(request("pub-1"));
		AdLoader loader = controller.adLoader;
		assertEquals("unit-1", loader.adUnitId);
		assertEquals(new AdSize(320, 50).getWidthInPixels(context), loader.adSize.widthPixels);
		assertEquals("events", loader.appEventListener.listener);
		assertSame(purchases, loader.inAppPurchaseListener.listener);
		// Here the single load fails with the no-fill code, delivered once to the listener.
		assertEquals(Collections.singletonList(AdLoader.ERROR_CODE_NO_FILL), failures);
		assertEquals("pub-1", loader.requests.get(0).getString("publisherId"));
		assertEquals("pub-1", controller.requestTracker.getPublisherId());
		assertEquals("pub-1", controller.requestTracker.getExtras().getString("k"));
		view.pause();
		assertTrue(loader.paused);
		view.resume();
		assertFalse(loader.paused);
		// A second load reuses the same loader and updates the tracker; after destroy a third load
		// is refused, which leaves the tracker at pub-2 and the loader with two recorded requests.
		view.loadAd(request("pub-2"));
		assertSame(loader, controller.adLoader);
		assertEquals("pub-2", controller.requestTracker.getPublisherId());
		view.destroy();
		assertTrue(loader.destroyed);
		view.loadAd(request("pub-3"));
		assertEquals("refused request not recorded", "pub-2", controller.requestTracker.getPublisherId());
		assertEquals(2, loader.requests.size());
	}

	@Test
	public void adViewNeedsSizeAndUnitAndMeasuresAndCentres() throws Exception {
		AdView view = new AdView(context);
		// pause and destroy before any load do not throw; loadAd throws IllegalStateException
		// first with no size, then with a size but no unit id.
		view.pause();
		view.destroy();
		assertThrows(IllegalStateException.class, () -> view.loadAd(new AdRequest()));
		view.setAdSize(new AdSize(320, 50));
		assertThrows(IllegalStateException.class, () -> view.loadAd(new AdRequest()));
		int any = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		// With an unspecified spec the view measures to the ad size converted to pixels.
		view.measure(any, any);
		assertEquals(new AdSize(320, 50).getWidthInPixels(context), view.getMeasuredWidth());
		assertEquals(new AdSize(320, 50).getHeightInPixels(context), view.getMeasuredHeight());
		View child = new View(context);
		view.addView(child, new ViewGroup.LayoutParams(300, 50));
		view.measure(View.MeasureSpec.makeMeasureSpec(321, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		// The 300 by 50 child is centred in 321 by 100: left is (321 - 300) / 2 = 10 by integer
		// division, top is (100 - 50) / 2 = 25, and right is 10 + 300 = 310.
		view.layout(0, 0, 321, 100);
		assertEquals(10, child.getLeft());
		assertEquals(25, child.getTop());
		assertEquals(310, child.getRight());
	}

	@SuppressWarnings("unchecked")
	private static <T> T roundTrip(Parcelable value, Parcelable.Creator creator) {
		Parcel parcel = Parcel.obtain();
		value.writeToParcel(parcel, 0);
		// The rewind is needed before reading; the size check then proves the creator consumed
		// exactly the bytes written, no more and no fewer.
		parcel.setDataPosition(0);
		T read = (T) creator.createFromParcel(parcel);
		assertEquals(parcel.dataSize(), parcel.dataPosition());
		parcel.recycle();
		return read;
	}

	@Test
	public void mapValuesReadBackEqual() {
		LatLng where = new LatLng(1, 48.85, 2.35);
		CameraPosition camera = new CameraPosition(1, where, 12f, 30f, 90f);
		// Every byte argument differs, so a field read back into the wrong slot breaks equality.
		GoogleMapOptions map = new GoogleMapOptions(1, (byte) 2, (byte) 3, 4, camera, (byte) 6, (byte) 7, (byte) 8, (byte) 9,
				(byte) 10, (byte) 11);
		GoogleMapOptions mapRead = roundTrip(map, GoogleMapOptions.CREATOR);
		assertEquals(map, mapRead);
		assertEquals(4, mapRead.j());
		assertEquals(1, mapRead.k().a.a());
		StreetViewPanoramaCamera street = new StreetViewPanoramaCamera(1, 2f, 15f, 270f);
		StreetViewPanoramaOptions pano = new StreetViewPanoramaOptions(1, street, "pano-7", where, 50, (byte) 6, (byte) 7,
				(byte) 8, (byte) 9, (byte) 10);
		StreetViewPanoramaOptions panoRead = roundTrip(pano, StreetViewPanoramaOptions.CREATOR);
		assertEquals(pano, panoRead);
		assertEquals(Integer.valueOf(50), panoRead.i());
		assertEquals(street, panoRead.g());
		StreetViewPanoramaOrientation turn = new StreetViewPanoramaOrientation(1, 10f, 90f);
		assertEquals(turn, roundTrip(turn, StreetViewPanoramaOrientation.CREATOR));
		assertEquals(where, roundTrip(where, LatLng.CREATOR));
	}

	/** A LatLng object whose declared size is moved by delta bytes, with an unknown field 9 inside. */
	private static Parcel latLngParcel(int delta) {
		Parcel parcel = Parcel.obtain();
		int start = PlusOneDummyView$1.m(parcel, 20293);
		PlusOneDummyView$1.c(parcel, 1, 1);
		PlusOneDummyView$1.c(parcel, 9, 77);
		PlusOneDummyView$1.a(parcel, 2, 1.5);
		PlusOneDummyView$1.a(parcel, 3, 2.5);
		PlusOneDummyView$1.n(parcel, start);
		// The int just before start is overwritten with the length from start to the end plus
		// delta, so a delta of 0 leaves the declared size correct.
		parcel.setDataPosition(start - 4);
		parcel.writeInt(parcel.dataSize() - start + delta);
		parcel.setDataPosition(0);
		return parcel;
	}

	@Test
	public void parcelReadsSkipUnknownIdsAndRejectBadSizes() {
		// With the true size the reader skips unknown field 9 and returns coordinates 1.5 and 2.5;
		// declaring four bytes fewer gives an "Overread" error, and four more gives "Size read is
		// invalid".
		assertEquals(new LatLng(1, 1.5, 2.5), LatLng.CREATOR.createFromParcel(latLngParcel(0)));
		assertTrue(assertThrows(ParcelReadException.class, () -> LatLng.CREATOR.createFromParcel(latLngParcel(-4)))
				.getMessage().startsWith("Overread"));
		assertTrue(assertThrows(ParcelReadException.class, () -> LatLng.CREATOR.createFromParcel(latLngParcel(4)))
				.getMessage().startsWith("Size read is invalid"));

		// Null in every reference argument still round-trips to an equal object.
		StreetViewPanoramaOptions noRadius = new StreetViewPanoramaOptions(1, null, null, null, null, (byte) 0, (byte) 0,
				(byte) 0, (byte) 0, (byte) 0);
		StreetViewPanoramaOptions read = roundTrip(noRadius, StreetViewPanoramaOptions.CREATOR);
		assertNull(read.i());
		assertEquals(noRadius, read);
		Parcel parcel = Parcel.obtain();
		int start = PlusOneDummyView$1.m(parcel, 20293);
		// Field 5 is followed by a long of eight bytes, so reading it where four bytes are
		// expected is rejected with both sizes in the message.
		PlusOneDummyView$1.b(parcel, 5, 8);
		parcel.writeLong(50);
		PlusOneDummyView$1.n(parcel, start);
		parcel.setDataPosition(0);
		ParcelReadException e = assertThrows(ParcelReadException.class,
				() -> StreetViewPanoramaOptions.CREATOR.createFromParcel(parcel));
		assertTrue(e.getMessage(), e.getMessage().startsWith("Expected size 4 got 8 (0x8)"));
	}

	@Test
	public void plusOneButtonFallsBackWithoutPlayServices() {
		// With no Google Play services present, both a URL and a null URL give the dummy view, and
		// getCreator fails with CreatorException.
		assertTrue(PlusOneHelper.createView(context, 0, 0, "https://example.com/page", 0) instanceof PlusOneDummyView);
		assertTrue(PlusOneHelper.createView(context, 0, 0, null, 0) instanceof PlusOneDummyView);
		CreatorException e = assertThrows(CreatorException.class, () -> PlusOneHelper.getCreator(context));
		assertEquals("Could not get remote context.", e.getMessage());
	}

	@Test
	public void slotsCreatorsGuardsAndProperties() {
		ListenerSlot slot = new ListenerSlot();
		PlusOneHelper mine = new PlusOneHelper();
		// Unregistering throws IllegalStateException when the slot is empty and
		// IllegalArgumentException for a different listener; only the registered one clears the
		// slot.
		assertThrows(IllegalStateException.class, () -> slot.unregisterListener(mine));
		slot.listener = mine;
		assertThrows(IllegalArgumentException.class, () -> slot.unregisterListener(new PlusOneHelper()));
		slot.unregisterListener(mine);
		assertNull(slot.listener);
		slot.requestId = 7;
		assertTrue(slot.toString(), slot.toString().endsWith(" id=7}"));

		final Object[] array = new Object[2];
		final List<Object> reads = new ArrayList<Object>();
		ParcelCreator creator = new ParcelCreator(new ParcelReader() {
			// The reader records its arguments, showing that the creator passes the parcel on with
			// a null class loader and forwards newArray's size unchanged.
			public Object createFromParcel(Parcel parcel, ClassLoader loader) {
				reads.add(parcel);
				reads.add(loader);
				return "read";
			}

			public Object[] newArray(int size) {
				return size == 2 ? array : null;
			}
		});
		Parcel parcel = Parcel.obtain();
		assertEquals("read", creator.createFromParcel(parcel));
		assertEquals(Arrays.asList(parcel, null), reads);
		assertSame(array, creator.newArray(2));

		// Both guards reject a null delegate with NullPointerException and accept any
		// implementation.
		assertThrows(NullPointerException.class, () -> new ParcelGuard(null));
		assertThrows(NullPointerException.class, () -> new StreetViewGuard(null));
		new ParcelGuard(new MapOptionsDelegate() {
		});
		new StreetViewGuard(new StreetViewOptionsDelegate() {
		});

		PropertiesHolder holder = new PropertiesHolder();
		holder.properties = Collections.singletonMap("event", "open");
		assertEquals("Properties: {event=open} pushAfterEvaluate: null", holder.toString());
	}

	private static int[] words(CipherState state) throws Exception {
		// Every declared field is read as an int, so CipherState must declare only int fields;
		// both snapshots use the same field listing, so their orders line up.
		Field[] fields = CipherState.class.getDeclaredFields();
		int[] words = new int[fields.length];
		for (int i = 0; i < fields.length; i++) {
			words[i] = fields[i].getInt(state);
		}
		return words;
	}

	private static CipherState seeded() throws Exception {
		CipherState state = new CipherState();
		// The fixed seed 42 yields the same sequence on every call, so two seeded states start
		// identical.
		Random random = new Random(42);
		for (Field field : CipherState.class.getDeclaredFields()) {
			field.setInt(state, random.nextInt());
		}
		return state;
	}

	@Test
	public void cipherRoundsChangeTheirStateInPlaceTheSameWay() throws Exception {
		for (int round = 0; round < 3; round++) {
			CipherState first = seeded();
			CipherState second = seeded();
			int[] before = words(first);
			byte[] out = new byte[16];
			// The state must change in place, and two identical states must change the same way
			// whichever output buffer they get; the first output buffer is asserted unchanged.
			transform(round, first).transform(new byte[16], out);
			transform(round, second).transform(new byte[16], new byte[16]);
			assertFalse(Arrays.equals(before, words(first)));
			assertArrayEquals(words(first), words(second));
			assertArrayEquals(new byte[16], out);
		}
	}

	private static BlockTransform transform(int round, CipherState state) {
		// Rounds 0, 1 and 2 pick BitsliceTransform, BitsliceTransform2 and BlockTransformer.
		return round == 0 ? new BitsliceTransform(state)
				: round == 1 ? new BitsliceTransform2(state) : new BlockTransformer(state);
	}
}
