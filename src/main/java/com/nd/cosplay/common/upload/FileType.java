/*
 * Kinds of upload; TencentUploader.upload handles only File and Photo and returns false for the
 * others.
 */
package com.nd.cosplay.common.upload;

public enum FileType {
	File,
	Photo,
	Audio,
	Video,
	Other
}
