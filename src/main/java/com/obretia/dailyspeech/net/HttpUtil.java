/*
 * Static HTTP helpers for the app, built on two clients. Apache HttpClient, created per call by
 * createHttpClient, handles form GET and POST and the streamed downloads. HttpURLConnection
 * handles raw-body POSTs, plain URL reads and multipart uploads. Downloads take the 200 response
 * stream from openStream and hand it to FileUtil to write to storage. Form calls go postForm →
 * httpPost and getForm → httpGet; both build pairs with buildNameValuePairs and release the client
 * through closeRequest in a finally block. Failures differ by method: httpPost returns "", while
 * httpGet and uploadFiles rethrow a checked Exception unchecked through sneakyThrow.
 */
package com.obretia.dailyspeech.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

import com.quavivik.loginmodule.util.CommonUtils;

/**
 * All members are static, and no request state is kept between calls; values from AppConfig and
 * CommonUtils are read fresh on each call.
 */
public class HttpUtil {

	/**
	 * Returns 1 when the file already exists, and then no request is made. Returns 0 once the body
	 * is written, and -1 when openStream gives null, writeToSd gives null, or an exception is
	 * thrown.
	 */
	public static int downFile(String urlStr, String path, String fileName) {
		int initiStatus = -1;
		InputStream inputStream = null;
		try {
			// Checking existence first means an existing file is never overwritten by this method;
			// downFileReplacing is the variant that deletes first.
			if (!FileUtil.fileExists(path, fileName)) {
				inputStream = openStream(urlStr);
				if (inputStream != null) {
					Logger.debug("HttpUtil", inputStream.toString());
					File resultFile = FileUtil.writeToSd(path, fileName,
							inputStream);
					if (resultFile == null) {
						// Returning here still runs the finally block, so the response stream is
						// closed.
						return initiStatus;
					}
					Logger.info(AppConfig.APP_DIR_NAME, "HttpUtil->downFile->下载完成");
					initiStatus = 0;
				} else {
					Logger.error(AppConfig.APP_DIR_NAME,
							"HttpUtil->downFile->下载出错，没有获取到数据");
				}
			} else {
				Logger.info(AppConfig.APP_DIR_NAME, "HttpUtil->downFile->要下载的文件已存在");
				initiStatus = 1;
			}
		} catch (Exception e) {
			Logger.error(AppConfig.APP_DIR_NAME,
					"HttpUtil->downFile->下载出错," + "Exception:" + e.toString());
			e.printStackTrace();
		} finally {
			try {
				inputStream.close();
			} catch (Exception e) {
				e.printStackTrace();			}
		}
		return initiStatus;
	}

	/**
	 * 提交设备基本信息
	 */
	public static String postDeviceInfo(final Context context) {
		// Result is the server body from postForm, which is "" when httpPost sees a non-200 status
		// or an error, or "0" if an exception escapes postForm.
		String result = "";
		String phoneName = AppUtils.getDeviceInfo();
		if (StringHelper.isBlank(phoneName))
			phoneName = "NULL";
		String mac = AppUtils.getMacAddress(context);
		// Keeps only the first 14 characters, so "AA:BB:CC:DD:EE:FF" becomes "AA:BB:CC:DD:EE"; a
		// blank value or one shorter than 14 becomes "NULL".
		if (!StringHelper.isBlank(mac) && mac.length() >= 14) {
			mac = mac.substring(0, 14);
		} else
			mac = "NULL";
		Map<String, String> map = new HashMap<String, String>();
		String user = CommonUtils.getUserName(context);
		map.put("user", user);
		String userid = CommonUtils.getUserId(context);
		map.put("userid", userid);
		map.put("phonename", phoneName);
		map.put("mac", mac);
		map.put("apptype", "12");
		map.put("ostype", "1");
		map.put("source", AppConfig.APP_ALIAS);
		// Sent as 1 when the network is reported available and 2 otherwise.
		int nettype = 1;
		if (!AppUtils.isNetworkAvailable(context))
			nettype = 2;
		map.put("nettype", nettype + "");
		try {
			result = HttpUtil.postForm(AppConfig.CLIENT_UTILITY_URL, map);
		} catch (Exception e) {
			e.printStackTrace();
			result = "0";
		}
		return result;
	}

