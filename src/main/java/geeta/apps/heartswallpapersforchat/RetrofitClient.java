/*
 * Lazily creates one shared Retrofit instance, with the base URL taken from AppController's
 * decoded key. Callers reach it through getInstance().getRetrofit().
 */
package geeta.apps.heartswallpapersforchat;

import retrofit2.Retrofit;

public class RetrofitClient {
    private static volatile RetrofitClient instance;
    private Retrofit retrofit;

     public RetrofitClient(){
        retrofit = new Retrofit.Builder()
                .baseUrl(AppController.getInstance().getDecodedKey())
                .build();
    }

    public static RetrofitClient getInstance(){
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the second check inside the lock stops two threads from both
        // constructing one.
        if (instance == null) {
            synchronized(RetrofitClient.class) {
                if (instance == null)
                    instance = new RetrofitClient();
            }
        }

        return instance;
    }

    public Retrofit getRetrofit (){
        return retrofit;
    }
}
