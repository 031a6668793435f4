/*
 * Uploads one locally stored picture to the file server as a multipart POST, and reports the
 * outcome by posting the same message object on EventBus with its success flag, server URL and key
 * filled in. Each constructor sets one of the two message types and leaves the other null, and
 * every method picks its branch by which one is non-null. execute first checks that a server
 * address is known, then sends the file and parses the JSON reply. Failures go through
 * postFailure, which also writes the picture to the database through recordPic when the send count
 * is 3. put and putImg are separate: they send a file as the raw body of an OkHttp PUT and return
 * the response unread.
 */
package com.zallario.network.business;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lz.base.bean.UfileListMsg;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.utils.HttpUtils;
import com.lz.base.utils.UFileUtil;
import com.zallario.commonlib.http.bean.GetDevInfo;
import com.zallario.commonlib.message.UfileMsg;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.network.BaseApi;
import com.zallario.network.BusinessApi;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class HttpMultipartPost {

	private static final String TAG = HttpMultipartPost.class.getName();
	private Context context;
	private UfileMsg ufileMsg = null;
	private UfileListMsg ufileListMsg = null;

	public HttpMultipartPost(Context context, UfileListMsg ufileListMsg) {
		super();
		this.context = context;
		this.ufileListMsg = ufileListMsg;
	}

	public HttpMultipartPost(Context context, UfileMsg ufileMsg) {
		super();
		this.context = context;
		this.ufileMsg = ufileMsg;
	}

	/**
	 * Runs synchronously and blocks the calling thread until the server replies or the request
	 * fails; the context parameter, not the field, is what reaches the HTTP client.
	 */
	public void execute(Context context) {
		// 判断 文件服务器地址是否有
		if (BaseApi.FILE_SERVER == null) {
			// 如果没有，则再去取
			BusinessApi.getInstance().syncConfigP2EAll(DevConfig.serialNum,
					new GetDevInfo(1, true), context);
			
			// Without an address, the message is recorded and posted as failed only while its send
			// count is 3 or less; at 4 or more nothing is posted at all.
			if (ufileMsg != null) {
				if (ufileMsg.getSend_count()<=3) {
					DbHandle.getInstance().recordPic(ufileMsg.getPic_key(), ufileMsg.getLocalUrl(), null);
					ufileMsg.setSuccess(false);
					EventBus.getDefault().post(ufileMsg);
				}
				
			} else if (ufileListMsg != null) {
				if (ufileListMsg.getSend_count()<=3) {
					DbHandle.getInstance().recordPic(ufileListMsg.getPic_key(), ufileListMsg.getLocalUrl(), null);
					ufileListMsg.setSuccess(false);
					EventBus.getDefault().post(ufileListMsg);
				}
				
			}
			return;
		}
		// 后台通讯地址
		String url = BaseApi.FILE_SERVER + "lzmh_file/com/api/v1/CallPicUploadSvc?verifyCode=" + BaseApi.verifyCode;

		// Declared outside the try so that the finally block can shut down its connection manager
		// on every path.
		HttpClient httpClient = null;
		try {
			httpClient = HttpUtils.getNewHttpClient(context);
			HttpPost httpPost = new HttpPost(url);
			// The entity requires a progress callback, but progress is ignored here.
			CustomMultipartEntity reqEntity = new CustomMultipartEntity(new CustomMultipartEntity.ProgressListener() {

				@Override
				public void transferred(long num) {
					// 不上报进度
				}
			});
			String path = null;
			if (ufileMsg != null) {
				path = ufileMsg.getLocalUrl();
			}
			if (ufileListMsg != null) {
				path = ufileListMsg.getLocalUrl();
			}

			LogUtil.d(TAG, "path == " + path);
			File file = new File(path);
			boolean isExists = file.exists();
			LogUtil.d(TAG, "isExists == " + isExists);

			// A missing local file skips the request entirely: no failure is posted and no record
			// is written.
			if (isExists) {
				// Adding file data to http body
				reqEntity.addPart("file", new FileBody(file));
				// 地址
				reqEntity.addPart("data", new StringBody(path, Charset.forName("UTF-8")));
				reqEntity.addPart("enctype", new StringBody("multipart/form-data"));

				long totalSize = reqEntity.getContentLength();
				LogUtil.d(TAG, "totalSize == " + totalSize);

				httpPost.setEntity(reqEntity);
				// Making server call
				HttpResponse response = httpClient.execute(httpPost);
				LogUtil.d(TAG, "response == " + response.toString());
				int statusCode = response.getStatusLine().getStatusCode();
				LogUtil.d(TAG, "statusCode == " + statusCode);
				// Any status other than 200 goes to postFailure; a 200 with no entity or an empty
				// body posts nothing.
				if (statusCode == 200) {
					HttpEntity resEntity = response.getEntity();
					if (resEntity != null) {
						StringBuilder sb = new StringBuilder();
						InputStream is = resEntity.getContent();
						// 转换成字符串
						BufferedReader br = new BufferedReader(new InputStreamReader(is));
						String line = "";
						while ((line = br.readLine()) != null) {
							sb.append(line);
						}
						LogUtil.d(TAG, "sb == " + sb.toString());

						br.close();

						String resData = sb.toString();
						if (!TextUtils.isEmpty(resData)) {
							JSONObject jsonObject = new JSONObject(resData);

							// getInt and getString throw if either key is missing; the catch below
							// then reports the message as failed.
							int code = jsonObject.getInt("code");
							String value = jsonObject.getString("value");
							Gson gson = new Gson();

							// With code 10000, value is itself a JSON string holding pic_url,
							// pic_key and is_success; missing keys there give null or -1 instead
							// of throwing, so the message is posted as failed rather than caught.
							if (10000 == code) {
								JSONObject jo = new JSONObject(value);
								String pic_url = jo.optString("pic_url", null);
								String pic_key = jo.optString("pic_key", null);
								int is_success = jo.optInt("is_success", -1);

								// The local file is passed to UFileUtil.delSuccess only when
								// is_success is exactly 1.
								if (1 == is_success) {
									if (ufileMsg != null) {
										UFileUtil.delSuccess(ufileMsg.getLocalUrl());
									}
									if (ufileListMsg != null) {
										UFileUtil.delSuccess(ufileListMsg.getLocalUrl());
									}
								}
								if (ufileMsg != null) {
									ufileMsg.setPicUrl(pic_url);
									ufileMsg.setPic_key(pic_key);
									ufileMsg.setSuccess(1 == is_success);
									// For example, a third send that returns is_success 0 records
									// the picture under the key the server just returned and still
									// posts the message as failed.
									if (ufileMsg.getSend_count()==3
											&&1 != is_success) {
										DbHandle.getInstance().recordPic(ufileMsg.getPic_key(), ufileMsg.getLocalUrl(),
												null);
									}
									EventBus.getDefault().post(ufileMsg);
								} else if (ufileListMsg != null) {
									// Unlike the single-message branch, the record is written
									// before pic_key is overwritten, so it keeps the key the
									// message arrived with.
									if (ufileListMsg.getSend_count()==3
											&&1 != is_success) {
										DbHandle.getInstance().recordPic(ufileListMsg.getPic_key(),
												ufileListMsg.getLocalUrl(), null);
									}
									ufileListMsg.setPicUrl(pic_url);
									ufileListMsg.setPic_key(pic_key);
									ufileListMsg.setSuccess(1 == is_success);
									EventBus.getDefault().post(ufileListMsg);
								}

							} else {
								// Any server code other than 10000 is handled the same way as a
								// transport failure.
								postFailure();

							}
						}
					}
				} else {
					postFailure();
				}
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "上传通话图片出现异常：" + Log.getStackTraceString(e));
			// JSON parse errors, network errors and I/O errors while reading the reply all end
			// here.
			postFailure();
		} finally {
			// Shutting down the connection manager of the client created for this call releases
			// its connections after both success and failure.
			if (httpClient != null && httpClient.getConnectionManager() != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
	}

	/**
	 * Posts the message as failed; on its third send the failure is also stored in the database.
	 */
	private void postFailure() {
		// Unlike the early return in execute, this posts the message whatever its count; only a
		// count of exactly 3 also writes the database record.
		if (ufileMsg != null) {
			if (ufileMsg.getSend_count()==3) {
				DbHandle.getInstance().recordPic(ufileMsg.getPic_key(), ufileMsg.getLocalUrl(), null);
			}
			ufileMsg.setSuccess(false);
			EventBus.getDefault().post(ufileMsg);
		} else if (ufileListMsg != null) {
			if (ufileListMsg.getSend_count()==3) {
				DbHandle.getInstance().recordPic(ufileListMsg.getPic_key(), ufileListMsg.getLocalUrl(), null);
			}
			ufileListMsg.setSuccess(false);
			EventBus.getDefault().post(ufileListMsg);
		}
	}

	/**
	 * Sends the file at path as the whole PUT body with the given media type, without touching the
	 * messages; the caller owns the returned Response and must close it.
	 */
	public Response put(MediaType type, String serverUrl, String path) throws IOException {
		//本地文件
		File file = new File(path);
		//构建body
		RequestBody requestBody = RequestBody.create(type, file);
		Request.Builder builder = new Request.Builder()
					.url(serverUrl)
					.put(requestBody);
		
		Request request = builder.build();
		
		// A new client is built on every call, with 600 second connect and write timeouts and a
		// 200 second read timeout.
		OkHttpClient httpClient =new OkHttpClient.Builder()
					.connectTimeout(600, TimeUnit.SECONDS)
					.readTimeout(200, TimeUnit.SECONDS)
					.writeTimeout(600, TimeUnit.SECONDS)
					.build();
		
		// Blocks until the response headers arrive; a connection failure throws IOException, while
		// a non-2xx status is returned rather than thrown.
		Response response = httpClient.newCall(request).execute();
		return response;
	}
    
	/**
	 * Same as put, with the media type fixed to image/jpeg.
	 */
	public Response putImg(String serverUrl, String path) throws IOException{
		Response response = put(MediaType.parse("image/jpeg; charset=utf-8"),serverUrl, path);
		return response;
    }
}
