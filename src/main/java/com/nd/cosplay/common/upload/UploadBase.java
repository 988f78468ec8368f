/*
 * Empty public class that declares no fields or methods.
 */
package com.nd.cosplay.common.upload;

public class UploadBase {
}
