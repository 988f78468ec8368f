/*
 * Empty abstract base extended by HttpUploader and TencentUploader; it declares no methods.
 */
package com.nd.cosplay.common.upload;

public abstract class Uploader {
}
