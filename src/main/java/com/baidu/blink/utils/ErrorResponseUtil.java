/*
 * Copies the error type, code and message id from a response into a BlkErrorResponse, taking the
 * description from the response's reason or, when that is empty, from a fixed text chosen by error
 * type.
 */
package com.baidu.blink.utils;

import com.baidu.blink.entity.BlkErrorResponse;
import com.baidu.blink.msg.response.BLinkBaseResponse;

public class ErrorResponseUtil {
	
	public static BlkErrorResponse getErrorResonse(BLinkBaseResponse response){
		BlkErrorResponse error = new BlkErrorResponse();
		error.setErrorType(response.getErrorType());
		error.setErrorCode(response.getErrorCode());
        // A non-empty reason from the server wins; only error types 3, 10 and 2 have fixed
        // fallback texts, and any other type leaves the description unset.
        if(!JudgementUtil.isEmpty(response.getErrorReason())){
            error.setErrorDesc(response.getErrorReason());
        }else if(response.getErrorType() == 3){
			error.setErrorDesc("与Proxy通信出错");
		}else if(response.getErrorType() == 10){
			error.setErrorDesc("服务器错误");
		}else if(response.getErrorType() == 2){
			error.setErrorDesc("超时");
		}
		// The message id is copied whichever description branch ran, so the caller can match the
		// error to its request.
		error.setMessageId(response.getMsgId());
		return error;
	}

}
