/*
 * Holds one API call's outcome: body, code, message and exception; isSuccess is true only when
 * status equals 1.
 */
package ir.tapsell.plus;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

public final class ApiResponse {
    public IOException exception;
    public JSONObject body;
    public int code;
    public String message;
    public int status;

    
    public final boolean isSuccess() {
        return status == 1;
    }
}
