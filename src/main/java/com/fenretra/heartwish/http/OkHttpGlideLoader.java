/*
 * Plugs the given OkHttpClient into Glide as the loader for GlideUrl models, in place of the
 * loader Glide registers by default. Each image load gets its own fetcher, which runs one blocking
 * OkHttp call and hands Glide the body stream. Later, when Glide asks, the fetcher closes the
 * response or cancels the call.
 */
package com.fenretra.heartwish.http;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Glide's picture GETs through the app's OkHttp client, so they follow the setting too.
 */
public class OkHttpGlideLoader implements ModelLoader<GlideUrl, InputStream> {

    private final OkHttpClient client;

    private OkHttpGlideLoader(OkHttpClient client) {
        this.client = client;
    }

    public static void register(Context context, final OkHttpClient client) {
        // replace removes the GlideUrl-to-InputStream loaders registered before, so these loads go
        // through this client; every loader built here shares that one client.
        Glide.get(context).getRegistry().replace(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
                return new OkHttpGlideLoader(client);
            }

            @Override
            public void teardown() {
            }
        });
    }

    @Override
    public LoadData<InputStream> buildLoadData(final GlideUrl url, int width, int height, Options options) {
        // The GlideUrl itself is the cache key; call and response live in this fetcher, so
        // concurrent loads don't share them.
        return new LoadData<>(url, new DataFetcher<InputStream>() {
            private Call call;
            private Response response;

            @Override
            public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
                call = client.newCall(new Request.Builder().url(url.toStringUrl()).build());
                try {
                    // execute blocks; Glide calls loadData on one of its background threads, not
                    // on the main thread.
                    response = call.execute();
                    if (response.isSuccessful()) {
                        // The response stays open here, because Glide reads the stream after this
                        // returns and only then calls cleanup, which closes it.
                        callback.onDataReady(response.body().byteStream());
                    } else {
                        callback.onLoadFailed(new IOException("HTTP " + response.code()));
                    }
                } catch (IOException e) {
                    callback.onLoadFailed(e);
                }
            }

            @Override
            public void cleanup() {
                if (response != null) {
                    response.close();
                }
            }

            @Override
            public void cancel() {
                // call is null when Glide cancels before loadData ran; cancelling a running
                // execute makes it throw, which lands in onLoadFailed.
                if (call != null) {
                    call.cancel();
                }
            }

            @Override
            public Class<InputStream> getDataClass() {
                return InputStream.class;
            }

            @Override
            public DataSource getDataSource() {
                return DataSource.REMOTE;
            }
        });
    }

    @Override
    public boolean handles(GlideUrl url) {
        return true;
    }
}
