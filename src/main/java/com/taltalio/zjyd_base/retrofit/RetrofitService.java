/*
 * Wraps one Retrofit instance set up with a base URL, an OkHttp client, RxJava 2 call adapters and
 * Gson conversion; create turns an annotated interface into a working API object.
 */
package com.taltalio.zjyd_base.retrofit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitService {

    private Retrofit retrofit;

    private RetrofitService(Builder builder) {
        // A new OkHttpClient is built from the builder here, so later changes to that builder do
        // not reach this instance; both builder fields must be set or this throws.
        retrofit = new Retrofit.Builder()
                .client(builder.okHttpClientBuilder.build())
                .baseUrl(builder.baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    static Builder builder() {
        return new Builder();
    }

    static class Builder {
        private String baseUrl;
        private OkHttpClient.Builder okHttpClientBuilder;

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setClient(OkHttpClient.Builder okHttpClientBuilder) {
            this.okHttpClientBuilder = okHttpClientBuilder;
            return this;
        }

        public RetrofitService build() {
            return new RetrofitService(this);
        }
    }
}
