package com.bramerix.uniquejokes.api_work;

/**
 * The reply of Apiinterface.getData, filled by Gson; nothing reads a member of it.
 */
public class ApiResponse {
}
