package com.jalvivan.excelpay.response;

import com.jalvivan.excelpay.base.BaseResponse;

/**
 * Reply of POST star/. Carries only the BaseResponse fields (code "0" = done).
 */
public class EnshrineResponse extends BaseResponse {
}
