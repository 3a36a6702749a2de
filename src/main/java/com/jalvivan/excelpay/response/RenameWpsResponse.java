package com.jalvivan.excelpay.response;

import com.jalvivan.excelpay.base.BaseResponse;

/**
 * Reply of POST v1/3rd/rename. Carries only the BaseResponse fields.
 */
public class RenameWpsResponse extends BaseResponse {
}
