/*
 * Sends text fields and one binary file in a single multipart/form-data POST and returns the
 * connection so the caller can read the response. Parts are written in a fixed order: every map
 * entry as a text field, then the file part, then the closing boundary. All part headers are UTF-8
 * encoded.
 */
package cn.dornerix.android.e3601820.util;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

/**
 * 以 multipart/form-data 上传图片
 */
public class UploadImage {

	public static HttpURLConnection post(String strUrl, Map<String, String> params, String fieldName, byte[] data)
			throws IOException {
		// A random UUID as the boundary makes it unlikely that the boundary text appears inside
		// the image bytes.
		String boundary = UUID.randomUUID().toString();
		HttpURLConnection conn = (HttpURLConnection) new URL(strUrl).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		// The header must name the same boundary that separates the parts below, and must be set
		// before getOutputStream connects.
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		OutputStream out = conn.getOutputStream();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
					+ "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
		}
		// The file name is the field name plus .jpg, e.g. photo.jpg, whatever format the data
		// really has.
		out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fieldName + "\"; filename=\""
				+ fieldName + ".jpg\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
		out.write(data);
		// The trailing -- marks the final boundary. Without it, the server sees an unterminated
		// body.
		out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
		out.close();
		return conn;
	}
}
