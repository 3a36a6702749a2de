package com.jalvivan.excelpay.response;

import com.jalvivan.excelpay.base.BaseResponse;

/**
 * Reply of POST history/. Carries only the BaseResponse fields.
 */
public class LearningTimeResponse extends BaseResponse {
}
