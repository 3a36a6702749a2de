package com.jalvivan.excelpay.response;

import com.jalvivan.excelpay.base.BaseResponse;

/**
 * Reply of DELETE v1/3rd/delete. Carries only the BaseResponse fields.
 */
public class DeleteWpsResponse extends BaseResponse {
}
