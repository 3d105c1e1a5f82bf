/*
 * Reads team numbers from QR codes in the camera preview and opens the details of each team found.
 * The surface callback opens the camera, reads its preview size and only then installs the frame
 * callback, so onPreviewFrame always has size set. onPause detaches the callback and releases the
 * camera.
 */
package com.dtr.zxing.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dravevel.android.gycoupon.DetailInfoActivity;
import com.dravevel.android.gycoupon.common.RequestData;
import com.dravevel.android.meishancoupon.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import z.com.systemutils.BaseActivity;

/** 扫描领队出示的二维码，按团号获取团队信息 */
public class CaptureActivity1 extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
	private Camera camera;
	private Camera.Size size;//预览帧的大小
	/**
	 * Starts null, so the first code read is always looked up. It is set before the request goes
	 * out, so the many frames showing one code send a single request, whether that request
	 * succeeds or fails.
	 */
	private String lastCode;//已查过的团号，不再重复查询

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContent(R.layout.capture);
		((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera = Camera.open();
			size = camera.getParameters().getPreviewSize();
			camera.setPreviewDisplay(holder);
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (Exception e) {
			// Any failure here, such as a camera already in use, is only printed and leaves the
			// screen without scanning.
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.release();
			camera = null;
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		String code;
		try {
			// Takes the first width × height bytes of the frame, its luminance plane, as a grey
			// image; for a 640 × 480 preview that is 307200 bytes.
			code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false)))).getText();
		} catch (Exception e) {
			// Frames that hold no readable code land here and are skipped, leaving lastCode
			// unchanged.
			return;
		}
		if (code.equals(lastCode)) {
			return;
		}
		lastCode = code;
		RequestData.getTeamInfo(this, code, new RequestData.RequestInterface() {
			@Override
			public void returnFailer(int codeId) {
			}

			@Override
			public void returnData(String result) {
				startActivity(new Intent(CaptureActivity1.this, DetailInfoActivity.class).putExtra("teamInfo", result));
			}
		});
	}
}
