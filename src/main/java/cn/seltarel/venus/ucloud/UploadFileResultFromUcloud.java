/*
 * Holds an upload result's HTTP code and error body, and toString formats both into one line.
 */
package cn.seltarel.venus.ucloud;

import androidx.annotation.Keep;

@Keep
public class UploadFileResultFromUcloud {

    public String httpCode = "";
    public ErrorBody body = new ErrorBody();

    public static class ErrorBody{
        public String errorCode;
        public String errorMessage;
    }

    @Override
    public String toString() {
        String error;
        if (null == body){
            error = "";
        } else{
            // Code and message are joined with no separator before "ErrMsg ", so code E1 and
            // message bad give "E1ErrMsg bad".
            error = body.errorCode + "" + "ErrMsg " + body.errorMessage;
        }

        return "httpCode :" + httpCode + ", ErrorBody: " + error;

    }
}
