/*
 * Stand-in for ExoPlayer's OkHttp extension, OkHttpDataSourceFactory (not served): see README, "Stand-ins".
 * A small HttpDataSource over the given OkHttp Call.Factory, so that the client's cache, timeouts and
 * redirects apply.
 */
package com.google.android.exoplayer2.ext.okhttp;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class OkHttpDataSourceFactory extends HttpDataSource.BaseFactory {
    private final Call.Factory callFactory;
    private final String userAgent;
    private final TransferListener listener;

    public OkHttpDataSourceFactory(Call.Factory callFactory, String userAgent, TransferListener listener) {
        this.callFactory = callFactory;
        this.userAgent = userAgent;
        this.listener = listener;
    }

    @Override
    protected HttpDataSource createDataSourceInternal(HttpDataSource.RequestProperties defaultRequestProperties) {
        OkHttpDataSource source = new OkHttpDataSource(callFactory, userAgent, defaultRequestProperties);
        if (listener != null) source.addTransferListener(listener);
        return source;
    }

    static final class OkHttpDataSource extends BaseDataSource implements HttpDataSource {
        private final Call.Factory callFactory;
        private final String userAgent;
        private final RequestProperties defaultRequestProperties;
        private final RequestProperties requestProperties = new RequestProperties();
        private DataSpec dataSpec;
        private Response response;
        private InputStream stream;
        private long bytesRemaining;

        OkHttpDataSource(Call.Factory callFactory, String userAgent, RequestProperties defaultRequestProperties) {
            super(true);
            this.callFactory = callFactory;
            this.userAgent = userAgent;
            this.defaultRequestProperties = defaultRequestProperties;
        }

        @Override
        public long open(DataSpec dataSpec) throws HttpDataSourceException {
            this.dataSpec = dataSpec;
            transferInitializing(dataSpec);
            Request.Builder request = new Request.Builder().url(dataSpec.uri.toString());
            addHeaders(request, defaultRequestProperties.getSnapshot());
            addHeaders(request, requestProperties.getSnapshot());
            addHeaders(request, dataSpec.httpRequestHeaders);
            if (dataSpec.position != 0 || dataSpec.length != C.LENGTH_UNSET) {
                String end = dataSpec.length == C.LENGTH_UNSET ? "" : String.valueOf(dataSpec.position + dataSpec.length - 1);
                request.header("Range", "bytes=" + dataSpec.position + "-" + end);
            }
            // No "Accept-Encoding: identity" header is added here, unlike ExoPlayer's
            // OkHttpDataSource, which sends one unless the DataSpec sets FLAG_ALLOW_GZIP. So on
            // requests without a Range header, OkHttp may ask for gzip, unpack it itself and
            // report a content length of -1.
            if (userAgent != null) request.header("User-Agent", userAgent);
            RequestBody body = dataSpec.httpBody == null ? null : RequestBody.create((MediaType) null, dataSpec.httpBody);
            if (body == null && dataSpec.httpMethod == DataSpec.HTTP_METHOD_POST) body = RequestBody.create((MediaType) null, new byte[0]);
            request.method(dataSpec.getHttpMethodString(), body);
            try {
                response = callFactory.newCall(request.build()).execute();
                stream = response.body().byteStream();
            } catch (IOException e) {
                closeQuietly();
                throw new HttpDataSourceException("Unable to connect", e, dataSpec, HttpDataSourceException.TYPE_OPEN);
            }
            int code = response.code();
            if (!response.isSuccessful()) {
                Map<String, List<String>> headers = response.headers().toMultimap();
                String message = response.message();
                closeQuietly();
                throw new InvalidResponseCodeException(code, message, headers, dataSpec);
            }
            // A server that ignores the range answers 200 with the whole resource: skip to the position.
            long skip = code == 200 ? dataSpec.position : 0;
            try {
                if (skip > 0 && stream.skip(skip) != skip) throw new IOException("cannot skip to " + skip);
            } catch (IOException e) {
                closeQuietly();
                throw new HttpDataSourceException(e, dataSpec, HttpDataSourceException.TYPE_OPEN);
            }
            long contentLength = response.body().contentLength();
            bytesRemaining = dataSpec.length != C.LENGTH_UNSET ? dataSpec.length
                    : contentLength != -1 ? contentLength - skip : C.LENGTH_UNSET;
            transferStarted(dataSpec);
            return bytesRemaining;
        }

        private static void addHeaders(Request.Builder request, Map<String, String> headers) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws HttpDataSourceException {
            if (length == 0) return 0;
            if (bytesRemaining == 0) return C.RESULT_END_OF_INPUT;
            if (bytesRemaining != C.LENGTH_UNSET) length = (int) Math.min(length, bytesRemaining);
            int read;
            try {
                read = stream.read(buffer, offset, length);
            } catch (IOException e) {
                throw new HttpDataSourceException(e, dataSpec, HttpDataSourceException.TYPE_READ);
            }
            // A stream that ends early gives end of input here even when a byte count was
            // expected. ExoPlayer's OkHttpDataSource throws an EOFException in that case.
            if (read == -1) return C.RESULT_END_OF_INPUT;
            if (bytesRemaining != C.LENGTH_UNSET) bytesRemaining -= read;
            bytesTransferred(read);
            return read;
        }

        @Override
        public Uri getUri() {
            return response == null ? null : Uri.parse(response.request().url().toString());
        }

        @Override
        public Map<String, List<String>> getResponseHeaders() {
            return response == null ? Collections.<String, List<String>>emptyMap() : response.headers().toMultimap();
        }

        @Override
        public int getResponseCode() {
            return response == null ? -1 : response.code();
        }

        @Override
        public void setRequestProperty(String name, String value) {
            requestProperties.set(name, value);
        }

        @Override
        public void clearRequestProperty(String name) {
            requestProperties.remove(name);
        }

        @Override
        public void clearAllRequestProperties() {
            requestProperties.clear();
        }

        @Override
        public void close() {
            if (response != null) {
                closeQuietly();
                transferEnded();
            }
        }

        private void closeQuietly() {
            if (response != null) response.close();
            response = null;
            stream = null;
        }
    }
}
