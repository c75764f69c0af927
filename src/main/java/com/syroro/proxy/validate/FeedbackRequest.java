/*
 * Request carrying an email and a content text, which Gson writes under the JSON names email and
 * content; both fields have setters only.
 */
package com.syroro.proxy.validate;

import com.google.gson.annotations.SerializedName;
import com.syroro.proxy.api.BaseRequest;

public class FeedbackRequest extends BaseRequest {

    @SerializedName("email")
    private String email;

    @SerializedName("content")
    private String content;

    public void setContent(String content) {
        this.content = content;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
