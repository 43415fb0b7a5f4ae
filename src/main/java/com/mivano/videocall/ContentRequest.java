/*
 * Runs one server call or one file download per instance, starting the work inside the
 * constructor. If the device is offline it reports that and stops. Other request types go through
 * FetchTask, an AsyncTask that calls RemoteApi in the background and hands the response string
 * back on the main thread. There, ADID responses are parsed with Gson and passed to the
 * ResultCallback. DOWNLOAD requests save the file with PRDownloader into a folder named after the
 * app and report progress, errors and completion to the DownloadListener.
 */
package com.mivano.videocall;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import invitation.kinjal.kidsbirthdayinvitation.R;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.google.gson.Gson;

import java.io.File;

public class ContentRequest {

    FetchTask fetchTask;

    public ContentRequest(final Context context, final String url, final String subject, final String fileName, final String method, final boolean forced, final String extra,
                          final RequestType requestType, final DownloadListener progressListener, final ResultCallback callback, final NoInternetListener noInternetListener){

        // An offline request never reaches the server. The NoInternetListener is used if one is
        // given; otherwise a long toast is shown.
        if(!LogUtils.isNetworkAvailable(context)){
            if(noInternetListener!=null){
                noInternetListener.onNoInternet();
            }
            else
                LogUtils.showToast(context, LogUtils.getString(context, R.string.internet_not_available),Toast.LENGTH_LONG);
            return;
        }


        // Every type other than DOWNLOAD, including a null type, takes the fetch path.
        if(requestType!=RequestType.DOWNLOAD){
            fetchTask = new FetchTask(context, url, subject, method, fileName, forced) {
                @Override
                public void onResult(String result) {
                    // A null response stops here without calling either callback method.
                    if(result == null)
                        return;
                    // This marker string, matched ignoring case, shows a connection-error toast
                    // and skips the callback.
                    if (result.equalsIgnoreCase("AAAO Error")) {
                        LogUtils.showToast(context, LogUtils.getString(context, R.string.connection_error), Toast.LENGTH_LONG);
                    } else {
                        Gson gson = new Gson();
                        ApiResponse apiResponse = null;
                        String statuscode = null;
                        String message = null;
                        // Only ADID responses are parsed. For other types statuscode stays null,
                        // so the check below fails and onFailure receives a null message. Gson
                        // throws on malformed JSON, and nothing here catches it.
                        if(requestType==RequestType.ADID){
                            apiResponse = gson.fromJson(result, ApiResponse.class);
                            statuscode = apiResponse.getCode();
                            message = apiResponse.getMessage();
                        }

                        // Success means the code equals StatusCodes.successCode, ignoring case. A
                        // response with code 206, for example, goes to onFailure with its message.
                        if(callback!=null && StatusCodes.successCode.equalsIgnoreCase(statuscode))
                            callback.onSuccess(apiResponse);
                        else if(callback!=null)
                            callback.onFailure(message);



                    }

                }
            };
            // doInBackground runs off the main thread. onPostExecute, which calls onResult, runs
            // on the main thread, so the toast and the callbacks run on the UI thread.
            fetchTask.execute();
        }else {
            // Files go into a folder named by the app_name string at the root of external storage.
            // mkdirs is tried only when the folder is missing, and its result is not checked.
            final File directory = new File(Environment.getExternalStorageDirectory(), LogUtils.getString(context, R.string.app_name));
            if(!directory.exists()){
                directory.mkdirs();
            }
            int id = PRDownloader.download(url, directory.getAbsolutePath(), fileName).build().setOnStartOrResumeListener(new OnStartOrResumeListener() {
                @Override
                public void onStartOrResume() {

                }
            }).setOnPauseListener(new OnPauseListener() {
                @Override
                public void onPause() {

                }
            }).setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel() {
                }
            }).setOnProgressListener(new OnProgressListener() {
                @Override
                public void onProgress(Progress progress) {
                    if(progressListener!=null){
                        // The percentage is computed in long arithmetic before narrowing, so large
                        // files do not overflow int. For example, 512 of 2048 bytes gives 51200 /
                        // 2048 = 25.
                        progressListener.onProgress((int) (progress.currentBytes * 100L / progress.totalBytes));
                    }
                }
            }).start(new OnDownloadListener() {
                @Override
                public void onDownloadComplete() {
                    if(progressListener!=null){
                        // Completion passes extra back as the subject, together with the full
                        // saved path: the directory, a slash, then the file name.
                        progressListener.onComplete(extra, directory.getAbsolutePath()+"/"+fileName);
                    }
                }

                @Override
                public void onError(Error error) {
                    if(progressListener!=null){
                        progressListener.onError(error.toString());
                    }
                }
            });
            // onStarted receives the id that start returned; that id identifies this download to
            // PRDownloader.
            if(progressListener!=null)
                progressListener.onStarted(id);
        }





    }

    /**
     * Collects the constructor arguments. Fields that are never set stay null or false. build
     * creates the ContentRequest, which starts its work at once.
     */
    public static class RequestBuilder {
        Context context;
        String url;
        String subject;
        String method;
        String fileName;
        boolean forced;
        RequestType requestType;
        DownloadListener progressListener;
        ResultCallback callback;
        NoInternetListener noInternetListener;
        String extra;

        public ContentRequest build(){
            return new ContentRequest(context, url, subject, fileName, method, forced, extra, requestType, progressListener, callback, noInternetListener);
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

        public RequestBuilder setMethod(String method) {
            this.method = method;
            return this;
        }

        public RequestBuilder setExtra(String extra) {
            this.extra = extra;
            return this;
        }
    }



    /**
     * Holds the inputs for one background call. payload is the file name passed in and goes to
     * RemoteApi.request along with url and method. The anonymous subclass in the constructor
     * supplies onResult.
     */
    private static abstract class FetchTask extends AsyncTask<String, String, String> {

        public String url, subject, method, payload;
        public boolean forced;
        public Context context;

        public FetchTask(Context context, String url, String subject, String method, String payload, boolean forced) {
            this.url = url;
            this.subject = subject;
            this.method = method;
            this.context = context;
            this.payload = payload;
            this.forced = forced;
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            return RemoteApi.request(url, payload, method);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            onResult(result);

        }

        public abstract void onResult(String result);
    }
}
