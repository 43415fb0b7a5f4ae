/*
 * Wraps a JSON reply made of a code, a message and a list of AdConfig under the key "comment".
 * Gson fills it, and it can be passed as a Parcelable. writeToParcel and the Parcel constructor
 * keep the same three-step order.
 */
package com.mivano.videocall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ApiResponse implements Parcelable {

            @Expose
            @SerializedName("code")
            private String code;
            @Expose
            @SerializedName("message")
            private String message;
            /**
             * Stays null when the JSON has no "comment" key, and getComments returns it unchanged.
             */
            @Expose
            @SerializedName("comment")
            private List<AdConfig> comments = null;
            public final static Parcelable.Creator<ApiResponse> CREATOR = new Creator<ApiResponse>() {


                public ApiResponse createFromParcel(Parcel in) {
                    return new ApiResponse(in);
                }

                public ApiResponse[] newArray(int size) {
                    return (new ApiResponse[size]);
                }

            }
                    ;

            protected ApiResponse(Parcel in) {
                this.code = ((String) in.readValue((String.class.getClassLoader())));
                this.message = ((String) in.readValue((String.class.getClassLoader())));
                // readList adds items into the list it is given, so a new list has to exist before
                // the call. The AdConfig class loader lets each entry be rebuilt through
                // AdConfig.CREATOR, which means the list is never null after unparcelling.
                this.comments = new ArrayList<>();
                in.readList(this.comments, (com.mivano.videocall.AdConfig.class.getClassLoader()));
            }

            public ApiResponse() {
            }

    public String getCode() {
                return code;
            }



    public List<AdConfig> getComments() {
                return comments;
            }



    public String getMessage() {
                return message;
            }

            public int describeContents() {
                return 0;
            }

            public void writeToParcel(Parcel dest, int flags) {
                dest.writeValue(code);
                dest.writeValue(message);
                dest.writeList(comments);
            }

        }