	public static String submitSpeechRecord(final Context context,
											String audioUrl, String machinePoint, String myPoint, String thoughts) {
		String result = "";
		// Reads a shared static, so the record is attached to whichever tid was set last; it must
		// be set before this call.
		String tid = AppConfig.currentTId;
		String userid = CommonUtils.getUserId(context);
		Map<String, String> params = new HashMap<String, String>();
		params.put("tid", tid);
		params.put("userid", userid);
		params.put("audioUrl", audioUrl);
		params.put("machinePoint", machinePoint);
		params.put("mypoint", myPoint);
		params.put("thoughts", thoughts);
		params.put("functionName", "SubmitRecord");
		// Errors are only logged here, so a failure returns "".
		try {
			result = HttpUtil.postForm("http://community.speechapp.example/app/api/mobile_DaySpeak.ashx", params);
		} catch (Exception e) {
			Logger.error(AppConfig.APP_DIR_NAME, "第二步提交出错," + e.toString());
		}
		return result;
	}

	/**
	 * 提交请求获取URL返回信息
	 */
	public static String readUrlContent(String surl) {
		// Lines are joined without separators because readLine strips terminators. On any error it
		// returns what was read so far, possibly "".
		StringBuffer sb = new StringBuffer();
		BufferedReader bufreader = null;
		try {
			URL url = new URL(surl);
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			urlc.setConnectTimeout(5 * 1000);
			urlc.setReadTimeout(5 * 1000);
			// No charset is given to the reader, so the platform default decodes the response.
			bufreader = new BufferedReader(new InputStreamReader(
					urlc.getInputStream()));
			String line = null;
			while ((line = bufreader.readLine()) != null)
				sb.append(line);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bufreader != null) {
				try {
					bufreader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return sb.toString();
	}

	/**
	 * 以POST方式提交原始请求体
	 */
	public static String postRawBody(String spec, String body)
			throws IOException {
		// Unlike the other senders, IOException propagates to the caller and the connection is not
		// disconnected on failure.
		URL url = new URL(spec);
		HttpURLConnection http = (HttpURLConnection) url.openConnection();
		http.setDoOutput(true);
		http.setDoInput(true);
		http.setConnectTimeout(5 * 1000);
		http.setReadTimeout(5 * 1000);// 设置连接超时和 读取超时时间
		http.setRequestMethod("POST");
		http.setUseCaches(false);
		http.setInstanceFollowRedirects(true);
		http.setRequestProperty("Content-Type",
				"application/x-www-form-urlencoded");
		http.connect();
		DataOutputStream out = new DataOutputStream(http.getOutputStream());
		// writeBytes keeps only the low byte of each char, so the body must already be ASCII, for
		// example percent-encoded form data.
		out.writeBytes(body);
		out.flush();
		out.close();
		InputStream in = http.getInputStream();
		byte[] b = readAllBytes(in);
		// Decoded with the platform default charset.
		String retXml = new String(b);
		http.disconnect();
		return retXml;
	}

	/**
	 * 提交表单
	 */
	public static String postForm(String url, Map<String, String> params) {
		// Always posts UTF-8 form data, so the empty-charset branch in httpPost is not reached
		// from here.
		return httpPost(url, params, "UTF-8");
	}

	/**
	 * get方法获取获取数据, 若charset为UTF-8则不用传递
	 */
	public static String httpGet(String url, Map<String, String> params,
								 String charset) {
		// Returns null for a null or empty url without making a request.
		String result = null;
		if (url == null || "".equals(url)) {
			return result;
		}
		HttpClient httpClient = null;
		HttpGet httpget = null;
		try {
			List<NameValuePair> qparams = buildNameValuePairs(params);
			if (qparams != null && qparams.size() > 0) {
				charset = (charset == null ? "UTF-8" : charset);
				String formatParams = URLEncodedUtils.format(qparams, charset);
				// An existing query string is replaced, not merged: "a?x=1" with {y=2} becomes
				// "a?y=2", and "a" becomes "a?y=2". With no params the url is used unchanged.
				url = (url.indexOf("?")) < 0 ? (url + "?" + formatParams) : (url
						.substring(0, url.indexOf("?") + 1) + formatParams);
			}
			httpClient = createHttpClient(charset);
			httpget = new HttpGet(url);

			HttpResponse response = httpClient.execute(httpget);
			// Any status other than 200 is treated as a failure and ends in the catch below.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				throw new Exception();
			}
			// The body is decoded as UTF-8 whatever charset was passed.
			result = EntityUtils.toString(response.getEntity(), "UTF-8");

		} catch (Exception e1) {
			e1.printStackTrace();
			// Throws a new message-less Exception with no cause attached, unchecked, so callers
			// can receive a checked Exception that the signature does not declare.
			throw HttpUtil.<RuntimeException>sneakyThrow(new Exception());
		} finally {
			closeRequest(httpget, httpClient);
		}

		return result;
	}

	/**
	 * Sends text fields, then each file, as one hand-built multipart/form-data body, and returns
	 * the UTF-8 response text. files must be non-null because it is iterated directly.
	 */
	public static String uploadFiles(String urlStr, Map<String, String> params,
									 UploadFile[] files) {

		String result = "";
		HttpURLConnection conn = null;
		// A fresh random boundary per call keeps the delimiter from matching field or file
		// content.
		String BOUNDARY = UUID.randomUUID().toString(); // 边界标识 随机生成
		String PREFIX = "--", LINE_END = "\r\n";
		String CONTENT_TYPE = "multipart/form-data"; // 内容类型
		DataOutputStream dos = null;
		ByteArrayOutputStream bao = null;
		InputStream inputStream = null;
		try {
			URL url = new URL(urlStr);
			conn = (HttpURLConnection) url.openConnection();
			conn.setInstanceFollowRedirects(true);

			conn.setReadTimeout(30 * 1000); // 读取超时30秒
			conn.setDoInput(true); // 打开输入流,读取服务端返回
			conn.setDoOutput(true); // 打开输出流,往服务端写
			conn.setUseCaches(false); // 不使用Cache
			conn.setRequestMethod("POST");
			conn.setRequestProperty("connection", "keep-alive");
			conn.setRequestProperty("Charsert", "UTF-8");
			// The boundary in this header must equal the one written between parts, or the server
			// cannot split the body.
			conn.setRequestProperty("Content-Type", CONTENT_TYPE
					+ ";boundary=" + BOUNDARY);
			conn.connect();

			StringBuilder sb = new StringBuilder();
			// 上传的非文件参数
			if (params != null) {
				// Each text field becomes one part: delimiter line, part headers, blank line,
				// value, CRLF.
				for (Entry<String, String> entry : params.entrySet()) {
					sb.append(PREFIX);
					sb.append(BOUNDARY);
					sb.append(LINE_END);
					sb.append("Content-Disposition: form-data; name=\""
							+ entry.getKey() + "\"" + LINE_END);
					sb.append("Content-Type: text/plain; charset=" + "UTF-8"
							+ LINE_END);
					sb.append("Content-Transfer-Encoding: 8bit" + LINE_END);
					sb.append(LINE_END);
					sb.append(entry.getValue());
					sb.append(LINE_END);
				}
			}
			dos = new DataOutputStream(conn.getOutputStream());
			// Field text is encoded with the platform default charset, although the part headers
			// declare UTF-8.
			dos.write(sb.toString().getBytes());

			// 上传的文件参数
			for (UploadFile file : files) {
				// 文件开始标识
				String contentDisposition = "Content-Disposition: form-data;"
						+ "name=\"" + file.getFormName() + "\";filename=\""
						+ file.getFileName() + "\"" + LINE_END;
				// The double CRLF ends the part headers, so the raw file bytes follow directly.
				String contentType = "Content-Type: " + file.getContentType() + LINE_END
						+ LINE_END;
				sb = new StringBuilder();
				sb.append(PREFIX).append(BOUNDARY).append(LINE_END);

				dos.write((sb.toString() + contentDisposition + contentType)
						.getBytes());
				// 输出文件数据
				dos.write(file.getData(), 0, file.getData().length);
				// The CRLF after the file data is required before the next delimiter or the
				// closing "--boundary--" line.
				dos.write(LINE_END.getBytes());
			}
			// 请求结束标志
			dos.write((PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes());
			// The body is fully written before getResponseCode, which is what sends the request
			// and waits for the reply.
			dos.flush();

			int responseCode = conn.getResponseCode();
			if (responseCode == HttpStatus.SC_OK
					|| responseCode == HttpStatus.SC_MOVED_PERMANENTLY
					|| responseCode == HttpStatus.SC_MOVED_TEMPORARILY) {

				if (responseCode == HttpStatus.SC_MOVED_PERMANENTLY
						|| responseCode == HttpStatus.SC_MOVED_TEMPORARILY) {
					url = conn.getURL();
					String value = conn.getHeaderField("Location");
					value = new URL(url, value).toString();
					return getForm(value, null);
				}

				// 读取URL的响应
				bao = new ByteArrayOutputStream(1000);
				inputStream = conn.getInputStream();
				byte[] buf = new byte[4096];
				int len = 0;
				while ((len = inputStream.read(buf)) != -1) {
					bao.write(buf, 0, len);
				}
				result = new String(bao.toByteArray(), "UTF-8");
				inputStream.close();
				bao.close();
			} else {
				// Other status codes fall into the catch and are rethrown unchecked through
				// sneakyThrow.
				throw new Exception();
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw HttpUtil.<RuntimeException>sneakyThrow(new Exception());
		} finally {
			// Close and disconnect errors are swallowed, so cleanup never masks the result or the
			// thrown exception.
			try {
				dos.close();
			} catch (Exception e) {
			}
			try {
				conn.disconnect();
			} catch (Exception e) {
			}
		}
		return result;
	}

	private static List<NameValuePair> buildNameValuePairs(
			Map<String, String> params) {
		// Gives null, not an empty list, for a null or empty map; httpGet checks for this before
		// formatting.
		List<NameValuePair> qparams = null;
		if (params != null && params.size() != 0) {
			qparams = new ArrayList<NameValuePair>();
			for (Entry<String, String> entry : params.entrySet())
				qparams.add(new BasicNameValuePair(entry.getKey(), entry
						.getValue()));
		}
		return qparams;
	}

	/**
	 * The two steps are guarded separately so a failing abort still lets the connection manager
	 * shut down. Since every call makes its own client, this releases all of that client's
	 * connections.
	 */
	private static void closeRequest(HttpRequestBase post, HttpClient httpClient) {
		try {
			if (post != null)
				post.abort();
		} catch (Exception e) {
		}
		try {
			if (httpClient != null)
				httpClient.getConnectionManager().shutdown();
		} catch (Exception e) {
		}
	}

	private static byte[] readAllBytes(InputStream in) throws IOException {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		// Reads in 16 KB chunks until read returns -1, then closes the source stream as well.
		byte[] buffer = new byte[16 * 1024];
		int size;
		while ((size = in.read(buffer)) != -1)
			bout.write(buffer, 0, size);
		bout.close();
		in.close();
		return bout.toByteArray();
	}

	public static Bitmap downloadBitmap(String userId) {
		Bitmap faceBit = null;
		try {
			// Two requests are made: the first fetches text naming the image URL, and the second
			// decodes the image from that URL.
			String faceUrl = AppConfig.USER_FACE_URL + userId;
			faceUrl = readUrlContent(faceUrl);
			// An empty result from readUrlContent makes this throw MalformedURLException, so the
			// method returns null; decodeStream also yields null for data it cannot decode.
			URL url = new URL(faceUrl);
			URLConnection conn = url.openConnection();
			conn.connect();
			InputStream fis = conn.getInputStream();
			faceBit = BitmapFactory.decodeStream(fis);
			fis.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException io) {
			io.printStackTrace();
		}
		return faceBit;
	}



	public static File downloadUserFile(String urlStr, String path,
										String fileName) {
		// Returns the written File only after a fresh download. An existing file, a null stream or
		// a failed write all return null, unlike downFile, which reports an existing file as 1.
		File initUserFile = null;
		Logger.debug("HttpUtil", "downUserSound获取的path:" + path + ",fileName:" + fileName);
		InputStream inputStream = null;
		try {
			// path and fileName are joined directly, so path must end with a separator for this
			// check to hit the file that is written.
			File tempFile = new File(path + fileName);
			if (tempFile.exists()) {
				Logger.info(AppConfig.APP_DIR_NAME, "HttpUtil->downUserFile->要下载的文件已存在");
			} else {
				inputStream = openStream(urlStr);
				if (inputStream != null) {
					File resultFile = FileUtil.writeSoundToSd(path, fileName,
							inputStream);
					if (resultFile == null) {
						return initUserFile;
					}
					Logger.info(AppConfig.APP_DIR_NAME, "HttpUtil->downFile->下载完成");
					initUserFile = resultFile;
				} else {
					Logger.error(AppConfig.APP_DIR_NAME, "HttpUtil->downFile->下载出错，没有获取到数据");
				}
			}
		} catch (Exception e) {
			Logger.error(AppConfig.APP_DIR_NAME, "HttpUtil->downFile->下载出错," + "Exception:" + e.toString());
			e.printStackTrace();
		} finally {
			try {
				inputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return initUserFile;
	}

	public static String getForm(String url, Map<String, String> params) {
		// GET counterpart of postForm, always with UTF-8 query encoding.
		return httpGet(url, params, "UTF-8");
	}

	/**
	 * post方法提交数据, 若charset为空则使用默认编码
	 */
	private static String httpPost(String url, Map<String, String> params,
								   String charset) {
		// Returns "" for a null or empty url, a non-200 status or any exception, so callers cannot
		// tell a failure from an empty body.
		String result = "";
		if (url == null || "".equals(url)) {
			return result;
		}
		HttpClient client = null;
		HttpPost httppost = null;
		try {
			client = createHttpClient(charset);
			httppost = new HttpPost(url);

			// An empty charset falls back to UrlEncodedFormEntity's default encoding; otherwise
			// the given charset encodes the form values.
			if (charset == null || "".equals(charset)) {
				httppost.setEntity(new UrlEncodedFormEntity(
						buildNameValuePairs(params)));
			} else {
				httppost.setEntity(new UrlEncodedFormEntity(
						buildNameValuePairs(params), charset));
			}
			HttpResponse response = client.execute(httppost);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// As in httpGet, the response is read as UTF-8 regardless of the request charset.
				result = EntityUtils.toString(response.getEntity(), "UTF-8");
			} else {
				Logger.error(AppConfig.APP_DIR_NAME, "HttpUtil->post->网络状态码不为200");
			}
		} catch (ClientProtocolException e) {
			Logger.error(AppConfig.APP_DIR_NAME,
					"ClientProtocolException->" + e.getMessage().toString());
			e.printStackTrace();
			result = "";
		} catch (IOException e) {
			Logger.error(AppConfig.APP_DIR_NAME,
					"IOException->" + e.getMessage().toString());
			e.printStackTrace();
			result = "";
		} catch (Exception e) {
			Logger.error(AppConfig.APP_DIR_NAME,
					"Exception->" + e.getMessage().toString());
			e.printStackTrace();
			result = "";
		} finally {
			closeRequest(httppost, client);
		}

		return result;
	}

	public static int downFileReplacing(String urlStr, String path,
										String fileName) {
		// Returns 0 after a successful write and -1 otherwise; it never returns 1, because an
		// existing file is deleted and fetched again.
		int initiStatus = -1;
		InputStream inputStream = null;
		try {
			if (FileUtil.fileExists(path, fileName)) {
				// The existing file is located under FileUtil.sdRoot, as sdRoot + path + separator
				// + fileName.
				String tempFile = FileUtil.sdRoot + path + File.separator + fileName;
				File delFile = new File(tempFile);
				// The result of the delete is not checked before the new download starts.
				delFile.delete();
			}

			inputStream = openStream(urlStr);

			System.out.println("urlStr:" + urlStr);
			if (inputStream != null) {
				// Passes the directory joined with sdRoot, whereas downFile passes path as given.
				File resultFile = FileUtil.writeToSd(FileUtil.sdRoot + path + File.separator, fileName,
						inputStream);
				if (resultFile == null) {
					return initiStatus;
				}
				initiStatus = 0;
			} else {
				System.out.println("inputstream null");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				inputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return initiStatus;
	}

	/**
	 * Each call builds a new client with 20-second connect and socket timeouts, an 8 KB socket
	 * buffer, redirects followed and a fixed user-agent string.
	 */
	private static DefaultHttpClient createHttpClient(String charset) {
		BasicHttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, 20 * 1000);
		HttpConnectionParams.setSoTimeout(params, 20 * 1000);
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		HttpClientParams.setRedirecting(params, true);
		HttpProtocolParams
				.setUserAgent(
						params,
						"Mozilla/5.0 (Linux; U; Android 0.5; en-us) AppleWebKit/522+ (KHTML, like Gecko) Safari/419.3");
		return new DefaultHttpClient(params);
	}

	/**
	 * 输入流
	 */
	private static InputStream openStream(String url) {// 输入流
		// Returns the body stream only for a 200 response and null otherwise. The client is not
		// shut down here so the stream stays readable, and the caller must close it.
		InputStream inputStream = null;
		HttpClient httpClient = null;
		try {
			httpClient = createHttpClient("UTF-8");
			HttpGet httpGet = new HttpGet(url);
			// Sends a fixed referer header with every download request.
			httpGet.addHeader("referer", "www.speechapp.example");
			HttpResponse response = httpClient.execute(httpGet);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				Logger.debug(AppConfig.APP_DIR_NAME, "请求成功");
				HttpEntity entity = response.getEntity();
				inputStream = entity.getContent();
			} else {
				Logger.error(AppConfig.APP_DIR_NAME,
						"HttpUtil->getInputStreamFromUrl->网络状态码出错");
			}
		} catch (ClientProtocolException e) {
			Logger.error(AppConfig.APP_DIR_NAME,
					"ClientProtocolException->" + e.getMessage().toString());
			e.printStackTrace();
		} catch (IOException e) {
			Logger.error(AppConfig.APP_DIR_NAME,
					"IOException->" + e.getMessage().toString());
			e.printStackTrace();
		} catch (Exception e) {
			Logger.error(AppConfig.APP_DIR_NAME,
					"Exception->" + e.getMessage().toString());
			e.printStackTrace();
		}
		return inputStream;
	}

	/**
	 * 抛出受检异常而不在方法签名中声明
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so any Throwable, checked or not, is thrown as is.
		// The return type lets callers write "throw sneakyThrow(...)" so the compiler sees the
		// path end; the method never returns.
		throw (T) thrown;
	}
}
