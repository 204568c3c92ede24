package org.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Stand-in for xUtils3's org.xutils.http.RequestParams (not served by the registry): the URL,
 * the named parameters and the body of one HTTP call. On GET the parameters go into the query
 * string; on POST they are sent as form fields, as multipart when setMultipart(true) was called
 * or a File is among them, or the body content set by setBodyContent is sent as JSON.
 */
public class RequestParams {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private final String uri;
    private final List<Param> bodyParams = new ArrayList<>();
    private boolean multipart;
    private String bodyContent;

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new Param(name, value, null));
    }

    public void addBodyParameter(String name, Object value, String contentType) {
        bodyParams.add(new Param(name, value, contentType));
    }

    public void setMultipart(boolean multipart) {
        this.multipart = multipart;
    }

    public void setBodyContent(String content) {
        this.bodyContent = content;
    }

    /** Builds the OkHttp request for the given method ("GET" or "POST"); used by HttpManager. */
    public Request toRequest(String method) {
        if ("GET".equals(method)) {
            HttpUrl.Builder url = HttpUrl.get(uri).newBuilder();
            for (Param param : bodyParams) {
                url.addQueryParameter(param.name, String.valueOf(param.value));
            }
            return new Request.Builder().url(url.build()).get().build();
        }
        return new Request.Builder().url(uri).method(method, buildBody()).build();
    }

    private RequestBody buildBody() {
        if (bodyContent != null) {
            return RequestBody.create(JSON_TYPE, bodyContent);
        }
        boolean hasFile = false;
        for (Param param : bodyParams) {
            if (param.value instanceof File) {
                hasFile = true;
            }
        }
        if (multipart || hasFile) {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Param param : bodyParams) {
                if (param.value instanceof File) {
                    File file = (File) param.value;
                    MediaType type = MediaType.parse(param.contentType != null
                            ? param.contentType : "application/octet-stream");
                    body.addFormDataPart(param.name, file.getName(), RequestBody.create(type, file));
                } else {
                    body.addFormDataPart(param.name, String.valueOf(param.value));
                }
            }
            return body.build();
        }
        FormBody.Builder body = new FormBody.Builder();
        for (Param param : bodyParams) {
            body.add(param.name, String.valueOf(param.value));
        }
        return body.build();
    }

    private static class Param {
        final String name;
        final Object value;
        final String contentType;

        Param(String name, Object value, String contentType) {
            this.name = name;
            this.value = value;
            this.contentType = contentType;
        }
    }
}
