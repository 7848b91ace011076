package free.tube.premium.videoder.retrofit;

import com.grack.nanojson.JsonObject;
import com.grack.nanojson.JsonParser;
import com.grack.nanojson.JsonParserException;
import com.grack.nanojson.JsonWriter;

import free.tube.premium.videoder.DownloaderImpl;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.Constants;

import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

import org.schabi.newpipe.extractor.NewPipe;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client for the InnerTube endpoints in RestApi.
 */
public final class Retrofit2 {

    private static RestApi restApi;

    private Retrofit2() {
    }

    public static synchronized RestApi restApi() {
        if (restApi == null) {
            restApi = new Retrofit.Builder()
                    .baseUrl(ExtractorUtils.YOUTUBEI_V1_URL)
                    .client(Constants.getInstance().getOkHttpBuilder()
                            .addInterceptor(Retrofit2::intercept)
                            .build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(RestApi.class);
        }
        return restApi;
    }

    public static <T> SingleTransformer<T, T> applySchedulers() {
        return single -> single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Adds the client context to the JSON body and the login headers when logged in; the
     * youtube.url setting is applied here, on each call.
     */
    private static okhttp3.Response intercept(final Interceptor.Chain chain) throws IOException {
        final Request request = chain.request();
        final Request.Builder builder = request.newBuilder()
                .url(DownloaderImpl.rewrite(request.url().toString()));
        if (request.body() != null) {
            builder.method(request.method(), withContext(request.body()));
        }
        if (AppUtils.isLoggedIn()) {
            final String cookies = AppUtils.getCookies();
            builder.header("cookie", cookies)
                    .header("authorization", AppUtils.getAuthorization(cookies))
                    .header("x-origin", "https://www.youtube.com");
        }
        return chain.proceed(builder.build());
    }

    private static RequestBody withContext(final RequestBody body) throws IOException {
        final Buffer buffer = new Buffer();
        body.writeTo(buffer);
        final JsonObject json = ExtractorUtils.prepareDesktopJsonBuilder(
                NewPipe.getPreferredLocalization(), NewPipe.getPreferredContentCountry()).done();
        try {
            json.putAll(JsonParser.object().from(buffer.readUtf8()));
        } catch (final JsonParserException e) {
            throw new IOException(e);
        }
        return RequestBody.create(body.contentType(), JsonWriter.string(json));
    }
}
