package geeta.apps.heartswallpapersforchat;

import b.bv;
import b.bx;

public class RetrofitClient {
    private static volatile RetrofitClient instance;
    private bv retrofit;

     /**
      * Reads the decoded key when the instance is created, so AppController must already be set
      * up. Later changes to the key do not reach the cached client.
      */
     public RetrofitClient(){
        retrofit = new bx()
                .a(AppController.getInstance().getDecodedKey())
                .a();
    }

    public static RetrofitClient getInstance(){
        if (instance == null) {
            synchronized(RetrofitClient.class) {
                instance = new RetrofitClient();
            }
        }

        return instance;
    }

    public bv getRetrofit (){
        return retrofit;
    }
}
