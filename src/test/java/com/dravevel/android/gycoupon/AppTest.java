/*
 * Drives the app's screens under Robolectric against TeamServer, which is started once on the port
 * of Constant.ROOTURL. The helpers follow a user's path: login submits LoginActivity, scanner
 * builds the screen that a hotel login starts, and show feeds that screen a QR frame. answered
 * pumps the main looper until AsynPost.pool has no open request. The tests then assert on what the
 * shadows saw shown or started.
 */
package com.dravevel.android.gycoupon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.TextView;

import com.dravevel.android.gycoupon.common.Constant;
import com.dravevel.android.gycoupon.common.RequestData;
import com.dravevel.android.meishancoupon.R;
import com.dtr.zxing.activity.CaptureActivity1;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.net.URI;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import z.com.basic.SpFile;
import z.com.systemutils.InitMainApplication;
import z.com.systemutils.Thread.AsynPost;

/** The jobs, each from its start, against the server stand-in (stubs/server) at the address setting. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	@BeforeClass
	public static void startServer() throws Exception {
		// TeamServer is in the unnamed package, which a named package cannot import, so its main
		// is found by reflection. main returns once the HTTP server has started, and the server
		// keeps answering on its own threads.
		Class.forName("TeamServer").getMethod("main", String[].class).invoke(null, (Object) new String[] {"" + URI.create(Constant.ROOTURL).getPort(), "stubs/server/teams.txt"});
	}

	/** lets the main thread take the server's answers until no request is open */
	static void answered() throws Exception {
		// Sleeping gives the network thread time to finish, and idle runs the answers that thread
		// posted to the main looper. After 200 passes of 25 ms, about 5 seconds, the loop gives up
		// without failing and leaves the asserts to decide.
		for (int i = 0; i < 200 && AsynPost.pool.values().stream().anyMatch(s -> !s.isEmpty()); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static String shownMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static LoginActivity login(String name, String password) throws Exception {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) a.findViewById(R.id.et_login_name)).setText(name);
		((EditText) a.findViewById(R.id.et_login_password)).setText(password);
		a.findViewById(R.id.btn_login).performClick();
		answered();
		return a;
	}

	/** the scanner that a hotel user's login opens */
	static CaptureActivity1 scanner() throws Exception {
		CaptureActivity1 a = Robolectric.buildActivity(CaptureActivity1.class, shadowOf(login("hotel1", "123456")).getNextStartedActivity()).setup().get();
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) a.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
		// Calling surfaceCreated by hand on every registered callback is what opens the scanner's
		// camera and installs its preview callback.
		for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceCreated(holder);
		return a;
	}

	/** the camera shows a QR code of this text */
	static Intent show(CaptureActivity1 a, String code) throws Exception {
		// 640 by 480 must match the preview size the scanner read from the camera, because
		// onPreviewFrame slices each frame by that size.
		BitMatrix m = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 640, 480);
		// An NV21 frame is a full luminance plane plus half as many chroma bytes: 640 × 480 × 3 /
		// 2 = 460800.
		byte[] nv21 = new byte[640 * 480 * 3 / 2];
		Arrays.fill(nv21, (byte) 128);
		// Byte i is the pixel at column i % 640, row i / 640, so byte 641 is (1, 1). Dark modules
		// become 0 and light ones 255, while the chroma bytes keep the neutral 128.
		for (int i = 0; i < 640 * 480; i++) nv21[i] = (byte) (m.get(i % 640, i / 640) ? 0 : 255);
		// The camera field is private, so it is read by reflection; invokePreviewCallback hands
		// the frame straight to onPreviewFrame.
		shadowOf((Camera) ReflectionHelpers.getField(a, "camera")).invokePreviewCallback(nv21);
		answered();
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void loginKeepsTheUserAndOpensTheScanner() throws Exception {
		LoginActivity a = login("hotel1", "123456");
		assertEquals(CaptureActivity1.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
		assertEquals("11", SpFile.getString("leaderId"));
		assertEquals("hotel", SpFile.getString("userType"));
		// The id and type come from hotel1's entry in the server's data; the stored password stays
		// empty.
		assertEquals("", SpFile.getString("userPassword"));
	}

	@Test
	public void loginWithAnEmptyFieldSendsNothingAndARefusedOneShowsWhy() throws Exception {
		LoginActivity a = login("hotel1", "");
		// An empty password makes the field shake and no loading dialog appears, so nothing was
		// sent.
		assertNotNull(a.findViewById(R.id.et_login_password).getAnimation());
		assertNull(ShadowDialog.getLatestDialog());
		a = login("hotel1", "654321");
		assertEquals("账号或密码错误", shownMessage());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void scanningATeamOpensItsDetails() throws Exception {
		Intent next = show(scanner(), "T1001");
		assertEquals(DetailInfoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("MS-1001", new JSONObject(next.getStringExtra("teamInfo")).getString("thao"));
	}

	@Test
	public void anUnknownTeamIsShownOnceAndScanningGoesOn() throws Exception {
		CaptureActivity1 a = scanner();
		// For an unknown team nothing starts and the refusal is shown. Scanning the same code
		// again sends no new request, so the latest alert is still the same one, while a different
		// code is still looked up.
		assertNull(show(a, "T9999"));
		assertEquals("没有该团队的信息", shownMessage());
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		assertNull(show(a, "T9999"));
		assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
		assertNotNull(show(a, "T1002"));
	}

	@Test
	public void aHotelConfirmsAPickedDayOfTheStay() throws Exception {
		DetailInfoActivity a = Robolectric.buildActivity(DetailInfoActivity.class, show(scanner(), "T1001")).setup().get();
		a.findViewById(R.id.ll_choose_time).performClick();
		AlertDialog days = ShadowAlertDialog.getLatestAlertDialog();
		String first = LocalDate.now().minusDays(2).toString();
		// The day list runs from two days ago to today, and today, the last item, is checked at
		// first.
		assertEquals(Arrays.asList(first, LocalDate.now().minusDays(1).toString(), LocalDate.now().toString()), Arrays.asList(shadowOf(days).getItems()));
		assertEquals(2, days.getListView().getCheckedItemPosition());
		shadowOf(days).clickOnItem(0);
		assertEquals(first, ((TextView) a.findViewById(R.id.tv_choose_time)).getText().toString());
		((EditText) a.findViewById(R.id.tv_choose_personnum)).setText("20");
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(29.6);
		here.setLongitude(103.4);
		// Confirming needs a known GPS position, given here through the shadow LocationManager.
		shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		a.findViewById(R.id.btn_detail_sure).performClick();
		answered();
		// The server's answer echoes the team's thao, the picked day and the head count.
		assertEquals("团队MS-1001已确认（" + first + "，实到20人）", shownMessage());
	}

	@Test
	public void confirmingNeedsAHeadCountGpsAndAPosition() {
		// Without an intent the screen has no team. Each click shows the next unmet condition in
		// turn: no head count, then no known position, then GPS turned off, which also opens the
		// location settings.
		DetailInfoActivity a = Robolectric.buildActivity(DetailInfoActivity.class).setup().get();
		a.findViewById(R.id.btn_detail_sure).performClick();
		assertEquals("请提供准确的实际人数！", shownMessage());
		((EditText) a.findViewById(R.id.tv_choose_personnum)).setText("20");
		a.findViewById(R.id.btn_detail_sure).performClick();
		assertEquals("请检查是否开启定位功能！", shownMessage());
		shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		a.findViewById(R.id.btn_detail_sure).performClick();
		assertEquals("请开启GPS导航...", ShadowToast.getTextOfLatestToast());
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
	}

	@Test
	public void theMainScreenDropsItsOwnRequestsOnResume() throws Exception {
		String aid = MainActivity.class.getName();
		// AsynPost files each request under the current screen's name, so setting that name first
		// ties this request to MainActivity.
		InitMainApplication.nowactivity = aid;
		new AsynPost(Constant.LOGINURL, new HashMap<>(), 0, result -> fail()).execute();
		Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("from", "test")).setup();
		assertEquals(aid, InitMainApplication.nowactivity);
		// Resuming MainActivity removed its open requests from the pool, so the answer is never
		// delivered and fail() never runs.
		assertNull(AsynPost.pool.get(aid));
	}

	@Test
	public void aLongToastIsShownAgainCntTimes() throws Exception {
		RequestData.showLongToast("已确认", 1);
		Thread.sleep(3500);
		// A count of 1 means one repeat, so two toasts are shown in all within the 3.5 seconds.
		assertEquals(2, ShadowToast.shownToastCount());
	}
}
