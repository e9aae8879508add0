/*
 * Sends requests to a web service URL built from placementId, in one of three forms chosen by
 * requestType. Type 0 posts a JSON body, type 1 posts a multipart upload of named files, and any
 * other value posts a titled JPEG image. createRequest runs types 0 and 1 on the calling thread
 * and turns every outcome into an ApiResponse. executeAsync queues any type with a
 * RequestCallback, an optional progress animation and an optional loading dialog. mData and
 * mAttachments change meaning per type, so callers must fill them with the matching types before
 * sending.
 */
package ir.tapsell.plus;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.calrirel.picodic.view.loadingbutton.CircularProgressButton2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class WebServiceTask extends TrackedAdLoader {
    /**
     * Holds the JSON field map for type 0, the file list for type 1, or the JPEG bytes for other
     * types.
     */
    public Object mAttachments;
    /**
     * Holds the fallback JSON body for type 0, the file name list for type 1, or the image title
     * for other types.
     */
    public Object mData;
    /**
     * Selects the request form in both createRequest and executeAsync, and is fixed at
     * construction.
     */
    public final int requestType;

    public WebServiceTask(Context context, int i, String str) {
        super(context, str);
        this.requestType = i;
    }

    @Override
    public final ApiResponse createRequest() {
        String path = this.placementId;
        switch (this.requestType) {
            case 0: {
                Context context = this.context;
                String url = WebServiceUtils.buildUrl(path);
                // A non-null field map wins over mData, and mAttachments must be null or a HashMap
                // or the cast throws.
                Object obj = (HashMap) this.mAttachments;
                if (obj == null) {
                    obj = this.mData;
                }
                // A String body is sent as is; anything else is serialized with circular-reference
                // detection off, so a map from a to 1 becomes {"a":1}.
                String str = obj instanceof String ? (String) obj
                        : JSON.toJSONString(obj, new SerializerFeature[]{SerializerFeature.DisableCircularReferenceDetect});
                Response response;
                ApiResponse apiResponse;
                try {
                    NetworkManager instance = NetworkManager.getInstance();
                    HashMap headers = this.trackingParams;
                    HashMap adParams = this.adParams;
                    RequestBody body = RequestBody.create(NetworkManager.MEDIA_TYPE_JSON, str);
                    // buildRequest applies the tracking headers and ad params from the base class
                    // before the JSON body is posted.
                    response = instance.execute2(NetworkManager.buildRequest(url, headers, adParams).post(body).build());
                } catch (IOException e) {
                    e.printStackTrace();
                    apiResponse = new ApiResponse();
                    apiResponse.code = -1;
                    apiResponse.status = 0;
                    apiResponse.exception = e;
                    apiResponse.body = null;
                    return apiResponse;
                }
                // A null response gets an empty message and a non-successful HTTP status gets a
                // null message; both carry code -1 and status 0 with no exception.
                if (response == null) {
                    apiResponse = new ApiResponse();
                    apiResponse.status = 0;
                    apiResponse.body = null;
                    apiResponse.code = -1;
                    apiResponse.message = "";
                    apiResponse.exception = null;
                } else if (response.isSuccessful()) {
                    // Only successful responses are parsed, with the enabled flag passed to the
                    // parser.
                    try {
                        apiResponse = WebServiceUtils.parseResponseSync(context, response.body().string(), this.enabled);
                    } catch (IOException e2) {
                        e2.printStackTrace();
                        NetworkManager.handleError(context, response.request(), e2, "WebService-postJsonSync", true, false, "");
                        apiResponse = new ApiResponse();
                        apiResponse.code = -1;
                        apiResponse.status = 0;
                        apiResponse.exception = e2;
                        apiResponse.body = null;
                    }
                } else {
                    apiResponse = new ApiResponse();
                    apiResponse.status = 0;
                    apiResponse.body = null;
                    apiResponse.code = -1;
                    apiResponse.message = null;
                    apiResponse.exception = null;
                }
                return apiResponse;
            }
            case 1: {
                Context context2 = this.context;
                String url2 = WebServiceUtils.buildUrl(path);
                // The two lists are parallel: name i belongs to file i.
                ArrayList<String> arrayList = (ArrayList) this.mData;
                ArrayList<File> arrayList2 = (ArrayList) this.mAttachments;
                Response response2;
                ApiResponse apiResponse2;
                try {
                    // uploadFiles receives both lists together with the headers and ad params.
                    response2 = NetworkManager.getInstance().uploadFiles(url2, arrayList, arrayList2, this.trackingParams, this.adParams);
                } catch (IOException e3) {
                    e3.printStackTrace();
                    apiResponse2 = new ApiResponse();
                    apiResponse2.code = -1;
                    apiResponse2.status = 0;
                    apiResponse2.exception = e3;
                    apiResponse2.body = null;
                    return apiResponse2;
                }
                // Null, unsuccessful and unreadable responses map to code -1 exactly as in the
                // JSON branch, with an upload-specific error tag.
                if (response2 == null) {
                    apiResponse2 = new ApiResponse();
                    apiResponse2.status = 0;
                    apiResponse2.body = null;
                    apiResponse2.code = -1;
                    apiResponse2.message = "";
                    apiResponse2.exception = null;
                } else if (response2.isSuccessful()) {
                    try {
                        apiResponse2 = WebServiceUtils.parseResponseSync(context2, response2.body().string(), this.enabled);
                    } catch (IOException e4) {
                        e4.printStackTrace();
                        NetworkManager.handleError(context2, response2.request(), e4, "WebService-postFileSync", true, false, "");
                        apiResponse2 = new ApiResponse();
                        apiResponse2.code = -1;
                        apiResponse2.status = 0;
                        apiResponse2.exception = e4;
                        apiResponse2.body = null;
                    }
                } else {
                    apiResponse2 = new ApiResponse();
                    apiResponse2.status = 0;
                    apiResponse2.body = null;
                    apiResponse2.code = -1;
                    apiResponse2.message = null;
                    apiResponse2.exception = null;
                }
                return apiResponse2;
            }
            // Unknown types produce no response, so callers get null.
            default:
                return null;
        }
    }

    /**
     * Creates the field map on first use, and a repeated key overwrites its earlier value;
     * mAttachments must be null or a HashMap.
     */
    public void addField(String str, String str2) {
        if (((HashMap) this.mAttachments) == null) {
            this.mAttachments = new HashMap();
        }
        ((HashMap) this.mAttachments).put(str, str2);
    }

    /**
     * Appends to both lists together so their indexes stay aligned; both must already be
     * ArrayLists, because nothing creates them here.
     */
    public void addFile(String str, File file) {
        ((ArrayList) this.mData).add(str);
        ((ArrayList) this.mAttachments).add(file);
    }

    public final void executeAsync(AppDbUtils appDbUtils) {
        switch (this.requestType) {
            // Uses the same body selection as createRequest, but serializes with the default
            // features.
            case 0: {
                CircularProgressButton2 circularProgressButton2 = this.progressButton;
                Object obj = (HashMap) this.mAttachments;
                if (obj == null) {
                    obj = this.mData;
                }
                // The progress button, when present, starts animating before the request is
                // queued.
                if (circularProgressButton2 != null) {
                    circularProgressButton2.startAnimation();
                }
                Context context = this.context;
                // When isCancelled is true, a loading dialog is created and handed to the
                // callback; otherwise null is passed.
                AlertDialog j = this.isCancelled ? DialogFactory.createLoadingDialog(context) : null;
                String str = WebServiceUtils.buildUrl(this.placementId);
                String json = obj instanceof String ? (String) obj : JSON.toJSONString(obj);
                NetworkManager instance = NetworkManager.getInstance();
                HashMap headers = this.trackingParams;
                HashMap adParams = this.adParams;
                // The last argument to RequestCallback differs per branch: 3 here, 2 for uploads
                // and 1 for images.
                RequestCallback callback = new RequestCallback(context, j, this, appDbUtils, 3);
                RequestBody body = RequestBody.create(NetworkManager.MEDIA_TYPE_JSON, json);
                instance.enqueue2(NetworkManager.buildRequest(str, headers, adParams).post(body).build(), callback);
                return;
            }
            case 1: {
                CircularProgressButton2 circularProgressButton22 = this.progressButton;
                if (circularProgressButton22 != null) {
                    circularProgressButton22.startAnimation();
                }
                Context context2 = this.context;
                AlertDialog j2 = this.isCancelled ? DialogFactory.createLoadingDialog(context2) : null;
                String url2 = WebServiceUtils.buildUrl(this.placementId);
                ArrayList<String> arrayList = (ArrayList) this.mData;
                ArrayList<File> arrayList2 = (ArrayList) this.mAttachments;
                NetworkManager instance2 = NetworkManager.getInstance();
                HashMap headers2 = this.trackingParams;
                HashMap adParams2 = this.adParams;
                RequestCallback callback2 = new RequestCallback(context2, j2, this, appDbUtils, 2);
                MultipartBody.Builder type = new MultipartBody.Builder().setType(MultipartBody.FORM);
                // Iterates over the file list, so the name list must be at least as long or get
                // throws. Each file becomes a part named files with its name as the filename, so
                // two files give two files parts.
                for (int i4 = 0; i4 < arrayList2.size(); i4++) {
                    String str2 = arrayList.get(i4);
                    File file = arrayList2.get(i4);
                    type.addFormDataPart("files", str2, RequestBody.create(MediaType.parse("application/octet-stream"), file));
                }
                instance2.enqueue2(NetworkManager.buildRequest(url2, headers2, adParams2).post(type.build()).build(), callback2);
                return;
            }
            // Any other type posts a form with a title text part and an image part whose filename
            // is also the title, typed image/jpeg.
            default: {
                CircularProgressButton2 circularProgressButton23 = this.progressButton;
                if (circularProgressButton23 != null) {
                    circularProgressButton23.startAnimation();
                }
                Context context3 = this.context;
                AlertDialog j3 = this.isCancelled ? DialogFactory.createLoadingDialog(context3) : null;
                String str4 = WebServiceUtils.buildUrl(this.placementId);
                // Both casts require mAttachments to hold bytes and mData to hold a String.
                byte[] bArr = (byte[]) this.mAttachments;
                String str3 = (String) this.mData;
                NetworkManager instance3 = NetworkManager.getInstance();
                HashMap headers3 = this.trackingParams;
                HashMap adParams3 = this.adParams;
                RequestCallback callback3 = new RequestCallback(context3, j3, this, appDbUtils, 1);
                instance3.enqueue2(NetworkManager.buildRequest(str4, headers3, adParams3).post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("title", str3).addFormDataPart("image", str3, RequestBody.create(MediaType.parse("image/jpeg"), bArr)).build()).build(), callback3);
                return;
            }
        }
    }
}
