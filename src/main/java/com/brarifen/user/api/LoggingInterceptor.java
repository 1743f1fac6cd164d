/*
 * Rewrites outgoing API requests and logs each exchange. intercept first passes the request
 * through rewriteRequest, which logs headers and may redirect the URL based on a header value. It
 * also adds Connection: close and merges common parameters (app and device info plus the stored
 * token) into the GET query or the POST form body. intercept then logs the rewritten request,
 * proceeds, and logs status, timing, headers and the buffered response body. Both logs are written
 * at the end through LogUtils, with token values masked in the request text.
 */
package com.brarifen.user.api;

import android.text.TextUtils;

import com.brarifen.user.dbmodel.DBManager;
import com.brarifen.user.dbmodel.PersonalDB;
import com.brarifen.user.utils.DeviceUtils;
import com.brarifen.user.utils.LogUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 请求和响应日志拦截器
 */
public final class LoggingInterceptor implements Interceptor {

    private static final String TAG = "OkHttp";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        StringBuilder requestLogBuilder = new StringBuilder();

        Request request = chain.request();
        // The rewritten request is the one logged and sent, so the common parameters already
        // appear in the logged params.
        Request requestNew = rewriteRequest(request, requestLogBuilder);
        RequestBody requestBody = requestNew.body();
        boolean hasRequestBody = requestBody != null;

        String requestStartMessage = requestNew.url().toString();
        Connection connection = chain.connection();
        // With no connection, as for an application interceptor, the log assumes HTTP/1.1.
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
        String requestBeginMessage = "--> " + requestNew.method() + " Sending request " + requestStartMessage + '\n' + protocolName(protocol) + '\n';
        requestLogBuilder.append(requestBeginMessage);

        if (hasRequestBody) {
            // Request body headers are only present when installed as a network interceptor. Force
            // them to be included (when available) so there values are known.
            if (requestBody.contentType() != null) {
                requestLogBuilder.append("Content-Type: " + requestBody.contentType() + '\n');
            }
            if (requestBody.contentLength() != -1) {
                requestLogBuilder.append("Content-Length: " + requestBody.contentLength() + '\n');
            }
        }

