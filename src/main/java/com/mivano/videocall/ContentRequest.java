package com.mivano.videocall;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import invitation.kinjal.kidsbirthdayinvitation.R;

import java.io.File;

public class ContentRequest {

    FetchTask fetchTask;

    public ContentRequest(final Context context, final String url, final String subject, final String fileName, final String token, final boolean forced, final String isLoaded,
                          final RequestType requestType, final DownloadListener progressListener, final ResultCallback callback, final NoInternetListener noInternetListener){

        if(!LogUtils.isNetworkAvailable(context)){
            if(noInternetListener!=null){
                noInternetListener.onNoInternet();
            }
            else
                LogUtils.showToast(context, LogUtils.getString(context, R.string.internet_not_available),Toast.LENGTH_LONG);
            return;
        }


        if(requestType!=RequestType.DOWNLOAD){
            fetchTask = new FetchTask(context, url, subject, token, fileName, forced) {
                @Override
                public void onResult(String result) {
                    if(result == null)
                        return;
                    if (result.equalsIgnoreCase("AAAO Error")) {
                        LogUtils.showToast(context, LogUtils.getString(context, R.string.connection_error), Toast.LENGTH_LONG);
                    } else {
                        c.c.d.e gson = new c.c.d.e();
                        ApiResponse apiResponse = null;
                        String statuscode = null;
                        String message = null;
                        if(requestType==RequestType.ADID){
                            apiResponse = gson.i(result, ApiResponse.class);
                            statuscode = apiResponse.getCode();
                            message = apiResponse.getMessage();
                        }

                        if(callback!=null && statuscode.equalsIgnoreCase(StatusCodes.successCode))
                            callback.onSuccess(apiResponse);
                        else if(callback!=null)
                            callback.onFailure(message);



                    }

                }
            };
            fetchTask.execute();
        }else {
            final File directory = new File(Environment.getExternalStorageDirectory(), LogUtils.getString(context, R.string.app_name));
            if(!directory.exists()){
                directory.mkdirs();
            }
            int id = ((c.b.g) null).a(url, directory.getAbsolutePath(), fileName).a().F(new c.b.f() {
                @Override
                public void a() {

                }
            }).D(new c.b.d_2() {
                @Override
                public void onPause() {

                }
            }).C(new c.b.b_2() {
            }).E(new c.b.e() {
                @Override
                public void a(c.b.i progress) {
                    if(progressListener!=null){
                        progressListener.onProgress(Integer.parseInt(Long.toString(progress.b * 100L / progress.c)));
                    }
                }
            }).K(new c.b.c_2() {
                @Override
                public void a() {
                    if(progressListener!=null){
                        progressListener.onComplete(isLoaded, directory.getAbsolutePath()+"/"+fileName);
                    }
                }

                @Override
                public void b(c.b.a_2 error) {
                    if(progressListener!=null){
                        progressListener.onError(error.toString());
                    }
                }
            });
            if(progressListener!=null)
                progressListener.onStarted(id);
        }





    }

    public static class RequestBuilder {
        Context context;
        String url;
        String subject;
        String token;
        String fileName;
        boolean forced;
        RequestType requestType;
        DownloadListener progressListener;
        ResultCallback callback;
        NoInternetListener noInternetListener;
        String extra;

        public ContentRequest build(){
            return new ContentRequest(context, url, subject, fileName, token, forced, extra, requestType, progressListener, callback, noInternetListener);
        }
        public RequestBuilder setContext(Context context){
            this.context = context;
            return this;
        }
        public RequestBuilder setUrl(String url){
            this.url = url;
            return this;
        }
        public RequestBuilder setCallback(ResultCallback callback) {
            this.callback = callback;
            return this;
        }

        public RequestBuilder setForced(boolean forced) {
            this.forced = forced;
            return this;
        }
        public RequestBuilder setProgressListener(DownloadListener downloadListener){
            progressListener = downloadListener;
            return this;
        }
        public RequestBuilder setNoInternetListener(NoInternetListener noInternetListener){
            this.noInternetListener = noInternetListener;
            return this;
        }

        public RequestBuilder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public RequestBuilder setSubject(String subject) {
            this.subject = subject;
            return this;
        }

        public RequestBuilder setRequestType(RequestType requestType) {
            this.requestType = requestType;
            return this;
        }

        public RequestBuilder setToken(String token) {
            this.token = token;
            return this;
        }

        public RequestBuilder setExtra(String extra) {
            this.extra = extra;
            return this;
        }
    }



    private static abstract class FetchTask extends AsyncTask<String, String, String> {

        public String url, subject, token, payload;
        public boolean forced;
        public Context context;

        public FetchTask(Context context, String url, String subject, String token, String payload, boolean forced) {
            this.url = url;
            this.subject = subject;
            this.token = token;
            this.context = context;
            this.payload = payload;
            this.forced = forced;
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            return RemoteApi.request(url, payload, token);
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            onResult(file_url);

        }

        public abstract void onResult(String result);
    }
}
