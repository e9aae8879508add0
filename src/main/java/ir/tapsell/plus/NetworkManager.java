package ir.tapsell.plus;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.liulishuo.filedownloader.exception.FileDownloadHttpException;
import com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException;
import com.calrirel.picodic.PicodicApp;
import com.calrirel.picodic.R;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.ConnectionSpec;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.TlsVersion;
import okhttp3.tls.HandshakeCertificates;

public final class NetworkManager {

    public final X509Certificate certificate;

    public static volatile NetworkManager instance;

    public static final MediaType MEDIA_TYPE_JSON = MediaType
            .parse("application/json; charset=utf-8");

    static {
        MediaType.parse("multipart/form-data");
    }

    public OkHttpClient httpClient;
    public TaskExecutor2 executor;

    public NetworkManager() {

        X509Certificate parsedCertificate = null;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            okio.Buffer cert = new okio.Buffer();
            cert.writeUtf8("" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "");

            Collection<? extends Certificate> certs =
                    cf.generateCertificates(cert.inputStream());

            parsedCertificate = (X509Certificate) certs.iterator().next();
        } catch (CertificateException | java.util.NoSuchElementException e) {
            e.printStackTrace();
        }
        this.certificate = parsedCertificate;
        this.executor = new TaskExecutor2(0);
    }

    public static NetworkManager getInstance() {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager();
                }
            }
        }
        return instance;
    }

    public final void postForm(String url,
                                HashMap<String, String> params,
                                FormResponseCallback responseCallback) {

        FormBody.Builder formBuilder = new FormBody.Builder(Charset.defaultCharset());
        for (Map.Entry<String, String> entry : params.entrySet()) {
            formBuilder.add(entry.getKey(), entry.getValue());
        }
        FormBody formBody = formBuilder.build();
        Request request = buildRequest(url, null, null)
                .post(formBody)
                .build();
        enqueue2(request, responseCallback);
    }

    public static Request.Builder buildRequest(String slashSoapTitle, Map<String, String> addedDiscount, Map<String, String> addingListener) {
        Request.Builder requestBuilder = new Request.Builder();
        if (addedDiscount != null) {
            for (Map.Entry<String, String> headerEntry : addedDiscount.entrySet()) {
                requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
            }
        }
        HttpUrl parse = HttpUrl.parse(slashSoapTitle);
        HttpUrl.Builder builder = parse.newBuilder();
        if (addingListener != null && addingListener.size() > 0) {
            for (Map.Entry<String, String> paramEntry : addingListener.entrySet()) {
                builder.addQueryParameter(paramEntry.getKey(), paramEntry.getValue());
            }
        }
        requestBuilder.url(builder.build());
        return requestBuilder;
    }


    public static void reportError(Context context, Call call, final Exception e, String tag,
                                   boolean showErrorInToast, boolean shoJsonErrorToast) {
        handleError(context, call == null ? null : call.request(), e, tag, showErrorInToast, shoJsonErrorToast, "");
    }

    // Logs the failure and, when asked to, shows a toast that describes it.
    public static void handleError(Context context, Request request, Throwable throwable, String tag,
                                   boolean showErrorInToast, boolean showJsonErrorToast, String additional) {

        if (throwable == null) {
            return;
        }
        if (showErrorInToast && !(throwable instanceof UnknownHostException)) {
            String url = "";
            if (!TextUtils.isEmpty(additional)) {
                url += (additional + " , ");
            }
            if (request != null) {
                try {
                    url += request.url().toString();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            ErrorLogger.logError(tag, url, throwable);
        }
        if (!showJsonErrorToast) {
            return;
        }
        if (context == null){
            return;
        }
        if (throwable instanceof UnknownHostException) {
            ToastUtil.showToast(context, context.getString(R.string.no_internet), Toast.LENGTH_LONG);
        } else if (throwable instanceof SSLHandshakeException) {
            if (throwable.getMessage() != null && throwable.getMessage().contains("Unacceptable certificate")) {

                ToastUtil.showToast(context, (context.getString(R.string.server_error_sslhandshake)), Toast.LENGTH_LONG);
            } else if (throwable.getMessage() != null && throwable.getMessage().contains("Could not validate certificate")) {

                ToastUtil.showToast(context, (context.getString(R.string.server_error_sslhandshake)), Toast.LENGTH_LONG);
            } else {
                ToastUtil.showToast(context, (context.getString(R.string.server_error)), Toast.LENGTH_LONG);
            }
        } else if (throwable instanceof SocketTimeoutException) {
            ToastUtil.showToast(context, (context.getString(R.string.server_timeout)), Toast.LENGTH_LONG);
        } else if (throwable instanceof FileDownloadOutOfSpaceException) {
            ToastUtil.showToast(context, ("\u0641\u0636\u0627\u06cc \u06a9\u0627\u0641\u06cc \u0628\u0631\u0627\u06cc \u0630\u062e\u06cc\u0631\u0647 \u0641\u0627\u06cc\u0644 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f"), Toast.LENGTH_LONG);
        } else if (throwable instanceof FileDownloadHttpException) {
            FileDownloadHttpException httpErr = (FileDownloadHttpException) throwable;
            if (httpErr.getCode() == 404) {
                ToastUtil.showToast(context, ("\u0627\u06cc\u0646 \u0641\u0627\u06cc\u0644 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f"), Toast.LENGTH_LONG);
            } else if (httpErr.getMessage() != null && httpErr.getMessage().contains("Permission denied")) {
                ToastUtil.showToast(context, ("\u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u062d\u0627\u0641\u0638\u0647 \u06af\u0648\u0634\u06cc \u062c\u0647\u062a \u0630\u062e\u06cc\u0631\u0647 \u0641\u0627\u06cc\u0644 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f"), Toast.LENGTH_LONG);
            } else {
                ToastUtil.showToast(context, ("\u062e\u0637\u0627 \u062f\u0631 \u062f\u0627\u0646\u0644\u0648\u062f \u0641\u0627\u06cc\u0644"), Toast.LENGTH_LONG);
            }
        } else if (throwable instanceof ZipException) {
            ToastUtil.showToast(context, ("\u062e\u0637\u0627 \u062f\u0631 \u062f\u0627\u0646\u0644\u0648\u062f \u0641\u0627\u06cc\u0644"), Toast.LENGTH_LONG);
        } else if (throwable instanceof ConnectException) {
            ToastUtil.showToast(context, (context.getString(R.string.server_timeout)), Toast.LENGTH_LONG);
        } else if (throwable instanceof IOException) {
            if (!TextUtils.isEmpty(throwable.getMessage()) && (throwable.getMessage().contains("ENOSPC") || throwable.getMessage().contains("No space left"))) {
                ToastUtil.showToast(context, (context.getString(R.string.no_space)), Toast.LENGTH_LONG);
            } else {
                ToastUtil.showToast(context, (context.getString(R.string.server_error)), Toast.LENGTH_LONG);
            }
        } else if (throwable instanceof JSONException) {
            handleJsonError(context, (JSONException) throwable, true, false, null);
        } else {
            ToastUtil.showToast(context, (context.getString(R.string.server_error)), Toast.LENGTH_LONG);
        }
    }

    public static void handleJsonError(Context context, JSONException throwable, boolean toast, boolean log, String tag) {
        try {
            String message = throwable.getMessage();
            if (!TextUtils.isEmpty(message)) {
                if (message.contains("iisnode")) {
                    if (log) {
                        ErrorLogger.logException(tag, throwable);
                    }
                    if (toast) {
                        ToastUtil.showToast(context, ("\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0627\u0632 \u0633\u0631\u0648\u0631\n\u0644\u0637\u0641\u0627 \u06a9\u0645\u06cc \u0628\u0639\u062f \u0645\u062c\u062f\u062f \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f"), Toast.LENGTH_LONG);
                    }
                } else if (message.contains("\u0627\u0639\u062a\u0628\u0627\u0631") || message.contains("\u0627\u0634\u062a\u0631\u0627\u06a9") || message.contains("\u0648\u0631\u0648\u062f") || message.contains("DSL") || message.contains("ISP") || message.contains("login") || message.contains("\u0627\u06cc\u0646\u062a\u0631\u0646\u062a") || message.contains("microtic")) {
                    if (toast) {
                        ToastUtil.showToast(context, ("\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0627\u0632 \u0633\u0631\u0648\u0631\n \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f"), Toast.LENGTH_LONG);
                    }
                } else {
                    if (toast) {
                        ToastUtil.showToast(context, ("\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0627\u0632 \u0633\u0631\u0648\u0631\n\u0644\u0637\u0641\u0627 \u06a9\u0645\u06cc \u0628\u0639\u062f \u0645\u062c\u062f\u062f \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f"), Toast.LENGTH_LONG);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final OkHttpClient buildClient() {
        HandshakeCertificates handshakeCertificates = certificate == null ? null : new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate)
                .addPlatformTrustedCertificates()
                .build();

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient().newBuilder()
                .followSslRedirects(true)
                .followRedirects(true)
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(15L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        if (handshakeCertificates != null) {
            okHttpClientBuilder.sslSocketFactory(handshakeCertificates.sslSocketFactory(), handshakeCertificates.trustManager());
        }
        if (Build.VERSION.SDK_INT < 22) {
            try {
                SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                sslContext.init(null, null, null);
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                TrustManager[] trustManagers = factory.getTrustManagers();
                if (trustManagers.length == 1 && trustManagers[0] instanceof X509TrustManager) {

                    X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
                    okHttpClientBuilder.sslSocketFactory(new Tls12SocketFactory(sslContext.getSocketFactory()), trustManager);
                } else {
                    okHttpClientBuilder.sslSocketFactory(new Tls12SocketFactory(sslContext.getSocketFactory()));
                }

                ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build();

                List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(cs);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);

                okHttpClientBuilder.connectionSpecs(specs);
            } catch (Throwable exc) {

            }
        }
        return okHttpClientBuilder
                .build();
    }

    public final void get(String url, HashMap<String, String> smsSenderNumber, HashMap<String, String> bodyPattern,
                         boolean shouldFallBackCall, ParcelUtil listener) {
        enqueue2(buildRequest(url, smsSenderNumber, bodyPattern).build(), listener);
    }

    public final void enqueue2(final Request request, final ParcelUtil listener) {
        OkHttpClient client = this.httpClient;
        if (client == null) {
            client = buildClient();
        }
        client.newCall(request).enqueue(new HttpCallback(this, listener));

    }

    public final Response uploadFiles(String api, ArrayList<String> names, ArrayList<File> files,
                                   HashMap<String, String> map1, HashMap<String, String> map2) throws IOException {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        for (int i = 0; i < files.size(); i++) {
            RequestBody requestBody = RequestBody
                    .create(MediaType.parse("application/octet-stream"), files.get(i));

            multipartBuilder.addFormDataPart("files", names.get(i), requestBody);
        }

        return execute2(buildRequest(api, map1, map2)
                .post(multipartBuilder.build())
                .build());
    }

    public final Response execute2(Request request) throws IOException {
        try {
            OkHttpClient client = this.httpClient;
            if (client == null) {
                client = buildClient();
            }
            Response response = client.newCall(request).execute();

            if (response != null && response.isSuccessful()) {
                DictionaryEntryLoader.setNetworkStatus(PicodicApp.instance, true);
            } else {
                DictionaryEntryLoader.setNetworkStatus(PicodicApp.instance, false);
            }
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            handleError(null, request, e, "Network-executeSync", true, false, "");
            DictionaryEntryLoader.setNetworkStatus(PicodicApp.instance, false);
            throw e;
        }
    }


    public final void dispatchFailure(final Call call, final Exception e, final ParcelUtil listener) {
        executor.execute(() -> listener.onFailure(call, e));
    }


}