        if (!hasRequestBody) {
            requestLogBuilder.append("--> END " + requestNew.method() + '\n');
        } else if (isEncoded(requestNew.headers())) {
            requestLogBuilder.append("--> END " + requestNew.method() + " (encoded body omitted)");
        } else {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);

            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }


            String responseString = buffer.readString(charset);

            // Form bodies are logged one pair per line: "a=1&b=2" becomes the lines "a=1," and
            // "b=2," inside "Request params:{ }".
            String[] responseStringArray = responseString.split("&");
            StringBuilder requestParams = new StringBuilder();
            for (String item : responseStringArray) {
                requestParams.append("  " + item + ",\n");
            }
            requestParams = new StringBuilder("Request params:{\n" + requestParams.toString() + "}\n");

            requestLogBuilder.append(requestParams);
            requestLogBuilder.append("--> END " + requestNew.method() + " (" + requestBody.contentLength() + "-byte body)\n");
        }

        long startNs = System.nanoTime();
        // tookMs covers only the rest of the chain and the network, not the logging done above.
        Response response = chain.proceed(requestNew);

        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();
        if (contentLength != -1) {
            String bodySize = contentLength + "-byte";
        }

        String responseMessageBegin = "<-- " + response.code() + ' ' + response.message() + " Received response for "
                + response.request().url() + " (" + tookMs + "ms)" + '\n';

        requestLogBuilder.append(responseMessageBegin);

        StringBuilder responseLogJson = new StringBuilder();

        Headers responseHeaders = response.headers();
        for (int i = 0, count = responseHeaders.size(); i < count; i++) {
            requestLogBuilder.append(responseHeaders.name(i) + ": " + responseHeaders.value(i) + '\n');
        }

        if (!hasBody(response)) {
            requestLogBuilder.append("<-- END HTTP \n");
        } else if (isEncoded(response.headers())) {
            requestLogBuilder.append("<-- END HTTP (encoded body omitted)\n");
        } else {

            BufferedSource source = responseBody.source();
            // Requesting Long.MAX_VALUE buffers the whole body in the source, and clone() below
            // reads a copy, so the converter downstream still gets the full unread body.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();

            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }

            // contentLength is -1 when the length is unknown, so chunked bodies are still logged;
            // only a declared length of 0 is skipped.
            if (contentLength != 0) {
                responseLogJson.append(buffer.clone().readString(charset));
            }


            requestLogBuilder.append("<-- END HTTP (" + buffer.size() + "-byte body)\n");


        }


        // 日志中隐藏 token
        LogUtils.logVerbose(TAG, requestLogBuilder.toString().replaceAll("token=[^&,\\s]*", "token=***"));
        // The response text goes out as a separate JSON log entry. It stays empty when the body
        // was absent, encoded or declared as 0 bytes.
        LogUtils.logJson(TAG, responseLogJson.toString());

        return response;
    }

    /**
     * Returns the request that is actually sent. Header values act as switches: "getStream" or
     * "buried" replace requestUrl with a fixed address that the GET or POST branch then uses, and
     * "unionId" returns the original request untouched. GET and POST requests gain Connection:
     * close, lose any header named "header", and have addCommonParams merged into their
     * parameters. Other methods get the original request back, without the added header.
     */
    private Request rewriteRequest(Request requestOld, StringBuilder requestLogBuilder) {

        HashMap<String, String> params;
        FormBody.Builder formBuilder;
        Headers headers;
        HttpUrl httpUrl;
        Request requestNew;

        String requestMethod = requestOld.method();
        Set<String> queryName;

        headers = requestOld.headers();


        String requestUrl = requestOld.url().toString();

        Request.Builder requestNewBuilder = requestOld.newBuilder();

        requestNewBuilder.addHeader("Connection", "close");


        // 记录请求头，并按请求头的标记重定向请求地址
        for (int i = 0, count = headers.size(); i < count; i++) {
            String name = headers.name(i);
            // Skip headers from the request body as they are logged separately.
            if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                String value = headers.value(i);

                // The value is matched, not the header name, so any header carrying this value
                // redirects; a later match overwrites an earlier one.
                if (value.equals("getStream")) {
                    String changeUrl = "http://push.example";
                    requestLogBuilder.append("重定向--->" + changeUrl + "\n");
                    requestUrl = changeUrl;
                } else if (value.equals("buried")) {
                    String changeUrl = "http://logcollect.example/logcollect/applog.do";
                    requestLogBuilder.append("重定向--->" + changeUrl + "\n");
                    requestUrl = changeUrl;
                } else if (value.equals("unionId")) {
                    String changeUrl = "https://graph.qq.com/oauth2.0/me";
                    requestLogBuilder.append("重定向--->" + changeUrl + "\n");
                    // Returns before the Connection header or the common parameters are applied,
                    // and before any later headers are logged.
                    return requestOld;
                }

                requestLogBuilder.append(name + ": " + value + '\n');
            }
        }

        //移除 header
        requestNewBuilder.removeHeader("header");

        switch (requestMethod) {
            case "GET":

                //去掉 url 中原有的参数
                int indexOfArgs = requestUrl.indexOf("?");
                // indexOf > 0 strips the old query; the parameters themselves are re-read, already
                // decoded, from the original HttpUrl below.
                if (indexOfArgs > 0) {
                    requestUrl = requestUrl.substring(0, indexOfArgs);
                }


                httpUrl = requestOld.url();
                //填充内容
                queryName = httpUrl.queryParameterNames();

                params = new HashMap<>();
                for (String name : queryName) {
                    String val = httpUrl.queryParameter(name);
                    params.put(name, val);
                }

                // Common keys overwrite query parameters with the same name: "?page=2&token=x"
                // becomes page=2 plus the stored token and the device fields.
                params = addCommonParams(params);


                //拼接参数字符串
                HttpUrl.Builder queryUrlBuilder = HttpUrl.get(requestUrl).newBuilder();
                for (String key : params.keySet()) {
                    // Names and values are percent-encoded, in HashMap order, and a name that came
                    // without a value stays without one.
                    queryUrlBuilder.addQueryParameter(key, params.get(key));

                }


                //构造新的请求
                requestNew = requestNewBuilder.url(queryUrlBuilder.build()).build();

                break;

            case "POST":

                String type = requestOld.headers().get("type");

                // Image uploads and "third-login" posts pass through unchanged, keeping their body
                // and the type header, and without Connection: close.
                if (!TextUtils.isEmpty(type) && (type.equals("img") || type.equals("third-login"))) {
                    return requestOld;
                }

                Buffer buffer = new Buffer();
                if (requestOld.body() != null) {
                    try {
                        // An IOException here is only printed, and the form is rebuilt from
                        // whatever bytes were written.
                        requestOld.body().writeTo(buffer);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                String oldParamsStr = buffer.readUtf8();

                params = new HashMap<>();

                String[] oldParamsStrArr = oldParamsStr.split("&");


                for (int i = 0; i < oldParamsStrArr.length; i++) {
                    String curParamsStr = oldParamsStrArr[i];
                    // Each pair is split on "=" and only the second piece is kept.
                    // "a=1&empty=&b=x=y" yields a=1 and b=x and drops the pair named "empty"; a
                    // pair without "=" gets an empty value.
                    String[] curParamsArr = curParamsStr.split("=");
                    String param = "";

                    if (curParamsArr.length > 1) {
                        param = curParamsArr[1];
                    }
                    //参数名为 empty 的不传
                    if (!curParamsArr[0].equals("empty")) {
                        params.put(curParamsArr[0], param);
                    }

                }

                params = addCommonParams(params);


                List<String> keySortList = new ArrayList<>(params.keySet());
                formBuilder = new FormBody.Builder();


                for (int index = 0; index < params.size(); index++) {
                    String key = keySortList.get(index);
                    String val = params.get(key);

                    if (val != null && key != null) {
                        // addEncoded keeps values read from the body in their existing encoding;
                        // an entry whose value is null is dropped.
                        formBuilder.addEncoded(key, val);
                    }
                }


                // requestUrl carries any redirect chosen from the headers, and the type header is
                // removed only on this path.
                requestNew = requestNewBuilder.url(requestUrl).method(requestOld.method(), formBuilder.build())
                        .removeHeader("type")
                        .build();

                break;

            default:
                requestNew = requestOld;
                break;
        }

        return requestNew;

    }


    /**
     * Returns true if the response must have a (possibly 0-length) body.
     */
    public static boolean hasBody(Response response) {
        // HEAD requests never yield a body regardless of the response headers.
        if (response.request().method().equals("HEAD")) {
            return false;
        }

        // Outside 1xx, 204 and 304 a body is expected, so 200 or 404 return true here. A 204
        // counts as having a body only with a Content-Length or a chunked Transfer-Encoding
        // header.
        int responseCode = response.code();
        if ((responseCode < 100 || responseCode >= 200)
                && responseCode != 204
                && responseCode != 304) {
            return true;
        }

        // If the Content-Length or Transfer-Encoding headers disagree with the response code, the
        // response is malformed. For best compatibility, we honor the headers.
        if (parseContentLength(response.headers().get("Content-Length")) != -1 // Have content.
                || "chunked".equalsIgnoreCase(response.header("Transfer-Encoding"))) { // Or is chunked.
            return true;
        }

        return false;
    }

    /**
     * A missing or non-numeric value gives -1, the same value intercept treats as an unknown
     * length.
     */
    private static long parseContentLength(String contentLength) {
        if (contentLength == null) {
            return -1;
        }
        try {
            return Long.parseLong(contentLength);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private boolean isEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    private static String protocolName(Protocol protocol) {
        // Any other protocol, including HTTP/2, is labelled HTTP/1.1 in the log.
        return protocol == Protocol.HTTP_1_0 ? "HTTP/1.0" : "HTTP/1.1";
    }

    /**
     * Mutates and returns the same map, overwriting caller keys of the same name. It adds fixed
     * app identifiers, the stored token (empty when getPerson returns null), and the device model,
     * OS version and brand.
     */
    private static HashMap<String, String> addCommonParams(HashMap<String, String> params) {

        DBManager.getInstance();
        PersonalDB personalDB = DBManager.getPerson();

        // 添加公用的参数，比如版本号,token，app源版本
        params.put("appVersion", "2.0.4");
        params.put("appId", "1");
        params.put("sourceDevice", "2");
        params.put("token", personalDB != null ? personalDB.getToken() : "");


        //设备信息
        params.put("deviceModel", DeviceUtils.getDeviceModel());//设备型号
        params.put("deviceOsVer", DeviceUtils.getSystemVersion());//设备系统版本
        params.put("deviceProduct", DeviceUtils.getDeviceBrand());//设备制造商
        return params;
    }
}
