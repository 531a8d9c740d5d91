/*
 * Fetches an image URL off the main thread and then stores the decoded bitmap on the User given at
 * construction.
 */
package cn.dornerix.android.e3601820.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.HttpURLConnection;

import cn.dornerix.ebdoor.w.uc.bean.User;

/**
 * 下载用户头像，完成后设置到用户上
 */
public class DownLoadImage extends AsyncTask<String, Void, Bitmap> {

	private User user;

	public DownLoadImage(User user) {
		this.user = user;
	}

	@Override
	protected Bitmap doInBackground(String... urls) {
		try {
			// Only urls[0] is used. Opening the connection does not send the request;
			// getInputStream does.
			HttpURLConnection conn = NetworkTool.getContentStream(urls[0]);
			InputStream is = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			conn.disconnect();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, such as a bad URL or a network error, yields null instead of throwing.
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		// Runs on the main thread. After a failure, or when decodeStream cannot decode the data,
		// this sets the photo to null.
		user.setPhoto(bitmap);
	}
}
